/*
 * Stand-in for io.realm.annotations.PrimaryKey: Realm's native library runs on Android only, so
 * the in-memory Realm stand-in in stubs/realm keys its rows by the field marked with this.
 */
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PrimaryKey {
}

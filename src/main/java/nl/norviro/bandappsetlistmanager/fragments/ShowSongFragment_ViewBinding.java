/*
 * Binds the nine text views and the swipe-refresh layout of a song detail screen into a
 * ShowSongFragment's fields, and clears them again. The constructor looks each view up by id in
 * the inflated source view and writes it straight into the target's package-visible fields. unbind
 * nulls those same fields, so the fragment holds no view after its layout is gone. unbind can run
 * only once per binding, because it drops the target reference at the end.
 */
package nl.norviro.bandappsetlistmanager.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import nl.norviro.bandappsetlistmanager.R;

public class ShowSongFragment_ViewBinding<T extends ShowSongFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ShowSongFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when source has no view with this id or the view has another
    // type. The quoted string names the field in that error message.
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.song_tv_name, "field 'tv_name'", TextView.class);
    target.tv_artist = Utils.findRequiredViewAsType(source, R.id.song_tv_artist, "field 'tv_artist'", TextView.class);
    target.tv_url = Utils.findRequiredViewAsType(source, R.id.song_tv_url, "field 'tv_url'", TextView.class);
    target.tv_description = Utils.findRequiredViewAsType(source, R.id.song_tv_description, "field 'tv_description'", TextView.class);
    target.tv_optional1 = Utils.findRequiredViewAsType(source, R.id.song_tv_optional1, "field 'tv_optional1'", TextView.class);
    target.tv_optional2 = Utils.findRequiredViewAsType(source, R.id.song_tv_optional2, "field 'tv_optional2'", TextView.class);
    target.tv_optional3 = Utils.findRequiredViewAsType(source, R.id.song_tv_optional3, "field 'tv_optional3'", TextView.class);
    target.tv_optional4 = Utils.findRequiredViewAsType(source, R.id.song_tv_optional4, "field 'tv_optional4'", TextView.class);
    target.tv_optional5 = Utils.findRequiredViewAsType(source, R.id.song_tv_optional5, "field 'tv_optional5'", TextView.class);
    target.srl_main = Utils.findRequiredViewAsType(source, R.id.song_srl_main, "field 'srl_main'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_name = null;
    target.tv_artist = null;
    target.tv_url = null;
    target.tv_description = null;
    target.tv_optional1 = null;
    target.tv_optional2 = null;
    target.tv_optional3 = null;
    target.tv_optional4 = null;
    target.tv_optional5 = null;
    target.srl_main = null;

    // Clearing target last is what lets the null check above catch a repeated unbind.
    this.target = null;
  }
}

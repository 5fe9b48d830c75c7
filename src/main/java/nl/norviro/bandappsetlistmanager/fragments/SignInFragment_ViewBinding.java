/*
 * Wires the sign-in screen: puts the two input fields and the button into the SignInFragment's
 * fields, and makes button taps call signInButtonClicked through a debouncing listener. The button
 * view is kept in its own field so unbind can remove the listener after nulling the target's
 * fields. unbind works once and then throws.
 */
package nl.norviro.bandappsetlistmanager.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import nl.norviro.bandappsetlistmanager.R;

public class SignInFragment_ViewBinding<T extends SignInFragment> implements Unbinder {
  protected T target;

  private View signInButtonView;

  @UiThread
  public SignInFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.et_mail = Utils.findRequiredViewAsType(source, R.id.signin_et_mail, "field 'et_mail'", EditText.class);
    target.et_password = Utils.findRequiredViewAsType(source, R.id.signin_et_password, "field 'et_password'", EditText.class);
    // One lookup serves both the field and the click handler, so a missing button fails here with
    // a message naming both.
    View view = Utils.findRequiredView(source, R.id.signin_btn_signin, "field 'btn_signin' and method 'signInButtonClicked'");
    target.btn_signin = Utils.castView(view, R.id.signin_btn_signin, "field 'btn_signin'", Button.class);
    signInButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.signInButtonClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.et_mail = null;
    target.et_password = null;
    target.btn_signin = null;

    // Removing the listener stops a later tap from calling into a fragment whose view fields are
    // now null.
    signInButtonView.setOnClickListener(null);
    signInButtonView = null;

    this.target = null;
  }
}

/*
 * Links the update-set-list screen to an UpdateSetListFragment. The constructor finds the title,
 * the two inputs and the button by their addsetlist ids, writes them into the fragment's fields,
 * and makes button taps call updateButtonClicked through a debouncing listener. unbind reverses
 * this and uses the button view saved in updateButtonView to detach the listener. It throws if
 * called a second time.
 */
package nl.norviro.bandappsetlistmanager.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import nl.norviro.bandappsetlistmanager.R;

public class UpdateSetListFragment_ViewBinding<T extends UpdateSetListFragment> implements Unbinder {
  protected T target;

  private View updateButtonView;

  @UiThread
  public UpdateSetListFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.addsetlist_tv_title, "field 'tv_title'", TextView.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.addsetlist_et_name, "field 'et_name'", EditText.class);
    target.et_description = Utils.findRequiredViewAsType(source, R.id.addsetlist_et_description, "field 'et_description'", EditText.class);
    // The lookup's error text names both the field and the click method, since one view serves
    // both.
    View view = Utils.findRequiredView(source, R.id.addsetlist_btn_add, "field 'btn_add' and method 'updateButtonClicked'");
    target.btn_add = Utils.castView(view, R.id.addsetlist_btn_add, "field 'btn_add'", Button.class);
    updateButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updateButtonClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_title = null;
    target.et_name = null;
    target.et_description = null;
    target.btn_add = null;

    // Detaching the listener stops taps on a still-visible button from reaching a fragment whose
    // fields were just nulled.
    updateButtonView.setOnClickListener(null);
    updateButtonView = null;

    this.target = null;
  }
}

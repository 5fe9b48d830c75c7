/*
 * Connects an AddSetListFragment to its inflated layout. The constructor looks up each required
 * view by id, stores it in the fragment's fields and routes add-button clicks to addButtonClicked.
 * unbind undoes all of this exactly once.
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

public class AddSetListFragment_ViewBinding<T extends AddSetListFragment> implements Unbinder {
  protected T target;

  private View btnAddView;

  @UiThread
  public AddSetListFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.addsetlist_tv_title, "field 'tv_title'", TextView.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.addsetlist_et_name, "field 'et_name'", EditText.class);
    target.et_description = Utils.findRequiredViewAsType(source, R.id.addsetlist_et_description, "field 'et_description'", EditText.class);
    // The button is kept as a plain View in btnAddView so unbind can later detach the same
    // listener. The debouncing listener ignores taps that follow each other too closely.
    view = Utils.findRequiredView(source, R.id.addsetlist_btn_add, "field 'btn_add' and method 'addButtonClicked'");
    target.btn_add = Utils.castView(view, R.id.addsetlist_btn_add, "field 'btn_add'", Button.class);
    btnAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addButtonClicked();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws. target is cleared before the fields, so any repeat call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.et_name = null;
    target.et_description = null;
    target.btn_add = null;

    // Removing the listener drops the view's hold on the anonymous listener, which references the
    // fragment.
    btnAddView.setOnClickListener(null);
    btnAddView = null;
  }
}

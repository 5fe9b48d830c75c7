/*
 * Connects the start screen's welcome text and two buttons to a StartScreenFragment. The
 * constructor stores each view in the fragment's fields and gives each button a debouncing
 * listener that calls addSetListButtonClicked or refreshButtonClicked. Both button views are also
 * held here so unbind can detach their listeners after clearing the fragment's fields. A second
 * unbind throws because target is nulled at the end.
 */
package nl.norviro.bandappsetlistmanager.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import nl.norviro.bandappsetlistmanager.R;

public class StartScreenFragment_ViewBinding<T extends StartScreenFragment> implements Unbinder {
  protected T target;

  private View addSetListButtonView;

  private View refreshButtonView;

  @UiThread
  public StartScreenFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.tv_welcome = Utils.findRequiredViewAsType(source, R.id.start_tv_welcome, "field 'tv_welcome'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.start_btn_add_setlist, "field 'btn_add_setlist' and method 'addSetListButtonClicked'");
    target.btn_add_setlist = Utils.castView(view, R.id.start_btn_add_setlist, "field 'btn_add_setlist'", Button.class);
    addSetListButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addSetListButtonClicked();
      }
    });
    // The local view variable is reused for the second button. Each listener captures target, not
    // view, so reusing it does not change which method the first button calls.
    view = Utils.findRequiredView(source, R.id.start_btn_refresh, "field 'btn_refresh' and method 'refreshButtonClicked'");
    target.btn_refresh = Utils.castView(view, R.id.start_btn_refresh, "field 'btn_refresh'", Button.class);
    refreshButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.refreshButtonClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_welcome = null;
    target.btn_add_setlist = null;
    target.btn_refresh = null;

    // Listeners are removed before the views are dropped so neither button can reach the fragment
    // after unbind.
    addSetListButtonView.setOnClickListener(null);
    addSetListButtonView = null;
    refreshButtonView.setOnClickListener(null);
    refreshButtonView = null;

    this.target = null;
  }
}

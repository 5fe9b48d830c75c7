/*
 * Connects a SetListsFragment to its layout. The list view, the empty-state layout, the floating
 * add button and the swipe-refresh layout are looked up by id and stored in the fragment, and the
 * add button's clicks call addSetListButtonClicked. unbind clears all four fields and the
 * listener, and throws on a second call.
 */
package nl.norviro.bandappsetlistmanager.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import nl.norviro.bandappsetlistmanager.R;

public class SetListsFragment_ViewBinding<T extends SetListsFragment> implements Unbinder {
  protected T target;

  private View fabAddView;

  @UiThread
  public SetListsFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.lv_setLists = Utils.findRequiredViewAsType(source, R.id.setlists_lv_setlists, "field 'lv_setLists'", ListView.class);
    target.ll_empty = Utils.findRequiredViewAsType(source, R.id.setlists_ll_empty, "field 'll_empty'", LinearLayout.class);
    // The add button is first found as a plain View and kept in fabAddView so unbind can detach
    // the same listener; only then is it cast to FloatingActionButton.
    view = Utils.findRequiredView(source, R.id.setlists_fab_add, "field 'fab_add' and method 'addSetListButtonClicked'");
    target.fab_add = Utils.castView(view, R.id.setlists_fab_add, "field 'fab_add'", FloatingActionButton.class);
    fabAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addSetListButtonClicked();
      }
    });
    target.srl_main = Utils.findRequiredViewAsType(source, R.id.setlists_srl_main, "field 'srl_main'", SwipeRefreshLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv_setLists = null;
    target.ll_empty = null;
    target.fab_add = null;
    target.srl_main = null;

    // The listener is removed so the view no longer reaches the fragment through it; fabAddView is
    // then cleared as well.
    fabAddView.setOnClickListener(null);
    fabAddView = null;
  }
}

/*
 * Connects a ShowSetListFragment to the views of its inflated layout. The constructor looks up
 * each bound view by id, stores it in the fragment's fields and wires the add button's click to
 * addSongButtonClicked. unbind reverses all of this and may run only once.
 */
package nl.norviro.bandappsetlistmanager.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import nl.norviro.bandappsetlistmanager.R;

public class ShowSetListFragment_ViewBinding<T extends ShowSetListFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the listener set on it in the constructor.
   */
  private View fabAddSongView;

  @UiThread
  public ShowSetListFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has another type; the quoted text names the field in
    // that error.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.setlist_tv_title, "field 'tv_title'", TextView.class);
    target.tv_description = Utils.findRequiredViewAsType(source, R.id.setlist_tv_description, "field 'tv_description'", TextView.class);
    target.setlist_lv_songs = Utils.findRequiredViewAsType(source, R.id.setlist_lv_songs, "field 'setlist_lv_songs'", ListView.class);
    target.ll_empty = Utils.findRequiredViewAsType(source, R.id.setlist_ll_empty, "field 'll_empty'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.setlist_fab_add, "field 'fab_addSong' and method 'addSongButtonClicked'");
    target.fab_addSong = Utils.castView(view, R.id.setlist_fab_add, "field 'fab_addSong'", FloatingActionButton.class);
    fabAddSongView = view;
    // A debouncing listener filters rapid repeated clicks before calling the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addSongButtonClicked();
      }
    });
    target.srl_main = Utils.findRequiredViewAsType(source, R.id.setlist_srl_main, "field 'srl_main'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_title = null;
    target.tv_description = null;
    target.setlist_lv_songs = null;
    target.ll_empty = null;
    target.fab_addSong = null;
    target.srl_main = null;

    fabAddSongView.setOnClickListener(null);
    fabAddSongView = null;

    // Cleared last, which makes the check above fail on a repeat call.
    this.target = null;
  }
}

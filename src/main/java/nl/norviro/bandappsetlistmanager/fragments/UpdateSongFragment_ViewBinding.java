/*
 * Binds an UpdateSongFragment's view fields to views found under a source layout and sends
 * add-button clicks to its updateSongButtonClicked method. The constructor stores each view in the
 * matching target field and keeps the button view. unbind nulls those fields and detaches the
 * listener, and a second call to unbind throws because target is already cleared.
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

public class UpdateSongFragment_ViewBinding<T extends UpdateSongFragment> implements Unbinder {
  protected T target;

  /**
   * Kept apart from target.btn_add, which unbind nulls, so the listener can still be detached from
   * the same view.
   */
  private View btnAddView;

  @UiThread
  public UpdateSongFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: a missing id, or a view of another type, stops the binding with a
    // message naming the field.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.addsong_tv_title, "field 'tv_title'", TextView.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.addsong_et_name, "field 'et_name'", EditText.class);
    target.et_artist = Utils.findRequiredViewAsType(source, R.id.addsong_et_artist, "field 'et_artist'", EditText.class);
    target.et_url = Utils.findRequiredViewAsType(source, R.id.addsong_et_url, "field 'et_url'", EditText.class);
    target.et_description = Utils.findRequiredViewAsType(source, R.id.addsong_et_description, "field 'et_description'", EditText.class);
    target.et_optional1 = Utils.findRequiredViewAsType(source, R.id.addsong_et_optional1, "field 'et_optional1'", EditText.class);
    target.et_optional2 = Utils.findRequiredViewAsType(source, R.id.addsong_et_optional2, "field 'et_optional2'", EditText.class);
    target.et_optional3 = Utils.findRequiredViewAsType(source, R.id.addsong_et_optional3, "field 'et_optional3'", EditText.class);
    target.et_optional4 = Utils.findRequiredViewAsType(source, R.id.addsong_et_optional4, "field 'et_optional4'", EditText.class);
    target.et_optional5 = Utils.findRequiredViewAsType(source, R.id.addsong_et_optional5, "field 'et_optional5'", EditText.class);
    // One lookup serves both the field and the click handler; the cast to Button happens
    // separately on the next line.
    view = Utils.findRequiredView(source, R.id.addsong_btn_add, "field 'btn_add' and method 'updateSongButtonClicked'");
    target.btn_add = Utils.castView(view, R.id.addsong_btn_add, "field 'btn_add'", Button.class);
    btnAddView = view;
    // The listener is debounced, so a quick double tap calls updateSongButtonClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updateSongButtonClicked();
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
    target.et_artist = null;
    target.et_url = null;
    target.et_description = null;
    target.et_optional1 = null;
    target.et_optional2 = null;
    target.et_optional3 = null;
    target.et_optional4 = null;
    target.et_optional5 = null;
    target.btn_add = null;

    // The anonymous listener captures target, so detaching it stops the view from keeping the
    // fragment reachable after unbind.
    btnAddView.setOnClickListener(null);
    btnAddView = null;

    this.target = null;
  }
}

/*
 * Connects an AddSongFragment to its inflated layout. The title, the nine edit fields and the add
 * button are assigned to the fragment's fields, and button clicks are routed to
 * addSongButtonClicked. unbind undoes this exactly once by nulling every field and detaching the
 * listener; after that, the fragment's view fields are unusable until a new binding is made.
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

public class AddSongFragment_ViewBinding<T extends AddSongFragment> implements Unbinder {
  protected T target;

  private View btnAddView;

  /**
   * Must run on the UI thread. Each lookup fails at once, with a message naming the field, when an
   * id is missing or has another view type, so a layout change shows up at bind time rather than
   * at first use.
   */
  @UiThread
  public AddSongFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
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
    // The button is looked up as a plain View and kept in btnAddView, because unbind needs that
    // same view to remove its click listener.
    view = Utils.findRequiredView(source, R.id.addsong_btn_add, "field 'btn_add' and method 'addSongButtonClicked'");
    target.btn_add = Utils.castView(view, R.id.addsong_btn_add, "field 'btn_add'", Button.class);
    btnAddView = view;
    // Clicks are debounced, so taps that follow each other too closely are ignored rather than
    // each calling addSongButtonClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addSongButtonClicked();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // This guard stops a second unbind. target is set to null before the fields are cleared, so
    // any repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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

    // Detaching the listener releases the view's reference to the anonymous listener, which holds
    // the fragment.
    btnAddView.setOnClickListener(null);
    btnAddView = null;
  }
}

package nl.norviro.bandappsetlistmanager.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Sends a debounced click to target.deleteSong(), so rapid repeated taps trigger it only
 * once.
 */
class DeleteButtonClickListener extends DebouncingOnClickListener {
  final ShowSongFragment_ViewBinding binding;
  final ShowSongFragment target;

  DeleteButtonClickListener(ShowSongFragment_ViewBinding binding, ShowSongFragment target) {
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(View p0) {
    target.deleteSong();
  }
}

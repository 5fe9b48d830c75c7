package nl.norviro.bandappsetlistmanager.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Sends a debounced click to target.updateSong(), so rapid repeated taps trigger it only
 * once.
 */
class UpdateButtonClickListener extends DebouncingOnClickListener {
  final ShowSongFragment_ViewBinding binding;
  final ShowSongFragment target;

  UpdateButtonClickListener(ShowSongFragment_ViewBinding binding, ShowSongFragment target) {
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(View p0) {
    target.updateSong();
  }
}

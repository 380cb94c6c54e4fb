/*
 * Finds seven views under a source view and stores them in a HashTagMusicBlock. It also routes
 * clicks on the status view to the block's onMusicClick. unbind clears the fields, detaches the
 * click listener and may run only once.
 */
package com.ss.android.ugc.live.hashtag.union.block;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.widget.HSImageView;

public class HashTagMusicBlock_ViewBinding implements Unbinder {
  private HashTagMusicBlock target;

  /**
   * Kept separately so unbind can remove the listener even after the block's own field is nulled.
   */
  private View ivStatusView;

  public HashTagMusicBlock_ViewBinding(final HashTagMusicBlock target, View source) {
    this.target = target;

    View view;
    target.sdCover = Utils.findRequiredViewAsType(source, R.id.gb6, "field 'sdCover'", HSImageView.class);
    // One lookup serves both the field and the click handler; castView then checks that the view
    // is a CheckedTextView.
    view = Utils.findRequiredView(source, R.id.fdt, "field 'ivStatus' and method 'onMusicClick'");
    target.ivStatus = Utils.castView(view, R.id.fdt, "field 'ivStatus'", CheckedTextView.class);
    ivStatusView = view;
    // ButterKnife's debouncing listener drops a repeat click that lands before the previous one is
    // handled, so a double tap does not start and then stop playback at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onMusicClick(clicked);
      }
    });
    target.pbProgress = Utils.findRequiredViewAsType(source, R.id.fze, "field 'pbProgress'", ProgressBar.class);
    target.newEditName = Utils.findRequiredViewAsType(source, R.id.er3, "field 'newEditName'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.gwk, "field 'tvName'", TextView.class);
    target.tvAlbum = Utils.findRequiredViewAsType(source, R.id.gss, "field 'tvAlbum'", TextView.class);
    // Looked up as a plain View with no type check; the block only animates its translation.
    target.musicView = Utils.findRequiredView(source, R.id.fu4, "field 'musicView'");
  }

  @Override
  public void unbind() {
    HashTagMusicBlock target = this.target;
    // The target is copied and the field nulled first, so a second unbind throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sdCover = null;
    target.ivStatus = null;
    target.pbProgress = null;
    target.newEditName = null;
    target.tvName = null;
    target.tvAlbum = null;
    target.musicView = null;

    // Removing the listener stops the view from keeping the block reachable through the anonymous
    // class.
    ivStatusView.setOnClickListener(null);
    ivStatusView = null;
  }
}

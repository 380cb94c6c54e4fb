/*
 * Binds VideoDownloadShareBlock.switchView to the required CheckedTextView with id e3a, the same
 * id VideoDownloadBlock's binding looks up, and sets it back to null on unbind.
 */
package com.ss.android.ugc.live.manager.privacy.block;

import android.view.View;
import android.widget.CheckedTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;

public class VideoDownloadShareBlock_ViewBinding implements Unbinder {
  private VideoDownloadShareBlock target;

  public VideoDownloadShareBlock_ViewBinding(VideoDownloadShareBlock target, View source) {
    this.target = target;

    target.switchView = Utils.findRequiredViewAsType(source, R.id.e3a, "field 'switchView'", CheckedTextView.class);
  }

  @Override
  public void unbind() {
    VideoDownloadShareBlock target = this.target;
    // A second unbind throws, because target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.switchView = null;
  }
}

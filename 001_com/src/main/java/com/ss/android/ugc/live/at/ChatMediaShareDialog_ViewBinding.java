/*
 * Wires a ChatMediaShareDialog to its inflated layout for ButterKnife. The constructor looks up
 * seven views, attaches click handlers to the send and cancel views, and reads the two avatar
 * sizes from dimension resources. unbind reverses this by clearing the view fields and detaching
 * both click listeners, and it may be called only once.
 */
package com.ss.android.ugc.live.at;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.widget.HSImageView;
import com.ss.android.ugc.core.widget.VHeadView;

public class ChatMediaShareDialog_ViewBinding implements Unbinder {
  private ChatMediaShareDialog target;

  /**
   * The two clickable views are kept so that unbind can remove their listeners.
   */
  private View sendView;

  private View cancelView;

  public ChatMediaShareDialog_ViewBinding(final ChatMediaShareDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is not found or the view has a different type. The
    // quoted field name is used in that error message.
    target.mShareAvatar = Utils.findRequiredViewAsType(source, R.id.efe, "field 'mShareAvatar'", VHeadView.class);
    target.mNickname = Utils.findRequiredViewAsType(source, R.id.efg, "field 'mNickname'", TextView.class);
    target.mVideoCover = Utils.findRequiredViewAsType(source, R.id.efj, "field 'mVideoCover'", HSImageView.class);
    target.mVideoTitle = Utils.findRequiredViewAsType(source, R.id.efl, "field 'mVideoTitle'", TextView.class);
    target.mAuthorAvatar = Utils.findRequiredViewAsType(source, R.id.efd, "field 'mAuthorAvatar'", VHeadView.class);
    target.mAuthor = Utils.findRequiredViewAsType(source, R.id.efc, "field 'mAuthor'", TextView.class);
    target.mInput = Utils.findRequiredViewAsType(source, R.id.efk, "field 'mInput'", EditText.class);
    view = Utils.findRequiredView(source, R.id.efi, "method 'send'");
    sendView = view;
    // DebouncingOnClickListener ignores taps that arrive in quick succession, so a fast double tap
    // does not call send twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.send();
      }
    });
    view = Utils.findRequiredView(source, R.id.eff, "method 'cancel'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel();
      }
    });
    Context context = source.getContext();
    Resources res = context.getResources();
    // The dimensions are converted to whole pixels here, during binding, before loadArguments uses
    // them as image sizes.
    target.shareAvatarSize = res.getDimensionPixelSize(R.dimen.bih);
    target.authorAvatarSize = res.getDimensionPixelSize(R.dimen.big);
  }

  @Override
  public void unbind() {
    ChatMediaShareDialog target = this.target;
    // A second call throws because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mShareAvatar = null;
    target.mNickname = null;
    target.mVideoCover = null;
    target.mVideoTitle = null;
    target.mAuthorAvatar = null;
    target.mAuthor = null;
    target.mInput = null;

    sendView.setOnClickListener(null);
    sendView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}

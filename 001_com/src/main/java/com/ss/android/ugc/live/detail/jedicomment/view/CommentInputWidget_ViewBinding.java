/*
 * Connects a CommentInputWidget to its layout. The constructor looks up eighteen views inside
 * source by id, checks each one's type and stores it in the matching widget field, and unbind()
 * later clears every field it set. If a view is missing or has the wrong class, the ButterKnife
 * lookup throws IllegalStateException, using the quoted field name as the description. No
 * listeners are attached, so unbinding only drops references.
 */
package com.ss.android.ugc.live.detail.jedicomment.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.at.MentionEditText;
import com.ss.android.ugc.core.widget.HSImageView;
import com.ss.android.ugc.emoji.view.EmojiPanel;
import com.ss.android.ugc.emoji.view.ShortcutEmojiPanel;

public final class CommentInputWidget_ViewBinding implements Unbinder {
  private CommentInputWidget target;

  /**
   * All fields are set in one pass before the constructor returns, so the widget must not read
   * them earlier; source must be the inflated root that contains every id below.
   */
  public CommentInputWidget_ViewBinding(CommentInputWidget target, View source) {
    this.target = target;
    target.commentEdit = Utils.findRequiredViewAsType(source, R.id.ei9, "field 'commentEdit'", MentionEditText.class);
    target.disallowCommentView = Utils.findRequiredViewAsType(source, R.id.guc, "field 'disallowCommentView'", TextView.class);
    target.followToCommentContainer = Utils.findRequiredViewAsType(source, R.id.apa, "field 'followToCommentContainer'", ViewGroup.class);
    target.followTv = Utils.findRequiredViewAsType(source, R.id.bgu, "field 'followTv'", TextView.class);
    target.emojiPanel = Utils.findRequiredViewAsType(source, R.id.eib, "field 'emojiPanel'", EmojiPanel.class);
    target.emojiIv = Utils.findRequiredViewAsType(source, R.id.eia, "field 'emojiIv'", ImageView.class);
    target.imeIv = Utils.findRequiredViewAsType(source, R.id.eie, "field 'imeIv'", ImageView.class);
    // editLayout is looked up without a type check, so it is stored as a plain View.
    target.editLayout = Utils.findRequiredView(source, R.id.er0, "field 'editLayout'");
    target.commentSend = Utils.findRequiredViewAsType(source, R.id.eiq, "field 'commentSend'", TextView.class);
    target.commentSendI18n = Utils.findRequiredViewAsType(source, R.id.eir, "field 'commentSendI18n'", LottieAnimationView.class);
    target.cancelTv = Utils.findRequiredViewAsType(source, R.id.ei5, "field 'cancelTv'", TextView.class);
    target.commentAtBtn = Utils.findRequiredViewAsType(source, R.id.ei3, "field 'commentAtBtn'", ImageView.class);
    target.avatarVigoNew = Utils.findRequiredViewAsType(source, R.id.ac5, "field 'avatarVigoNew'", HSImageView.class);
    target.shortcutEmojiPanel = Utils.findRequiredViewAsType(source, R.id.ba_, "field 'shortcutEmojiPanel'", ShortcutEmojiPanel.class);
    target.picIv = Utils.findRequiredViewAsType(source, R.id.g05, "field 'picIv'", ImageView.class);
    target.gifIv = Utils.findRequiredViewAsType(source, R.id.f0g, "field 'gifIv'", ImageView.class);
    target.picContainer = Utils.findRequiredViewAsType(source, R.id.g04, "field 'picContainer'", ViewGroup.class);
    target.picRecyclerView = Utils.findRequiredViewAsType(source, R.id.g07, "field 'picRecyclerView'", RecyclerView.class);
  }

    /**
     * Clearing this.target first makes the binding single-use: a second unbind() finds null and
     * throws IllegalStateException instead of clearing an already cleared widget again.
     */
    @Override
  public void unbind() {
    CommentInputWidget target = this.target;
    if(target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    } else {
      this.target = null;
      // Nulling each field lets the widget drop its view references once its views go away; any
      // widget code that runs after unbind() must expect these fields to be null.
      target.commentEdit = null;
      target.disallowCommentView = null;
      target.followToCommentContainer = null;
      target.followTv = null;
      target.emojiPanel = null;
      target.emojiIv = null;
      target.imeIv = null;
      target.editLayout = null;
      target.commentSend = null;
      target.commentSendI18n = null;
      target.cancelTv = null;
      target.commentAtBtn = null;
      target.avatarVigoNew = null;
      target.shortcutEmojiPanel = null;
      target.picIv = null;
      target.gifIv = null;
      target.picContainer = null;
      target.picRecyclerView = null;
    }
  }
}

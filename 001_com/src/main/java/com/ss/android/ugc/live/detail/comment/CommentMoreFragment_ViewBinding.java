/*
 * Binds CommentMoreFragment's comment panel views from the source view and wires click handlers
 * for send, report, emoji, keyboard, picture, cancel-GIF, cover, mention and dismiss. The
 * constructor looks up each required view and casts it to the target field's type. It stores every
 * view that gets a listener in a private field of this binding. Each listener is a
 * DebouncingOnClickListener that filters rapid repeat clicks and forwards to one fragment method.
 * unbind must run once after binding: it nulls the fragment's view fields and detaches every
 * listener.
 */
package com.ss.android.ugc.live.detail.comment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.at.MentionEditText;
import com.ss.android.ugc.core.widget.HSImageView;
import com.ss.android.ugc.emoji.view.EmojiPanel;
import com.ss.android.ugc.emoji.view.ShortcutEmojiPanel;
import com.ss.android.ugc.live.detail.comment.view.AudioRecordButton;
import com.ss.android.ugc.live.widget.DraggableRelativeLayout;

public class CommentMoreFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; it becomes null after unbind and serves as the already-cleared flag.
   */
  private CommentMoreFragment target;

  /**
   * The listener-bearing views are kept here only so unbind can detach them. The dismiss view has
   * no fragment field, so this binding holds the only reference to it.
   */
  private View sendButton;

  private View sendI18nButton;

  private View reportView;

  private View emojiButton;

  private View imeButton;

  private View picButton;

  private View cancelGifButton;

  private View coverButton;

  private View atButton;

  private View dismissButton;

  /**
   * target is final because each anonymous listener captures it and calls it on click.
   */
  public CommentMoreFragment_ViewBinding(final CommentMoreFragment target, View source) {
    this.target = target;

    // view is reused for every view that needs both a field and a listener. It is found once, cast
    // into the field and given the listener, so both uses share one instance.
    View view;
    target.mParentLayout = Utils.findRequiredView(source, R.id.fsx, "field 'mParentLayout'");
    target.commentsList = Utils.findRequiredViewAsType(source, R.id.ft0, "field 'commentsList'", RecyclerView.class);
    target.commentEdit = Utils.findRequiredViewAsType(source, R.id.ei9, "field 'commentEdit'", MentionEditText.class);
    // The description names both the field and the method, so a failed lookup reports every use of
    // this id.
    view = Utils.findRequiredView(source, R.id.eiq, "field 'commentSend' and method 'sendComment'");
    target.commentSend = Utils.castView(view, R.id.eiq, "field 'commentSend'", TextView.class);
    sendButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendComment();
      }
    });
    // Both send views call sendComment, so tapping either one sends the same comment.
    view = Utils.findRequiredView(source, R.id.eir, "field 'commentSendI18n' and method 'sendComment'");
    target.commentSendI18n = Utils.castView(view, R.id.eir, "field 'commentSendI18n'", LottieAnimationView.class);
    sendI18nButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendComment();
      }
    });
    target.mForbidComment = Utils.findRequiredViewAsType(source, R.id.guc, "field 'mForbidComment'", TextView.class);
    target.followToCommentContainer = Utils.findRequiredViewAsType(source, R.id.apa, "field 'followToCommentContainer'", ViewGroup.class);
    target.followTv = Utils.findRequiredViewAsType(source, R.id.bgu, "field 'followTv'", TextView.class);
    target.mBottomEdit = Utils.findRequiredView(source, R.id.er0, "field 'mBottomEdit'");
    target.mBottomParent = Utils.findRequiredView(source, R.id.ei4, "field 'mBottomParent'");
    // mReportView is a plain View, so it is stored without a cast.
    view = Utils.findRequiredView(source, R.id.g7l, "field 'mReportView' and method 'onReport'");
    target.mReportView = view;
    reportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReport();
      }
    });
    target.dragContainer = Utils.findRequiredViewAsType(source, R.id.eq6, "field 'dragContainer'", DraggableRelativeLayout.class);
    target.mEmojiPanel = Utils.findRequiredViewAsType(source, R.id.eib, "field 'mEmojiPanel'", EmojiPanel.class);
    view = Utils.findRequiredView(source, R.id.eia, "field 'emojiIv' and method 'onEmojiBtnClick'");
    target.emojiIv = Utils.castView(view, R.id.eia, "field 'emojiIv'", ImageView.class);
    emojiButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEmojiBtnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.eie, "field 'imeIv' and method 'onImeBtnClick'");
    target.imeIv = Utils.castView(view, R.id.eie, "field 'imeIv'", ImageView.class);
    imeButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImeBtnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.g05, "field 'picIv' and method 'onClickPic'");
    target.picIv = Utils.castView(view, R.id.g05, "field 'picIv'", ImageView.class);
    picButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPic();
      }
    });
    // gifIv gets no listener; removing a chosen GIF goes through cancelTv below.
    target.gifIv = Utils.findRequiredViewAsType(source, R.id.f0g, "field 'gifIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ei5, "field 'cancelTv' and method 'cancelGifComment'");
    target.cancelTv = Utils.castView(view, R.id.ei5, "field 'cancelTv'", TextView.class);
    cancelGifButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelGifComment();
      }
    });
    view = Utils.findRequiredView(source, R.id.el2, "field 'coverView' and method 'onCoverClick'");
    target.coverView = view;
    coverButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCoverClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ei3, "field 'atIv' and method 'clickAt'");
    target.atIv = Utils.castView(view, R.id.ei3, "field 'atIv'", ImageView.class);
    atButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAt();
      }
    });
    target.avatarVigoNew = Utils.findRequiredViewAsType(source, R.id.ac5, "field 'avatarVigoNew'", HSImageView.class);
    target.shortcutEmojiPanel = Utils.findRequiredViewAsType(source, R.id.ba_, "field 'shortcutEmojiPanel'", ShortcutEmojiPanel.class);
    target.picContainer = Utils.findRequiredViewAsType(source, R.id.g04, "field 'picContainer'", ViewGroup.class);
    target.picRecyclerView = Utils.findRequiredViewAsType(source, R.id.g07, "field 'picRecyclerView'", RecyclerView.class);
    target.audioRecordButton = Utils.findRequiredViewAsType(source, R.id.abe, "field 'audioRecordButton'", AudioRecordButton.class);
    target.audioIcon = Utils.findRequiredViewAsType(source, R.id.bli, "field 'audioIcon'", ImageView.class);
    // audioIconLayout is typed as AudioRecordButton, the same type as audioRecordButton.
    target.audioIconLayout = Utils.findRequiredViewAsType(source, R.id.blj, "field 'audioIconLayout'", AudioRecordButton.class);
    // This view has no field in the fragment; it is looked up only to attach dissmissDialog.
    view = Utils.findRequiredView(source, R.id.eh2, "method 'dissmissDialog'");
    dismissButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dissmissDialog();
      }
    });
  }

  @Override
  public void unbind() {
    CommentMoreFragment target = this.target;
    // Reading and nulling target first makes any second unbind fail here, before any field is
    // touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mParentLayout = null;
    target.commentsList = null;
    target.commentEdit = null;
    target.commentSend = null;
    target.commentSendI18n = null;
    target.mForbidComment = null;
    target.followToCommentContainer = null;
    target.followTv = null;
    target.mBottomEdit = null;
    target.mBottomParent = null;
    target.mReportView = null;
    target.dragContainer = null;
    target.mEmojiPanel = null;
    target.emojiIv = null;
    target.imeIv = null;
    target.picIv = null;
    target.gifIv = null;
    target.cancelTv = null;
    target.coverView = null;
    target.atIv = null;
    target.avatarVigoNew = null;
    target.shortcutEmojiPanel = null;
    target.picContainer = null;
    target.picRecyclerView = null;
    target.audioRecordButton = null;
    target.audioIcon = null;
    target.audioIconLayout = null;

    // Each listener is removed through the saved view reference, so the views stop holding the
    // anonymous listeners and, through them, the fragment.
    sendButton.setOnClickListener(null);
    sendButton = null;
    sendI18nButton.setOnClickListener(null);
    sendI18nButton = null;
    reportView.setOnClickListener(null);
    reportView = null;
    emojiButton.setOnClickListener(null);
    emojiButton = null;
    imeButton.setOnClickListener(null);
    imeButton = null;
    picButton.setOnClickListener(null);
    picButton = null;
    cancelGifButton.setOnClickListener(null);
    cancelGifButton = null;
    coverButton.setOnClickListener(null);
    coverButton = null;
    atButton.setOnClickListener(null);
    atButton = null;
    dismissButton.setOnClickListener(null);
    dismissButton = null;
  }
}

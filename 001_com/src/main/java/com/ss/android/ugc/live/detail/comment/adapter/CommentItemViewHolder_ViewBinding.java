/*
 * Binds the views of one comment item layout to the fields of a CommentItemViewHolder by resource
 * id. It also wires six views to holder methods through debouncing click listeners. The
 * constructor finds every view in source, casts it to the declared type, and reads one dimension
 * into target.size. unbind reverses this: it clears the holder's view fields, removes the six
 * listeners through the views kept here, and refuses to run a second time.
 */
package com.ss.android.ugc.live.detail.comment.adapter;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.bytedance.ies.uikit.rtl.AutoRTLTextView;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.at.MentionTextView;
import com.ss.android.ugc.core.widget.HSImageView;
import com.ss.android.ugc.core.widget.LiveHeadView;
import com.ss.android.ugc.live.detail.comment.CommentPicContainer;

public class CommentItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, and that null is the only signal that the bindings are already
   * cleared.
   */
  private CommentItemViewHolder target;

  /**
   * This and the five fields below keep the clickable views. unbind can then remove their
   * listeners even after it has nulled the holder's own fields.
   */
  private View avatarView;

  private View userNameView;

  private View thumbUpContainerView;

  private View replyContainerView;

  private View originReportView;

  private View originDeleteView;

  public CommentItemViewHolder_ViewBinding(final CommentItemViewHolder target, View source) {
    this.target = target;

    View view;
    // If the id is absent, findRequiredView throws. The description string names the field and
    // method in that error, so it should match the holder's member names.
    view = Utils.findRequiredView(source, R.id.h29, "field 'avatar' and method 'onUserInfoClick'");
    target.avatar = Utils.castView(view, R.id.h29, "field 'avatar'", LiveHeadView.class);
    avatarView = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks until the main thread
    // re-enables it, so a quick double tap calls onUserInfoClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUserInfoClick();
      }
    });
    // The avatar and the user name both lead to onUserInfoClick, so tapping either one does the
    // same thing.
    view = Utils.findRequiredView(source, R.id.h34, "field 'userNameText' and method 'onUserInfoClick'");
    target.userNameText = Utils.castView(view, R.id.h34, "field 'userNameText'", AppCompatTextView.class);
    userNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUserInfoClick();
      }
    });
    // findRequiredViewAsType does the find and the cast in one step. It is used for every view
    // that has no click handler.
    target.userLine = Utils.findRequiredViewAsType(source, R.id.bk4, "field 'userLine'", LinearLayout.class);
    target.identiView = Utils.findRequiredViewAsType(source, R.id.atk, "field 'identiView'", AppCompatTextView.class);
    target.commentContentText = Utils.findRequiredViewAsType(source, R.id.ei7, "field 'commentContentText'", MentionTextView.class);
    target.commentTime = Utils.findRequiredViewAsType(source, R.id.eit, "field 'commentTime'", AppCompatTextView.class);
    target.diggView = Utils.findRequiredViewAsType(source, R.id.eoe, "field 'diggView'", AppCompatTextView.class);
    // The Lottie view is bound without a listener, so taps are handled by the container bound
    // next, through onCommentDiggClick.
    target.thumbUpAnim = Utils.findRequiredViewAsType(source, R.id.gn5, "field 'thumbUpAnim'", LottieAnimationView.class);
    view = Utils.findRequiredView(source, R.id.gn6, "field 'thumbUpContainer' and method 'onCommentDiggClick'");
    target.thumbUpContainer = Utils.castView(view, R.id.gn6, "field 'thumbUpContainer'", LinearLayout.class);
    thumbUpContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCommentDiggClick();
      }
    });
    target.authorDigLayout = Utils.findRequiredViewAsType(source, R.id.fkw, "field 'authorDigLayout'", LinearLayout.class);
    target.mAuthorDigDes = Utils.findRequiredViewAsType(source, R.id.gv8, "field 'mAuthorDigDes'", AppCompatTextView.class);
    // The divider and, below, replyTv are kept as plain View because no narrower type is
    // requested.
    target.divider = Utils.findRequiredView(source, R.id.f_r, "field 'divider'");
    // A tap anywhere on the reply container calls clickMoreComment on the holder.
    view = Utils.findRequiredView(source, R.id.g7j, "field 'mReplyContainer' and method 'clickMoreComment'");
    target.mReplyContainer = Utils.castView(view, R.id.g7j, "field 'mReplyContainer'", LinearLayout.class);
    replyContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickMoreComment();
      }
    });
    target.mOriginCommentLy = Utils.findRequiredViewAsType(source, R.id.fxv, "field 'mOriginCommentLy'", LinearLayout.class);
    target.mOriginComment = Utils.findRequiredViewAsType(source, R.id.fxt, "field 'mOriginComment'", MentionTextView.class);
    // The report and delete views below belong to the original-comment block bound just above.
    // Each has its own handler.
    view = Utils.findRequiredView(source, R.id.gx3, "field 'mOriginReport' and method 'onReport'");
    target.mOriginReport = Utils.castView(view, R.id.gx3, "field 'mOriginReport'", AppCompatTextView.class);
    originReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onReport();
      }
    });
    view = Utils.findRequiredView(source, R.id.gx2, "field 'mOriginDelete' and method 'onCickDelete'");
    target.mOriginDelete = Utils.castView(view, R.id.gx2, "field 'mOriginDelete'", AutoRTLTextView.class);
    originDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCickDelete();
      }
    });
    target.picContainer = Utils.findRequiredViewAsType(source, R.id.g06, "field 'picContainer'", CommentPicContainer.class);
    target.gifContainer = Utils.findRequiredViewAsType(source, R.id.f0h, "field 'gifContainer'", ViewGroup.class);
    target.gifView = Utils.findRequiredViewAsType(source, R.id.f0g, "field 'gifView'", HSImageView.class);
    target.replyTv = Utils.findRequiredView(source, R.id.bg8, "field 'replyTv'");
    // getDimensionPixelSize converts the dimension to whole pixels for the current display
    // density. size is an int and stays set after unbind.
    android.content.res.Resources res = source.getContext().getResources();
    target.size = res.getDimensionPixelSize(R.dimen.bgd);
  }

  @Override
  public void unbind() {
    CommentItemViewHolder target = this.target;
    // A second unbind, or an unbind after the target was cleared, fails here instead of running
    // twice on the views.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // target is cleared before any other work, so the object is already marked unbound even if a
    // later step throws.
    this.target = null;

    // Nulling the holder's view fields lets a detached holder stop keeping the layout views alive.
    target.avatar = null;
    target.userNameText = null;
    target.userLine = null;
    target.identiView = null;
    target.commentContentText = null;
    target.commentTime = null;
    target.diggView = null;
    target.thumbUpAnim = null;
    target.thumbUpContainer = null;
    target.authorDigLayout = null;
    target.mAuthorDigDes = null;
    target.divider = null;
    target.mReplyContainer = null;
    target.mOriginCommentLy = null;
    target.mOriginComment = null;
    target.mOriginReport = null;
    target.mOriginDelete = null;
    target.picContainer = null;
    target.gifContainer = null;
    target.gifView = null;
    target.replyTv = null;

    // Listeners are removed through the views kept in this binding because the holder's fields are
    // already null. Each kept view is then dropped as well.
    avatarView.setOnClickListener(null);
    avatarView = null;
    userNameView.setOnClickListener(null);
    userNameView = null;
    thumbUpContainerView.setOnClickListener(null);
    thumbUpContainerView = null;
    replyContainerView.setOnClickListener(null);
    replyContainerView = null;
    originReportView.setOnClickListener(null);
    originReportView = null;
    originDeleteView.setOnClickListener(null);
    originDeleteView = null;
  }
}

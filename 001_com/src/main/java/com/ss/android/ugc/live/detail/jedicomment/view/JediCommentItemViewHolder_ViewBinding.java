/*
 * Connects a JediCommentItemViewHolder to the views of one comment row. Twenty-one views are
 * looked up by id into the holder's fields, and six of them get debounced click listeners. The
 * avatar and the user name both lead to onUserInfoClick(). The thumb-up container, reply view,
 * reply container and delete text call onCommentDiggClick(), onClickReply(), clickMoreComment()
 * and onCickDelete(). Every clickable view is also kept in a target_doClick_ field, so unbind()
 * can remove its listener once the holder's fields are cleared.
 */
package com.ss.android.ugc.live.detail.jedicomment.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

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

public final class JediCommentItemViewHolder_ViewBinding implements Unbinder {
  private JediCommentItemViewHolder target;
  /**
   * Views that hold listeners, numbered in the order they are bound: 0 avatar, 1 userNameText, 2
   * thumbUpContainer, 3 commentReply, 4 mReplyContainer, 5 mOriginDelete. Each listener captures
   * target, so until unbind() clears them, the row's views keep the holder reachable.
   */
  private View target_doClick_0;
  private View target_doClick_1;
  private View target_doClick_2;
  private View target_doClick_3;
  private View target_doClick_4;
  private View target_doClick_5;

  public JediCommentItemViewHolder_ViewBinding(final JediCommentItemViewHolder target, View source) {
    this.target = target;
    // For clickable views the lookup is split in two. findRequiredView returns the plain View used
    // for the listener, and castView then checks that it is a LiveHeadView before storing it,
    // throwing IllegalStateException with the field description if it is not.
    View view = Utils.findRequiredView(source, R.id.h29, "field 'avatar' and method 'onUserInfoClick'");
    target.avatar = Utils.castView(view, R.id.h29, "field 'avatar'", LiveHeadView.class);
    this.target_doClick_0 = view;
    // Debouncing drops a tap that follows another accepted debounced click too quickly, even one
    // on a different view in the row, because ButterKnife shares one enabled flag across all of
    // its debounced listeners.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUserInfoClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.h34, "field 'userNameText' and method 'onUserInfoClick'");
    target.userNameText = Utils.castView(view, R.id.h34, "field 'userNameText'", TextView.class);
    this.target_doClick_1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUserInfoClick();
      }
    });
    // Views without a handler use the one-step typed lookup and are never stored in a
    // target_doClick_ field.
    target.userLine = Utils.findRequiredViewAsType(source, R.id.bk4, "field 'userLine'", LinearLayout.class);
    target.identiView = Utils.findRequiredViewAsType(source, R.id.atk, "field 'identiView'", TextView.class);
    target.commentContentText = Utils.findRequiredViewAsType(source, R.id.ei7, "field 'commentContentText'", MentionTextView.class);
    target.commentTime = Utils.findRequiredViewAsType(source, R.id.eit, "field 'commentTime'", TextView.class);
    target.diggView = Utils.findRequiredViewAsType(source, R.id.eoe, "field 'diggView'", TextView.class);
    target.thumbUpAnim = Utils.findRequiredViewAsType(source, R.id.gn5, "field 'thumbUpAnim'", LottieAnimationView.class);
    view = Utils.findRequiredView(source, R.id.gn6, "field 'thumbUpContainer' and method 'onCommentDiggClick'");
    target.thumbUpContainer = Utils.castView(view, R.id.gn6, "field 'thumbUpContainer'", LinearLayout.class);
    this.target_doClick_2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCommentDiggClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.bg8, "field 'commentReply' and method 'onClickReply'");
    target.commentReply = view;
    this.target_doClick_3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickReply();
      }
    });
    target.authorDigLayout = Utils.findRequiredViewAsType(source, R.id.fkw, "field 'authorDigLayout'", LinearLayout.class);
    target.mAuthorDigDes = Utils.findRequiredViewAsType(source, R.id.gv8, "field 'mAuthorDigDes'", TextView.class);
    // divider is stored as a plain View, without a type check.
    target.divider = Utils.findRequiredView(source, R.id.f_r, "field 'divider'");
    view = Utils.findRequiredView(source, R.id.g7j, "field 'mReplyContainer' and method 'clickMoreComment'");
    target.mReplyContainer = Utils.castView(view, R.id.g7j, "field 'mReplyContainer'", LinearLayout.class);
    this.target_doClick_4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickMoreComment();
      }
    });
    target.mOriginCommentLy = Utils.findRequiredViewAsType(source, R.id.fxv, "field 'mOriginCommentLy'", LinearLayout.class);
    target.mOriginComment = Utils.findRequiredViewAsType(source, R.id.fxt, "field 'mOriginComment'", MentionTextView.class);
    // mOriginReport is bound without any listener, while the neighbouring mOriginDelete gets
    // onCickDelete().
    target.mOriginReport = Utils.findRequiredViewAsType(source, R.id.gx3, "field 'mOriginReport'", TextView.class);
    view = Utils.findRequiredView(source, R.id.gx2, "field 'mOriginDelete' and method 'onCickDelete'");
    target.mOriginDelete = Utils.castView(view, R.id.gx2, "field 'mOriginDelete'", AutoRTLTextView.class);
    this.target_doClick_5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCickDelete();
      }
    });
    target.picContainer = Utils.findRequiredViewAsType(source, R.id.g06, "field 'picContainer'", CommentPicContainer.class);
    target.gifContainer = Utils.findRequiredViewAsType(source, R.id.f0h, "field 'gifContainer'", ViewGroup.class);
    target.gifView = Utils.findRequiredViewAsType(source, R.id.f0g, "field 'gifView'", HSImageView.class);
  }

    /**
     * Throws IllegalStateException on a second call because this.target is cleared first;
     * afterwards every holder field is null, so code that touches these fields after unbind() must
     * check for null.
     */
    @Override
  public void unbind() {
    JediCommentItemViewHolder target = this.target;
    if(target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    } else {
      this.target = null;
      target.avatar = null;
      target.userNameText = null;
      target.userLine = null;
      target.identiView = null;
      target.commentContentText = null;
      target.commentTime = null;
      target.diggView = null;
      target.thumbUpAnim = null;
      target.thumbUpContainer = null;
      target.commentReply = null;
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
      // Listeners are removed only after the holder fields are nulled. This works because the
      // views are reached through the separate target_doClick_ references, and dropping those
      // references too lets this binding release the views.
      this.target_doClick_0.setOnClickListener(null);
      this.target_doClick_0 = null;
      this.target_doClick_1.setOnClickListener(null);
      this.target_doClick_1 = null;
      this.target_doClick_2.setOnClickListener(null);
      this.target_doClick_2 = null;
      this.target_doClick_3.setOnClickListener(null);
      this.target_doClick_3 = null;
      this.target_doClick_4.setOnClickListener(null);
      this.target_doClick_4 = null;
      this.target_doClick_5.setOnClickListener(null);
      this.target_doClick_5 = null;
    }
  }
}

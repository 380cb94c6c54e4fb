/*
 * Connects a DetailViewHolder to the views of its layout. bind looks up each required view by
 * resource id in source, stores most of them in holder fields, and attaches debounced click
 * listeners that forward to the holder's handler methods. unbind clears those fields again. bind
 * and each listener's doClick first ask PatchProxy whether a patch applies; if one does, they hand
 * their arguments to the patch and return without running their own body. bind must run before the
 * holder reads any bound field, and after unbind the fields are null while the listeners stay on
 * the views.
 */
package com.ss.android.ugc.live.detail.adapter;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.live.R;

/**
 * The type parameter lets one binder serve DetailViewHolder or any subclass of it. Holder fields
 * are written directly from here, so none of them can be private.
 */
public class DetailViewHolder$$ViewBinder<T extends DetailViewHolder> implements butterknife.ButterKnife.ViewBinder<T> {

    /**
     * Static, so one patch target covers every instance of this binder; it is passed into the
     * PatchProxy check at the top of bind.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

  @Override
  public void bind(final butterknife.ButterKnife.Finder finder, final T holder, Object source) {
      // Robust hot-patch hook: a loaded patch replaces this method body
      if (PatchProxy.isSupport(new Object[]{finder, holder, source}, this, changeQuickRedirect, false, 10972, new Class[]{butterknife.ButterKnife.Finder.class, DetailViewHolder.class, Object.class}, Void.TYPE)) {
          PatchProxy.accessDispatch(new Object[]{finder, holder, source}, this, changeQuickRedirect, false, 10972, new Class[]{butterknife.ButterKnife.Finder.class, DetailViewHolder.class, Object.class}, Void.TYPE);
          return;
      }
    // castView returns the found view typed as the field's declared type, so the field keeps its
    // specific view class rather than plain View.
    holder.mVideoDescView = finder.castView((View) finder.findRequiredView(source, R.id.video_desc, "field 'mVideoDescView'"), R.id.video_desc, "field 'mVideoDescView'");
    // Reused for every view that needs both a field and a listener, so each listener is attached
    // to the view looked up just before it, not read back from a field.
    View view;
    // The description names both the field and the handler, so a missing like_video view reports
    // both in its error message.
    view = (View) finder.findRequiredView(source, R.id.like_video, "field 'mLikeVideoView' and method 'onLikeVideoClick'");
    holder.mLikeVideoView = finder.castView(view, R.id.like_video, "field 'mLikeVideoView'");
    // ButterKnife's debouncing listener drops a click that arrives while an earlier click is still
    // being handled. Its enabled flag is shared, so the guard spans all debounced views, not only
    // this one.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {

        public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void doClick(View v) {
          // Same patch check as in bind, made again on every click; a patched handler runs instead
          // of onLikeVideoClick.
          if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 10973, new Class[]{View.class}, Void.TYPE)) {
              PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 10973, new Class[]{View.class}, Void.TYPE);
              return;
          }
        holder.onLikeVideoClick();
      }
    });
    // Stored without castView since the field needs only a View; the same holds for the other
    // plain View fields below.
    holder.mVideoSlideLayout = (View) finder.findRequiredView(source, R.id.video_slide_tips, "field 'mVideoSlideLayout'");
    holder.mTurnVideoView = finder.castView((View) finder.findRequiredView(source, R.id.turn_video_text, "field 'mTurnVideoView'"), R.id.turn_video_text, "field 'mTurnVideoView'");
    view = (View) finder.findRequiredView(source, R.id.turn_video_layout, "field 'mTurnVideoLayout' and method 'onClickWithoutLogin'");
    // Assigned directly because the field is a plain View, yet this view still gets a click
    // listener below.
    holder.mTurnVideoLayout = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {

        public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void doClick(View v) {
          if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 10978, new Class[]{View.class}, Void.TYPE)) {
              PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 10978, new Class[]{View.class}, Void.TYPE);
              return;
          }
        // The clicked view is passed on, so one handler can tell turn_video_layout apart from
        // comments_num, which routes here as well.
        holder.onClickWithoutLogin(v);
      }
    });
    holder.mTurnVideoIcon = finder.castView((View) finder.findRequiredView(source, R.id.turn_video_icon, "field 'mTurnVideoIcon'"), R.id.turn_video_icon, "field 'mTurnVideoIcon'");
    holder.mLoadingView = (View) finder.findRequiredView(source, R.id.loading, "field 'mLoadingView'");
    holder.mVideoView = finder.castView((View) finder.findRequiredView(source, R.id.video_view, "field 'mVideoView'"), R.id.video_view, "field 'mVideoView'");
    holder.mDiggLayout = finder.castView((View) finder.findRequiredView(source, R.id.digg_layout, "field 'mDiggLayout'"), R.id.digg_layout, "field 'mDiggLayout'");
    view = (View) finder.findRequiredView(source, R.id.bury, "field 'mBury' and method 'onBuryClick'");
    holder.mBury = finder.castView(view, R.id.bury, "field 'mBury'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {

        public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void doClick(View v) {
          if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 10979, new Class[]{View.class}, Void.TYPE)) {
              PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 10979, new Class[]{View.class}, Void.TYPE);
              return;
          }
        holder.onBuryClick();
      }
    });
    holder.mBackgroundView = (View) finder.findRequiredView(source, R.id.background, "field 'mBackgroundView'");
    // Second view wired to onClickWithoutLogin; the handler receives this view as v, which is how
    // it knows the tap came from the comment count.
    view = (View) finder.findRequiredView(source, R.id.comments_num, "field 'mCommentsNumView' and method 'onClickWithoutLogin'");
    holder.mCommentsNumView = finder.castView(view, R.id.comments_num, "field 'mCommentsNumView'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {

        public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void doClick(View v) {
          if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 10980, new Class[]{View.class}, Void.TYPE)) {
              PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 10980, new Class[]{View.class}, Void.TYPE);
              return;
          }
        holder.onClickWithoutLogin(v);
      }
    });
    holder.mCoverView = finder.castView((View) finder.findRequiredView(source, R.id.video_cover, "field 'mCoverView'"), R.id.video_cover, "field 'mCoverView'");
    view = (View) finder.findRequiredView(source, R.id.follow_prompt, "field 'mFollowView' and method 'onFollowClick'");
    // A plain View field with a listener, like mTurnVideoLayout: no cast is needed for either the
    // field or the click.
    holder.mFollowView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {

        public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void doClick(View v) {
          if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 10981, new Class[]{View.class}, Void.TYPE)) {
              PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 10981, new Class[]{View.class}, Void.TYPE);
              return;
          }
        holder.onFollowClick();
      }
    });
    // avatar and nick_name share onAuthorClick, so tapping the picture or the name reaches the
    // same handler, each passing the tapped view.
    view = (View) finder.findRequiredView(source, R.id.avatar, "field 'mAvatarView' and method 'onAuthorClick'");
    holder.mAvatarView = finder.castView(view, R.id.avatar, "field 'mAvatarView'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {

        public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void doClick(View v) {
          if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 10982, new Class[]{View.class}, Void.TYPE)) {
              PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 10982, new Class[]{View.class}, Void.TYPE);
              return;
          }
        holder.onAuthorClick(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.nick_name, "field 'mNameView' and method 'onAuthorClick'");
    holder.mNameView = finder.castView(view, R.id.nick_name, "field 'mNameView'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {

        public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void doClick(View v) {
          if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 10983, new Class[]{View.class}, Void.TYPE)) {
              PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 10983, new Class[]{View.class}, Void.TYPE);
              return;
          }
        holder.onAuthorClick(v);
      }
    });
    holder.mLight = finder.castView((View) finder.findRequiredView(source, R.id.iv_light, "field 'mLight'"), R.id.iv_light, "field 'mLight'");
    view = (View) finder.findRequiredView(source, R.id.report, "field 'mReport' and method 'onReportClick'");
    holder.mReport = finder.castView(view, R.id.report, "field 'mReport'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {

        public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void doClick(View v) {
          if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 10984, new Class[]{View.class}, Void.TYPE)) {
              PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 10984, new Class[]{View.class}, Void.TYPE);
              return;
          }
        holder.onReportClick();
      }
    });
    holder.mActionLayout = (View) finder.findRequiredView(source, R.id.action_layout, "field 'mActionLayout'");
    // onAdClick takes no arguments, so the handler gets neither the view nor any item data from
    // this binder.
    view = (View) finder.findRequiredView(source, R.id.ad_info, "field 'mAdInfoView' and method 'onAdClick'");
    holder.mAdInfoView = finder.castView(view, R.id.ad_info, "field 'mAdInfoView'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {

        public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void doClick(View v) {
          if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 10985, new Class[]{View.class}, Void.TYPE)) {
              PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 10985, new Class[]{View.class}, Void.TYPE);
              return;
          }
        holder.onAdClick();
      }
    });
    // The share-source group of a layout, an icon and a title view; each id is required like every
    // other here, so the layout must hold all of them.
    holder.mShareSourceFrom = finder.castView((View) finder.findRequiredView(source, R.id.share_source_from, "field 'mShareSourceFrom'"), R.id.share_source_from, "field 'mShareSourceFrom'");
    holder.mShareSourceAppInfoLayout = (View) finder.findRequiredView(source, R.id.share_source_app_info_layout, "field 'mShareSourceAppInfoLayout'");
    holder.mShareSourceAppIcon = finder.castView((View) finder.findRequiredView(source, R.id.share_source_app_icon, "field 'mShareSourceAppIcon'"), R.id.share_source_app_icon, "field 'mShareSourceAppIcon'");
    holder.mShareSourceAppDownLoad = finder.castView((View) finder.findRequiredView(source, R.id.share_source_app_title, "field 'mShareSourceAppDownLoad'"), R.id.share_source_app_title, "field 'mShareSourceAppDownLoad'");
    holder.mMusicLayout = (View) finder.findRequiredView(source, R.id.music_layout, "field 'mMusicLayout'");
    holder.mMusicInfoTv = finder.castView((View) finder.findRequiredView(source, R.id.music_info, "field 'mMusicInfoTv'"), R.id.music_info, "field 'mMusicInfoTv'");
    holder.mHashTagLayout = (View) finder.findRequiredView(source, R.id.hashtag_layout, "field 'mHashTagLayout'");
    holder.mHashTagInfoTv = finder.castView((View) finder.findRequiredView(source, R.id.hashtag_info, "field 'mHashTagInfoTv'"), R.id.hashtag_info, "field 'mHashTagInfoTv'");
    holder.richInfo = (View) finder.findRequiredView(source, R.id.rich_icon, "field 'richInfo'");
    holder.debugInfoView = finder.castView((View) finder.findRequiredView(source, R.id.debug_info, "field 'debugInfoView'"), R.id.debug_info, "field 'debugInfoView'");
    holder.mDanmakuView = finder.castView((View) finder.findRequiredView(source, R.id.danmaku_view, "field 'mDanmakuView'"), R.id.danmaku_view, "field 'mDanmakuView'");
    view = (View) finder.findRequiredView(source, R.id.tips_background, "field 'mProfileTipsBg' and method 'onProfileTipsClick'");
    // Another plain View field that also carries a listener, forwarding to onProfileTipsClick.
    holder.mProfileTipsBg = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {

        public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void doClick(View v) {
          if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 10974, new Class[]{View.class}, Void.TYPE)) {
              PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 10974, new Class[]{View.class}, Void.TYPE);
              return;
          }
        holder.onProfileTipsClick();
      }
    });
    holder.mProfileTips = finder.castView((View) finder.findRequiredView(source, R.id.tips_image, "field 'mProfileTips'"), R.id.tips_image, "field 'mProfileTips'");
    holder.mRotateHeadView = finder.castView((View) finder.findRequiredView(source, R.id.rotate_headView, "field 'mRotateHeadView'"), R.id.rotate_headView, "field 'mRotateHeadView'");
    holder.mHeadLiving = (View) finder.findRequiredView(source, R.id.detail_head_living, "field 'mHeadLiving'");
    holder.titleLayout = finder.castView((View) finder.findRequiredView(source, R.id.title_layout, "field 'titleLayout'"), R.id.title_layout, "field 'titleLayout'");
    holder.tileTextLayout = finder.castView((View) finder.findRequiredView(source, R.id.tile_text_layout, "field 'tileTextLayout'"), R.id.tile_text_layout, "field 'tileTextLayout'");
    holder.clickSlideGuideView = finder.castView((View) finder.findRequiredView(source, R.id.click_slide_guide_view, "field 'clickSlideGuideView'"), R.id.click_slide_guide_view, "field 'clickSlideGuideView'");
    // This view has no holder field and is reached only by its listener, so unbind has nothing to
    // clear for it; close and tips_layout below work the same way.
    view = (View) finder.findRequiredView(source, R.id.comment_video, "method 'onCommentVideoClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {

        public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void doClick(View v) {
          if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 10975, new Class[]{View.class}, Void.TYPE)) {
              PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 10975, new Class[]{View.class}, Void.TYPE);
              return;
          }
        holder.onCommentVideoClick();
      }
    });
    // Listener only, forwarding to onClose; the holder keeps no reference to the close view.
    view = (View) finder.findRequiredView(source, R.id.close, "method 'onClose'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {

        public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void doClick(View v) {
          if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 10976, new Class[]{View.class}, Void.TYPE)) {
              PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 10976, new Class[]{View.class}, Void.TYPE);
              return;
          }
        holder.onClose();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tips_layout, "method 'onTipsClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {

        public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void doClick(View v) {
          if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 10977, new Class[]{View.class}, Void.TYPE)) {
              PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 10977, new Class[]{View.class}, Void.TYPE);
              return;
          }
        holder.onTipsClick();
      }
    });
      // Read last, after every view has been found. getDimensionPixelSize converts the dimension
      // into whole pixels for the current display density, so the value differs between screens.
      // It is a number, not a view, so unbind leaves it set.
      holder.mAvatarSize = finder.getContext(source).getResources().getDimensionPixelSize(R.dimen.detail_avatar_width);
  }

  @Override
  public void unbind(T holder) {
    holder.mVideoDescView = null;
    holder.mLikeVideoView = null;
    holder.mVideoSlideLayout = null;
    holder.mTurnVideoView = null;
    holder.mTurnVideoLayout = null;
    holder.mTurnVideoIcon = null;
    holder.mLoadingView = null;
    holder.mVideoView = null;
    holder.mDiggLayout = null;
    holder.mBury = null;
    holder.mBackgroundView = null;
    holder.mCommentsNumView = null;
    holder.mCoverView = null;
    holder.mFollowView = null;
    holder.mAvatarView = null;
    holder.mNameView = null;
    holder.mLight = null;
    holder.mReport = null;
    holder.mActionLayout = null;
    holder.mAdInfoView = null;
    holder.mShareSourceFrom = null;
    holder.mShareSourceAppInfoLayout = null;
    holder.mShareSourceAppIcon = null;
    holder.mShareSourceAppDownLoad = null;
    holder.mMusicLayout = null;
    holder.mMusicInfoTv = null;
    holder.mHashTagLayout = null;
    holder.mHashTagInfoTv = null;
    holder.richInfo = null;
    holder.debugInfoView = null;
    holder.mDanmakuView = null;
    holder.mProfileTipsBg = null;
    holder.mProfileTips = null;
    holder.mRotateHeadView = null;
    holder.mHeadLiving = null;
    holder.titleLayout = null;
    holder.tileTextLayout = null;
    // clickSlideGuideView is the last field bound in bind; a field added to bind needs a matching
    // line here, or the holder keeps its view after unbind.
    holder.clickSlideGuideView = null;
  }
}

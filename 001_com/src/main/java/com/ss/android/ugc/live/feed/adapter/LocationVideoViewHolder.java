/*
 * Shows one video in a location feed as a card. bind sizes the cover from the video's aspect
 * ratio, loads the cover and the author's avatar, and fills in the nickname, caption, location and
 * an optional recommend label. It also stores the Media, entry source and feed type that the click
 * handlers read later. Butter Knife fills the view fields in the constructor, and the binder
 * routes cover taps to coverClick, cover long-presses to coverLongClick and avatar or name taps to
 * avatarClick. A long-press in feed type 1 opens a dislike popup that posts a DislikeEvent and
 * logs analytics, and onUserVisibleChange reports the end of cover display to ScreenStateMonitor
 * when the card leaves view.
 */
package com.ss.android.ugc.live.feed.adapter;

import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.BindDimen;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.bytedance.common.utility.UIUtils;
import com.bytedance.ies.uikit.toast.ToastUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.applog.GlobalContext;
import com.ss.android.common.lib.MobClickCombinerHs;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.ugc.live.AppComponent;
import com.ss.android.ugc.live.R;
import com.ss.android.ugc.live.app.AppContextHolder;
import com.ss.android.ugc.live.core.AppGraphHolder;
import com.ss.android.ugc.live.core.event.DislikeEvent;
import com.ss.android.ugc.live.core.model.feed.Media;
import com.ss.android.ugc.live.core.model.feed.VideoModel;
import com.ss.android.ugc.live.core.model.user.User;
import com.ss.android.ugc.live.core.ui.widget.VHeadView;
import com.ss.android.ugc.live.core.utils.FrescoHelper;
import com.ss.android.ugc.live.detail.MediaCommentCache;
import com.ss.android.ugc.live.detail.ui.DetailActivity;
import com.ss.android.ugc.live.feed.FeedDataKey;
import com.ss.android.ugc.live.feed.util.ClickGuard;
import com.ss.android.ugc.live.utils.ScreenStateMonitor;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Implements VisibilityAware so the feed can tell it when the card enters or leaves view; only
 * leaving is acted on.
 */
public class LocationVideoViewHolder extends BaseFeedViewHolder implements com.ss.android.ugc.live.feed.VisibilityAware {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Bind(R.id.video_cover)
    SimpleDraweeView mVideoCoverView;
    @Bind(R.id.title)
    TextView mTitleView;
    @Bind(R.id.user_avatar)
    VHeadView mAvatarView;
    /**
     * Avatar size in pixels, used as both width and height when loading the avatar.
     */
    @BindDimen(R.dimen.feed_follow_head_size)
    int headSize;
    @Bind(R.id.video_title)
    TextView mVideoTitle;
    @Bind(R.id.location_distance)
    TextView mVideoLocation;
    @Bind(R.id.recommend_tv)
    TextView mRecommendTv;
    @Bind(R.id.recommend_icon_iv)
    ImageView mRecommendIconIV;
    @Bind(R.id.recommend_layout)
    LinearLayout mRecommendLayout;
    /**
     * Overlay on the cover, hidden on each bind and shown again once the cover loader reports a
     * result.
     */
    @Bind(R.id.video_cover_layer)
    View mVideoCoverLayer;

    private Media mMedia;
    private String mEnterFrom;
    /**
     * Position given at construction, never changed by bind, and passed to the detail screen.
     */
    private int mPosition;
    /**
     * Feed type from the latest bind; only type 1 allows the dislike popup.
     */
    private int mFeedType;
    private FeedDataKey mFeedDataKey;

    /**
     * Recommend-label length limit shared by all holders; -1 means not yet computed, and it is
     * computed once from the first bind's cover width.
     */
    private static int sRecommendMaxChars = -1;

    /**
     * Screen width and the 1dp margin are read once when the class loads, so they keep the values
     * from that moment.
     */
    private static final int sScreenWidth = UIUtils.getScreenWidth(AppContextHolder.inst().getAppContext().getContext());
    private static final int sHorizontalMargin = (int) UIUtils.dip2Px(AppContextHolder.inst().getAppContext().getContext(),
            1);

    /**
     * Binds the views before storing position and key, so the fields are usable as soon as the
     * constructor returns.
     */
    public LocationVideoViewHolder(View itemView, int position, FeedDataKey feedDataKey) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        mPosition = position;
        mFeedDataKey = feedDataKey;
    }

    public void bind(Media media, String enterFrom, int feedType) {
        // If a patch is registered for this method, it runs in place of the whole body.
        if (PatchProxy.isSupport(new Object[]{media, enterFrom, new Integer(feedType)}, this, changeQuickRedirect, false, 12121, new Class[]{Media.class, String.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{media, enterFrom, new Integer(feedType)}, this, changeQuickRedirect, false, 12121, new Class[]{Media.class, String.class, Integer.TYPE}, Void.TYPE);
            return;
        }

        // Without a Media or video model, the views keep whatever the previous bind put there and
        // the stored fields are unchanged.
        if (media == null || media.getVideoModel() == null) {
            return;
        }

        mFeedType = feedType;
        mMedia = media;
        mEnterFrom = enterFrom;
        VideoModel videoModel = mMedia.getVideoModel();

        final int videoWidth = videoModel.getWidth();
        final int videoHeight = videoModel.getHeight();

        // Cover width is half the screen after a 1dp margin, using integer division: a 1080 px
        // screen at density 3 gives (1080 - 3) / 2 = 538.
        int coverWidth = (sScreenWidth - sHorizontalMargin) / 2;
        int coverHeight = computeCoverHeight(coverWidth, videoWidth, videoHeight);

        // Must run before bindRecommend, which truncates using the value computed here.
        computeRecommendMaxChars(coverWidth);
        setCoverSize(coverWidth, coverHeight);

        if (videoModel.getCoverModel() != null) {
            // The cover's average color fills the background as a placeholder until the image
            // appears.
            Drawable placeholder = PlaceholderHelper.getPlaceholderColor(videoModel.getCoverModel().getAvgColor());
            mVideoCoverView.setBackgroundDrawable(placeholder);
        }

        // Hidden again on every bind because a recycled holder may still show it from its previous
        // media.
        mVideoCoverLayer.setVisibility(View.GONE);
        // Loads the cover at the computed size; the request carries the entry source and media id,
        // and its listener shows the overlay once a result arrives, whether or not a data source
        // exists.
        FrescoHelper.bindImage(mVideoCoverView, videoModel.getCoverModel(), coverWidth, coverHeight, ((AppComponent) AppGraphHolder.graph()).frescoListenerFactory(),

                new com.ss.android.ugc.live.feed.util.CoverImageRequest(videoModel.getCoverModel(), enterFrom, String.valueOf(mMedia.getId()),
                        new com.ss.android.ugc.live.feed.util.CoverLoadListener() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void onResult(boolean dataSourceExists) {
                                if (PatchProxy.isSupport(new Object[]{new Byte(dataSourceExists ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 12137, new Class[]{boolean.class}, Void.TYPE)) {
                                    PatchProxy.accessDispatch(new Object[]{new Byte(dataSourceExists ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 12137, new Class[]{boolean.class}, Void.TYPE);
                                    return;
                                }

                                mVideoCoverLayer.setVisibility(View.VISIBLE);
                            }
                        }));

        User user = mMedia.getAuthor();
        if (user != null) {
            FrescoHelper.bindImage(mAvatarView, user.getAvatarThumb(), headSize, headSize,
                    ((AppComponent) AppGraphHolder.graph()).frescoListenerFactory());
            mAvatarView.setVAble(user.isVerified());
            mAvatarView.setVAble(false);

            // The name is hidden when the media asks for it and shown again otherwise, since the
            // holder may be reused.
            if (mMedia.isHideNickName()) {
                mTitleView.setVisibility(View.GONE);
            } else {
                mTitleView.setVisibility(View.VISIBLE);
                mTitleView.setText(user.getNickName());
            }
        }

        mVideoTitle.setText(media.getText());

        // A null or empty location hides the distance line.
        String location = media.getLocation();
        if (location == null || location.isEmpty()) {
            mVideoLocation.setVisibility(View.GONE);
        } else {
            mVideoLocation.setText(location);
            mVideoLocation.setVisibility(View.VISIBLE);
        }

        // The recommend label text comes from the media's position field.
        bindRecommend(mMedia.getPosition());
    }

    private void computeRecommendMaxChars(int coverWidth) {
        if (PatchProxy.isSupport(new Object[]{new Integer(coverWidth)}, this, changeQuickRedirect, false, 12122, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(coverWidth)}, this, changeQuickRedirect, false, 12122, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }

        // Runs only while the cached value is unset, so later calls with another cover width reuse
        // the first result.
        if (sRecommendMaxChars <= -1) {
            RelativeLayout.LayoutParams params =
                    (RelativeLayout.LayoutParams) mRecommendLayout.getLayoutParams();
            int xOffset = params.leftMargin + params.rightMargin;

            Resources res = GlobalContext.getContext().getResources();
            float iconWithMargin = 2 * res.getDimension(R.dimen.feed_recommend_icon_margin)
                    + res.getDimension(R.dimen.feed_recommend_icon_size);
            float paddingRight = res.getDimension(R.dimen.feed_recommend_text_margin_right);

            // Estimates how many characters fit by dividing the free width by the text size,
            // treating each character as one text size wide: a 538 px cover less paddings of 10
            // and 20 and a 24 px icon leaves 484 px, which at 36 px text gives 13.
            sRecommendMaxChars = (int) ((coverWidth - paddingRight - xOffset - iconWithMargin)
                    / mRecommendTv.getTextSize());
        }
    }

    private void setCoverSize(int coverWidth, int coverHeight) {
        if (PatchProxy.isSupport(new Object[]{new Integer(coverWidth), new Integer(coverHeight)}, this, changeQuickRedirect, false, 12123, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(coverWidth), new Integer(coverHeight)}, this, changeQuickRedirect, false, 12123, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }


        ViewGroup.LayoutParams params = mVideoCoverView.getLayoutParams();
        // Layout params change only when the size differs, which avoids an extra layout pass for
        // recycled holders of the same size.
        if (params.width != coverWidth || params.height != coverHeight) {
            params.width = coverWidth;
            params.height = coverHeight;

            mVideoCoverView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            mVideoCoverView.setLayoutParams(params);
        }
    }

    private int computeCoverHeight(int coverWidth, int mediaWidth, int mediaHeight) {
        if (PatchProxy.isSupport(new Object[]{new Integer(coverWidth), new Integer(mediaWidth), new Integer(mediaHeight)}, this, changeQuickRedirect, false, 12124, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE}, Integer.TYPE)) {
            return (Integer) PatchProxy.accessDispatch(new Object[]{new Integer(coverWidth), new Integer(mediaWidth), new Integer(mediaHeight)}, this, changeQuickRedirect, false, 12124, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE}, Integer.TYPE);
        }

        // An unknown or invalid video size gives a square cover.
        if (mediaWidth <= 0 || mediaHeight <= 0) {
            return coverWidth;
        }

        // Height for a 9:16 card; used when the real aspect ratio is close to it
        int coverHeight = (int) (coverWidth / 0.5625);

        // Height that keeps the video's own ratio. With width 538, a 720x1280 video gives 956,
        // within 10 px of the 9:16 height of 956, so the 9:16 value is used. A 720x1400 video
        // gives 1046 and a 1280x720 video gives 302, and those are returned as they are.
        int scaledHeight = coverWidth * mediaHeight / mediaWidth;
        if (Math.abs(coverHeight - scaledHeight) <= 10) {
            return coverHeight;
        }

        return scaledHeight;
    }

    private void bindRecommend(String recommendInfo) {
        if (PatchProxy.isSupport(new Object[]{recommendInfo}, this, changeQuickRedirect, false, 12125, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{recommendInfo}, this, changeQuickRedirect, false, 12125, new Class[]{String.class}, Void.TYPE);
            return;
        }

        // An empty label hides the whole recommend row; otherwise the row is shown and its icon
        // set each time.
        if (TextUtils.isEmpty(recommendInfo)) {
            mRecommendLayout.setVisibility(View.GONE);
        } else {
            mRecommendLayout.setVisibility(View.VISIBLE);
            mRecommendIconIV.setImageDrawable(PlaceholderHelper.getRecommendIcon());
            mRecommendTv.setText(truncateRecommend(recommendInfo, sRecommendMaxChars));
        }
    }

    private String truncateRecommend(String recommendInfo, int maxLength) {
        if (PatchProxy.isSupport(new Object[]{recommendInfo, new Integer(maxLength)}, this, changeQuickRedirect, false, 12126, new Class[]{String.class, Integer.TYPE}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{recommendInfo, new Integer(maxLength)}, this, changeQuickRedirect, false, 12126, new Class[]{String.class, Integer.TYPE}, String.class);
        }

        if (TextUtils.isEmpty(recommendInfo)) {
            return "";
        }

        // A limit at or above the text length keeps the text whole.
        if (maxLength >= recommendInfo.length()) {
            return recommendInfo;
        }

        // A limit of zero or less leaves no room even for the ellipsis, so nothing is shown.
        if (maxLength - 1 < 0) {
            return "";
        }

        // Keeps maxLength - 1 characters plus the ellipsis: a limit of 5 on "abcdefgh" gives
        // "abcd" followed by the ellipsis.
        return recommendInfo.substring(0, maxLength - 1)
                + PlaceholderHelper.getEllipsis();
    }

    @OnClick(R.id.video_cover)
    public void coverClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12127, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 12127, new Class[0], Void.TYPE);
            return;
        }

        // Taps on the cover id within 500 ms of the previous one are ignored.
        if (ClickGuard.isDoubleClick(R.id.video_cover, 500L)) {
            return;
        }

        // Without a network, a toast explains why nothing opens.
        if (!NetworkUtils.isNetworkAvailable(itemView.getContext())) {
            ToastUtils.displayToast(itemView.getContext(), R.string.no_network_please_set);
            return;
        }

        // Opens the detail screen with a transition from the cover view, then posts a FeedTabEvent
        // with 1 on the bus.
        if (null != mMedia && null != mMedia.getAuthor()) {
            DetailActivity.startActivityWithAnimation(itemView.getContext(), mMedia, mFeedDataKey, mEnterFrom, mVideoCoverView, -1, mPosition);
            EventBus.getDefault().post(new com.ss.android.ugc.live.feed.event.FeedTabEvent(1));
        }
    }

    @OnLongClick(R.id.video_cover)
    public boolean coverLongClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12128, new Class[0], Boolean.TYPE)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 12128, new Class[0], Boolean.TYPE);
        }

        // Returning false while offline leaves the long-press unconsumed.
        if (!NetworkUtils.isNetworkAvailable(itemView.getContext())) {
            return false;
        }

        // Requires a media that allows dislike and feed type 1; the press is consumed even when no
        // popup opens.
        if (mMedia != null && mMedia.isAllowDislike() && mFeedType == 1) {
            showDislikePopup();
        }

        return true;
    }

    private void showDislikePopup() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12129, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 12129, new Class[0], Void.TYPE);
            return;
        }

        View popupContent = View.inflate(itemView.getContext(), R.layout.popup_window_dislike, null);
        // A focusable popup sized to its content; outside touch plus a background drawable let a
        // tap outside close it.
        final PopupWindow popup = new PopupWindow(popupContent, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setOutsideTouchable(true);
        popup.setBackgroundDrawable(new BitmapDrawable());
        // A tap anywhere in the popup counts as a dislike.
        popupContent.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 12138, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 12138, new Class[]{View.class}, Void.TYPE);
                    return;
                }

                // Tells other bus subscribers that this media was disliked, before any logging.
                EventBus.getDefault().post(new DislikeEvent(mMedia.getId(), 1));

                String rid = MediaCommentCache.inst().getRequestId(mFeedDataKey, mMedia.getId());
                JSONObject extJson = new JSONObject();
                // If putting the request id fails, the first event is sent with no extra JSON.
                try {
                    extJson.put("request_id", rid);
                } catch (Exception x) {
                    extJson = null;
                }

                MobClickCombinerHs.onEvent(itemView.getContext(), "dislike_video", "video", mMedia.getId(), 0, extJson);

                // The second event adds request_id only when one exists.
                Map<String, String> eventExt = new HashMap<>();
                eventExt.put("enter_from", "video");
                eventExt.put("video_id", String.valueOf(mMedia.getId()));
                eventExt.put("_staging_flag", "1");
                if (!TextUtils.isEmpty(rid)) {
                    eventExt.put("request_id", rid);
                }

                MobClickCombinerHs.onEventV3("dislike_video", eventExt);

                // Closes only after both events are sent.
                popup.dismiss();
            }
        });

        // Positioning is posted to the item view, so it runs after the current long-click callback
        // returns, on a later pass of the main loop.
        itemView.post(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12139, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 12139, new Class[0], Void.TYPE);
                    return;
                }

                // Fixed popup size in dp, used to centre it.
                int widthTds = (int) UIUtils.dip2Px(itemView.getContext(), 133f);
                int heightTds = (int) UIUtils.dip2Px(itemView.getContext(), 81f);

                float startX = itemView.getX();
                // Centres the popup horizontally on the item and vertically on the cover, offset
                // by the item's position in its parent.
                int x = (int) (startX + (itemView.getWidth() - widthTds) / 2);
                int y = (int) (itemView.getY() + (mVideoCoverView.getHeight() - heightTds) / 2);

                // Only show the popup when it lies between the top bar and the bottom bar
                int top = (int) UIUtils.dip2Px(itemView.getContext(), 49) + UIUtils.getStatusBarHeight(itemView.getContext());
                // Lowest allowed position for the popup's top edge: screen height less a 49dp bar
                // and the popup's own height.
                int bottom = UIUtils.getScreenHeight(itemView.getContext()) - (int) UIUtils.dip2Px(itemView.getContext(), 49)
                        - heightTds;
                // If the centred position would overlap either bar, the popup is not shown at all.
                if (y <= top || y >= bottom) {
                    return;
                }

                popup.showAtLocation(itemView, Gravity.TOP | Gravity.LEFT, x, y);
            }
        });
    }

    @OnClick({R.id.title, R.id.user_avatar})
    public void avatarClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12130, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 12130, new Class[0], Void.TYPE);
            return;
        }

        // Opens the author's profile and logs other_profile with the request id; nothing happens
        // without a media and its author.
        if (null != mMedia && null != mMedia.getAuthor()) {
            ((AppComponent) AppGraphHolder.graph()).liveNavigator()
                    .startUserProfileActivity(itemView.getContext(), mMedia.getAuthor(), mEnterFrom, -1, mMedia.getId(), "");

            String rid = MediaCommentCache.inst().getRequestId(mFeedDataKey, mMedia.getId());
            JSONObject extJson = new JSONObject();
            try {
                extJson.put("request_id", rid);
            } catch (Exception x) {
                // If adding the request id fails, the event is sent without extra JSON.
                extJson = null;
            }
            MobClickCombinerHs.onEvent(itemView.getContext(), "other_profile", mEnterFrom, mMedia.getAuthor().getId(), 0, extJson);
        }
    }

    @Override
    public void onUserVisibleChange(boolean isVisibleToUser) {
        if (PatchProxy.isSupport(new Object[]{new Byte(isVisibleToUser ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 12131, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(isVisibleToUser ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 12131, new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }


        // Only leaving view is reported; a screen that is off counts as leaving the app, otherwise
        // as a skip.
        if (!isVisibleToUser) {
            String state = ScreenStateMonitor.getInstance().isScreenOn() ? "skip" : "leave_app";
            // Reads mMedia directly and passes the entry source and media id of the last bind, so
            // bind must already have stored a Media.
            ScreenStateMonitor.getInstance().onFeedCoverEnd(mEnterFrom, String.valueOf(mMedia.getId()), 2, state, null, -1, 500);
            if (mMedia.getVideoModel() != null && mMedia.getVideoModel().getCoverModel() != null) {
                // Marks the cover model as monitored once its end has been reported.
                mMedia.getVideoModel().getCoverModel().setMonitored(true);
            }
        }
    }
}

/*
 * Binds one FeedItem into a profile grid tile, chosen in bind as either a Circle entry or a
 * picture-text Media. The constructor reads profile arguments from the Bundle, which decide
 * isMyProfile and the parameters for UserCircleEventActivity, and builds a CircleTracker tagged
 * with the event page. Both bind paths size the image to a third of the screen width and switch
 * the three overlay views, so a recycled holder shows the right ones. Media tiles record attach
 * and detach through the tracker and, on click, open the detail page and log a go_detail event.
 */
package com.ss.android.ugc.live.profile.viewholders;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.analytics.ActionLogger;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.model.circle.Circle;
import com.ss.android.ugc.core.model.feed.FeedDataKey;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.utils.DisplayCountUtils;
import com.ss.android.ugc.core.utils.FrescoImages;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.core.viewholder.BaseViewHolder2;
import com.ss.android.ugc.core.widget.HSImageView;
import com.ss.android.ugc.live.community.analytics.ActivityUtils;
import com.ss.android.ugc.live.community.tracking.circle.CircleTracker;
import com.ss.android.ugc.live.community.tracking.circle.TrackingParams;
import com.ss.android.ugc.live.moment.listener.MomentDetailLauncher;
import com.ss.android.ugc.live.profile.moment.ui.UserCircleEventActivity;
import com.ss.android.ugc.live.setting.SettingKeys;

import java.util.HashMap;

public class CommuProfileEntryViewHolder extends BaseViewHolder2<FeedItem> {

    /**
     * Both are computed once when the class loads and shared by every holder for tile sizing.
     */
    private static final int spacing = ResourceUtils.dp2Px(3.0f);
    private static final int screenWidth = ResourceUtils.getScreenWidth();

    @BindView(R.layout.htk)
    HSImageView mHSImageView;
    @BindView(R.layout.c0z)
    TextView entranceTitle;
    @BindView(2131495603)
    LinearLayout circleInfo;
    @BindView(2131495299)
    ImageView circlePictureTag;
    @BindView(2131497660)
    TextView cicleDescription;
    @BindView(2131497959)
    TextView mLikeCount;
    @BindView(2131497960)
    TextView mPlayCount;

    private FragmentActivity activity;
    private IUserCenter userCenter;
    private boolean isMyProfile;
    /**
     * Set only by bindMedia and not cleared by bindCircle, so attach and detach records use the
     * last Media this holder bound.
     */
    private Media currentMedia;

    /**
     * Defaults kept when the Bundle is null or lacks a key; passed as they are to
     * UserCircleEventActivity.start.
     */
    private String encryptedId = "";
    private long videoId;
    private String logPb = "";
    private String requestId = "";
    private FeedDataKey feedDataKey;
    private CircleTracker recorder;

    /**
     * Overwrites only positive dimensions, so 0 or a negative value keeps the existing one; the
     * view must already have LayoutParams.
     */
    protected void setViewSize(View view, int width, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (width > 0) {
            params.width = width;
        }
        if (height > 0) {
            params.height = height;
        }
        view.setLayoutParams(params);
    }

    public CommuProfileEntryViewHolder(View view, IUserCenter userCenter, Bundle bundle, FeedDataKey feedDataKey) {
        super(view);
        ButterKnife.bind(this, view);
        this.activity = ActivityUtils.getActivity(view.getContext());
        this.userCenter = userCenter;
        this.feedDataKey = feedDataKey;
        // userCenter must be assigned first, because readArguments compares the profile id with
        // the current user id. isMyProfile must also be known before the event_page entry below is
        // built.
        readArguments(bundle);
        HashMap<String, String> extraInfo = new HashMap<>();
        extraInfo.put("event_page", isMyProfile ? "my_profile" : "other_profile");
        TrackingParams trackingParams = new TrackingParams(extraInfo);
        recorder = new CircleTracker(trackingParams);
    }

    @Override
    public void onViewAttachedToWindow() {
        super.onViewAttachedToWindow();
        if (currentMedia != null) {
            // Passes true on attach and false on detach, each time with fresh TrackingParams built
            // from null.
            recorder.startRecordCirclePicViewHolder(true, currentMedia, new TrackingParams(null));
        }
    }

    @Override
    public void onViewDetachedFromWindow() {
        super.onViewDetachedFromWindow();
        if (currentMedia != null) {
            recorder.startRecordCirclePicViewHolder(false, currentMedia, new TrackingParams(null));
        }
    }

    protected int heightForWidth(int width) {
        // Height grows from width by this fixed ratio; for example width 300 gives 300 / 0.7515… ≈
        // 399.19, truncated to 399.
        return (int) (width / 0.7515151515151515);
    }

    private boolean isMediaFeed(final FeedItem item) {
        // Only items of type 3 whose Media has mediaType 5 qualify; the cast assumes item is a
        // Media.
        return item.type == 3 && item.item != null && (((Media) item.item).mediaType == 5);
    }

    /**
     * Logs hashtag_dynamic_click with event_page set to other_profile, then opens
     * UserCircleEventActivity with the values read from the Bundle.
     */
    final void onHashtagClick(View v) {
        V3Utils.newEvent()
            .put("event_page", "other_profile")
            .submit("hashtag_dynamic_click");

        UserCircleEventActivity.start(activity, encryptedId, videoId, logPb, requestId);
    }

    private void readArguments(Bundle bundle) {
        if (bundle != null) {
            // getLong returns 0 for a missing key_id, so isMyProfile then holds only when
            // currentUserId is also 0.
            isMyProfile = bundle.getLong("key_id") == userCenter.currentUserId();
            encryptedId = bundle.getString("key_encrypted_id", "");
            videoId = bundle.getLong("video_id", 0);
            logPb = bundle.getString("log_pb", "");
            requestId = bundle.getString("request_id", "");
        }
    }

    private void bindLikeCount(Media data) {
        // Likes show only on another user's profile. Own profiles, missing data or stats, and zero
        // likes hide the view with GONE.
        if (data == null || data.getItemStats() == null || isMyProfile) {
            mLikeCount.setVisibility(View.GONE);
            return;
        }

        int digCount = data.getItemStats().getDiggCount();
        if (digCount == 0) {
            mLikeCount.setVisibility(View.GONE);
            return;
        }

        String count = String.format("%s", DisplayCountUtils.getDisplayCount(digCount));
        mLikeCount.getPaint().setFakeBoldText(true);
        mLikeCount.setText(count);
        mLikeCount.setVisibility(View.VISIBLE);
    }

    private void bindCircle(FeedItem data) {
        // Each bind path sets all three overlay views, resetting whatever a recycled holder showed
        // before.
        circleInfo.setVisibility(View.VISIBLE);
        circlePictureTag.setVisibility(View.GONE);
        cicleDescription.setVisibility(View.GONE);

        // With a 1080 px screen and 3 dp at 9 px, width is (1080 - 9) / 3 = 357 and height 357 /
        // 0.7515… ≈ 475.
        int width = (screenWidth - spacing) / 3;
        int height = heightForWidth(width);
        setViewSize(mHSImageView, width, height);

        Circle circle = (Circle) data.object;
        if (circle != null) {
            // Falls back to a local drawable when the circle has no background image.
            if (circle.getBackgroundImage() != null) {
                FrescoImages.load(circle.getBackgroundImage()).bmp565(true).into(mHSImageView);
            } else {
                mHSImageView.setActualImageResource(R.drawable.d24);
            }
            // The title string depends on whether the profile is the current user's.
            entranceTitle.setText(isMyProfile ? R.string.cq1 : R.string.cq0);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onHashtagClick(view);
                    ActionLogger.onViewClick(view, false);
                }
            });
            // The show event is logged on every bind of a non-null circle, not once per circle.
            V3Utils.newEvent()
                .put("event_page", "other_profile")
                .submit("hashtag_dynamic_show");
        }
    }

    private void bindMedia(FeedItem data) {
        circleInfo.setVisibility(View.GONE);
        cicleDescription.setVisibility(View.GONE);
        circlePictureTag.setVisibility(View.VISIBLE);

        int width = (screenWidth - spacing) / 3;
        int height = heightForWidth(width);
        setViewSize(mHSImageView, width, height);

        final Media media = (Media) data.item;
        if (media != null) {
            currentMedia = media;
            // The thumbnail comes from the first single picture. With no pictures, the description
            // text is shown over a local drawable instead.
            if (media.getPicTextModel() != null && media.getPicTextModel().getSinglePicModelList() != null && media.getPicTextModel().getSinglePicModelList().size() > 0) {
                FrescoImages.load(media.getPicTextModel().getSinglePicModelList().get(0).getThumbImage()).into(mHSImageView);
            } else {
                cicleDescription.setVisibility(View.VISIBLE);
                cicleDescription.setText(media.description);
                mHSImageView.setImageResource(R.drawable.nx);
            }
            // The two counts target opposite profiles: likes appear on other users' profiles and
            // plays on the current user's own.
            bindLikeCount(media);
            bindPlayCount(media);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openHashtagDetail(media, view);
                    ActionLogger.onViewClick(view, false);
                }
            });
            V3Utils.newEvent()
                .put("event_page", isMyProfile ? "my_profile" : "other_profile")
                .submit("circle_pic_show");
        }
    }

    /**
     * Only the current user's profile shows plays. With limit L from PROFILE_PLAY_COUNT_LIMIT, a
     * positive count below a positive L shows the formatted limit string. For example, L 100 and
     * 42 plays show that string, while 150 plays show DisplayCountUtils' form of 150. A missing or
     * zero count shows the limit string when L is positive, else hides the view.
     */
    private void bindPlayCount(final Media media) {
        if (!isMyProfile) {
            mPlayCount.setVisibility(View.GONE);
            return;
        }
        if (media != null && media.getItemStats() != null && media.getItemStats().getPlayCount() > 0) {
            int playCount = media.getItemStats().getPlayCount();
            mPlayCount.setVisibility(View.VISIBLE);
            if (SettingKeys.PROFILE_PLAY_COUNT_LIMIT.getValue() > 0 && playCount < SettingKeys.PROFILE_PLAY_COUNT_LIMIT.getValue()) {
                mPlayCount.setText(String.format(ResourceUtils.getString(R.string.jof), SettingKeys.PROFILE_PLAY_COUNT_LIMIT.getValue()));
            } else {
                mPlayCount.setText(DisplayCountUtils.getDisplayCount(playCount));
            }
        } else {
            if (SettingKeys.PROFILE_PLAY_COUNT_LIMIT.getValue() > 0) {
                mPlayCount.setText(String.format(ResourceUtils.getString(R.string.jof), SettingKeys.PROFILE_PLAY_COUNT_LIMIT.getValue()));
                mPlayCount.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE keeps the view's layout space, unlike the GONE used elsewhere.
                mPlayCount.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void bind(FeedItem data, int position) {
        // Items that are neither a Circle nor a qualifying media feed leave the views and click
        // listener from the previous bind.
        if (data != null) {
            if (data.object instanceof Circle) {
                bindCircle(data);
            } else if (isMediaFeed(data)) {
                bindMedia(data);
            }
        }
    }

    /**
     * Launches the detail page first, then submits the go_detail click event, whose hashtag id and
     * title fall back to empty strings when the media has no circle.
     */
    final void openHashtagDetail(Media media, View v) {
        // Author id falls back to 0 when the media has no author.
        MomentDetailLauncher.with(activity,
            media.getId(),
            media.getAuthor() != null ? media.getAuthor().getId() : 0,
            media.getMediaType(),
            "",
            isMyProfile ? "my_profile" : "other_profile",
            feedDataKey).setIsShowHash(1).jump();
        // Submit v3 event
        V3Utils.newEvent(
            V3Utils.TYPE.CLICK,
            V3Utils.BELONG.HASHTAG,
            isMyProfile ? "my_profile" : "other_profile"
        )
            .putModule("all")
            .put("click_area", "content")
            .put("item_id", media.getId())
            .put("item_type", TrackingParams.getItemType(media))
            .put("hashtag_id", media.getCircle() != null ? media.getCircle().getId() : "")
            .put("hashtag_content", media.getCircle() != null ? media.getCircle().getTitle() : "")
            .submit("go_detail");
    }
}

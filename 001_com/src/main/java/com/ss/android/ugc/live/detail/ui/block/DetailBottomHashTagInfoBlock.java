/*
 * Shows a hashtag entry (international builds) or a circle entry (other builds) under the video
 * detail, and sends a tap to that hashtag or circle page. getLayoutResource picks the layout and,
 * as a side effect, sets the style flags. doOnViewCreated binds the views and reads the ad once
 * from the FeedItem. onBlockReady then subscribes to Media to bind the entry, to the fragment
 * visible hint to log a show event or reveal the circle's update tip, and to optional text-width
 * settings. isUpdateInfoShown and animatorSet are shared between the tip animation and event
 * logging, and onReuse resets both for the next video.
 */
package com.ss.android.ugc.live.detail.ui.block;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.lightblock.BlockType;
import com.ss.android.ugc.core.model.ad.SSAd;
import com.ss.android.ugc.core.model.ad.SSAdEventData;
import com.ss.android.ugc.core.model.circle.Circle;
import com.ss.android.ugc.core.model.feed.FeedDataKey;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.model.hashtag.HashTag;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.utils.EventNameFormatter;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.live.ad.adapter.AdEventReporter2;
import com.ss.android.ugc.live.ad.adapter.AdEventReporter3;
import com.ss.android.ugc.live.community.CommunityActivity;
import com.ss.android.ugc.live.community.moment.MomentUpdateInfoManager;
import com.ss.android.ugc.live.detail.DetailDrawViewModel;
import com.ss.android.ugc.live.detail.style.DetailStyleHelper;
import com.ss.android.ugc.live.feed.ad.AdHelper;
import com.ss.android.ugc.live.hashtag.union.HashTagUnionActivity;
import com.ss.android.ugc.live.setting.SettingKeys2;

import javax.inject.Inject;

import org.json.JSONObject;

public class DetailBottomHashTagInfoBlock extends ReusableViewBlock {

    @BindView(R.layout.c4r) ViewGroup mLayout;
    @BindView(R.layout.i_b) ImageView mIcon;
    @BindView(R.layout.c4p) TextView mInfoTv;
    @BindView(R.layout.i_6) TextView mMomentUpdateInfo;
    @BindView(R.layout.c6z) ViewGroup mInnerContainer;
    @BindView(R.layout.hbt) TextView mActivityText;

    /**
     * Decides whether a circle's update tip may be shown at a given time, and is told when the tip
     * is shown or clicked.
     */
    @Inject MomentUpdateInfoManager momentUpdateHelper;

    /**
     * Non-null only when the current FeedItem is an ad. It gates the extra ad reporting in the
     * show and click paths.
     */
    private SSAd ad;

    @Override
    protected BlockType getBlockType() {
        return BlockType.DefaultBlockType.INSTANCE;
    }

    @Override
    protected String getBlockTag() {
        return "DetailBottomHashTagInfoBlock";
    }

    private SSAd initBlock() {
        return AdHelper.fromFeed(getData(FeedItem.class));
    }

    /**
     * Both flags are set only inside getLayoutResource and are read in onBlockReady, so the layout
     * must be resolved before the block becomes ready.
     */
    private boolean useMaxEmsLimit;
    private boolean useMusicHepaiStyle;

    /**
     * Reported as is_remind (1 or 0) in the hashtag show and click events.
     */
    private boolean isUpdateInfoShown;

    private void cancelAnimator() {
        if (animatorSet != null) {
            animatorSet.cancel();
        }
    }

    @Override
    public boolean enableReuseView() {
        // Only the styles 12–15 layout is reused. Calling getLayoutResource here also sets
        // useMusicHepaiStyle as a side effect.
        return R.layout.hiw == getLayoutResource();
    }

    @Override
    protected void onReuse() {
        super.onReuse();
        // Stops any running tip animation and clears the flag, so events for the next video report
        // is_remind 0 until a tip is shown for it.
        cancelAnimator();
        isUpdateInfoShown = false;
    }

    @Override
    protected void doOnViewCreated() {
        ButterKnife.bind(this, mView);

        // INVISIBLE rather than GONE keeps the tip's layout size, so the slide-in animation can
        // read its width later.
        mMomentUpdateInfo.setVisibility(View.INVISIBLE);

        // Read once per view creation. Later Media emissions do not update it.
        ad = initBlock();
    }

    @Override
    public int getLayoutResource() {
        // For example, style 10 uses hiv and enables the max-ems setting, style 14 uses hiw and
        // enables the 12-ems rule, and styles 8–9 use hix with no flags.
        switch (DetailStyleHelper.getDetailStyle()) {
            case 8:
            case 9:
                return R.layout.hix;
            case 10:
            case 11:
            case 16:
                useMaxEmsLimit = true;
                return R.layout.hiv;
            case 12:
            case 13:
            case 14:
            case 15:
                useMusicHepaiStyle = true;
                return R.layout.hiw;
            default:
                return R.layout.hiu;
        }
    }

    @Override
    public void resetView() {
        super.resetView();

        // Restores every view the binding methods can change: visibility, icon, text, and the
        // width set by the tip animation.
        mLayout.setVisibility(View.VISIBLE);
        mIcon.setImageResource(R.drawable.cln);
        mInnerContainer.setVisibility(View.VISIBLE);
        // The animation gives the container a fixed pixel width, so it is set back to wrap_content
        // here.
        mInnerContainer.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mInfoTv.setText("");
        mMomentUpdateInfo.setVisibility(View.INVISIBLE);
        mMomentUpdateInfo.setText("");
        mActivityText.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onBlockReady() {
        super.onBlockReady();

        register(waitForVisible(getObservableNotNull(Media.class), false)
                .subscribe(media -> {
                    // Fake native ads skip binding entirely, so the views keep whatever state they
                    // already had.
                    if (!media.isFakeNativeAd()) {
                        if (AppConfig2.IS_I18N) {
                            bindHashTagInfo(media);
                        } else {
                            bindCircleInfo(media);
                        }
                    }
                }, throwable -> { }));

        // Each time the hint turns true, international builds log a hashtag show and other builds
        // try to reveal the circle's update tip.
        register(getObservable("FRAGMENT_USE_VISIBLE_HINT", Boolean.class)
                .subscribe(usableVisible -> {
                    if (usableVisible) {
                        Media media = getData(Media.class);
                        if (media != null) {
                            if (AppConfig2.IS_I18N) {
                                trackHashTagShow(media);
                            } else {
                                showMomentUpdateInfo(media);
                            }
                        }
                    }
                }, throwable -> { }));

        if (useMaxEmsLimit) {
            register(getObservableNotNull("vigo_hashtag_text_show_count", Integer.class)
                    .subscribe(count -> {
                        // Only positive counts apply. Zero or a negative value leaves the layout's
                        // own limit in place.
                        if (count != null && count > 0) {
                            mInfoTv.setMaxEms(count);
                        }
                    }, throwable -> { }));
        }

        if (useMusicHepaiStyle) {
            register(getObservableNotNull("new_style_hashtag_music_hepai", Boolean.class)
                    .subscribe(showd -> {
                        if (showd) {
                            // A true setting caps the text at 12 ems; false leaves it unchanged.
                            mInfoTv.setMaxEms(12);
                        }
                    }, throwable -> { }));
        }
    }

    private int getTextWidthWithSpace(TextView textView) {
        // The tip's width plus a 2dp gap. This is how far the tip slides right.
        return textView.getWidth() + ResourceUtils.dp2Px(2);
    }

    private boolean isValidHashTag(HashTag hashTag) {
        // A hashtag needs a positive id and a non-empty title. A missing title hides the whole
        // entry, even when the id is valid.
        return hashTag != null && hashTag.getId() > 0 && !TextUtils.isEmpty(hashTag.getTitle());
    }

    private boolean isValidCircle(Circle circle) {
        return circle != null && circle.getId() > 0 && !TextUtils.isEmpty(circle.getTitle());
    }

    private AnimatorSet animatorSet;

    private void showMomentUpdateInfo(Media media) {
        Circle circle = media.getCircle();
        // The tip appears only for a valid circle with non-empty pop tips, and only when the
        // manager allows it at the current time.
        if (isValidCircle(circle)
                && !TextUtils.isEmpty(circle.getPopTips())
                && momentUpdateHelper.isShowUpdateInfo(circle, System.currentTimeMillis())) {
            isUpdateInfoShown = true;
            mMomentUpdateInfo.setVisibility(View.VISIBLE);
            mMomentUpdateInfo.setText(circle.getPopTips());

            // Posted, so that the width reads in the animation happen later than the text change
            // above, once layout can have run. Only then is the show reported to the manager.
            mInnerContainer.post(() -> {
                animateUpdateInfo(mMomentUpdateInfo);
                momentUpdateHelper.onMomentUpdateInfoShow(circle, System.currentTimeMillis());
            });
        }
    }

    private void animateUpdateInfo(TextView textView) {
        // All three animators start together, and the set's 320ms duration overrides each one's
        // own. The tip fades in while sliding right by its width plus 2dp.
        ObjectAnimator alpha1 = ObjectAnimator.ofFloat(textView, "alpha", 0, 1);
        ObjectAnimator translateX = ObjectAnimator.ofFloat(textView, "translationX", 0, getTextWidthWithSpace(textView));
        ObjectAnimator alpha2 = ObjectAnimator.ofFloat(textView, "alpha", 0, 1);
        // With four reversed repeats, alpha2 runs 0→1→0→1→0→1 over five 320ms runs, about 1.6s in
        // total, and ends visible.
        alpha2.setRepeatCount(4);
        alpha2.setRepeatMode(ValueAnimator.REVERSE);
        alpha2.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // onAnimationEnd also fires when the animation is cancelled, so a tip cut off by
                // reuse is left fully opaque.
                textView.setAlpha(1);
            }
        });
        // Kept in a field so cancelAnimator can stop it when the view is reused.
        animatorSet = new AnimatorSet();
        animatorSet.setDuration(320);
        animatorSet.playTogether(alpha1, translateX);
        animatorSet.play(alpha2);
        animatorSet.start();

        // Widen the container along with the sliding update text.
        translateX.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            // The container's width at the moment the listener is created, just after start.
            private int width = mInnerContainer.getWidth();

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                int maxWidth = mInfoTv.getWidth() + ResourceUtils.dp2Px(5);
                // The base width can only shrink. For example, with the container at 100px, the
                // title at 80px and 5dp equal to 15px, the base becomes 95. At a translation of
                // 60, the container is set to 155px.
                width = Math.min(width, maxWidth);
                ViewGroup.LayoutParams lp = mInnerContainer.getLayoutParams();
                lp.width = (int) (value + width);
                mInnerContainer.setLayoutParams(lp);
            }
        });
    }

    private void bindCircleInfo(Media media) {
        Circle circle = media.getCircle();
        if (!isValidCircle(circle)) {
            // An invalid circle hides the whole entry. Any click listener from an earlier media
            // stays attached to the hidden view.
            mLayout.setVisibility(View.GONE);
        } else {
            initializeBlock();
            mLayout.setVisibility(View.VISIBLE);
            mLayout.setOnClickListener(v -> onCircleClick(circle, media, v));
            mInfoTv.setText(circle.getTitle());
            mIcon.setImageResource(R.drawable.cni);
            // The tip text is set, but its visibility is left alone. It stays hidden until
            // showMomentUpdateInfo reveals it.
            mMomentUpdateInfo.setText(circle.getPopTips());
            mActivityText.setVisibility(View.GONE);
        }
    }

    private void trackHashTagShow(Media media) {
        HashTag hashTag = media.getHashTag();
        if (isValidHashTag(hashTag)) {
            // The event is built with the CLICK type, yet it is submitted under the name
            // hashtag_show.
            V3Utils.newEvent(V3Utils.TYPE.CLICK, "video", "video_detail")
                    .putModule("multifunction")
                    .put("video_id", media.getId())
                    .put("enter_from", getString("enter_from"))
                    .put("hashtag_content", hashTag.getTitle())
                    .put("hashtag_id", hashTag.getId())
                    .put("is_remind", isUpdateInfoShown ? 1 : 0)
                    .submit("hashtag_show");
            if (ad != null) {
                // Position 6 with the "hashtag" label is the same pair used for the ad click
                // report in onHashTagClick.
                JSONObject json =
                        ad.buildEventCommonParams(6, "hashtag");
                AdEventReporter3.onEvent(getContext(), "draw_ad", "othershow", 0, 0, json);
            }
        }
    }

    private void bindHashTagInfo(Media media) {
        HashTag hashTag = media.getHashTag();
        if (!isValidHashTag(hashTag)) {
            mLayout.setVisibility(View.GONE);
        } else {
            initializeBlock();
            mLayout.setVisibility(View.VISIBLE);
            mLayout.setOnClickListener(v -> onHashTagClick(media, hashTag, v));
            mInfoTv.setText(hashTag.getTitle());
            String activityText = hashTag.getActivityText();
            // The activity text is shown only when it is non-empty and the setting is on;
            // otherwise it is hidden.
            if (TextUtils.isEmpty(activityText) || !SettingKeys2.SHOW_HASHTAG_ACTIVITY_TEXT.getValue()) {
                mActivityText.setVisibility(View.GONE);
            } else {
                mActivityText.setText(activityText);
                mActivityText.setVisibility(View.VISIBLE);
            }
        }
    }

    final void onCircleClick(Circle circle, Media media, View view) {
        // The manager is told of the click before navigating, whichever branch is taken.
        momentUpdateHelper.onClickMomentUpdateInfo(circle);
        FeedDataKey dataKey = getData(FeedDataKey.class);
        // If the feed key's id equals this circle's id, the activity is finished instead of
        // opening the same circle again.
        if (dataKey.getId() == circle.getId()) {
            getActivity().finish();
        } else {
            CommunityActivity.start(view.getContext(), circle, media.getId(), getString("request_id"),
                    getString("log_pb"), "video_detail", null, getString("enter_from"));
        }
    }

    final void onHashTagClick(Media media, HashTag hashTag, View view) {
        // action_type is "draw" when the activity's draw view model reports draw mode, and "click"
        // otherwise.
        final DetailDrawViewModel drawViewModel = getViewModelActivity(DetailDrawViewModel.class);
        // The event name is formatted from whether the media is a native ad.
        String mobClickEventName = EventNameFormatter.formatEvent(media.isNativeAd(), "hashtag_click");
        V3Utils.newEvent(V3Utils.TYPE.CLICK, "video", "video_detail")
                .putModule("multifunction")
                .put("video_id", media.getId())
                .put("enter_from", getString("enter_from"))
                .put("action_type", drawViewModel.isDraw() ? "draw" : "click")
                .put("hashtag_content", hashTag.getTitle())
                .put("hashtag_id", hashTag.getId())
                .put("request_id", getString("request_id"))
                .put("log_pb", getString("log_pb"))
                .put("is_remind", isUpdateInfoShown ? 1 : 0)
                .submit(mobClickEventName);
        if (ad != null) {

            // For ad feed items, the click is tracked through the click URLs, and then a draw_ad
            // click event is logged.
            SSAdEventData data = AdEventReporter2.buildTrackEventData(ad.getId(), "click", ad.getLogExtraByShowPosition(6));
            GraphProvider.combinationGraph().provideIC2STrackerService().onC2SClick(null, ad.getClickTrackUrlList(), data);

            JSONObject json = ad.buildEventCommonParams(6, "hashtag");
            AdEventReporter3.onEvent(getContext(), "draw_ad", "click", 0, 0, json);
        }
        FeedDataKey dataKey = getData(FeedDataKey.class);
        // Both checks must match. For example, the same hashtag id under a different label still
        // opens a new hashtag page.
        if (dataKey.getId() == hashTag.getId() && TextUtils.equals(dataKey.getLabel(), "hashtag_aggregation")) {
            getActivity().finish();
        } else {
            HashTagUnionActivity.startHashTag(view.getContext(), hashTag, media.getId(), getString("request_id"),
                    getString("log_pb"), "video_detail", getString("enter_from"));
        }
    }
}

/*
 * Renders the bottom action bar of an ad landing page and reports its ad events. onAdBound fills
 * the avatar and title either from the SDK native ad or from the ad's author data, and tints the
 * container. onAuthorClick opens the ad, and reportClick chooses a click tag and label. Each
 * handler first resolves the SSAd from the bound FeedItem through AdHelper.fromFeed, and every
 * event it sends is tagged "landing_ad" with the block's ad position.
 */
package com.ss.android.ugc.live.ad.detail.ui.landing.block;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bytedance.ad.symphony.ad.nativead.INativeAd;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.lightblock.BlockType;
import com.ss.android.ugc.core.model.ad.SSAd;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.utils.FrescoImages;
import com.ss.android.ugc.core.widget.HSImageView;
import com.ss.android.ugc.live.ad.adapter.AdEventReporter2;
import com.ss.android.ugc.live.ad.adapter.AdOpenHelper;
import com.ss.android.ugc.live.ad.detail.ui.block.BaseVideoAdActionBlock;
import com.ss.android.ugc.live.feed.ad.AdHelper;

import java.util.Map;

public class AdLandingActionBlock extends BaseVideoAdActionBlock {
    @BindView(R.layout.hca)
    HSImageView avatarView;
    @BindView(R.layout.hcd)
    TextView titleView;

    @Override
    protected BlockType getBlockType() {
        return BlockType.AdBottomBlockType.INSTANCE;
    }

    @Override
    public int getLayoutResource() {
        return R.layout.hsm;
    }

    @Override
    protected String getBlockTag() {
        return "AdLandingActionBlock";
    }

    @Override
    protected void doOnViewCreated() {
        super.doOnViewCreated();
        // Each "FRAGMENT_PRIMARY" value goes to onPrimaryChanged, the subscription is handed to
        // register, and stream errors go to a consumer that ignores them.
        register(getObservable("FRAGMENT_PRIMARY", Boolean.class)
                .subscribe(this::onPrimaryChanged, NoOpErrorConsumer.NO_OP));
    }

    /**
     * Only symphony types 0 and 1 act here: "web" ads open through handleWebItem and "app" ads
     * through handleWebAppItem, while any other type opens nothing. The "otherclick"/"photoname"
     * event is still sent for both symphony types, and other symphony types do nothing at all.
     */
    @OnClick({
            2131492945, 2131492947
    })
    public void onAuthorClick() {
        FeedItem feedItem = getData(FeedItem.class);
        SSAd ssAd = AdHelper.fromFeed(feedItem);
        if (ssAd == null) {
            return;
        }
        String requestId = getString("request_id");
        switch (ssAd.getSymphonyType()) {
            case 0:
            case 1: {
                switch (ssAd.getType()) {
                    case "web":
                        AdOpenHelper.handleWebItem(getContext(), ssAd, 8, requestId);
                        break;
                    case "app":
                        AdOpenHelper.handleWebAppItem(getContext(), ssAd, 8, requestId);
                        break;
                    default:
                        break;
                }
                AdEventReporter2.onCommonEvent(getContext(), ssAd, "landing_ad", "otherclick",
                        "photoname",
                        getAdPosition());
                break;
            }
            default:
                break;
        }

    }

    @Override
    protected void onAdBound() {
        // The background color is set before the ad null check, so it applies even when no ad
        // resolves; the bar is made visible only at the end of a full bind.
        mView.setBackgroundColor(getContext().getResources().getColor(R.color.a99));
        FeedItem feedItem = getData(FeedItem.class);
        SSAd ssAd = AdHelper.fromFeed(feedItem);
        if (ssAd == null) {
            return;
        }
        if (containerView != null) {
            int bgColor = ssAd.getLearnMoreBgColor();
            // The tint is applied only when the background is a GradientDrawable; any other
            // drawable makes the cast throw, which is caught and leaves the background unchanged.
            try {
                GradientDrawable gradientDrawable = ((GradientDrawable) containerView
                        .getBackground());
                if (gradientDrawable != null) {
                    gradientDrawable.setColor(bgColor);
                }
            } catch (Exception e) {
                // background is not always a GradientDrawable
            }
        }

        // SDK ads take the icon and advertiser name from the INativeAd. An empty icon URL or name
        // leaves that view as it was, and the text turns white only when a name is set.
        if (ssAd.getSymphonyType() == 2 && ssAd.getSdkAdInfo() != null) {
            INativeAd nativeAd = (INativeAd) ssAd.getSdkAdInfo();
            if (!TextUtils.isEmpty(nativeAd.getIconUrl())) {
                FrescoImages.bindImage(avatarView, nativeAd.getIconUrl());

            }
            if (!TextUtils.isEmpty(nativeAd.getAdvertiser())) {
                titleView.setText(nativeAd.getAdvertiser());
                titleView.setTextColor(Color.WHITE);
            }
        } else {
            if (ssAd.getAdAuthor() != null && ssAd.getAdAuthor().getImageModel() != null) {
                FrescoImages.bindImage(avatarView, ssAd.getAdAuthor().getImageModel());
            } else {
                FrescoImages.bindImage(avatarView, ssAd.getImageModel());
            }
            // The title falls back from the author's nickname to the web title. If both are empty
            // the previous text stays, but the color still becomes white.
            if (ssAd.getAdAuthor() != null && !TextUtils.isEmpty(ssAd.getAdAuthor().getNickName())) {
                titleView.setText(ssAd.getAdAuthor().getNickName());
            } else if (!TextUtils.isEmpty(ssAd.getWebTitle())) {
                titleView.setText(ssAd.getWebTitle());
            }
            titleView.setTextColor(Color.WHITE);
        }
        mView.setVisibility(View.VISIBLE);
    }

    private void onPrimaryChanged(boolean primaryChanged) {
        FeedItem feedItem = getData(FeedItem.class);
        SSAd ssAd = AdHelper.fromFeed(feedItem);
        // Only a true value sends the "othershow"/"bottom_button" event; false is ignored.
        if (primaryChanged) {
            AdEventReporter2.onCommonEvent(getContext(), ssAd, "landing_ad", "othershow",
                    "bottom_button", getAdPosition());
        }
    }

    @Override
    protected void reportClick(SSAd ad, View onClickView, String flag, Map<String, String> extras) {
        if (ad != null) {
            String tagStr;
            String label;
            // App ads report "click_start_detail" with "download_button", and all other ads report
            // "otherclick" with "more_button"; a null ad sends nothing.
            if (ad.isAppAd()) {
                tagStr = "click_start_detail";
                label = "download_button";
            } else {
                tagStr = "otherclick";
                label = "more_button";
            }
            AdEventReporter2.onCommonEvent(getContext(), ad, "landing_ad", tagStr, label,
                    getAdPosition());
        }
    }
}

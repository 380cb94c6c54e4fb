/*
 * Author row for ad items in the detail feed. When a feed item arrives, non-native ads get 80 dp
 * of end-side padding. SDK ads (symphony type 2) get their avatar and name filled from the SDK
 * native ad and publish those views under "pre_register_author". Other ads go through the parent's
 * bindItem explicitly, because this class's own bindItem override only hides the follow button.
 * Author clicks become draw_ad click events labelled photo or name.
 */
package com.ss.android.ugc.live.ad.detail.ui.block;

import android.text.TextUtils;
import android.view.View;

import com.bytedance.ad.symphony.ad.nativead.INativeAd;
import com.bytedance.common.utility.UIUtils;
import com.bytedance.ies.uikit.util.RTLUtil;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.model.ad.SSAd;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.model.feed.Item;
import com.ss.android.ugc.core.utils.ImageLoadUtils;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.live.ad.adapter.AdEventReporter2;
import com.ss.android.ugc.live.feed.ad.AdHelper;

import java.util.Arrays;

public class SymphonyAuthorBlock extends AdBottomNameBlock {

    @Override
    public int getLayoutResource() {
        // Builds with AppConfig2.IS_I18N set use layout hj9; all others keep the parent's layout.
        return AppConfig2.IS_I18N ? R.layout.hj9 : super.getLayoutResource();
    }

    @Override
    protected void doOnViewCreated() {
        super.doOnViewCreated();
        register(getObservable(FeedItem.class).subscribe(feedItem -> {
            SSAd ad = AdHelper.fromFeed(feedItem);
            if (!AdHelper.isNativeAd(feedItem)) {
                // Padding goes on the left in RTL layouts and on the right otherwise, leaving 80
                // dp at the end side.
                if (RTLUtil.isAppRTL(ResourceUtils.getContext())) {
                    mView.setPadding((int) UIUtils.dip2Px(getContext(), 80), 0, 0, 0);
                } else {
                    mView.setPadding(0, 0, (int) UIUtils.dip2Px(getContext(), 80), 0);
                }
            }
            if (ad != null && ad.getSymphonyType() == 2 && ad.getSdkAdInfo() != null) {
                INativeAd nativeAd = (INativeAd) ad.getSdkAdInfo();

                if (!TextUtils.isEmpty(nativeAd.getIconUrl())) {
                    ImageLoadUtils.bindImage(mAvatarView.getHeadView(), nativeAd.getIconUrl());
                }
                // The advertiser name wins over the title; if both are empty, the name view keeps
                // whatever text it had.
                if (!TextUtils.isEmpty(nativeAd.getAdvertiser())) {
                    mNameView.setText(nativeAd.getAdvertiser());
                } else if (!TextUtils.isEmpty(nativeAd.getTitle())) {
                    mNameView.setText(nativeAd.getTitle());
                }
                // Only SDK ads put this key, after avatar and name are filled; other ads never set
                // it here.
                putData("pre_register_author", Arrays.asList(mAvatarView, mNameView));

            } else {
                // 非SDK广告，交给原来的模板处理
                super.bindItem(feedItem.item);
            }
        }, NoOpItemConsumer.INSTANCE));
    }

    @Override
    protected void bindItem(Item item) {
        // Replaces the parent binding with only hiding the follow button; non-SDK ads reach the
        // full parent binding through super.bindItem in doOnViewCreated.
        mFollowView.setVisibility(View.GONE);
    }

    @Override
    protected void reportAuthorClick(View view, SSAd ad) {
        if (view == null || ad == null) {
            return;
        }
        String label;
        // Only the view with id aby counts as the photo; any other view is labelled name.
        if (view.getId() == R.id.aby) {
            label = "photo";
        } else {
            label = "name";
        }
        AdEventReporter2.onClickEvent(getContext(), ad, "draw_ad", label, getInt("ad_position"), true);
    }
}

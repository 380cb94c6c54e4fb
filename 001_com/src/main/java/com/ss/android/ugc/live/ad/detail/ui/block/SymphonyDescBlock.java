/*
 * Description row for ad items in the detail feed. bindItem gives non-native ads 80 dp of end-side
 * padding. For SDK ads (symphony type 2) it shows the native ad body, then a space and a string
 * resource as a tail; the tail is drawn on a rounded background at tailTextSize. An empty body
 * hides the view instead. Other ads fall back to the parent's bindItem. Clicks go out as draw_ad
 * click events with the label the caller supplies.
 */
package com.ss.android.ugc.live.ad.detail.ui.block;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;

import com.bytedance.ad.symphony.ad.nativead.INativeAd;
import com.bytedance.common.utility.UIUtils;
import com.bytedance.ies.uikit.util.RTLUtil;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.model.ad.SSAd;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.live.ad.adapter.AdEventReporter2;
import com.ss.android.ugc.live.feed.ad.AdHelper;
import com.ss.android.ugc.live.widget.RoundBackgroundSpan;

import java.util.Arrays;

public class SymphonyDescBlock extends AdBottomVideoDescBlock {

    @Override protected String getBlockTag() {
        return "SymphonyDescBlock";
    }

    @Override
    public int getLayoutResource() {
        // Builds with AppConfig2.IS_I18N set use hjk and others hjh; the parent's layout is never
        // used.
        return AppConfig2.IS_I18N ? R.layout.hjk : R.layout.hjh;
    }

    @Override
    protected void bindItem(FeedItem feedItem) {
        SSAd ad = AdHelper.fromFeed(feedItem);
        // Padding goes on the left in RTL layouts and on the right otherwise, leaving 80 dp at the
        // end side.
        if (!AdHelper.isNativeAd(feedItem)) {
            if (RTLUtil.isAppRTL(ResourceUtils.getContext())) {
                mView.setPadding((int) UIUtils.dip2Px(getContext(), 80), 0, 0, 0);
            } else {
                mView.setPadding(0, 0, (int) UIUtils.dip2Px(getContext(), 80), 0);
            }
        }
        if (ad != null
                && ad.getSymphonyType() == 2
                && ad.getSdkAdInfo() != null) {
            // sdk广告特殊处理desc
            final INativeAd nativeAd = (INativeAd) ad.getSdkAdInfo();
            final String desc = nativeAd.getBody();
            // An empty or null body hides the description view rather than showing the tail alone.
            if (TextUtils.isEmpty(desc)) {
                mVideoDescView.setVisibility(View.GONE);
            } else {
                mVideoDescView.setVisibility(View.VISIBLE);
                mVideoDescView.setShadowLayer(3f, 0f, 1f, ResourceUtils.getColor(R.color.aor));
                // For body "Hello", fullText is "Hello" + " " + tail, so the tail starts at index
                // 6.
                final CharSequence fullText = TextUtils.concat(desc, " ",
                        getContext().getResources()
                                .getString(R.string.jp0));
                // The spans start after the body and its single space and run to the end, so only
                // the tail is styled; the body keeps the view's own size and shadow.
                final int mixStart = desc.length() + 1;
                final int mixEnd = fullText.length();

                RoundBackgroundSpan roundBackgroundSpan = new RoundBackgroundSpan(
                        getContext(),
                        R.drawable.ciu,
                        getContext().getResources().getColor(R.color.aa_),
                        tailBgRaidus);

                final AbsoluteSizeSpan textSizeSpan = new AbsoluteSizeSpan(
                        tailTextSize);

                final SpannableString spannableString = new SpannableString(fullText);
                // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge out of both spans.
                spannableString.setSpan(
                        roundBackgroundSpan,
                        mixStart,
                        mixEnd,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(
                        textSizeSpan,
                        mixStart,
                        mixEnd,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                mVideoDescView.setText(spannableString);
                // Published only when a description is shown; an empty body or a non-SDK ad never
                // sets this key here.
                putData("pre_register_text", Arrays.asList(mContainerView));
            }
        } else {
            // 非SDK广告，交给正常模板处理
            super.bindItem(feedItem);
        }
    }

    @Override
    protected void onAdClick(SSAd ad, String label) {
        if (ad == null) {
            return;
        }
        // The label is passed through unchanged, unlike the author block, which derives photo or
        // name from the view id.
        AdEventReporter2.onClickEvent(getContext(), ad, "draw_ad", label, getInt("ad_position"), true);
    }
}

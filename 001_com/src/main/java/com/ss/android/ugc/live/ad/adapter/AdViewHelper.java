/*
 * Static helpers for ad views: building the ad-choice icon strip from an ad's VAST data, choosing
 * the description text for a feed item, and reporting events for ads backed by a native SDK ad.
 * Icon impressions go to the tracker service when an icon is shown, and AdChoiceClickListener
 * routes taps back to onAdChoiceClick for click tracking. Any case with no usable VAST icons falls
 * back to a single default icon.
 */
package com.ss.android.ugc.live.ad.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.bytedance.ad.symphony.ad.nativead.INativeAd;
import com.bytedance.common.utility.Lists;
import com.bytedance.common.utility.UIUtils;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.di.Graph;
import com.ss.android.ugc.core.model.ImageModel;
import com.ss.android.ugc.core.model.ad.SSAd;
import com.ss.android.ugc.core.model.ad.SSVast;
import com.ss.android.ugc.core.model.feed.IAtableDescItem;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.utils.ImageLoadUtils;
import com.ss.android.ugc.core.utils.ImageUtil;
import com.ss.android.ugc.core.widget.HSImageView;
import com.ss.android.ugc.live.schema.SchemaHelper;

import java.util.List;

import org.json.JSONObject;

public class AdViewHelper {

    public static String getGaid(final Context context) {
        return com.ss.android.deviceregister.i.getGaid(context);
    }

    // Single default ad-choice icon, used whenever no VAST icons can be shown.
    private static View createPlaceholderView(Context context) {
        final FrameLayout layout = new FrameLayout(context);
        final ViewGroup.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        final HSImageView image = new HSImageView(context);
        layout.addView(image, layoutParams);
        image.setImageResource(R.drawable.cv7);
        return layout;
    }

    /**
     * Checks in order: a fake native ad with SDK info uses the SDK body, then a native ad uses its
     * own text, and anything else uses the item's description; a null item gives "".
     */
    public static String getDescription(IAtableDescItem item) {
        if (item == null) {
            return "";
        } else {
            if (item instanceof Media) {
                Media media = (Media) item;
                if (media.isFakeNativeAd()) {
                    SSAd ssAd = media.getNativeAdInfo();
                    // Symphony type 2 marks an ad whose SDK info is an INativeAd, the same test
                    // used by the symphony methods below.
                    if (ssAd != null && ssAd.getSymphonyType() == 2 && ssAd.getSdkAdInfo() != null) {
                        return ((INativeAd) ssAd.getSdkAdInfo()).getBody();
                    }
                }

                if (media.isNativeAd()) {
                    return media.getNativeAdInfo().getText();
                }
            }

            return item.getDescription();
        }
    }

    public static View createAdChoiceView(final Context context, SSAd ad) {
        // VAST data that is missing or a wrapper cannot supply icons, so the default icon is
        // shown.
        if (ad == null || ad.getVastInfo() == null || ad.getVastInfo().isWrapper()) {
            return createPlaceholderView(context);
        }

        SSVast.VastCreative vastCreative = null;

        // Only the first creative is read; icons in later creatives are never shown.
        if (!Lists.isEmpty(ad.getVastInfo().getCreatives())) {
            vastCreative = ad.getVastInfo().getCreatives().get(0);
        }

        if (vastCreative == null) {
            return createPlaceholderView(context);
        }

        List<SSVast.VastIcon> icons = vastCreative.getAdChoices();
        if (Lists.isEmpty(icons)) {
            return createPlaceholderView(context);
        }

        // A 4dp gap is put before every icon except the first.
        final int margin = (int) UIUtils.dip2Px(context, 4);
        final LinearLayout layout = new LinearLayout(context);

        layout.setOrientation(LinearLayout.HORIZONTAL);
        // Icons without a positive width and height use whatever params object is current, i.e.
        // wrap_content or the last sized icon's params, so a left margin set later also lands on
        // that shared object.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        // Stays true until an icon view is added, so it also tells at the end whether any icon was
        // added at all.
        boolean isFirst = true;
        for (final SSVast.VastIcon icon : icons) {
            if (icon == null) {
                continue;
            }
            boolean emptyUrl = (icon.getUrls() == null || icon.getUrls().size() <= 0);
            final HSImageView imageView = new HSImageView(context);
            if (icon.getWidth() > 0 && icon.getHeight() > 0) {
                layoutParams = new LinearLayout.LayoutParams(icon.getWidth(), icon.getHeight());
            }

            if (isFirst) {
                isFirst = false;
            } else {
                layoutParams.leftMargin = margin;
            }
            layout.addView(imageView, layoutParams);

            // With image URLs, the impression is sent only on a successful load, and a failed load
            // shows the default icon with no impression. Without URLs the default icon is shown
            // and the impression is sent at once.
            if (!emptyUrl) {
                ImageModel imageModel = VastParser.fromVastIcon(icon);
                if (imageModel == null) {
                    // The image view is already in the layout, so this icon stays as an empty view
                    // with no click listener.
                    continue;
                }
                ImageUtil.bindImage(imageView, imageModel, imageModel.getWidth(), imageModel.getHeight(), new ImageLoadUtils.ImageLoadListener() {
                    @Override
                    public void onLoadStarted(ImageModel imageModel) {

                    }

                    @Override
                    public void onLoadSuccess(ImageModel imageModel, int i, int i1) {
                        // Report the icon impression only once it is actually displayed.
                        Graph.combinationGraph()
                                .provideIC2STrackerService()
                                .sendAdsStats(icon.getViewTrackUrlList(), context, false, null);
                    }

                    @Override
                    public void onLoadFailed(ImageModel imageModel, Exception e) {

                        imageView.setImageResource(R.drawable.cv7);
                    }
                });
            } else {
                imageView.setImageResource(R.drawable.cv7);
                Graph.combinationGraph()
                        .provideIC2STrackerService()
                        .sendAdsStats(icon.getViewTrackUrlList(), context, false, null);
            }

            imageView.setOnClickListener(new AdChoiceClickListener(context, icon));
        }
        // If every entry in the list was null, nothing was added, and the default icon replaces
        // the empty layout.
        return isFirst ? createPlaceholderView(context) : layout;
    }

    /**
     * Collects the SDK ad's image, icon, title, body and call-to-action into JSON for events. Any
     * exception is swallowed, so the caller may get a partly filled or empty object.
     */
    public static JSONObject getSymphonyEventInfo(SSAd ad, int position) {
        JSONObject jsonObject = new JSONObject();

        try {
            if (ad.getSymphonyType() == 2 && ad.getSdkAdInfo() != null && ad.getSdkAdInfo() != null) {
                INativeAd sdkAdInfo = (INativeAd) ad.getSdkAdInfo();
                // Only this SDK subtype adds the click URL and, when metadata exists, the provider
                // and placement ids.
                if (ad.getSdkAdInfo() instanceof com.bytedance.ad.symphony.ad.nativead.a_2) {
                    com.bytedance.ad.symphony.ad.nativead.a_2 nativeAd = (com.bytedance.ad.symphony.ad.nativead.a_2) ad.getSdkAdInfo();
                    jsonObject.put("sdk_click_url", nativeAd.getClickUrl());
                    if (nativeAd.getMetaData() != null) {
                        jsonObject.put("ad_provider_id", nativeAd.getMetaData().getProviderId());
                        jsonObject.put("ad_placement_id", nativeAd.getMetaData().getPlacementId());
                    }
                }
                jsonObject.put("sdk_image_url", sdkAdInfo.getImageUrl());
                jsonObject.put("sdk_icon_url", sdkAdInfo.getIconUrl());
                jsonObject.put("sdk_title", sdkAdInfo.getTitle());
                jsonObject.put("sdk_description", sdkAdInfo.getBody());
                jsonObject.put("sdk_cta", sdkAdInfo.getCallToAction());
            }
        } catch (Exception ignore) {
        }

        return jsonObject;
    }

    /**
     * Fires the SDK's "show" event, but only for symphony type 2 ads with SDK info and a non-null
     * context.
     */
    public static void onSymphonyShow(Context context, SSAd ad, int position) {
        if (context != null && ad != null && ad.getSymphonyType() == 2 && ad.getSdkAdInfo() != null) {
            INativeAd sdkAdInfo = (INativeAd) ad.getSdkAdInfo();
            if (sdkAdInfo != null) {
                com.bytedance.ad.symphony.b.g.triggerEvent("show", sdkAdInfo);
            }
        }
    }

    /**
     * Opens the icon's click-through URL and sends its click trackers; this passes true to
     * sendAdsStats, where the impression calls above pass false.
     */
    static final void onAdChoiceClick(Context context, SSVast.VastIcon icon, View v) {
        SchemaHelper.openScheme(context, icon.getClickThroughUrl(), "");
        Graph.combinationGraph()
                .provideIC2STrackerService()
                .sendAdsStats(icon.getClickTrackUrlList(), context, true, null);
    }
}

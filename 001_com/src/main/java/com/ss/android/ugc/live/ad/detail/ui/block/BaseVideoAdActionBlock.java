/*
 * Base for an ad call-to-action block: a container with an icon and a button text. On each
 * FeedItem it hides itself for non-ads, or sets the button text and the icon, then calls the
 * onAdBound hook. Taps on the container, and "action_convert_click" events for the same item id,
 * go through handleAdClick. That method opens web or app ads for symphony types 0 and 1 and
 * reports the click in every case. Subclasses can change the log label, the ad position, the click
 * params, the reporting and the post-bind step.
 */
package com.ss.android.ugc.live.ad.detail.ui.block;

import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.ad.symphony.ad.nativead.INativeAd;
import com.google.gson.JsonObject;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.browser.live.fragment.ad.FormAdBrowserFragment;
import com.ss.android.ugc.core.model.ad.SSAd;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.live.ad.adapter.AdEventReporter;
import com.ss.android.ugc.live.ad.adapter.AdOpenHelper;
import com.ss.android.ugc.live.feed.ad.AdHelper;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseVideoAdActionBlock extends AdDownloadBlock implements
        FormAdBrowserFragment.FormPageListener {

    @BindView(R.id.h4d)
    protected ViewGroup containerView;

    @BindView(R.id.h4c)
    ImageView actionIconView;

    @BindView(R.id.h4e)
    TextView actionButtonView;

    protected String getLogLabel() {
        return "draw_ad";
    }

    protected int getAdPosition() {
        // Read from the block's "ad_position" argument; reportClick uses this value, while
        // handleAdClick reads the argument directly.
        return getInt("ad_position");
    }

    @Override
    protected void doOnViewCreated() {
        // The parent's setup runs before this block binds its own views.
        super.doOnViewCreated();
        ButterKnife.bind(this, this.mView);
        register(this.
                getObservable(FeedItem.class)
                .subscribe(feedItem -> {
                    if (AdHelper.fromFeed(feedItem) == null) {
                        mView.setVisibility(View.GONE);
                        return;
                    }
                    bindAdInfo(feedItem);
                    onAdBound();
                }, throwable -> {
                }));

        // The pair holds an item id and a params map. Events for other items are ignored, and any
        // exception from casting or from a missing inner item is swallowed. Such a click passes a
        // null view.
        this.getObservableNotNull("action_convert_click", Pair.class)
                .subscribe(o -> {
                    FeedItem feedItem = getData(FeedItem.class);
                    if (feedItem != null) {
                        try {
                            if ((long) o.first == feedItem.item.getId()) {
                                handleAdClick(null, (Map<String, String>) o.second);
                            }
                        } catch (Exception e) {

                        }
                    }
                }, throwable -> {
                });
    }

    protected void onAdBound() {}

    @Override
    public void onFormPageAction(int action) {

    }

    @Override
    public JsonObject getPageData() {
        return null;
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @OnClick(R.id.h4d)
    public void onActionClick(View view) {
        handleAdClick(view, buildClickParams(view));
    }

    /**
     * "ref" is "download_button" for app ads and "more_button" otherwise; for example, a web ad
     * yields {tag=draw_ad, ref=more_button}.
     */
    protected Map<String, String> buildClickParams(View view) {
        SSAd ad = AdHelper.fromFeed(this.getData(FeedItem.class));
        Map<String, String> params = new HashMap<>();
        params.put("tag", "draw_ad");
        params.put("ref", (ad != null && ad.isAppAd()) ? "download_button" : "more_button");
        return params;
    }

    private void bindAdInfo(FeedItem feedItem) {
        SSAd ad = AdHelper.fromFeed(feedItem);
        if (ad == null) {
            return;
        }

        // For symphony type 2 with SDK info, the button text comes from the native ad's call to
        // action, and the container is published under "pre_register_call_to_action".
        if (ad.getSymphonyType() == 2 && ad.getSdkAdInfo() != null) {
            INativeAd nativeAd = (INativeAd) ad.getSdkAdInfo();
            actionButtonView.setText(nativeAd.getCallToAction());
            putData("pre_register_call_to_action", containerView);
        } else {
            actionButtonView.setText(ad.getButtonText());
        }

        // "web" and "app" get their own icons; any other type hides the icon.
        switch (ad.getType()) {
            case "web":
                actionIconView.setVisibility(View.VISIBLE);
                actionIconView.setImageResource(R.drawable.cge);
                break;
            case "app":
                actionIconView.setVisibility(View.VISIBLE);
                actionIconView.setImageResource(R.drawable.cg4);
                break;
            default:
                actionIconView.setVisibility(View.GONE);
                break;
        }
    }

    protected void handleAdClick(View view, Map<String, String> params) {
        SSAd ad = AdHelper.fromFeed(this.getData(FeedItem.class));
        if (ad == null) {
            return;
        }
        String label = getLogLabel();
        String requestId = getString("request_id");

        // Only symphony types 0 and 1 open a page, and only for "web" or "app" types. A type 2 ad
        // skips opening but is still reported below.
        if (ad.getSymphonyType() == 0 || ad.getSymphonyType() == 1) {
            switch (ad.getType()) {
                case "web":
                    AdOpenHelper.handleWebItem(
                            getContext(),
                            ad,
                            getInt("ad_position"),
                            requestId);
                    break;
                case "app":
                    AdOpenHelper.handleWebAppItem(
                            getContext(),
                            ad,
                            getInt("ad_position"),
                            requestId);
                    break;
                default:
            }
        }

        reportClick(ad, view, label, params);
    }

    protected void reportClick(SSAd ad, View view, String label, Map<String, String> params) {
        AdEventReporter.reportAdClickEvent(
                getActivity(),
                ad,
                getAdPosition(),
                label,
                params);
    }
}

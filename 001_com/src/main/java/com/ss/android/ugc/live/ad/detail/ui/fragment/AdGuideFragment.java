/*
 * Shows an ad's guide bar, which pairs a call-to-action text with a web or app icon, along with a
 * replay control. It forwards the user's taps to a shared LightBlock as keyed data rather than
 * calling other components directly. The feed item and block are handed in through newInstance,
 * the setters or reUse; onCreateView inflates and binds the views, onViewCreated fills them from
 * the ad resolved out of the feed item, and onDestroyView releases the bindings. Each key put into
 * the block carries the feed item's id, or 0 on replay when the item is missing.
 */
package com.ss.android.ugc.live.ad.detail.ui.fragment;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ss.android.lightblock.LightBlock;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.model.ad.SSAd;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.ui.BaseFragment;
import com.ss.android.ugc.live.ad.adapter.AdEventReporter;
import com.ss.android.ugc.live.feed.ad.AdHelper;

import java.util.HashMap;
import java.util.Map;

public class AdGuideFragment extends BaseFragment {
    /**
     * Set in onCreateView and cleared in onDestroyView, so the bound views are not held once the
     * view is gone.
     */
    private Unbinder unbinder;
    /**
     * Shared data bus; null until setBlock, reUse or newInstance supplies it.
     */
    private LightBlock block;
    private FeedItem feedItem;
    /**
     * Filled by the binding class; null before onCreateView and after onDestroyView, which is why
     * bindGuideView checks the views before use.
     */
    @BindView(2131498181) View mNativeAdActionContainer;
    @BindView(2131498182) ImageView mNativeAdGuideIconView;
    @BindView(2131498184) TextView mNativeAdGuideTextView;

    @Override
    public void onDestroyView() {
        // A second unbind on the same binding throws IllegalStateException, so the reference is
        // dropped after the first call.
        if(this.unbinder != null) {
            this.unbinder.unbind();
            this.unbinder = null;
        }

        super.onDestroyView();
    }

    /**
     * Resolves the ad on each call instead of caching it, so reUse with a new feed item redraws
     * the bar; a non-ad item leaves the views and the block untouched.
     */
    private void bindGuideView() {
        SSAd ad = AdHelper.fromFeed(this.feedItem);
        if(ad != null) {
            if(this.mNativeAdGuideTextView != null && this.mNativeAdGuideIconView != null) {
                this.mNativeAdGuideTextView.setText(ad.getButtonText());
                // Colour -1 is 0xFFFFFFFF, opaque white.
                this.mNativeAdGuideTextView.setTextColor(-1);
                // Maps the ad type to an icon: "app" gives 1 and the app icon, "web" gives 0 and
                // the web icon, and any other type keeps -1, so the icon view keeps whatever image
                // it had.
                int iconType = -1;
                switch(ad.getType()) {
                case "app":
                    iconType = 1;
                    break;
                case "web":
                    iconType = 0;
                    break;
                default:
                    break;
                }

                switch(iconType) {
                case 0:
                    this.mNativeAdGuideIconView.setImageResource(R.drawable.ic_ad_guide_web);
                    break;
                case 1:
                    this.mNativeAdGuideIconView.setImageResource(R.drawable.ic_ad_guide_app);
                    break;
                default:
                    break;
                }
            }

            // Runs even when the views are missing, so the block still receives the status
            // refresh.
            this.refreshGuideState();
        }

    }

    /**
     * Asks the block to refresh status for this item's id, then, for dynamic-colour detail styles
     * only, recolours the action container's background with the ad's learn-more colour.
     */
    private void refreshGuideState() {
        if(this.block != null && this.feedItem != null && this.feedItem.item != null) {
            this.block.putData("event_refresh_current_status", Long.valueOf(this.feedItem.item.getId()));
        }

        SSAd ad = AdHelper.fromFeed(this.feedItem);
        if(ad != null && AdHelper.isDynamicColorStyle(ad.getDetailStyle()) && this.mNativeAdActionContainer != null) {
            try {
                // A null background also throws here and lands in the same catch.
                int learnMoreBgColor = ad.getLearnMoreBgColor();
                ((GradientDrawable)this.mNativeAdActionContainer.getBackground()).setColor(learnMoreBgColor);
            } catch (Exception ignored) {
                // the background is not a tintable GradientDrawable; keep the default color
            }
        }

    }

    /**
     * Publishes a Pair of the item id and a log map; ref is download_button for app ads and
     * more_button for all others. Nothing is sent when the item or its ad is missing.
     */
    @OnClick({2131498181})
    public void onGuideActionClick() {
        if(this.feedItem != null && this.feedItem.item != null) {
            SSAd ad = AdHelper.fromFeed(this.feedItem);
            if(ad != null) {
                Map extra = new HashMap();
                extra.put("tag", "background_ad");
                extra.put("ref", ad.isAppAd()?"download_button":"more_button");
                extra.put("action_source", "center_bar");
                Pair action = new Pair(Long.valueOf(this.feedItem.item.getId()), extra);
                this.block.putData("guide_action_click", action);
            }
        }

    }

    /**
     * Asks the block to resume playback and then dismiss the guide for the same id, then reports a
     * replay event using the block's ad_position and ad_view values.
     */
    @OnClick({2131498188})
    public void onReplayClick() {
        if(this.block != null) {
            long id = 0L;
            if(this.feedItem != null && this.feedItem.item != null) {
                id = this.feedItem.item.getId();
            }

            this.block.putData("action_resume_play", Long.valueOf(id));
            this.block.putData("event_dismiss_ad_guide", Long.valueOf(id));
        }

        SSAd ad = AdHelper.fromFeed(this.feedItem);
        if(ad != null) {
            AdEventReporter.sendAdReplayStats(this.getContext(), ad, this.block.getInt("ad_position"), false, this.block.getData("ad_view", View.class));
        }

    }

    public void setBlock(LightBlock block) {
        this.block = block;
    }

    public void setFeedItem(FeedItem item) {
        this.feedItem = item;
    }

    public static void reportShow(Context context, FeedItem feedItem) {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.bindGuideView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses the inflater chosen by InflaterProvider instead of the one passed in; attachToRoot
        // is false because the fragment manager attaches the returned view.
        View rootView = InflaterProvider.createInflater(this.getContext()).inflate(R.layout.fragment_ad_guide, container, false);
        this.unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * Rebinds an existing instance to a new block and item and redraws at once; called before the
     * view exists, only the block refresh takes effect.
     */
    public void reUse(LightBlock block, FeedItem feedItem, String result, int index) {
        this.block = block;
        this.feedItem = feedItem;
        this.bindGuideView();
    }

    /**
     * Item and block are set on the instance only and are not kept if the system recreates the
     * fragment, while the other values go into the arguments Bundle, which the system does keep.
     */
    public static AdGuideFragment newInstance(FeedItem feedItem, LightBlock block, long adId, String adSource, String webUrl, int remainingCountdown) {
        AdGuideFragment fragment = new AdGuideFragment();
        fragment.setFeedItem(feedItem);
        fragment.setBlock(block);
        Bundle bundle = new Bundle();
        bundle.putLong("extra_cid", adId);
        bundle.putString("extra_log_extra", adSource);
        bundle.putString("extra_url", webUrl);
        bundle.putInt("extra_radius", remainingCountdown);
        fragment.setArguments(bundle);
        return fragment;
    }
}

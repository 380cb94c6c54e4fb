/*
 * Bottom author bar for ad items in the detail view, built on DetailBottomNameBlock. It picks a
 * layout by the ad's draw UI style. For fake native ads it binds the ad author's avatar and name.
 * It shows an action button when the ad has avatar button text, and logs a show event when it
 * does. Taps on that button reach onActionClick through the click listener and
 * updateConvertButton, and are handed to other blocks as data keys; author taps either open the ad
 * through AdOpenHelper or request a half web view through data keys.
 */
package com.ss.android.ugc.live.ad.detail.ui.block;

import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import com.bytedance.ies.uikit.util.IESUIUtils;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.model.ad.IAdModel;
import com.ss.android.ugc.core.model.ad.SSAd;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.model.feed.Item;
import com.ss.android.ugc.core.utils.FrescoImages;
import com.ss.android.ugc.live.ad.adapter.AdEventReporter;
import com.ss.android.ugc.live.ad.adapter.AdEventReporter3;
import com.ss.android.ugc.live.ad.adapter.AdOpenHelper;
import com.ss.android.ugc.live.detail.ui.block.DetailBottomNameBlock;
import com.ss.android.ugc.live.feed.ad.AdHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class AdBottomNameBlock extends DetailBottomNameBlock {
    /**
     * Null when the inflated layout has no view with this id; each use checks for that.
     */
    protected TextView actionButton;

    @Override
    public boolean enableReuseView() {
        return false;
    }

    @Override
    protected String getBlockTag() {
        return "AdBottomNameBlock";
    }

    @Override
    protected void doOnViewCreated() {
        // Looked up before super.doOnViewCreated() so the field is already set while the
        // superclass setup runs.
        actionButton = mView.findViewById(R.id.bar);
        super.doOnViewCreated();
        if (actionButton != null){
            actionButton.setOnClickListener(new AdBottomNameBlockClickListener(this));
        }


    }

    @Override
    public int getLayoutResource() {
        FeedItem feedItem = getData(FeedItem.class);
        IAdModel ad = AdHelper.getAdModel(feedItem);
        // Ads in draw UI style get the hj5 layout; every other item, including non-ads where ad is
        // null, keeps the parent's layout.
        if (ad != null && ad.isDrawUIStyle()) {
            return R.layout.hj5;
        } else {
            return super.getLayoutResource();
        }
    }

    /**
     * Entry point for AdBottomNameBlockClickListener; it only forwards to onActionClick.
     */
    final void updateConvertButton(View view) {
        this.onActionClick(view);
    }

    @Override
    protected void bindItem(final Item item) {
        final FeedItem feedItem = getData(FeedItem.class);
        SSAd ssAd = AdHelper.fromFeed(feedItem);
        // Fake native ads with an author show that author's avatar and nickname and skip the
        // parent binding; all other items are bound by the parent as usual.
        if (AdHelper.isFakeNativeAd(feedItem) && ssAd != null && ssAd.author() != null) {
            FrescoImages.bindAvatar(mAvatarView.getHeadView(), ssAd.author().getAvatarThumb());
            mNameView.setText(ssAd.author().getNickName());
            initBlock();
        } else {
            super.bindItem(item);
        }
        if (actionButton != null) {
            if (ssAd != null && !TextUtils.isEmpty(ssAd.getAvatarButtonText())) {
                actionButton.setVisibility(View.VISIBLE);
                actionButton.setText(ssAd.getAvatarButtonText());

                // Each bind that shows the button logs one othershow event for the small button.
                JSONObject jsonObject = ssAd.buildEventCommonParams(6, "small_button");
                AdEventReporter3.onEvent(getContext(), "draw_ad", "othershow", ssAd.getId(), 0L, jsonObject);
            } else {
                actionButton.setVisibility(View.GONE);
            }
        }
        // The follow button is hidden for every item this block binds, ad or not.
        mFollowView.setVisibility(View.GONE);
    }

    /**
     * Publishes the item id under action_show_convert_button, then reads the status pair posted
     * under event_update_download_status, which only counts when its first value equals this
     * item's id. Status 2 or 4 shows a toast and stops; -2 shows the same toast and still sends
     * action_convert_click. Example: pair (42, 4) on item 42 only toasts, while pair (41, 4) on
     * item 42 is ignored and the click is sent.
     */
    public void onActionClick(View view) {
        SSAd ad = AdHelper.fromFeed(getData(FeedItem.class));
        // Requires a FeedItem with an item in the block's data.
        final long itemId = getData(FeedItem.class).item.getId();
        putData("action_show_convert_button", itemId);
        Pair<Long, Integer> pair = getData("event_update_download_status") instanceof Pair ?
                (Pair<Long, Integer>) getData("event_update_download_status") : null;

        if (pair != null && pair.first == itemId && (pair.second == 2 || pair.second == 4)) {
            IESUIUtils.displayToast(getContext(), R.string.cmt);
        } else {
            if (pair != null && pair.first == itemId && pair.second == -2) {
                IESUIUtils.displayToast(getContext(), R.string.cmt);
            }

            Map<String, String> anchorInfo = new HashMap<>();
            anchorInfo.put("ref", "small_button");


            // Half web view and light web ads add open_half_webview=1 to the anchor info sent with
            // the click.
            if (ad != null && (ad.isHalfWebView() || ad.isLightWeb())) {
                anchorInfo.put("open_half_webview", "1");
            }
            putData("action_convert_click", new Pair<>(itemId, anchorInfo));
        }

    }

    @Override
    public void onAuthorClick(final View view) {
        SSAd ad = AdHelper.fromFeed(getData(FeedItem.class));
        if (ad == null) {
            return;
        }

        String requestId = getString("request_id");

        // Only symphony types 0 and 1 are handled; any other type returns before the click is
        // reported.
        if (ad.getSymphonyType() != 0 && ad.getSymphonyType() != 1) {
            return;
        }

        reportAuthorClick(view, ad);


        // Ads with neither half web view nor light web open here: web URL type 1 takes the
        // playable path, otherwise app ads use the app handler and all other types the web
        // handler.
        if (!ad.isHalfWebView() && !ad.isLightWeb()) {
            if (ad.getWebUrlType() == 1) {
                if (!AdOpenHelper.handlePlayableWeb(getContext(), ad, 6, requestId)) {
                    // Runs only when handlePlayableWeb returns false.
                    notifyData("EVENT_SHOW_PLAYABLE");

                }
            } else {
                switch (ad.getType()) {
                    case "app":
                        AdOpenHelper.handleWebAppItem(getContext(), ad, 6, requestId);
                        break;
                    default:
                        AdOpenHelper.handleWebItem(getContext(), ad, 6, requestId);
                        break;
                }
            }
        } else {
            // Half web view and light web ads publish data for other blocks instead of opening
            // anything here.
            putData("half_web_view_click_from", "others");
            putData("event_show_half_webview", true);
        }
    }

    /**
     * Subclasses can override this to change how author clicks are reported.
     */
    protected void reportAuthorClick(View view, SSAd ad) {
        AdEventReporter.reportAuthorClick(getActivity(), ad, 6, "click_source");
    }
}

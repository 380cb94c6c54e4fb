/*
 * Shows an ad's description under the video and turns a click on it into the ad's landing action.
 * When a FeedItem arrives, onFeedItemChanged extracts the ad. If there is no description it hides
 * the text; otherwise it builds the text, with an optional tail label, and makes the whole block
 * clickable. Both the block click and the clickable tail go through onDescContainerClick, which
 * reports the click and then opens a half web view, a playable page, a web page or an app page,
 * depending on the ad. The layout and the bottom margin both depend on whether the ad uses the
 * draw UI style.
 */
package com.ss.android.ugc.live.ad.detail.ui.block;

import android.app.Activity;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.at.MentionMovementMethod;
import com.ss.android.ugc.core.at.MentionTextView;
import com.ss.android.ugc.core.lightblock.BlockType;
import com.ss.android.ugc.core.model.ad.IAdModel;
import com.ss.android.ugc.core.model.ad.SSAd;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.live.ad.adapter.AdEventReporter;
import com.ss.android.ugc.live.ad.adapter.AdOpenHelper;
import com.ss.android.ugc.live.detail.ui.block.ReusableViewBlock;
import com.ss.android.ugc.live.feed.ad.AdHelper;
import com.ss.android.ugc.live.feed.PrimaryFeedFragment;
import com.ss.android.ugc.live.widget.RoundBackgroundSpan;

import javax.inject.Inject;

public class AdBottomVideoDescBlock extends ReusableViewBlock {
    @BindView(2131498221)
    View mContainerView;
    @BindView(2131498220)
    MentionTextView mVideoDescView;
    /**
     * The ad from the latest FeedItem; updateDescription and bindDescription read it, so
     * onFeedItemChanged sets it before calling them.
     */
    private SSAd currentAd;
    @Inject
    PrimaryFeedFragment primaryFeedFragment;
    @BindDimen(R.drawable.cbj)
    int tailBgRaidus;
    @BindDimen(R.drawable.cbm)
    int margin;
    @BindDimen(R.drawable.cbk)
    int tailTextSize;

    @Override
    protected BlockType getBlockType() {
        return BlockType.DefaultBlockType2.INSTANCE;
    }

    @Override
    protected String getBlockTag() {
        return "AdBottomVideoDescBlock";
    }

    @Override
    protected void doOnViewCreated() {
        ButterKnife.bind(this, this.mView);
        // Deferred with post so that the layout params exist. For the draw style, 8dp replaces the
        // bound margin before it is applied as the bottom margin.
        this.mView.post(() -> {
            if (this.mContainerView != null) {
                FeedItem item = this.getData(FeedItem.class);
                if (AdHelper.isDrawUIStyle(item)) {
                    this.margin = ResourceUtils.dp2Px(8.0F);
                }
                // The params are read from the container view but set on the block's root view.
                ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) this.mContainerView.getLayoutParams();
                lp.bottomMargin = this.margin;
                this.mView.setLayoutParams(lp);
            }
        });
        // An error on the FeedItem stream ends the subscription silently.
        this.getObservableNotNull(FeedItem.class).subscribe(this::onFeedItemChanged, throwable -> { });
    }

    @Override
    public int getLayoutResource() {
        FeedItem feedItem = this.getData(FeedItem.class);
        IAdModel adModel = AdHelper.getAdModel(feedItem);
        // Only an ad that is draw style and not also feed style gets the hji layout; a missing ad
        // model or any other style falls back to hjh.
        return (adModel != null) ? (adModel.isFeedUIStyle() ? R.layout.hjh : (adModel.isDrawUIStyle() ? R.layout.hji : R.layout.hjh)) : R.layout.hjh;
    }

    final void onDescClick(View v) {
        this.onDescContainerClick(this.getData(FeedItem.class), "title");
    }

    protected void onFeedItemChanged(FeedItem feedItem) {
        this.currentAd = AdHelper.fromFeed(feedItem);
        // With no ad or an empty description, the text view is hidden and the block's click
        // listener is left as it is.
        if (this.currentAd != null && !TextUtils.isEmpty(this.currentAd.getDescription())) {
            this.updateDescription(feedItem);
            this.mView.setOnClickListener(this::onDescClick);
        } else {
            this.mVideoDescView.setVisibility(View.GONE);
        }

    }

    private void updateDescription(FeedItem feedItem) {
        if (this.currentAd != null) {
            // Pure-show and survey-card ads never get the more button, and neither do draw ads,
            // which get a non-clickable tail instead. For example, label type 2 makes isDraw true
            // and also picks the aaa tail color, while isOneDraw alone keeps the aa_ color.
            boolean isPureShow = this.currentAd.isPureshow() || this.currentAd.isSurveyCard();
            boolean isDraw = this.currentAd.getDrawLabelType() == 2 || this.primaryFeedFragment.isOneDraw();
            boolean showMoreButton = !isPureShow && this.currentAd.showAdLink() && !isDraw;
            int tailColorRes = this.currentAd.getDrawLabelType() == 2 ? R.color.aaa : R.color.aa_;
            this.bindDescription(feedItem, showMoreButton, isDraw, tailColorRes);
        }
    }

    /**
     * Every title click is reported with the fixed position 6 and the label click_title.
     */
    protected void reportTitleClick(SSAd ssAd, String from) {
        Activity host = this.getActivity();
        AdEventReporter.reportAuthorClick(host, ssAd, 6, "click_title");
    }

    /**
     * Returns true only for web URL type 1, meaning the playable case was taken here; when the
     * helper does not open it, the block posts EVENT_SHOW_PLAYABLE instead.
     */
    private boolean handlePlayable(SSAd ad, String requestId) {
        boolean result = false;
        if (ad.getWebUrlType() == 1) {
            result = true;
            if (!AdOpenHelper.handlePlayableWeb(this.getContext(), ad, 6, requestId)) {
                this.notifyData("EVENT_SHOW_PLAYABLE");
            }
        }

        return result;
    }

    /**
     * Does nothing for pure-show ads. For symphony types 0 and 1 it reports a title click and then
     * picks an action. Half or light web ads only set data flags for a half web view. Otherwise
     * the playable path is tried first, and the rest open as a web item when the type is web or as
     * a web app item otherwise. Any other symphony type only tries the playable path, without a
     * report.
     */
    public void onDescContainerClick(FeedItem feedItem, String from) {
        SSAd ad = AdHelper.fromFeed(this.getData(FeedItem.class));
        if (ad != null) {
            if (!ad.isPureshow()) {
                String requestId = this.getString("request_id");
                if (ad.getSymphonyType() == 0 || ad.getSymphonyType() == 1) {
                    this.reportTitleClick(ad, from);
                    if (!ad.isPureshow()) {
                        if (!ad.isHalfWebView() && !ad.isLightWeb()) {
                            if (!this.handlePlayable(ad, requestId)) {
                                if (TextUtils.equals("web", ad.getType())) {
                                    AdOpenHelper.handleWebItem(this.getActivity(), ad, 6, requestId);
                                } else {
                                    AdOpenHelper.handleWebAppItem(this.getActivity(), ad, 6, requestId);
                                }
                            }

                        } else {
                            // Both keys are set so the half web view gets the click source and the
                            // request to show.
                            this.putData("half_web_view_click_from", "others");
                            this.putData("event_show_half_webview", true);
                        }
                    }
                } else {
                    this.handlePlayable(ad, requestId);
                }

            }
        }
    }

    /**
     * isDraw and showMoreButton are never both true, so the text ends up as the plain description,
     * the description with a clickable more tail, or the description with a non-clickable draw
     * tail.
     */
    private void bindDescription(final FeedItem feedItem, boolean showMoreButton, boolean isDraw, int tailColorRes) {
        this.mVideoDescView.setVisibility(View.VISIBLE);
        this.mVideoDescView.setShadowLayer(3.0F, 0.0F, 1.0F, ResourceUtils.getColor(R.color.aor));
        if (!isDraw && !showMoreButton) {
            this.mVideoDescView.setText(this.currentAd.getDescription());
        } else {
            CharSequence moreText = null;
            RoundBackgroundSpan tailSpan = null;
            ClickableSpan moreSpan = null;
            AbsoluteSizeSpan textSizeSpan = new AbsoluteSizeSpan(this.tailTextSize);
            String description = this.currentAd.getDescription();
            CharSequence currentDescription;
            if (showMoreButton) {
                moreText = this.getContext().getResources().getString(R.string.jp0);
                currentDescription = TextUtils.concat(description, " ", moreText);
                tailSpan = new RoundBackgroundSpan(this.getContext(), R.drawable.ciu, this.getContext().getResources().getColor(tailColorRes), this.tailBgRaidus);
                moreSpan = new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        AdBottomVideoDescBlock.this.onDescContainerClick(feedItem, "more");
                    }
                };
            } else {
                currentDescription = description;
            }

            if (isDraw) {
                moreText = this.getContext().getResources().getString(R.string.ikn);
                currentDescription = TextUtils.concat(description, " ", moreText);
                tailSpan = new RoundBackgroundSpan(this.getContext(), this.getContext().getResources().getColor(tailColorRes), this.tailBgRaidus, true, this.getContext().getResources().getColor(R.color.akl));
            }

            // The spans cover only the tail. For the description "Buy now" (7 chars) and the tail
            // "More", the text is "Buy now More" of length 12, so start is 8 and end is 12, which
            // skips the space.
            int start = description.length() + 1;
            int end = currentDescription.length();
            SpannableString ss = new SpannableString(currentDescription);
            // The same range gets the rounded background, the tail text size and, for the more
            // button only, the click span.
            ss.setSpan(tailSpan, start, end, 33);
            ss.setSpan(textSizeSpan, start, end, 33);
            if (moreSpan != null) {
                ss.setSpan(moreSpan, start, end, 33);
            }

            this.mVideoDescView.setText(ss);
            this.mVideoDescView.setMovementMethod(MentionMovementMethod.getInstance());
        }
    }
}

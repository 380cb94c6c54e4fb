/*
 * Shows a video's description under the detail page. It picks a layout by detail style, then
 * renders the text by case: a native ad with a clickable tail label, a three-line collapsible text
 * in vigo style, new12 style, or plain text. Mentions in the description are colored and open
 * MinorFeatureInvalidDialog when tapped. Ad taps are reported and open the ad's landing target
 * through trackAdClick. compactStyle is set while the layout is chosen in onCreateView and read
 * later for colors, shadow and span weight, so view creation must precede binding.
 */
package com.ss.android.ugc.live.minor.detail.block;

import android.graphics.Typeface;
import android.support.v7.app.AppCompatActivity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.at.MentionMovementMethod;
import com.ss.android.ugc.core.at.MentionTextView;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.lightblock.InjectableBlock2;
import com.ss.android.ugc.core.model.ad.SSAd;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.model.feed.IAtableDescItem;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.model.media.TextExtraStruct;
import com.ss.android.ugc.core.player.ListenableMediaPlayer;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.live.ad.adapter.AdEventReporter2;
import com.ss.android.ugc.live.ad.adapter.AdEventReporter3;
import com.ss.android.ugc.live.ad.adapter.AdOpenHelper;
import com.ss.android.ugc.live.ad.adapter.AdV3EventSender;
import com.ss.android.ugc.live.ad.adapter.AdViewHelper;
import com.ss.android.ugc.live.detail.style.DetailStyleHelper;
import com.ss.android.ugc.live.detail.vm.DetailFragmentViewModel;
import com.ss.android.ugc.live.feed.ad.AdHelper;
import com.ss.android.ugc.live.minor.detail.MinorFeatureInvalidDialog;
import com.ss.android.ugc.live.widget.RoundBackgroundSpan;

import javax.inject.Inject;

import org.json.JSONObject;

public class MinorDetailBottomVideoDescBlock extends InjectableBlock2 {

    @Inject
    ListenableMediaPlayer videoPlayer;

    @BindView(R.id.h54)
    LinearLayout mVideoDescLayout;
    @BindView(R.id.h53)
    MentionTextView mVideoDescView;
    @BindDimen(R.drawable.cbj)
    int tailBgRadius;
    @BindDimen(R.drawable.cbk)
    int tailTextSize;

    private DetailFragmentViewModel fragmentViewModel;
    /**
     * Set to true only by getLayoutResForStyle for styles 8 to 11 and 16; it is never reset, so it
     * stays true once set for this block.
     */
    private boolean compactStyle;

    /**
     * Compact or new12 style uses one color, other new styles a second, and the rest a third;
     * setupMentions uses the result for mention spans.
     */
    private int getTextColorRes() {
        if (compactStyle || DetailStyleHelper.isNew12Style()) {
            return R.color.ajk;
        } else if (DetailStyleHelper.isNew()) {
            return R.color.acc;
        }
        return R.color.acb;
    }

    @Override
    protected void onViewCreated() {
        ButterKnife.bind(this, mView);
        fragmentViewModel = getViewModel(DetailFragmentViewModel.class);

        // Each description item rebuilds the text from scratch; a null or empty description hides
        // the whole layout.
        register(getObservableNotNull(IAtableDescItem.class).subscribe(item -> {
            if (!compactStyle && !DetailStyleHelper.isNew12Style()) {
                mVideoDescView.setShadowLayer(3f, 0, 1, ResourceUtils.getColor(R.color.aor));
            }
            // Only the native ad branch leaves this true, which forces the mention movement method
            // even when there are no mentions.
            boolean needsSetupMention = true;
            String description = AdViewHelper.getDescription(item);
            if (TextUtils.isEmpty(description)) {
                mVideoDescLayout.setVisibility(View.GONE);
            } else {
                mVideoDescLayout.setVisibility(View.VISIBLE);
                mVideoDescView.setVisibility(View.VISIBLE);
                final FeedItem feedItem = getData(FeedItem.class);
                // Native ads that resolve to a feed ad get a tappable tail label after the text.
                // Symphony SDK ads also store this block's view under "pre_register_text".
                if (AdHelper.isNativeAd(feedItem) && AdHelper.fromFeed(feedItem) != null) {
                    if (AdHelper.isSymphonySDKAd(feedItem)) {
                        putData("pre_register_text", mView);
                    }
                    ClickableSpan l = new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            trackAdClick(feedItem, "more");
                        }
                    };
                    // needsSetupMention is already true; the reassignment keeps the ad branch
                    // forcing the movement method.
                    appendTailSpan(description, ResourceUtils.getString(R.string.jp0), item, l);
                    needsSetupMention = true;
                } else if (DetailStyleHelper.isVigoStyle()) {
                    // limit to three lines; tapping the appended text shows the full description
                    mVideoDescView.setMaxLines(3);
                    mVideoDescView.setRealText(description);
                    SpannableString youDescMoreText = new SpannableString(ResourceUtils.getString(R.string.iyk));
                    youDescMoreText.setSpan(new StyleSpan(Typeface.BOLD), 0, youDescMoreText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    mVideoDescView.setAppendText(youDescMoreText);
                    // Tapping the appended text lifts the line limit and re-applies mentions,
                    // setting the movement method only when mentions exist.
                    mVideoDescView.setOnAppendTextClickListener(v -> {
                        mVideoDescView.setRealText(description);
                        mVideoDescView.setMaxLines(Integer.MAX_VALUE);
                        if (setupMentions(item)) {
                            mVideoDescView.setMovementMethod(MentionMovementMethod.getInstance());
                        }
                    });
                    needsSetupMention = false;
                } else if (DetailStyleHelper.isNew12Style()) {
                    // Text is set only when the feed item holds a Media, so other item types keep
                    // whatever text the view already had.
                    if (feedItem.item instanceof Media) {
                        mVideoDescView.setText(description);
                    }
                    needsSetupMention = false;
                } else {
                    mVideoDescView.setText(description);
                    needsSetupMention = false;
                }
                // The single | evaluates setupMentions even when the flag is true, so mentions are
                // always applied. For example, a vigo description with mentions gives false | true
                // and sets the movement method, while a plain one without mentions gives false |
                // false and leaves it unset.
                if (needsSetupMention | setupMentions(item)) {
                    mVideoDescView.setMovementMethod(MentionMovementMethod.getInstance());
                }
            }
        }, DescErrorConsumer.INSTANCE));

        mView.setOnClickListener(new MinorDetailBottomVideoDescBlockClickListener(this));

        // A disable-play result whose first value is true hides only the text view; the
        // surrounding layout keeps its visibility.
        fragmentViewModel.getDisablePlayResult().observe(getLifeCyclerOwner(), pair -> {
            if (pair != null && pair.first) {
                mVideoDescView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Internationalized native ads get the ad layout; otherwise the detail style decides. For
     * example, style 9 selects hjj and sets compactStyle, style 13 selects hji, and style 7 falls
     * to hjh. compactStyle is a side effect here, so this must run before any binding.
     */
    private int getLayoutResForStyle() {
        int layoutRes;
        Media media = getData(Media.class);
        if (media != null && media.isNativeAd() && AppConfig2.IS_I18N) {
            layoutRes = R.layout.hjk;
        } else {
            switch (DetailStyleHelper.getDetailStyle()) {
                case 8:
                case 9:
                case 10:
                case 11:
                case 16:
                    layoutRes = R.layout.hjj;
                    compactStyle = true;
                    break;
                case 12:
                case 13:
                case 14:
                case 15:
                    layoutRes = R.layout.hji;
                    break;
                default:
                    layoutRes = R.layout.hjh;
                    break;
            }
        }
        return layoutRes;
    }

    private void bindTitleClick(FeedItem feedItem) {
        trackAdClick(feedItem, "title");
    }

    /**
     * Reports a "title" ad click for the current FeedItem; trackAdClick returns early for anything
     * that is not a type 3 item with a native ad.
     */
    final void onDescriptionClick(View v) {
        bindTitleClick(getData(FeedItem.class));
    }

    /**
     * Returns true only when the item has at least one mention. Each mention's end is extended by
     * one a single time, guarded by isAddPosition, so rebinding the same item does not grow it
     * again: an end of 5 becomes 6 and stays 6.
     */
    private boolean setupMentions(IAtableDescItem item) {
        if (item != null && item.getAiteUserItems() != null && item.getAiteUserItems().size() > 0) {
            mVideoDescView.setOnSpanClickListener((view, extra) -> MinorFeatureInvalidDialog.show((AppCompatActivity) getActivity()));
            for (TextExtraStruct struct : item.getAiteUserItems()) {
                if (!struct.isAddPosition()) {
                    struct.setAddPosition(true);
                    struct.setEnd(struct.getEnd() + 1);
                }
            }
            mVideoDescView.setSpanColor(mContext.getResources().getColor(getTextColorRes()));
            if (compactStyle || DetailStyleHelper.isNew12Style()) {
                mVideoDescView.setSpanStyle(Typeface.BOLD);
            }
            mVideoDescView.setTextExtraList(item.getAiteUserItems());
            return true;
        }
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(getLayoutResForStyle(), container, false);
    }


    /**
     * Acts only on type 3 feed items with a native ad. It reports the click with event-common
     * params built for 6, then opens the ad either as a web item or as a web-app item.
     */
    protected void trackAdClick(FeedItem item, String openType) {
        if (item == null || item.type != 3 || item.item == null) {
            return;
        }

        Media media = (Media) item.item;

        if (media.isNativeAd()) {
            SSAd ad = media.getNativeAdInfo();
            JSONObject json = ad.buildEventCommonParams(6);

            // Internationalized builds send one reporter click; others send "click_title" and then
            // one further event chosen by ad kind.
            if (AppConfig2.IS_I18N) {
                AdEventReporter2.onClickEvent(mContext, ad, "draw_ad", openType, 6, true);
            } else {
                final String eventType = "click_title";
                AdEventReporter3.onEvent(mContext, "draw_ad", eventType, ad.getId(), 0, json);

                // App ads send a V3 click, fake-draw ads an "otherclick" event, and every other ad
                // a plain "click" event.
                if (ad.isAppAd()) {
                    AdV3EventSender.sendV3ClickEvent("umeng", "draw_ad", ad.getId(), 0, json);
                } else if (AdOpenHelper.isFakeDraw(ad)) {
                    AdEventReporter3.onEvent(mContext, "draw_ad", "otherclick", ad.getId(), 0, json);
                } else {
                    AdEventReporter3.onEvent(mContext, "draw_ad", "click", ad.getId(), 0, json);
                }
            }
            // Only an ad type of exactly "web" goes to handleWebItem; any other type, including
            // null, goes to handleWebAppItem.
            if (TextUtils.equals("web", ad.getType())) {
                AdOpenHelper.handleWebItem(mContext, ad, 6, item.resId);
            } else {
                AdOpenHelper.handleWebAppItem(mContext, ad, 6, item.resId);
            }
        }
    }

    /**
     * Joins the text, a space and the tail, then puts the rounded background, the size span and
     * the click span on the tail only. For example, "abc" plus a two-character tail gives "abc xy"
     * with the spans over offsets 4 to 6, leaving the space unstyled.
     */
    private void appendTailSpan(String preText, String tailText, IAtableDescItem item, ClickableSpan l) {
        final int tailTextStart = preText.length() + 1;
        CharSequence s = TextUtils.concat(preText, " ", tailText);
        final String allDescText = s.toString();
        final int tailTextEnd = allDescText.length();
        RoundBackgroundSpan span = new RoundBackgroundSpan(getContext(),
                R.drawable.ciu, getContext().getResources()
                .getColor(R.color.aa_), tailBgRadius);
        AbsoluteSizeSpan textSizeSpan = new AbsoluteSizeSpan(tailTextSize);
        SpannableString spannableString = new SpannableString(allDescText);
        spannableString.setSpan(span, tailTextStart, tailTextEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(textSizeSpan, tailTextStart, tailTextEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(l, tailTextStart, tailTextEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mVideoDescView.setText(spannableString);
    }
}

/*
 * Builds and keeps up to date the description text under a detail video, layering mention links, a
 * clickable hashtag prefix, an ad tail label, a long-video duration tag and a vote-count tag onto
 * one MentionTextView. doOnViewCreated subscribes to the current IAtableDescItem and, on each
 * emission, sets the base text, then lets bindHashTag, showKaraokeDuration and showVoteTips
 * rebuild it on top of what the view or tipBuilder already holds. tipBuilder, displayBuilder and
 * stickerBuilder carry that text between steps and later sticker or vote events. Clicks go to
 * profile, hashtag, karaoke or ad-opening flows, and reportAdClick sends the ad click events
 * before opening the ad target.
 */
package com.ss.android.ugc.live.detail.ui.block;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Property;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.bytedance.common.utility.Lists;
import com.bytedance.common.utility.StringUtils;
import com.bytedance.common.utility.UIUtils;
import com.bytedance.common.utility.collection.CollectionUtils;
import com.bytedance.ies.uikit.util.IESUIUtils;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.at.MentionMovementMethod;
import com.ss.android.ugc.core.at.MentionTextView;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.lightblock.BlockType;
import com.ss.android.ugc.core.model.ad.SSAd;
import com.ss.android.ugc.core.model.feed.FeedDataKey;
import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.core.model.feed.IAtableDescItem;
import com.ss.android.ugc.core.model.feed.Item;
import com.ss.android.ugc.core.model.hashtag.HashTag;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.model.media.TextExtraStruct;
import com.ss.android.ugc.core.model.media.VideoModel;
import com.ss.android.ugc.core.model.media.VoteInfo;
import com.ss.android.ugc.core.player.ListenableMediaPlayer;
import com.ss.android.ugc.core.setting.CoreSettingKeys;
import com.ss.android.ugc.core.utils.EventNameFormatter;
import com.ss.android.ugc.core.utils.OverdrawOptimizer;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.utils.TimeFormatUtils2;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.live.ad.adapter.AdEventReporter2;
import com.ss.android.ugc.live.ad.adapter.AdEventReporter3;
import com.ss.android.ugc.live.ad.adapter.AdOpenHelper;
import com.ss.android.ugc.live.ad.adapter.AdV3EventSender;
import com.ss.android.ugc.live.ad.adapter.AdViewHelper;
import com.ss.android.ugc.live.detail.DetailDrawViewModel;
import com.ss.android.ugc.live.detail.KaraokeWholePlayActivity;
import com.ss.android.ugc.live.detail.click.ClickableLinkSpan;
import com.ss.android.ugc.live.detail.style.DetailStyleHelper;
import com.ss.android.ugc.live.detail.vm.DetailFragmentViewModel;
import com.ss.android.ugc.live.feed.PrimaryFeedFragment;
import com.ss.android.ugc.live.feed.ad.AdHelper;
import com.ss.android.ugc.live.hashtag.union.HashTagUnionActivity;
import com.ss.android.ugc.live.profile.userprofile.UserProfileActivity;
import com.ss.android.ugc.live.setting.SettingKeys2;
import com.ss.android.ugc.live.widget.MutableForegroundColorSpan;
import com.ss.android.ugc.live.widget.RoundBackgroundSpan;
import com.ss.android.ugc.live.widget.TagSpan;

import io.reactivex.functions.Consumer;

import java.text.DecimalFormat;
import java.util.Iterator;

import javax.inject.Inject;

import org.json.JSONObject;

public class DetailBottomVideoDescBlock extends ReusableViewBlock {
    /**
     * Exposes a MutableForegroundColorSpan's colour as an Integer property, so property-based
     * animation code can read and write the span colour through get and set.
     */
    private static final Property<MutableForegroundColorSpan, Integer> VIDEO_DESC_COLOR_PROPERTY = new Property<MutableForegroundColorSpan, Integer>(Integer.class, "MUTABLE_FOREGROUND_COLOR_SPAN_FC_PROPERTY") {
        @Override
        public Integer get(MutableForegroundColorSpan object) {
            return object.getForegroundColor();
        }

        @Override
        public void set(MutableForegroundColorSpan object, Integer value) {
            object.setForegroundColor(value);
        }
    };
    /**
     * Cached in each description emission and read by the ad tail click, so a tail click reports
     * against the item shown when the text was built.
     */
    public FeedItem feedItem;
    @Inject
    ListenableMediaPlayer playerController;
    @Inject
    PrimaryFeedFragment feedDataManager;
    @Inject
    IUserCenter userCenter;
    @BindView(2131498221)
    LinearLayout mVideoDescLayout;
    @BindView(2131498220)
    MentionTextView mVideoDescView;
    private DetailFragmentViewModel viewModel;
    private boolean isNewStyleLayout;
    private SSAd adInfo;
    private IAtableDescItem currentItem;
    /**
     * Holds the hashtag-prefixed text built by bindHashTag; when set, it replaces the plain title
     * as the base for vote tips.
     */
    private SpannableStringBuilder tipBuilder;
    /**
     * Base text that vote and sticker tags are appended to: tipBuilder when present, otherwise the
     * title, or a single space when the title is empty.
     */
    private SpannableStringBuilder displayBuilder;
    @BindDimen(R.drawable.cbj)
    int tailBgRadius;
    @BindDimen(R.drawable.cbk)
    int tailTextSize;
    /**
     * Reused for every vote or sticker tag render; it is cleared first each time, so repeated
     * renders do not stack tags.
     */
    private SpannableStringBuilder stickerBuilder;
    /**
     * A value of -1 means no override, so the vote tag shows the first option's own count; any
     * other value comes from the vote-use event.
     */
    private long voteCountOverride;
    private MentionTextView.OnSpanClickListener mentionClickListener;

    public DetailBottomVideoDescBlock() {
        this.stickerBuilder = new SpannableStringBuilder();
        this.voteCountOverride = -1L;
        // Opens the mentioned user's profile with both user ids and this page's request_id and
        // log_pb.
        this.mentionClickListener = new MentionTextView.OnSpanClickListener() {
            @Override
            public void onClick(View widget, TextExtraStruct textExtraStruct) {
                UserProfileActivity.startActivity(DetailBottomVideoDescBlock.this.mContext, textExtraStruct.getUserId(), textExtraStruct.getEncryptUserId(), "video_detail_des", "video_detail", DetailBottomVideoDescBlock.this.getString("request_id"), DetailBottomVideoDescBlock.this.getString("log_pb"));
            }
        };
    }

    @Override
    protected BlockType getBlockType() {
        return BlockType.Type2.INSTANCE;
    }

    @Override
    protected String getBlockTag() {
        return "DetailBottomVideoDescBlock";
    }

    @Override
    public void resetView() {
        super.resetView();
    }

    /**
     * Sends a hashtag click event, marked draw or click by the draw view model, then opens the
     * hashtag page with the same ids and enter_from.
     */
    final void onHashTagClick(final Media media, final HashTag hashTag, View view) {
        final DetailDrawViewModel viewModel = (DetailDrawViewModel) this.getViewModelActivity(DetailDrawViewModel.class);
        // The event name depends on whether the media is a native ad.
        String event = EventNameFormatter.formatEvent(media.isNativeAd(), "hashtag_click");


        V3Utils.newEvent(V3Utils.TYPE.CLICK, "video", "video_detail")
                .putModule("multifunction")
                .put("video_id", media.getId())
                .put("enter_from", this.getString("enter_from"))
                .put("action_type", viewModel.isDraw() ? "draw" : "click")
                .put("hashtag_content", hashTag.getTitle())
                .put("hashtag_id", hashTag.getId())
                .put("request_id", this.getString("request_id"))
                .put("log_pb", this.getString("log_pb"))
                .submit(event);
        HashTagUnionActivity.startHashTag(view.getContext(), hashTag, media.getId(), this.getString("request_id"), this.getString("log_pb"), "video_detail", this.getString("enter_from"));
    }


    @Override
    public boolean enableReuseView() {
        // Only the layout used for detail styles 12 to 15 allows view reuse.
        return this.getLayoutResource() == R.layout.hji;
    }

    private int getDescTextColor() {
        // The old layouts pick between two colours by DetailStyleHelper.isNew(); the new-style
        // layout and the new 12 style always use the same colour.
        return !this.isNewStyleLayout && !DetailStyleHelper.isNew12Style()?(DetailStyleHelper.isNew()?R.color.acc:R.color.acb):R.color.ajk;
    }

    @Override
    protected void onUnbind() {
        // When the memory-leak setting asks for it, the mention listener is detached before
        // unbinding, so the view no longer holds the listener and through it this block.
        if(CoreSettingKeys.MEMORY_LEAK_FIX_OPTION.getValue().getBottomVideoDescSpan() && this.mVideoDescView != null) {
            this.mVideoDescView.setOnSpanClickListener((MentionTextView.OnSpanClickListener)null);
        }

        super.onUnbind();
    }

    /**
     * Returns true only when the current item is a Media whose vote creator id is non-empty and
     * equals the logged-in user's non-empty encrypted id; any missing piece yields false.
     */
    private boolean isVoteCreator() {
        Media data = null;
        if(currentItem != null && currentItem instanceof Media) {
            data = (Media) currentItem;
        }
        if(data != null && data.getVoteInfo() != null) {
            VoteInfo.VoteStruct voteStruct = data.getVoteInfo().getVoteStruct();
            return voteStruct != null && (!StringUtils.isEmpty(voteStruct.getCreator())) && (!StringUtils.isEmpty(this.userCenter.currentEncryptedId())) && voteStruct.getCreator().equals(this.userCenter.currentEncryptedId());
        } else {
            return false;
        }
    }

    @Override
    public int getLayoutResource() {
        // Picks the layout: international native ads first, then detail styles 8 to 11 and 16,
        // then 12 to 15, otherwise the default layout.
        Media media = this.getData(Media.class);
        if (media != null && media.isNativeAd() && AppConfig2.IS_I18N) {
            return R.layout.hjk;
        }
        switch (DetailStyleHelper.getDetailStyle()) {
            case 8:
            case 9:
            case 10:
            case 11:
            case 16: {
                // isNewStyleLayout is only ever set to true, here; the shadow, span colour and
                // span style choices elsewhere read it.
                this.isNewStyleLayout = true;
                return R.layout.hjj;
            }
            case 12:
            case 13:
            case 14:
            case 15: {
                return R.layout.hji;
            }
        }
        return R.layout.hjh;
    }

    @Override
    protected void doOnViewCreated() {
        // Binding must come first, since every later step uses the bound views and dimensions.
        ButterKnife.bind(this, this.mView);
        OverdrawOptimizer.INSTANCE.removeViewBackground(this.mVideoDescLayout);
        this.viewModel = (DetailFragmentViewModel) this.getViewModel(DetailFragmentViewModel.class);
        // Runs on every new description item; the steps below overwrite the view text in order, so
        // later steps build on what earlier ones set.
        this.register(this.getObservableNotNull(IAtableDescItem.class).subscribe(media -> {
            this.currentItem = media;
            // The drop shadow is added only for the old layouts, which draw over the video.
            if(!this.isNewStyleLayout && !DetailStyleHelper.isNew12Style()) {
                this.mVideoDescView.setShadowLayer(3.0F, 0.0F, 1.0F, ResourceUtils.getColor(R.color.aor));
            }

            String title = AdViewHelper.getDescription(media);
            boolean isAd = false;
            // An empty description hides the whole layout, but the hashtag, long-video and vote
            // steps below can still make it visible again.
            if(TextUtils.isEmpty(title)) {
                this.mVideoDescLayout.setVisibility(View.GONE);
            } else {
                this.mVideoDescLayout.setVisibility(View.VISIBLE);
                this.mVideoDescView.setVisibility(View.VISIBLE);
                this.feedItem = this.getData(FeedItem.class);
                this.adInfo = AdHelper.fromFeed(this.feedItem);
                // Plain items take the normal text path; only native ads that also carry SSAd info
                // go to the ad tail path.
                if (!AdHelper.isNativeAd(this.feedItem) || this.adInfo == null) {
                    if (DetailStyleHelper.isVigoStyle()) {
                        // Vigo style collapses to three lines with a bold expand suffix; tapping
                        // it shows the full text with no line limit and sets up mentions again.
                        this.mVideoDescView.setMaxLines(3);
                        this.mVideoDescView.setRealText(title);
                        SpannableString su = new SpannableString(ResourceUtils.getString(R.string.iyk));
                        su.setSpan(new StyleSpan(Typeface.BOLD), 0, su.length(), 33);
                        this.mVideoDescView.setAppendText(su);
                        this.mVideoDescView.setOnAppendTextClickListener(v -> {
                            this.mVideoDescView.setRealText(title);
                            // Integer.MAX_VALUE, so the expanded text is never cut.
                            this.mVideoDescView.setMaxLines(2147483647);
                            if(this.setupMentions(media)) {
                                this.mVideoDescView.setMovementMethod(MentionMovementMethod.getInstance());
                            }

                        });
                    } else if (DetailStyleHelper.isNew12Style()) {
                        // The new 12 style sets the title only when the feed item holds a Media.
                        if (this.feedItem.item instanceof Media) {
                            this.mVideoDescView.setText(title);
                        }
                    } else {
                        this.mVideoDescView.setText(title);
                    }
                } else {
                    if (AdHelper.isSymphonySDKAd(this.feedItem)) {
                        // Symphony SDK ads hand this block's view on to other blocks under the
                        // pre_register_text key.
                        this.putData("pre_register_text", this.mView);
                    }
                    isAd = true;
                    this.bindAdDesc(title);
                }
                // The non-short-circuit | makes setupMentions run even for ads, so mentions are
                // styled either way; the movement method is set if either is true.
                if (isAd | this.setupMentions(media)) {
                    this.mVideoDescView.setMovementMethod(MentionMovementMethod.getInstance());
                }
            }

            // For long-video items the title is redrawn with a duration tag; when mentions exist,
            // the view's mention-styled text is used instead of the plain title so the mention
            // spans stay.
            if (this.hasLongVideo(media)) {
                SpannableString text = new SpannableString(title);
                if (media.getAiteUserItems() != null && media.getAiteUserItems().size() > 0) {
                    text = (SpannableString) this.mVideoDescView.getTextExtraList(media.getAiteUserItems());

                }
                this.showKaraokeDuration(media, text);
            }
            // Runs after the title is set because the ad and mention branches of bindHashTag
            // append the view's current text.
            this.bindHashTag(media);
            if (!TextUtils.isEmpty(title)) {
                this.displayBuilder = this.tipBuilder != null ? this.tipBuilder : new SpannableStringBuilder(title);
            } else {
                this.displayBuilder = this.tipBuilder != null ? this.tipBuilder : new SpannableStringBuilder(" ");
            }

            // The creator of a vote does not get the vote-count tag on first bind; the sticker and
            // vote-use events below still call showVoteTips.
            if (!this.isVoteCreator()) {
                this.showVoteTips(media, this.displayBuilder);
            }
        }, NoOpConsumer18.INSTANCE));
        // Whole-view clicks are handled by VideoDescClickListener with this block.
        this.mView.setOnClickListener(new VideoDescClickListener(this));
        if(AdHelper.isDrawUIStyle(this.getData(FeedItem.class))) {
            // Posted so the margin is changed once the view has layout params; the null check
            // covers the view being gone by then.
            this.mView.post(() -> {
                if(this.mView != null) {
                    int marginBottom = ResourceUtils.dp2Px(8.0F);
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams)this.mView.getLayoutParams();
                    layoutParams.bottomMargin = marginBottom;
                    this.mView.setLayoutParams(layoutParams);
                }
            });
        }

        // When playback is reported disabled, the description text is hidden; the layout itself
        // stays as it was.
        this.viewModel.getDisablePlayResult().observe(this.getLifeCyclerOwner(), (playResult) -> {
            if(playResult != null && ((Boolean)playResult.first).booleanValue()) {
                this.mVideoDescView.setVisibility(View.GONE);
            }

        });
        // A sticker-show event redraws the vote tag on the current item and base text, provided
        // the vote is visible.
        this.register(this.getObservableNotNull("key_desc_useful_sticker_show", Boolean.class).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean show) throws Exception {
                if(show.booleanValue()) {
                    DetailBottomVideoDescBlock.this.showVoteTips(DetailBottomVideoDescBlock.this.currentItem, DetailBottomVideoDescBlock.this.displayBuilder);
                }

            }
        }));
        // A vote-use event stores the new count, then redraws the vote tag so the tag shows it.
        this.register(this.getObservableNotNull("key_desc_useful_sticker_vote_use", Long.class).subscribe((voteCount) -> {
            DetailBottomVideoDescBlock.this.voteCountOverride = voteCount.longValue();
            DetailBottomVideoDescBlock.this.showVoteTips(DetailBottomVideoDescBlock.this.currentItem, DetailBottomVideoDescBlock.this.displayBuilder);
        }));
    }

    /**
     * Despite the name, this only reports an ad click with type title.
     */
    private void showFeedTitle(FeedItem feedItem) {
        this.reportAdClick(feedItem, "title");
    }

    final void onViewClick(View v) {
        FeedItem feedItem = (FeedItem)this.getData(FeedItem.class);
        this.showFeedTitle(feedItem);
    }

    private String formatCount(long count) {
        // Counts below 10000 are shown as is; larger ones are divided by 10000 with one decimal
        // and a w suffix, for example 12345 gives 1.2w and 9999 stays 9999.
        return count < 10000L?String.valueOf(count):(new DecimalFormat("0.0")).format(1.0F * (float)count / 10000.0F) + "w";
    }




    /**
     * Returns true only for a Media when the short-with-long setting is 1, karaoke is 1, a long
     * URI exists and the long duration is positive; for example a duration of 0 shows a toast and
     * returns false.
     */
    private boolean hasLongVideo(IAtableDescItem media) {
        boolean enableShortWithLong;
        if (media instanceof Media) {
            Media media1 = (Media) media;
            VideoModel videoModel = media1.getVideoModel();
            boolean isLong = SettingKeys2.ENABLE_SHORT_WITH_LONG.getValue() == 1;
            if (isLong && media1.karaoke == 1 && videoModel != null && !TextUtils.isEmpty(videoModel.getLongUri())) {
                if (videoModel.getLongDuration() <= 0.0F) {
                    IESUIUtils.displayToast(this.mContext, R.string.ki8);
                    enableShortWithLong = false;
                } else {
                    enableShortWithLong = true;
                }
            } else {
                enableShortWithLong = false;
            }
        } else {
            enableShortWithLong = false;
        }
        return enableShortWithLong;
    }

    /**
     * A draw label type of 2, or a one-draw feed, shows the draw label; the link tail shows only
     * for ads that are not pure show, allow a link and are not one-draw.
     */
    private void bindAdDesc(String content) {
        if (this.adInfo != null) {
            boolean isOneDraw = this.adInfo.getDrawLabelType() == 2 || this.feedDataManager.isOneDraw();
            boolean showLink = !this.adInfo.isPureshow() && this.adInfo.showAdLink() && !isOneDraw;
            // Draw label type 2 also picks a different tail colour.
            this.setDescWithTail(content, showLink, isOneDraw, this.adInfo.getDrawLabelType()==2? R.color.aaa : R.color.aa_);
        }

    }

    /**
     * The vote tag is shown only outside the international build, for vote type 1 with a first
     * vote option present; each nested part is null-checked so a partial vote returns false.
     */
    private boolean isVoteVisible(IAtableDescItem media) {
        if(!AppConfig2.IS_I18N && media instanceof Media) {
            VoteInfo voteInfo = ((Media)media).getVoteInfo();
            return voteInfo != null && voteInfo.getVoteType() == 1 && voteInfo.getVoteStruct() != null && voteInfo.getVoteStruct().getVoteBase() != null && !CollectionUtils.isEmpty(voteInfo.getVoteStruct().getVoteBase().getVoteOption()) && voteInfo.getVoteStruct().getVoteBase().getVoteOption().get(0) != null;
        } else {
            return false;
        }
    }

    /**
     * Returns true only when the item has at least one mention; it then wires the click listener,
     * colour, style and mention list into the view.
     */
    private boolean setupMentions(IAtableDescItem data) {
        boolean isAd = false;
        if(data != null && data.getAiteUserItems() != null && data.getAiteUserItems().size() > 0) {
            this.mVideoDescView.setOnSpanClickListener(this.mentionClickListener);
            Iterator iterator = data.getAiteUserItems().iterator();

            // widen each mention by one character, only once per struct
            while(iterator.hasNext()) {
                TextExtraStruct item = (TextExtraStruct)iterator.next();
                // The flag on each struct keeps the end from growing on repeated binds: an end of
                // 5 becomes 6 the first time and stays 6 after.
                if(!item.isAddPosition()) {
                    item.setAddPosition(true);
                    item.setEnd(item.getEnd() + 1);
                }
            }

            this.mVideoDescView.setSpanColor(this.mContext.getResources().getColor(this.getDescTextColor()));
            // New layouts also get a different span style.
            if(this.isNewStyleLayout || DetailStyleHelper.isNew12Style()) {
                this.mVideoDescView.setSpanStyle(1);
            }

            this.mVideoDescView.setTextExtraList(data.getAiteUserItems());
            isAd = true;
        }

        return isAd;
    }

    /**
     * Swaps the clickable vote tag for a non-clickable tag with another background and colour, on
     * the same displayBuilder base, and then publishes key_useful_sticker_show as true.
     */
    public void hideUsefulStickerTips(String text) {
        this.stickerBuilder.clear();
        TagSpan tagSpan = (new TagSpan.TagSpanBuilder()).setBackgroud(ResourceUtils.getDrawable(R.drawable.d8a)).setTextColor(ResourceUtils.getColor(R.color.awy)).build();
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan((int)UIUtils.sp2px(this.getContext(), 12.0F));
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(tagSpan, 0, text.length(), 33);
        spannableString.setSpan(sizeSpan, 0, text.length(), 33);
        this.mVideoDescLayout.setVisibility(View.VISIBLE);
        this.mVideoDescView.setVisibility(View.VISIBLE);
        this.stickerBuilder.append(this.displayBuilder).append(spannableString);
        this.mVideoDescView.setText(this.stickerBuilder);
        this.mVideoDescView.setMovementMethod(MentionMovementMethod.getInstance());
        this.putData("key_useful_sticker_show", Boolean.valueOf(true));
    }

    /**
     * Outside the international build, a Media with a hashtag gets a bold, coloured, clickable
     * hashtag prefix before the rest of the description.
     */
    private void bindHashTag(IAtableDescItem feedItem) {
        if (!AppConfig2.IS_I18N && feedItem instanceof Media) {
            Media media = (Media) feedItem;
            if (media.getHashTag() != null) {
                HashTag hashTag = media.getHashTag();
                SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
                String display = ResourceUtils.getString(R.string.cmr, hashTag.getTitle());
                SpannableString spannableString = new SpannableString(display);
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(ResourceUtils.getColor(R.color.ajk));
                StyleSpan textStyleSpan = new StyleSpan(Typeface.BOLD);
                // The click listener gets this block, the media and the hashtag.
                ClickableLinkSpan clickSpan = new ClickableLinkSpan(new DetailBottomVideoDescBlockClickListener(this, media, hashTag));
                spannableString.setSpan(colorSpan, 0, display.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(clickSpan, 0, display.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(textStyleSpan, 0, display.length(), 17);
                stringBuilder.append(spannableString);
                // Ads and items with mentions reuse the view's current text so the spans set
                // earlier stay; other items fall back to the plain description, or nothing.
                if (media.isNativeAd()) {
                    CharSequence text = this.mVideoDescView.getText();
                    if (text != null) {
                        stringBuilder.append(text);
                    }
                } else if (!Lists.isEmpty(media.getAiteUserItems())) {
                    CharSequence text = this.mVideoDescView.getText();
                    if (text != null) {
                        stringBuilder.append(text);
                    }
                } else if (!TextUtils.isEmpty(media.getDescription())) {
                    stringBuilder.append(media.getDescription());
                } else {
                    stringBuilder.append("");
                }
                // Stored so the vote tag step later appends to this hashtag text rather than the
                // plain title.
                this.tipBuilder = stringBuilder;
                this.mVideoDescView.setMovementMethod(MentionMovementMethod.getInstance());
                this.mVideoDescView.setText(stringBuilder);
                this.mVideoDescView.setVisibility(View.VISIBLE);
                this.mVideoDescLayout.setVisibility(View.VISIBLE);
            }

        }
    }

    private void showVoteTips(IAtableDescItem data, SpannableStringBuilder builder) {
        if(this.isVoteVisible(data)) {
            this.appendVoteTip(data, builder);
        }

    }

    /**
     * Rebuilds the view text as the given base plus a tagged vote count, for example "  1.2w" plus
     * the count label and two trailing spaces; tapping the tag calls hideUsefulStickerTips with
     * that same text.
     */
    private void appendVoteTip(final IAtableDescItem media, SpannableStringBuilder builder) {
        this.stickerBuilder.clear();
        // vote count tag, padded with two spaces on each side
        final String text = "  " + TextUtils.concat(new CharSequence[]{this.formatCount(this.voteCountOverride == -1L?((VoteInfo.VoteOptionStruct)((Media)media).getVoteInfo().getVoteStruct().getVoteBase().getVoteOption().get(0)).getVoteCount():this.voteCountOverride), ResourceUtils.getString(R.string.cs1)}).toString() + "  ";
        TagSpan.TagSpanBuilder tagSpanBuilder = new TagSpan.TagSpanBuilder();
        TagSpan tagSpan = tagSpanBuilder.setBackgroud(ResourceUtils.getDrawable(R.drawable.np)).setTextColor(ResourceUtils.getColor(R.color.aki)).build();
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan((int)UIUtils.sp2px(this.getContext(), 12.0F));
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View v) {
                DetailBottomVideoDescBlock.this.hideUsefulStickerTips(text);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Turns off the default link underline so the tag looks like a label.
                ds.setUnderlineText(false);
            }
        };
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(tagSpan, 0, text.length(), 33);
        spannableString.setSpan(sizeSpan, 0, text.length(), 33);
        spannableString.setSpan(clickableSpan, 0, text.length(), 33);
        this.mVideoDescLayout.setVisibility(View.VISIBLE);
        this.mVideoDescView.setVisibility(View.VISIBLE);
        this.stickerBuilder.append(builder).append(spannableString);
        this.mVideoDescView.setText(this.stickerBuilder);
        this.mVideoDescView.setMovementMethod(MentionMovementMethod.getInstance());

    }

    /**
     * The cast to Media holds because the caller checks hasLongVideo first, which returns true
     * only for Media.
     */
    private void showKaraokeDuration(final IAtableDescItem media, SpannableString text) {
        Media data1 = (Media)media;
        if(data1.getVideoModel() != null) {
            // The long duration is cut to whole seconds before being turned into milliseconds:
            // 95.7 becomes 95, then 95000.
            String introSpannableString = TextUtils.concat(new CharSequence[]{TimeFormatUtils2.formatVideoDuration((int)data1.getVideoModel().getLongDuration() * 1000), " ", ResourceUtils.getString(R.string.jlg)}).toString();
            TagSpan.TagSpanBuilder tagSpanBuilder = new TagSpan.TagSpanBuilder();

            // The background depends on whether the new vertical style is active; the icon and
            // padding sizes are in dp.
            TagSpan tagSpan = tagSpanBuilder.setBackgroud(ResourceUtils.getDrawable(DetailStyleHelper.isNewVertical()?R.drawable.c13:R.drawable.c12)).setIcon(ResourceUtils.getDrawable(R.drawable.cm8)).setPaddingLeft((int)UIUtils.dip2Px(ResourceUtils.getContext(), 4.0F)).setPaddingRight((int)UIUtils.dip2Px(ResourceUtils.getContext(), 4.0F)).setIconHeight((int)UIUtils.dip2Px(ResourceUtils.getContext(), 16.0F)).setIconWidth((int)UIUtils.dip2Px(ResourceUtils.getContext(), 16.0F)).build();
            AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan((int)UIUtils.sp2px(this.getContext(), 12.0F));
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View v) {
                    // Sends a click event with the author and video ids, then opens the whole
                    // karaoke video at the player's current play time.
                    Item item = (Item) DetailBottomVideoDescBlock.this.getData(Item.class);
                    V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.FUNCTION, "video_detail")
                            .putModule("video")
                            .put("user_id", String.valueOf(item.author().getId()))
                            .put("video_id", String.valueOf(item.getId()))
                            .submit("karaoke_whole_toast_click");
                    long id = data1.getId();
                    FeedDataKey feedDataKey = (FeedDataKey) DetailBottomVideoDescBlock.this.getData(FeedDataKey.class);
                    KaraokeWholePlayActivity.startWholePlayActivity(v.getContext(), feedDataKey, id, DetailBottomVideoDescBlock.this.playerController.getCurPlayTime(), data1.getMixId(), "video_detail", "toast");
                }
            };
            SpannableString spannableString = new SpannableString(introSpannableString);
            spannableString.setSpan(sizeSpan, 0, introSpannableString.length(), 33);
            spannableString.setSpan(tagSpan, 0, introSpannableString.length(), 33);
            spannableString.setSpan(clickableSpan, 0, introSpannableString.length(), 33);
            this.mVideoDescLayout.setVisibility(View.VISIBLE);
            this.mVideoDescView.setVisibility(View.VISIBLE);
            // The tag goes after the given text with one separating space.
            this.mVideoDescView.setText(TextUtils.concat(new CharSequence[]{text, " ", spannableString}));
            this.mVideoDescView.setMovementMethod(MentionMovementMethod.getInstance());
            // Each call adds one subscription that sends a show event whenever the fragment
            // becomes visible.
            this.register(this.getObservableNotNull("FRAGMENT_USE_VISIBLE_HINT", Boolean.class).subscribe((isVisible) -> {
                if(isVisible.booleanValue()) {
                    V3Utils.newEvent(V3Utils.TYPE.SHOW, V3Utils.BELONG.FUNCTION, "video_detail")
                            .put("user_id", String.valueOf(this.getData(Item.class).author().getId()))
                            .put("video_id", String.valueOf(this.getData(Item.class).getId()))
                            .putModule("video")
                            .submit("karaoke_whole_toast_show");
                }
            }));
        }
    }

    /**
     * Only feed items of type 3 with an item are treated as Media; native ads that are not pure
     * show send click events, then open the ad target.
     */
    protected void reportAdClick(FeedItem data, String type) {
        if (data != null && data.type == 3 && data.item != null) {
            Object item = data.item;
            Media media = (Media) item;
            if (media.isNativeAd()) {
                SSAd ssAd = media.getNativeAdInfo();
                if (ssAd != null && !ssAd.isPureshow()) {
                    int isUseful = 6;
                    JSONObject extraParams = ssAd.buildEventCommonParams(isUseful);
                    // International builds send one click event; other builds send click_title
                    // plus a second event chosen by app ad, fake draw or plain click.
                    if (AppConfig2.IS_I18N) {
                        AdEventReporter2.onClickEvent(mContext, ssAd, "draw_ad", type, isUseful, true);
                    } else {
                        AdEventReporter3.onEvent(this.mContext, "draw_ad", "click_title", ssAd.getId(), 0L, extraParams);
                        if (ssAd.isAppAd()) {
                            AdV3EventSender.sendV3ClickEvent("umeng", "draw_ad", ssAd.getId(), 0L, extraParams);
                        } else if (AdOpenHelper.isFakeDraw(ssAd)) {
                            AdEventReporter3.onEvent(this.mContext, "draw_ad", "otherclick", ssAd.getId(), 0L, extraParams);
                        } else {
                            AdEventReporter3.onEvent(this.mContext, "draw_ad", "click", ssAd.getId(), 0L, extraParams);
                        }
                    }

                    // Events are already sent at this point; a pure-show adInfo on this block
                    // stops the ad from opening.
                    if (this.adInfo != null && this.adInfo.isPureshow()) {
                        return;
                    }

                    // Half web view and light web ads only raise flags for other blocks; the rest
                    // open a playable page, a web page or a web app page.
                    if (!ssAd.isHalfWebView() && !ssAd.isLightWeb()) {
                        if (ssAd.getWebUrlType() == 1) {
                            // If the playable page is not handled, other blocks are told to show
                            // the playable view.
                            if (!AdOpenHelper.handlePlayableWeb(this.getContext(), ssAd, isUseful, this.getString("request_id"))) {
                                this.notifyData("EVENT_SHOW_PLAYABLE");
                            }
                        } else if (TextUtils.equals("web", ssAd.getType())) {
                            AdOpenHelper.handleWebItem(this.mContext, ssAd, isUseful, data.resId);
                        } else {
                            AdOpenHelper.handleWebAppItem(this.mContext, ssAd, isUseful, data.resId);
                        }
                    } else {
                        this.putData("half_web_view_click_from", "others");
                        this.putData("event_show_half_webview", true);
                    }
                }
            }

        }
    }

    /**
     * Appends a small tagged tail after the description for the ad link, the draw label, or both;
     * with neither, the plain description is set.
     */
    private void setDescWithTail(String originDescription, boolean showTailLink, boolean showDrawLabel, int color) {
        this.mVideoDescView.setVisibility(View.VISIBLE);
        this.mVideoDescView.setShadowLayer(4.0F, 0.0F, 1.0F, ResourceUtils.getColor(R.color.aor));
        if (showDrawLabel || showTailLink) {
            ClickableSpan clickSpan = null;
            CharSequence display = originDescription;
            AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(this.tailTextSize);
            RoundBackgroundSpan roundBackgroundSpan = null;
            Context context = this.getContext();
            if (showTailLink) {
                String tailText = " " + this.getContext().getResources().getString(R.string.jp0);
                display = TextUtils.concat(new CharSequence[]{originDescription, tailText});
                roundBackgroundSpan = new RoundBackgroundSpan(context, R.drawable.ciu, context.getResources().getColor(color), this.tailBgRadius);
                clickSpan = new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        DetailBottomVideoDescBlock.this.reportAdClick(DetailBottomVideoDescBlock.this.feedItem, "more");
                    }
                };
            }

            // When both flags are set, the draw label text and background replace the link ones,
            // while the link's click span from above is still applied.
            if (showDrawLabel) {
                String tailText = " " + this.getContext().getResources().getString(R.string.ikn);
                display = TextUtils.concat(new CharSequence[]{originDescription, tailText});
                roundBackgroundSpan = new RoundBackgroundSpan(context, context.getResources().getColor(color), this.tailBgRadius, true, context.getResources().getColor(R.color.akl));
            }

            // the tail starts after the description and its separating space
            int start = originDescription.length() + 1;
            int end = display.length();
            SpannableString ss = new SpannableString(display);
            ss.setSpan(roundBackgroundSpan, start, end, 33);
            ss.setSpan(sizeSpan, start, end, 33);
            if (clickSpan != null) {
                ss.setSpan(clickSpan, start, end, 33);
            }
            this.mVideoDescView.setText(ss);
            this.mVideoDescView.setMovementMethod(MentionMovementMethod.getInstance());
        }else{
            this.mVideoDescView.setText(originDescription);
        }
    }

}

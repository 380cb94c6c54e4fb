/*
 * Shows a media item's description in an expandable text view, with mention spans that open user
 * profiles. It can also put a colored announcement label or a pin icon in front of the text. Max
 * lines and the width the view measures against come from the tracking params: detail pages show
 * every line, and other pages show three with wider or narrower left margins. bind shows and fills
 * the text. setAnnounceStyle and setPinIcon rebuild the collapsed text from the view's origin
 * text, and message code 80002 hides the view.
 */
package com.ss.android.ugc.live.community.widgets.viewholders.commonviewunit;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bytedance.common.utility.Lists;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.at.MentionMovementMethod;
import com.ss.android.ugc.core.dialog2.ApiErrorHelper;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.model.media.TextExtraStruct;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.viewholder.BaseViewUnit;
import com.ss.android.ugc.core.viewholder.ViewUnitMessageHandler;
import com.ss.android.ugc.live.community.analytics.ActivityUtils;
import com.ss.android.ugc.live.community.tracking.circle.TrackingParams;
import com.ss.android.ugc.live.profile.userprofile.UserProfileActivity;
import com.ss.android.ugc.live.widget.CenteredImageSpan;
import com.ss.android.ugc.live.widget.ExpandableTextView;

import java.util.HashMap;
import java.util.List;

public class CircleDesViewUnit extends BaseViewUnit<Media> {

    @BindView(R.id.en7)
    ExpandableTextView description;
    /**
     * Starts as empty tracking params and is replaced in the constructor when a non-null helper is
     * passed.
     */
    public TrackingParams mocParaHelper = new TrackingParams(new HashMap<>());
    public Context mContext;
    /**
     * Lets setAnnounceStyle and setPinIcon set up width and max lines when bind has not done so.
     */
    private boolean widthInitialized = false;

    private static final int smallSpacing = ResourceUtils.dp2Px(16.0F);
    private static final int largeSpacing = ResourceUtils.dp2Px(56.0F);

    @Override
    public int getLayoutId() {
        return R.layout.bpk;
    }

    private void showDescription() {
        description.setVisibility(View.VISIBLE);
    }

    private void hideDescription() {
        description.setVisibility(View.GONE);
    }

    private void initDescriptionWidth() {
        boolean fromDetail = mocParaHelper.isFromDetail();
        if(fromDetail){
            description.setMaxLines(Integer.MAX_VALUE);
        } else{
            description.setMaxLines(3);
        }

        boolean hashPage = mocParaHelper.isFromFilterPage();

        // Detail and filter pages use the small left margin; other pages use the large one. If
        // dp2Px maps 1dp to 3px on a 1080px screen, the width is 1080 - 168 - 48 = 864.
        int leftSpacing = fromDetail || hashPage ? smallSpacing : largeSpacing;

        int descriptionWidth = ResourceUtils.getScreenWidth() - leftSpacing - smallSpacing;
        description.initWidth(descriptionWidth);
        widthInitialized = true;
    }

    private void bindDescription(final Media media) {
        initDescriptionWidth();
        description.setText(media.getDescription());
        // Media type 4 with an empty description falls back to the media's text.
        if (media.getMediaType() == 4 && TextUtils.isEmpty(media.getDescription())) {
            description.setText(media.getText());
        }

        // Span handling is set up only when the media has mention items.
        if (!Lists.isEmpty(media.getAiteUserItems())) {
                description.setOnSpanClickListener((view, object) -> {
                visitProfile(mContext, object.getUserId(),
                        object.getEncryptUserId(),
                        mocParaHelper.getV3Source());
                // Clear the selection left behind by the span click
                if (description.getText() instanceof Spannable) {
                    Selection.setSelection((Spannable) description.getText(),
                            0, 0);
                }
            });
            // The offset is 0 here, but each end is still moved one past its stored value and the
            // item is marked. For example, start 5 and end 9 become 5 and 10. A second bind of the
            // same media then skips the item.
            shiftMentionPositions(media.getAiteUserItems(), 0);
            description.setTextExtraList(media.getAiteUserItems());
            description.setSpanColor(ResourceUtils.getColor(R.color.ad_));
        }

        // The mention movement method is what routes touches to the span click listener.
        description.setMovementMethod(MentionMovementMethod.getInstance());
        // The current text becomes the collapsed text, which the two prefix methods later rebuild.
        description.setCloseText(description.getText());
    }

    public void setAnnounceStyle(Media media) {
        if (!widthInitialized) {
            initDescriptionWidth();
        }
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();

        String pubStr = ResourceUtils.getString(R.string.ju0);
        SpannableString pubSpannable = new SpannableString(pubStr);
        int color = ResourceUtils.getColor(R.color.alk);
        // The label is colored across its whole length.
        pubSpannable.setSpan(new ForegroundColorSpan(color), 0, pubStr.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        spannableStringBuilder.append(pubSpannable);

        // The original text follows the label only when the media has a non-empty description.
        if (description.getOriginText() != null
                && !TextUtils.isEmpty(media.getDescription())) {
            spannableStringBuilder.append(description.getOriginText());

        }

        description.setCloseText(spannableStringBuilder);
    }

    public void setPinIcon(Media media) {
        if (!widthInitialized) {
            initDescriptionWidth();
        }
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        Drawable drawable = ResourceUtils.getDrawable(R.drawable.d08);
        // An image span needs bounds on its drawable, so they are set to the drawable's intrinsic
        // size.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight());
        CenteredImageSpan placeholderImageSpan = new CenteredImageSpan(drawable);

        String atStr = "置顶";
        SpannableString atSpannable = new SpannableString(atStr);
        // The image span covers both characters of the placeholder string, so the icon is drawn in
        // their place.
        atSpannable.setSpan(placeholderImageSpan, 0, 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        spannableStringBuilder.append(atSpannable);

        // Unlike the announcement label, this also keeps the original text when only the media
        // text is non-empty.
        if (description.getOriginText() != null
                && (!TextUtils.isEmpty(media.getDescription()) || !TextUtils.isEmpty(media.getText()))) {
            spannableStringBuilder.append(description.getOriginText());
        }

        description.setCloseText(spannableStringBuilder);
    }

    @Override
    public void bind(final Media media, final int position) {
        showDescription();
        bindDescription(media);
    }

    public void visitProfile(Context context, long userId, String uid, String source) {
        // Media flagged as unplayable shows deletion tips instead of opening the profile.
        if ((Boolean) getData("is_media_disable_play", false)) {
            ApiErrorHelper.showMediaDeleteTips(mContext);
        } else {
            UserProfileActivity.startActivity(context, userId, uid, source, mocParaHelper.getEnterFrom(),
                    mocParaHelper.getRequestId(), mocParaHelper.getLogPB());
        }
    }


    /**
     * Each start moves by selectionStart and each end by selectionStart + 1. Items already marked
     * as shifted are left alone, so repeated calls are harmless.
     */
    private void shiftMentionPositions(List<TextExtraStruct> aiteUserItems, int selectionStart) {
        if(aiteUserItems == null || aiteUserItems.isEmpty()) return;

        for (TextExtraStruct textExtra : aiteUserItems) {
            if (!textExtra.isAddPosition()) {
                textExtra.setStart(textExtra.getStart() + selectionStart);
                textExtra.setEnd(textExtra.getEnd() + selectionStart + 1);
                textExtra.setAddPosition(true);
            }
        }
    }
    @Override
    public ViewUnitMessageHandler.ReturnSign handleViewUnitMessage(int what, Object obj, ViewUnitMessageHandler viewUnitMessageHandler) {
        // Message 80002 hides the description and returns RESULT_NEXT. Every other message goes to
        // the base handler.
        if (what == 80002) {
            hideDescription();
            return ViewUnitMessageHandler.ReturnSign.RESULT_NEXT;
        }
        return super.handleViewUnitMessage(what, obj, viewUnitMessageHandler);
    }

    public CircleDesViewUnit(Context activity, ViewGroup parent, TrackingParams mocHelper) {
        super(activity, parent);
        if (mocHelper != null)
            mocParaHelper = mocHelper;

        ButterKnife.bind(this, contentView);
        // The activity is resolved from the passed context and is used for profile navigation and
        // deletion tips.
        mContext = ActivityUtils.getActivity(activity);
    }
}

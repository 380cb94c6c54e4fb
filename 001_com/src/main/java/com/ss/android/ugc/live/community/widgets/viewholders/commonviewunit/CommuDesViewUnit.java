/*
 * View unit that shows a Media item's description in an ExpandableTextView, with clickable
 * @-mention spans that open a user profile. bind() makes the view visible, sizes and limits the
 * text by context (detail page or feed), sets the text and mention spans, and stores the result as
 * the collapsed text. setAnnounceStyle and setPinIcon can then prefix that text with a colored tag
 * or a pin drawable; they reuse the text set by the last bind, so they are meant to run after
 * bind(). Message 80002 hides the description.
 */
package com.ss.android.ugc.live.community.widgets.viewholders.commonviewunit;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bytedance.common.utility.Lists;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.at.MentionMovementMethod;
import com.ss.android.ugc.core.at.MentionTextView;
import com.ss.android.ugc.core.media.tips.MediaTipsHelper;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.model.media.TextExtraStruct;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.viewholder.BaseViewUnit;
import com.ss.android.ugc.core.viewholder.ViewUnitMessageHandler;
import com.ss.android.ugc.live.community.util.ActivityResolver;
import com.ss.android.ugc.live.community.util.CommuConstants;
import com.ss.android.ugc.live.community.util.params.CommonParams;
import com.ss.android.ugc.live.profile.userprofile.UserProfileActivity;
import com.ss.android.ugc.live.widget.DrawableSpan;
import com.ss.android.ugc.live.widget.ExpandableTextView;

import java.util.HashMap;
import java.util.List;

public class CommuDesViewUnit extends BaseViewUnit<Media> {
    @BindView(R.layout.bj1)
    ExpandableTextView description;
    /**
     * Side margin kept on both edges of the text; extraPadding replaces it on the right in feed
     * cells.
     */
    private static final int basePadding = ResourceUtils.dp2Px(16f);
    private static final int extraPadding = ResourceUtils.dp2Px(56f);
    /**
     * Default parameters used when the constructor is passed null params, so later mocParaHelper
     * calls always have an object.
     */
    public CommonParams mocParaHelper = new CommonParams(new HashMap());
    public Context mContext;
    /**
     * Set once layout sizing has run; the styling methods use it to size the text only if bind()
     * has not done so yet.
     */
    private boolean initialized = false;

    public CommuDesViewUnit(Context context, ViewGroup parent, CommonParams params) {
        super(context, parent);
        if (params != null) {
            mocParaHelper = params;
        }
        ButterKnife.bind(this, contentView);
        // The resolved activity, not the raw context, is used for opening profiles and showing
        // tips.
        this.mContext = ActivityResolver.getActivity(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.hgv;
    }

    private void initDescriptionLayout() {
        // The detail flag comes from the unit's shared data and defaults to false, meaning feed
        // layout.
        boolean isFromDetail = (boolean) getData(CommuConstants.IS_FROM_DETAIL, false);

        if (isFromDetail) {
            // Detail pages show the full text; feed cells collapse it to three lines.
            description.setMaxLines(Integer.MAX_VALUE);
        } else {
            description.setMaxLines(3);
        }

        int rightPadding = basePadding;
        boolean targetVideo = mocParaHelper.isFromFilterPage();
        // Only feed cells outside the filter page reserve the wider right margin.
        if (!isFromDetail && !targetVideo) {
            rightPadding = extraPadding;
        }
        // Example at density 3 on a 1080px screen: basePadding is 48 and extraPadding 168, so a
        // feed cell gets 1080 - 168 - 48 = 864px and a detail page gets 1080 - 48 - 48 = 984px.
        int descriptionWith = ResourceUtils.getScreenWidth() - rightPadding - basePadding;

        description.initWidth(descriptionWith);
        initialized = true;

    }

    private void bindDescription(Media media) {
        // Sizing runs again on every bind, because the detail flag and params can differ between
        // items.
        initDescriptionLayout();

        description.setText(media.getDescription());
        // Media type 4 with an empty description falls back to the media's other text field.
        if (media.getMediaType() == 4
            && TextUtils.isEmpty(media.getDescription())) {
            description.setText(media.getText());
        }
        if (!Lists.isEmpty(media.getAiteUserItems())) {
            // Mention handling is set up only when the media has mentioned users; otherwise the
            // text keeps no span listener from this call.
            description.setOnSpanClickListener(new MentionTextView.OnSpanClickListener() {
                @Override
                public void onClick(View widget, TextExtraStruct at) {
                    visitProfile(mContext, at.getUserId(), at.getEncryptUserId(), mocParaHelper.getV3Source());
                    // Resetting the selection to 0,0 removes the highlight left on the tapped span
                    // by the movement method.
                    if (description.getText()instanceof Spannable) {
                        Selection.setSelection(((Spannable)description.getText()), 0, 0);
                    }
                }
            });
            // Offset 0 still adds one to each end, see offsetAiteUsers; the ranges must be
            // adjusted before the list is handed to the view.
            offsetAiteUsers(media.getAiteUserItems(), 0);
            description.setTextExtraList(media.getAiteUserItems());
            description.setSpanColor(ResourceUtils.getColor(R.color.ad_));
        }
        // The movement method is what makes the mention spans respond to taps.
        description.setMovementMethod(MentionMovementMethod.getInstance());
        // The built text, with its spans, becomes the collapsed text that the styling methods
        // later prepend to.
        description.setCloseText(description.getText());
    }
    
    public void setAnnounceStyle(Media media) {
        // Runs sizing when this is called before any bind, so the view has a width.
        if (!initialized) { initDescriptionLayout();}
        SpannableStringBuilder builder = new SpannableStringBuilder();
        String tag = ResourceUtils.getString(R.string.ju0);
        SpannableString s = new SpannableString(tag);
        ForegroundColorSpan titleColorSpan = new ForegroundColorSpan(ResourceUtils.getColor(R.color.alk));
        // The color covers only the tag characters; INCLUSIVE_EXCLUSIVE keeps it from spreading
        // into the description appended after it.
        s.setSpan(titleColorSpan, 0, tag.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.append(s);
        // The original text is appended only when the media has a description, so an empty
        // description leaves the tag alone.
        if (description.getOriginText() != null && !TextUtils.isEmpty(media.getDescription())) {
            builder.append(description.getOriginText());
        }
        description.setCloseText(builder);
    }
        
    public void setPinIcon(Media media) {
        if (!initialized) { initDescriptionLayout();}
        SpannableStringBuilder builder = new SpannableStringBuilder();

        Drawable drawable = ResourceUtils.getDrawable(R.drawable.d08);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        DrawableSpan drawableSpan = new DrawableSpan(drawable);
        // The two characters are placeholder text fully covered by the drawable span, so the icon
        // is drawn in their place.
        SpannableString s = new SpannableString("置顶");
        s.setSpan(drawableSpan, 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.append(s);
        // Unlike setAnnounceStyle, either the description or the fallback text counts as having
        // content here.
        if (description.getOriginText() != null && (!TextUtils.isEmpty(media.getDescription())||!TextUtils.isEmpty(media.getText()))) {
            builder.append(description.getOriginText());
        }

        description.setCloseText(builder);
    }

    @Override
    public void bind(Media item, int position) {
        // Visibility is restored first because message 80002 may have hidden this view while it
        // showed an earlier item.
        showDescription();
        bindDescription(item);
    }

    private void showDescription() {
        description.setVisibility(View.VISIBLE);
    }

    private void hideDescription() {
        description.setVisibility(View.GONE);
    }

    /**
     * Shifts each mention range by the offset (the end by one more), once per item.
     */
    private void offsetAiteUsers(List<TextExtraStruct> atList, int offset) {
        // Null and empty lists are accepted and leave nothing changed.
        if (atList == null || atList.isEmpty()) {
            return;
        }
        for (TextExtraStruct aite : atList) {
            // The flag stores the fact that a shift was already applied on the shared struct, so
            // binding the same media again does not move its ranges twice; with offset 0, start 3
            // and end 7 become 3 and 8 once and then stay there.
            if (!aite.isAddPosition()) {
                aite.setStart(aite.getStart() + offset);
                aite.setEnd(aite.getEnd() + offset + 1);
                aite.setAddPosition(true);
            }
        }
    }

    /** 接受来自外界发送的请求 */
    @Override
    public ViewUnitMessageHandler.ReturnSign handleViewUnitMessage(int msg, Object object, ViewUnitMessageHandler handler) {
        switch (msg) {
            /** Hides the description. */
            case 80002: {
                hideDescription();
                // RESULT_NEXT is returned after hiding, and other message codes go to the base
                // class.
                return ViewUnitMessageHandler.ReturnSign.RESULT_NEXT;
            }
        }
        return super.handleViewUnitMessage(msg, object, handler);
    }

    public void visitProfile(Context context, long userId, String encryptUserId, String v3Source) {
        // When the flag is set, a tap on a mention shows the deleted-media tip instead of opening
        // the profile.
        boolean isMediaDisablePlay = (Boolean) getData("is_media_disable_play", false);
        if (isMediaDisablePlay) {
            MediaTipsHelper.showMediaDeleteTips(mContext);
            return;
        }
        // Enter-from, request id and log data are taken from the shared params and passed along
        // with the profile launch.
        UserProfileActivity.startActivity(context, userId, encryptUserId, v3Source, mocParaHelper.getEnterFrom(),mocParaHelper.getRequestId(),mocParaHelper.getLogPB());
    }
}

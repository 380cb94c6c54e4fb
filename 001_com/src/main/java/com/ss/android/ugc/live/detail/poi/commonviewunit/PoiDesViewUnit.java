/*
 * Shows a media description in an ExpandableTextView with clickable @mentions. bind makes the view
 * visible and sets the text, falling back to getText for media type 4 with an empty description.
 * It sets max lines and the wrap width from TrackingParams page flags and styles the mention
 * spans. View-unit message 80002 hides the view again until the next bind. A mention click opens a
 * profile unless is_media_disable_play is set.
 */
package com.ss.android.ugc.live.detail.poi.commonviewunit;

import android.content.Context;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bytedance.common.utility.Lists;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.at.MentionMovementMethod;
import com.ss.android.ugc.core.at.MentionTextView;
import com.ss.android.ugc.core.dialog.tips.MediaDeleteTips;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.model.media.TextExtraStruct;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.viewholder.BaseViewUnit;
import com.ss.android.ugc.core.viewholder.ViewUnitMessageHandler;
import com.ss.android.ugc.live.community.analytics.ActivityUtils;
import com.ss.android.ugc.live.community.tracking.circle.TrackingParams;
import com.ss.android.ugc.live.profile.userprofile.UserProfileActivity;
import com.ss.android.ugc.live.widget.ExpandableTextView;

import java.util.HashMap;
import java.util.List;

public class PoiDesViewUnit extends BaseViewUnit<Media> {
    public Context mContext;
    @BindView(R.layout.hvq)
    ExpandableTextView description;
    @BindView(R.layout.bvb)
    TextView descOperation;

    /**
     * Both paddings are converted to pixels once, when the class loads.
     */
    private static final int smallPadding = ResourceUtils.dp2Px(16);
    private static final int largePadding = ResourceUtils.dp2Px(56);
    /**
     * The default holds an empty map, so the two-argument constructor, or a null mocHelper, still
     * leaves a usable object.
     */
    public TrackingParams mocParaHelper = new TrackingParams(new HashMap());

    /**
     * This constructor binds no views and sets no mContext. Both happen only in the three-argument
     * constructor.
     */
    public PoiDesViewUnit(Context context, ViewGroup viewGroup) {
        super(context, viewGroup);
    }

    public PoiDesViewUnit(Context context, ViewGroup viewGroup, TrackingParams mocHelper) {
        super(context, viewGroup);
        if (mocHelper != null) {
            this.mocParaHelper = mocHelper;
        }
        ButterKnife.bind(this, contentView);
        // mContext is the activity that ActivityUtils resolves from the given context.
        mContext = ActivityUtils.getActivity(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.hzq;
    }

    private void showDescription() {
        description.setVisibility(View.VISIBLE);
    }

    private void hideDescription() {
        description.setVisibility(View.GONE);
    }

    /**
     * Text from the POI detail page gets unlimited lines, and everything else gets 3. Width is
     * screen width minus a page padding minus 16dp. At density 3 on a 1080px screen, the default
     * page gives 1080-168-48=864px, while the detail or filter page gives 1080-48-48=984px.
     */
    private void updateLayoutWidth() {
        boolean fromDetail = mocParaHelper.isFromPoiDetail();
        if (fromDetail) {
            description.setMaxLines(Integer.MAX_VALUE);
        } else {
            description.setMaxLines(3);
        }
        boolean fromFilterPage = mocParaHelper.isFromFilterPage();
        int canvasPadding = fromDetail || fromFilterPage ? smallPadding : largePadding;
        int width = ResourceUtils.getScreenWidth() - canvasPadding - smallPadding;
        description.initWidth(width);
    }

    private void bindDescription(Media data) {
        description.setText(data.getDescription());
        boolean descriptionIsEmpty = TextUtils.isEmpty(data.getDescription());
        // Media type 4 with an empty description shows getText instead.
        if (data.getMediaType() == 4) {
            if (descriptionIsEmpty) {
                description.setText(data.getText());
            }
        }
        updateLayoutWidth();

        // Span listener, shifting and color are set only when mention items exist.
        if (!Lists.isEmpty(data.getAiteUserItems())) {
            description.setOnSpanClickListener(new MentionTextView.OnSpanClickListener() {
                @Override
                public void onClick(View widget, TextExtraStruct extra) {
                    visitProfile(mContext, extra.getUserId(), mocParaHelper.getV3Source());
                    if (description.getText() instanceof Spannable) {
                        //去掉多出来的选择区域
                        Selection.setSelection((Spannable) description.getText(), 0, 0);
                    }
                }
            });
            shiftTextExtras(data.getAiteUserItems(), 0);
            description.setTextExtraList(data.getAiteUserItems());
            description.setSpanColor(ResourceUtils.getColor(R.color.ad_));
        }
        description.setMovementMethod(MentionMovementMethod.getInstance());
        // The close text is whatever text is now set, including the type 4 fallback.
        description.setCloseText(description.getText());
    }

    @Override
    public void bind(Media data, int position) {
        showDescription();
        bindDescription(data);
    }

    /**
     * Moves each mention once, with the same rule as the comment cell. Start 2 and end 5 with
     * offset 0 become start 2 and end 6, and the isAddPosition flag blocks a second shift.
     */
    private void shiftTextExtras(List<TextExtraStruct> textExtraStructs, int offset) {
        if (textExtraStructs == null || textExtraStructs.isEmpty()) {
            return;
        }

        for (TextExtraStruct struct : textExtraStructs) {
            if (!struct.isAddPosition()) {
                struct.setStart(struct.getStart() + offset);
                struct.setEnd(struct.getEnd() + offset + 1);
                struct.setAddPosition(true);
            }
        }
    }


    public void visitProfile(Context context, long userID, String v3Source) {
        boolean isDisablePlay = (boolean) getData("is_media_disable_play", false);
        if (isDisablePlay) {
            MediaDeleteTips.showMediaDeleteTips(mContext);
            return;
        }
        UserProfileActivity.startActivity(context, userID, v3Source, mocParaHelper.getEnterFrom(), mocParaHelper.getRequestId(), mocParaHelper.getLogPB());
    }

    @Override
    public ViewUnitMessageHandler.ReturnSign handleViewUnitMessage(int what, Object data, ViewUnitMessageHandler handler) {
        ViewUnitMessageHandler.ReturnSign sign;
        // message 80002 hides the description
        if (what == 80002) {
            hideDescription();
            sign = ViewUnitMessageHandler.ReturnSign.RESULT_NEXT;
        } else {
            // Every other message goes to the base class.
            sign = super.handleViewUnitMessage(what, data, handler);
        }
        return sign;
    }
}

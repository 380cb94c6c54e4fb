/*
 * Promoter card whose events are logged under video_detail. setData binds the promoter's avatar
 * and title. A click on the avatar opens the promoter's profile, and a click on the action view
 * opens the promoter's scheme URL. Each click logs pm_promoter_click with a position of head or
 * other. setFragmentPrimary logs pm_promoter_show once per primary period. A click travels from
 * onClick to PromoterExposeLancet's hook, and then to PromoterExposeView__onClick$___twin___,
 * which dispatches by view id.
 */
package com.ss.android.ugc.live.promotion.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.bytedance.ies.uikit.rtl.AutoRTLTextView;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.model.media.PromoterInfo;
import com.ss.android.ugc.core.utils.FrescoImages;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.core.widget.HSImageView;
import com.ss.android.ugc.live.profile.userprofile.UserProfileActivity;
import com.ss.android.ugc.live.schema.SchemaHelper;

public class PromoterExposeView extends LinearLayout implements View.OnClickListener {

    HSImageView avatarView;
    AutoRTLTextView titleView;
    View actionView;
    /**
     * Null until setData accepts an info that has a promoter. Every click and exposure path reads
     * it and checks it again.
     */
    PromoterInfo promoterInfo;
    /**
     * Stops exposure from being logged twice in one primary period. It is cleared by
     * setFragmentPrimary(false) and by initView.
     */
    private boolean exposed;

    private void trackExposure() {
        // With no data yet, nothing is logged and the flag stays false, so a later primary call
        // can still log the exposure.
        if (exposed || promoterInfo == null) {
            return;
        }
        exposed = true;
        V3Utils.newEvent(V3Utils.TYPE.SHOW, "video_detail").submit("pm_promoter_show");
    }

    private void bindData() {
        if (promoterInfo == null) {
            return;
        }
        if (promoterInfo.getPromoter() == null) {
            return;
        }
        // Neither view is cleared when data is missing, so a rejected setData leaves the previous
        // promoter on screen.
        FrescoImages.load(promoterInfo.getPromoter().getAvatarThumb()).into(avatarView);
        titleView.setText(promoterInfo.getTitle());
    }

    private void handleSchemeClick() {
        // A null or empty scheme URL means no navigation and no click event.
        if (promoterInfo == null || TextUtils.isEmpty(promoterInfo.getSchemeUrl())) {
            return;
        }
        SchemaHelper.openScheme(getContext(), promoterInfo.getSchemeUrl(), "");
        // The event is sent after openScheme returns. Position other separates it from avatar
        // clicks, which report head.
        V3Utils.newEvent(V3Utils.TYPE.CLICK, "video_detail").put("position", "other").submit("pm_promoter_click");
    }

    private void openPromoterProfile() {
        if (promoterInfo == null || promoterInfo.getPromoter() == null) {
            return;
        }
        // Passes the promoter's id and encrypted id, then the strings video_play and video_detail,
        // and false. The head click event follows.
        UserProfileActivity.startActivity(getContext(), promoterInfo.getPromoter().getId(),
            promoterInfo.getPromoter().getEncryptedId(), "video_play", "video_detail", false);
        V3Utils.newEvent(V3Utils.TYPE.CLICK, "video_detail").put("position", "head").submit("pm_promoter_click");
    }

    public PromoterExposeView(Context context) {
        this(context, null);
    }

    public PromoterExposeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PromoterExposeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void setData(PromoterInfo promoterInfo) {
        // Rejects null info and info with no promoter, keeping the previous data and display.
        if (promoterInfo == null || promoterInfo.getPromoter() == null) {
            return;
        }
        this.promoterInfo = promoterInfo;
        bindData();
    }

    public void setFragmentPrimary(boolean primary) {
        // true logs exposure at most once until a false call resets the flag. false logs nothing.
        if (primary) {
            trackExposure();
        } else {
            exposed = false;
        }
    }

    // Original click handling; invoked through the click-reporting hook in onClick.
    public void PromoterExposeView__onClick$___twin___(View v) {
        // The ids match the views wired in initView: b6e is avatarView and am2 is actionView.
        // Clicks with other ids are ignored.
        if (v.getId() == R.id.b6e) {
            openPromoterProfile();
        } else if (v.getId() == R.id.am2) {
            handleSchemeClick();
        }
    }

    private void initView(Context context) {
        // Attaching bql to this layout makes inflate return this view, so the lookups below search
        // its new children.
        View view = PromoterExposeLancet.createInflater(context)
                .inflate(R.layout.bql, this, true);
        titleView = (AutoRTLTextView) view.findViewById(R.id.am1);
        avatarView = (HSImageView) view.findViewById(R.id.b6e);
        actionView = view.findViewById(R.id.am2);
        // Both clickable children route through this view's onClick, which starts the hook path.
        avatarView.setOnClickListener(this);
        actionView.setOnClickListener(this);

        exposed = false;
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
    }

    @Override
    public void onClick(View v) {
        // Passing this lets the hook call back into the twin method.
        PromoterExposeLancet.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(this, v);
    }
}

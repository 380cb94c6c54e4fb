/*
 * Shows a dim overlay whose card drops in from one screen height above, and on dismiss shrinks the
 * card to half size while the whole overlay fades out. The share row is shown only when the
 * card-share setting is enabled at construction, and a picked share channel shares LATE_WINDOW
 * content through ShareHelper with the stored context as the Activity. The shown flag lets
 * hideView act once per slideIn; the watch button hides the card and reports an event, and taps on
 * the close button or the background also hide it.
 */
package com.alvabex.feature.fantasy.feature;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.common.utility.UIUtils;
import com.alvabex.feature.fantasy.R;
import com.alvabex.feature.fantasy.event.EventReporter;
import com.alvabex.feature.fantasy.feature.share.FantasyShareContent;
import com.alvabex.feature.fantasy.settings.FantasySettings;
import com.alvabex.feature.fantasy.widget.share.ShareHelper;
import com.alvabex.feature.fantasy.widget.share.ShareItemClickListener;
import com.alvabex.feature.fantasy.widget.share.ShareLayout;
import com.alvabex.feature.fantasy.widget.utils.DecelerateInterpolator2;

public class LateView extends FrameLayout implements View.OnClickListener, ShareItemClickListener {
    private View contentView;
    /**
     * Read once at construction and used as the starting offset above the screen for the drop-in.
     */
    private int screenHeight;
    private Context context;
    private View closeView;
    private View shareContainer;
    private boolean shown;

    public LateView(Context context) {
        super(context);
        this.initViews(context);
    }

    public LateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initViews(context);
    }

    public LateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initViews(context);
    }

    private void initViews(Context context) {
        this.screenHeight = UIUtils.getScreenHeight(context);
        this.setBackgroundColor(Color.parseColor("#88000000"));
        this.contentView = LayoutInflater.from(context).inflate(R.layout.fantasy_view_late, this, false);
        this.addView(this.contentView);
        this.context = context;
        this.closeView = this.contentView.findViewById(R.id.close);
        this.shareContainer = this.findViewById(R.id.share_container);
        this.findViewById(R.id.watch).setOnClickListener(this);
        ((ShareLayout) this.findViewById(R.id.share_container)).setOnShareItemClickListener(this);
        // Taps on the background and on the close button both go to hideView, which acts only
        // while the card is shown.
        this.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                LateView.this.hideView();
            }
        });
        this.closeView.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                LateView.this.hideView();
            }
        });
        // The setting is read only here, so a later change affects only views created after it.
        if (FantasySettings.inst().mCardShareEnable.enable()) {
            UIUtils.setViewVisibility(this.shareContainer, View.VISIBLE);
        } else {
            UIUtils.setViewVisibility(this.shareContainer, View.GONE);
        }

    }

    /**
     * Restores the alpha and scale that hideView left at 0 and 0.5, then starts the card one
     * screen height up. setListener(null) removes the GONE listener left on the animator by
     * hideView, so the end of the drop does not hide the view again.
     */
    public void slideIn() {
        this.shown = true;
        this.setVisibility(View.VISIBLE);
        this.setAlpha(1.0F);
        this.contentView.setAlpha(1.0F);
        this.contentView.setScaleX(1.0F);
        this.contentView.setScaleY(1.0F);
        this.contentView.setTranslationY((float) (-this.screenHeight));
        this.contentView.animate().translationY(0.0F).setInterpolator(new DecelerateInterpolator2(1.4F)).setDuration(400L).setListener(null).start();
    }

    /**
     * Both 400 ms animations run together; the view becomes GONE only when the card's shrink ends.
     */
    private void hideView() {
        if (this.shown) {
            this.shown = false;
            this.contentView.animate().scaleX(0.5F).scaleY(0.5F).setInterpolator(new DecelerateInterpolator2(1.4F)).setDuration(400L).setListener(new AnimatorListenerAdapter() {
                public void onAnimationEnd(Animator animation) {
                    LateView.this.setVisibility(View.GONE);
                }
            }).start();
            this.animate().alpha(0.0F).setInterpolator(new DecelerateInterpolator2(1.4F)).setDuration(400L).start();
        }

    }

    public void onClick(View v) {
        // Only the watch button is handled here, since the close button and the background have
        // their own listeners.
        if (v.getId() == R.id.watch) {
            this.hideView();
            EventReporter.onEventV3("million_pound_continue");
        }

    }

    public void onShareItemClick(String shareType) {
        // Shares the same LATE_WINDOW content for every channel.
        FantasyShareContent shareContent = FantasyShareContent.create(FantasyShareContent.ShareStyle.LATE_WINDOW);
        ShareHelper.share((Activity) this.context, shareType, shareContent, true);
    }
}

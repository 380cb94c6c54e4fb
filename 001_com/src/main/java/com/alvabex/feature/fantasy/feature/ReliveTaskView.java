/*
 * Shows a dim overlay card that offers an extra life in return for sharing. show resets the card,
 * records the show time with FantasyManager and drops the card in from one screen height above;
 * hideView shrinks and fades it out once per show. The active button opens a reused ShareDialog
 * with SHARE_RELIVE_TASK content carrying the button text, and the clickMemont, clickWechat,
 * clickQQ and clickQZone callbacks mark that a channel was picked. After that, addLife may request
 * a daily life card: a response with error number 0 adds a local life and notifies ReliveListener,
 * and any response or failure hides the card.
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
import android.widget.TextView;

import com.bytedance.common.utility.UIUtils;
import com.alvabex.feature.fantasy.R;
import com.alvabex.feature.fantasy.feature.share.FantasyShareContent;
import com.alvabex.feature.fantasy.feature.share.ShareDialog;
import com.alvabex.feature.fantasy.model.LifeCardResponse;
import com.alvabex.feature.fantasy.network.ApiRequest;
import com.alvabex.feature.fantasy.network.InviteGenerator;
import com.alvabex.feature.fantasy.widget.share.ShareHelper;
import com.alvabex.feature.fantasy.widget.share.ShareItemClickListener;
import com.alvabex.feature.fantasy.widget.share.ShareLayout;
import com.alvabex.feature.fantasy.widget.utils.DecelerateInterpolator2;

public class ReliveTaskView extends FrameLayout implements View.OnClickListener, ShareDialog.ShareDialogListener, ShareItemClickListener {
    private View contentView;
    private TextView activeButton;
    private TextView titleView;
    private TextView contentTextView;
    private View closeView;
    private View shareContainer;
    /**
     * Guards hideView, so repeated close taps start only one hide animation per show.
     */
    private boolean shown;
    private ShareDialog shareDialog;
    private ReliveTaskView.ReliveListener reliveListener;
    private int screenHeight;
    private Context context;
    /**
     * lifeRequested and shareClicked are only ever set to true, so each instance requests a life
     * card at most once.
     */
    private boolean lifeRequested = false;
    private boolean shareClicked = false;

    public ReliveTaskView(Context context) {
        super(context);
        this.initViews(context);
    }

    public ReliveTaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initViews(context);
    }

    public ReliveTaskView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initViews(context);
    }

    public ReliveTaskView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.initViews(context);
    }

    private void initViews(Context context) {
        this.context = context;
        this.screenHeight = UIUtils.getScreenHeight(context);
        this.setBackgroundColor(Color.parseColor("#88000000"));
        this.contentView = LayoutInflater.from(context).inflate(R.layout.fantasy_view_relive_task, this, false);
        this.addView(this.contentView);
        this.closeView = this.contentView.findViewById(R.id.close);
        this.activeButton = (TextView) this.contentView.findViewById(R.id.active_btn);
        this.titleView = (TextView) this.contentView.findViewById(R.id.title);
        this.contentTextView = (TextView) this.contentView.findViewById(R.id.content);
        this.shareContainer = this.findViewById(R.id.share_container);
        ((ShareLayout) this.findViewById(R.id.share_container)).setOnShareItemClickListener(this);
        this.activeButton.setOnClickListener(this);
        this.closeView.setOnClickListener(this);
        this.setOnClickListener(this);
    }

    /**
     * Makes the text, button and share row visible again and restores the title each time, along
     * with the alpha and scale left by a previous hide.
     */
    public void show() {
        this.shown = true;
        this.setVisibility(View.VISIBLE);
        this.setAlpha(1.0F);
        UIUtils.setViewVisibility(this.contentTextView, View.VISIBLE);
        UIUtils.setViewVisibility(this.activeButton, View.VISIBLE);
        UIUtils.setViewVisibility(this.shareContainer, View.VISIBLE);
        this.titleView.setText(this.getResources().getString(R.string.fantasy_relive_task_title));
        // The show time is saved on every call, not only the first.
        FantasyManager.inst().saveShowReliveTaskTime();
        this.contentView.setAlpha(1.0F);
        this.contentView.setScaleX(1.0F);
        this.contentView.setScaleY(1.0F);
        this.contentView.setTranslationY((float) (-this.screenHeight));
        // setListener(null) removes the GONE listener left by hideView, so the end of the drop-in
        // does not hide the view.
        this.contentView.animate().translationY(0.0F).setInterpolator(new DecelerateInterpolator2(1.4F)).setDuration(400L).setListener(null).start();
    }

    private void hideView() {
        if (this.shown) {
            this.shown = false;
            this.contentView.animate().scaleX(0.5F).scaleY(0.5F).setInterpolator(new DecelerateInterpolator2(1.4F)).setDuration(400L).setListener(new AnimatorListenerAdapter() {
                public void onAnimationEnd(Animator animation) {
                    ReliveTaskView.this.setVisibility(View.GONE);
                }
            }).start();
            this.animate().alpha(0.0F).setInterpolator(new DecelerateInterpolator2(1.4F)).setDuration(400L).start();
        }

    }

    public void setReliveListener(ReliveTaskView.ReliveListener reliveListener) {
        this.reliveListener = reliveListener;
    }

    public void onClick(View v) {
        if (v.getId() == R.id.active_btn) {
            // The dialog is built once, and only when the context is an Activity; otherwise the
            // button does nothing.
            if (this.shareDialog == null && this.getContext() instanceof Activity) {
                this.shareDialog = new ShareDialog((Activity) this.getContext());
                this.shareDialog.setOnShareListener(this);
            }

            if (this.shareDialog != null) {
                FantasyShareContent shareContent = FantasyShareContent.create(FantasyShareContent.ShareStyle.SHARE_RELIVE_TASK);
                // The shared text is the active button's current label.
                shareContent.setText(this.activeButton.getText().toString());
                this.shareDialog.setShareContent(shareContent);
                this.shareDialog.show();
            }
        } else {
            // The close button and the background both hide the card.
            this.hideView();
        }

    }

    public void addLife() {
        // A life card is requested once, and only after the user has picked a share channel.
        if (UIUtils.isViewVisible(this) && !this.lifeRequested && this.shareClicked) {
            // Set before the request goes out, so a second call while the response is pending does
            // nothing.
            this.lifeRequested = true;
            InviteGenerator generator = new InviteGenerator();
            generator.getLifeCardEveryDay(new ApiRequest.ResponseCallback<LifeCardResponse>() {
                public void onSuccess(LifeCardResponse info) {
                    // The card hides on every response; a nonzero mErrorNo closes it without a
                    // life or a listener call.
                    ReliveTaskView.this.hideView();
                    if (info.mErrorNo == 0) {
                        // With no current user, no life is added locally, but the listener is
                        // still notified.
                        if (FantasyManager.inst().getCurrentUser() != null) {
                            ++FantasyManager.inst().getCurrentUser().lifes;
                            FantasyManager.inst().getCurrentUser().lifesCanUse = true;
                        }

                        if (ReliveTaskView.this.reliveListener != null) {
                            ReliveTaskView.this.reliveListener.onRelive();
                        }
                    }

                }

                public void onFailed() {
                    ReliveTaskView.this.hideView();
                }
            });
        }

    }

    public void clickMemont() {
        // Each channel callback only marks that sharing happened; the life is requested later, in
        // addLife.
        this.shareClicked = true;
    }

    public void clickWechat() {
        this.shareClicked = true;
    }

    public void clickQQ() {
        this.shareClicked = true;
    }

    public void clickQZone() {
        this.shareClicked = true;
    }

    public void onShareItemClick(String shareType) {
        // Sharing from the row inside the card goes straight to ShareHelper and does not set
        // shareClicked.
        FantasyShareContent shareContent = FantasyShareContent.create(FantasyShareContent.ShareStyle.SHARE_RELIVE_TASK);
        ShareHelper.share((Activity) this.context, shareType, shareContent, true);
    }

    public interface ReliveListener {
        void onRelive();
    }
}

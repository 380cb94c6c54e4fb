/*
 * Builds a bottom-anchored share sheet with share targets, an invite code line and an optional
 * rule section. show(Style) opens it, and the no-argument show uses ONLY_SHARE. It then picks the
 * rule visibility and decides whether to display the invite code or a share prompt. onShow slides
 * the card up from below, and dismiss slides it back down over 200 ms before really closing. The
 * isDismissing flag blocks overlapping dismiss animations. Content set through setShareContent is
 * handed to ShareHelper when a share item is tapped, using the owning Activity.
 */
package com.alvabex.feature.fantasy.feature.share;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.bytedance.common.utility.UIUtils;
import com.alvabex.feature.fantasy.R;
import com.alvabex.feature.fantasy.common.DependManager;
import com.alvabex.feature.fantasy.request.InviteGenerator;
import com.alvabex.feature.fantasy.feature.FantasyManager;
import com.alvabex.feature.fantasy.utils.EventReporter;
import com.alvabex.feature.fantasy.utils.FantasyTracker;
import com.alvabex.feature.fantasy.widget.share.ShareHelper;
import com.alvabex.feature.fantasy.widget.share.ShareItemClickListener;
import com.alvabex.feature.fantasy.widget.share.ShareLayout;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareDialog extends Dialog implements DialogInterface.OnShowListener,
        View.OnClickListener, ShareItemClickListener{

    private View card;
    private TextView inviteCodeView;
    private TextView inviteCodeTextView;
    private View ruleContainer;

    private FantasyShareContent shareContent;

    private Activity activity;
    private ShareListener shareListener;

    /**
     * True from the start of the slide-out animation until its end, so further dismiss calls
     * during that window do nothing.
     */
    private boolean isDismissing;

    public enum Style {
        ONLY_SHARE,
        WITH_INTRODUCE
    }

    public ShareDialog(Activity context) {
        this(context,R.style.FantasyShareDialog);
    }

    public ShareDialog(Activity context, int theme) {
        super(context, theme);
        activity = context;
    }

    /**
     * Every show, dismiss and onShow path checks this first. While the activity is finishing,
     * those calls have no effect, including dismiss.
     */
    private boolean isActivityAlive(){
        return activity != null && !activity.isFinishing();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fantasy_dialog_share);
        Window window = getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
        }
        // Tapping outside the window goes through cancel, which is distinct from the animated
        // dismiss override.
        setCanceledOnTouchOutside(true);

        ruleContainer = findViewById(R.id.rule_container);
        card = findViewById(R.id.card);
        inviteCodeView = (TextView) findViewById(R.id.invite_code);
        inviteCodeTextView = (TextView) findViewById(R.id.invite_code_text);

        ((ShareLayout)findViewById(R.id.share_container)).setOnShareItemClickListener(this);
        findViewById(R.id.close_button).setOnClickListener(this);

        // Sets the code that is known at creation; show resets this text every time the dialog
        // opens.
        inviteCodeView.setText(FantasyManager.inst().getInviteCode());

        setOnShowListener(this);

        InviteGenerator generator = new InviteGenerator();
        generator.generateInvite(null);
    }

    public ShareDialog setShareContent(FantasyShareContent shareContent){
        this.shareContent = shareContent;
        return this;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        dismiss();

    }

    /**
     * Does nothing if the activity is finishing or the dialog is already open. WITH_INTRODUCE
     * shows the rule section and reports an event; any other style hides it. The invite code is
     * replaced by a share prompt, and its label hidden, when the code is empty or the user is
     * known to be logged out. When the business dependency is null, only the empty-code check
     * applies.
     */
    public void show(Style style) {
        if (isActivityAlive()) {
            if (isShowing()) {
                return;
            }
            super.show();

            if(style == Style.WITH_INTRODUCE){
                UIUtils.setViewVisibility(ruleContainer,View.VISIBLE);
                reportReviveCard();
            } else {
                UIUtils.setViewVisibility(ruleContainer,View.GONE);
            }

            if(TextUtils.isEmpty(FantasyManager.inst().getInviteCode())
                    || (DependManager.getBusinessDepend()!=null
                    && !DependManager.getBusinessDepend().isUserLogin())){
                inviteCodeView.setText(getContext().getResources().
                        getString(R.string.fantasy_share_to_friend));
                inviteCodeTextView.setVisibility(View.GONE);
            } else {
                inviteCodeView.setText(FantasyManager.inst().getInviteCode());
                inviteCodeTextView.setVisibility(View.VISIBLE);
            }
        }
    }

    public void setOnShareListener(ShareListener shareListener) {
        this.shareListener = shareListener;
    }
    @Override
    public void show() {
        this.show(Style.ONLY_SHARE);
    }

    @Override
    public void dismiss() {
        if (isActivityAlive()) {
            if (!isDismissing) {
                // slide the card out before actually dismissing
                ObjectAnimator animator = ObjectAnimator.ofFloat(card, "translationY", 0, card
                        .getHeight() + UIUtils.dip2Px(getContext(), 30));
                animator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        isDismissing = true;
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // The real dismiss runs only when the animation ends, so the window stays
                        // up while the card slides away.
                        ShareDialog.super.dismiss();
                        isDismissing = false;
                    }
                });
                animator.setDuration(200).start();
            }
        }
    }

    @Override
    public void onShow(DialogInterface dialog) {
        if (isActivityAlive()) {
            // The card is placed below its own height plus 30 dp, then animated to 0 over 200 ms,
            // the same offset and duration the dismiss animation uses.
            card.setTranslationY(card.getHeight() + UIUtils.dip2Px(getContext(), 30));
            card.animate().translationY(0).setDuration(200).start();
        }
    }

    @Override
    public void onShareItemClick(String shareType) {
        // The activity and content are passed as they stand. If setShareContent was never called,
        // the content is null.
        ShareHelper.share(activity,shareType, shareContent);
    }

    public interface ShareListener {

        void clickMemont();

        void clickWechat();

        void clickQQ();

        void clickQZone();
    }

    /**
     * If building the parameters throws JSONException, the stack trace is printed and the event is
     * not sent.
     */
    private void reportReviveCard(){
        JSONObject params = new JSONObject();
        try {
            params.put("oppo", FantasyTracker.getOppo());
            EventReporter.onEventV3("click_revive_card",params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

/*
 * A countdown screen that plays a video, counts down to the start of a live session, shows the
 * prize pool, and lets the user log in, see their invite code, enter someone else's code and
 * share. init inflates the layout, formats the prize and starts the first status check and logo
 * timer. The MSG_ codes that this class queues on handler are acted on in handleMsg, which drives
 * the one-time life tip, the deferred status refresh and a logo animation that repeats every 30
 * seconds. The host must call startCountDown to begin and stopCountDown to end, which also clears
 * every pending message. Login results, invite dialog results and the push-permission hint all end
 * up calling checkStatus, which keeps the invite-code area and the overlay in step with the login
 * state.
 */
package com.alvabex.feature.fantasy.feature;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.bytedance.common.utility.UIUtils;
import com.bytedance.common.utility.collection.f;
import com.alvabex.feature.fantasy.R;
import com.alvabex.feature.fantasy.api.InviteGenerator;
import com.alvabex.feature.fantasy.depend.BusinessDepend;
import com.alvabex.feature.fantasy.depend.DependManager;
import com.alvabex.feature.fantasy.depend.LoginCallback;
import com.alvabex.feature.fantasy.feature.share.FantasyShareContent;
import com.alvabex.feature.fantasy.feature.share.ShareDialog;
import com.alvabex.feature.fantasy.model.ActivityConfig;
import com.alvabex.feature.fantasy.model.CountDownPlayer;
import com.alvabex.feature.fantasy.settings.FantasySettings;
import com.alvabex.feature.fantasy.utils.CountDownFormatter;
import com.alvabex.feature.fantasy.utils.FantasyTracker;
import com.alvabex.feature.fantasy.utils.FontUtils;
import com.alvabex.feature.fantasy.utils.MoneyFormatter;
import com.alvabex.feature.fantasy.widget.share.ShareHelper;
import com.alvabex.feature.fantasy.widget.share.ShareItemClickListener;
import com.alvabex.feature.fantasy.widget.share.ShareLayout;
import com.alvabex.feature.fantasy.widget.utils.DecelerateInterpolator2;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

public class CountDownView extends FrameLayout implements View.OnClickListener, f.a_2, HintView.StatusListener,
        InviteDialog.InviteCallback, ShareItemClickListener {
    /**
     * Message codes that are queued on handler and dispatched in handleMsg.
     */
    private static final int MSG_SHOW_TIPS = 1024;
    private static final int MSG_HIDE_TIPS = 1025;
    private static final int MSG_CHECK_STATUS = 1206;
    private static final int MSG_PLAY_LOGO = 1029;
    /**
     * Delay in milliseconds between logo animation runs: 30000 ms, so the logo plays every 30
     * seconds.
     */
    private static final long LOGO_TRANS_TIMEOUT = 30000L;

    private Context context;
    private TextureView videoView;
    private TextView shareContentText;
    private TextView timeText;
    private TextView rightNowText;
    private TextView loginText;
    private TextView inviteCodeText;
    private TextView bonusNumText;
    private TextView bonusUnitText;
    private LottieAnimationView logoView;
    private HintView hintView;
    private f handler;
    private CountDownPlayer player;
    private View lifeTipsView;
    /**
     * Starting vertical offset of the life tip, set in init to minus 10 dp, so the tip slides down
     * into place while fading in.
     */
    private int tipOffsetY;
    private ShareDialog shareDialog;
    private InviteDialog inviteDialog;
    private CountDownTimer countDownTimer;
    /**
     * Tips come from settings when that set is present and non-empty, otherwise from the default
     * string array.
     */
    private final List<String> countingTips = new ArrayList<>();

    private LiveOverlayView liveOverView;

    public CountDownView(Context context) {
        super(context);
        init(context);
    }

    public CountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CountDownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.fantasy_view_count_down, this);
        this.context = context;

        ShareLayout shareLayout = (ShareLayout) findViewById(R.id.share_container);
        shareLayout.setOnShareItemClickListener(this);

        handler = new f(this);
        // Negative, so the tip starts 10 dp above its resting position.
        tipOffsetY = -(int) UIUtils.dip2Px(context, 10);
        timeText = (TextView) findViewById(R.id.time);
        rightNowText = (TextView) findViewById(R.id.right_now);
        videoView = (TextureView) findViewById(R.id.countdown_video_view);
        lifeTipsView = findViewById(R.id.life_tips);
        timeText.setTypeface(FontUtils.getDinFont());
        loginText = (TextView) findViewById(R.id.login);
        inviteCodeText = (TextView) findViewById(R.id.invite_code);
        hintView = (HintView) findViewById(R.id.hide_view);
        bonusNumText = (TextView) findViewById(R.id.bonus_num);
        bonusUnitText = (TextView) findViewById(R.id.bonus_unit);
        bonusNumText.setTypeface(FontUtils.getDinFont());
        shareContentText = (TextView) findViewById(R.id.share_content);
        loginText.setOnClickListener(this);
        hintView.setStatusListener(this);
        logoView = (LottieAnimationView) findViewById(R.id.logo);

        // A null or empty set from settings falls back to the bundled default tips, so the list is
        // empty only if both sources are empty.
        Set<String> countingTips = (Set<String>) FantasySettings.inst().mCountingDownTips.get();
        if (countingTips == null || countingTips.isEmpty()) {
            String[] tips = context.getResources().getStringArray(R.array.fantasy_default_counting_tips);
            if (tips.length > 0) {
                this.countingTips.addAll(Arrays.asList(tips));
            }
        } else {
            this.countingTips.addAll(countingTips);
        }

        player = new CountDownPlayer();
        lifeTipsView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dropping the pending timed hide before hiding now stops a second hide animation
                // from running on a view that is already gone.
                handler.removeMessages(MSG_HIDE_TIPS);
                handler.sendEmptyMessage(MSG_HIDE_TIPS);
                showShareDialog(ShareDialog.Style.WITH_INTRODUCE);
            }
        });

        // The tip is shown at most once: MSG_SHOW_TIPS sets the mHasShowLifeTip flag when handled,
        // so later views skip this post.
        if (!FantasySettings.inst().mHasShowLifeTip.enable()) {
            handler.sendEmptyMessageDelayed(MSG_SHOW_TIPS, 1000);
        }
        ActivityConfig activityConfig = FantasyManager.inst().getCurrentActivityConfig();
        if (activityConfig != null) {
            // The i18n path hands the prize, divided by 100.0, to MoneyFormatter and leaves the
            // unit text empty, since the formatted string carries its own unit.
            if (DependManager.isI18n()) {
                bonusNumText.setText(MoneyFormatter.getInstance().getMoney(activityConfig.prize / 100.0));
                bonusUnitText.setText("");
            } else {
                // 传进来的数据单位为分，显示时则使用元，且转换为适当的单位显示
                long amounts = activityConfig.prize / 100;
                // Example: a prize of 150000000000 gives amounts 1500000000, which is at least
                // 100000000, so the text is "15.0" with the hundred-million unit.
                DecimalFormat decimalFormat = new DecimalFormat("0.0");
                if (amounts >= 100000000) { // 奖金大于1亿元，就显示多少多少亿
                    bonusNumText.setText(decimalFormat.format(amounts / 100000000.0) + "");
                    bonusUnitText.setText(getContext().getString(R.string.hundred_million));
                } else if (amounts >= 10000) { // 奖金大于1万元，就显示多少万元
                    // Integer division truncates: amounts 25000 shows "2" with the ten-thousand
                    // unit, not 2.5.
                    bonusNumText.setText(amounts / 10000 + "");
                    bonusUnitText.setText(getContext().getString(R.string.ten_thousand));
                } else if (amounts > 0) { // 其他情况下显示金额及单位
                    bonusNumText.setText(amounts + "");
                    bonusUnitText.setText(R.string.fantasy_money_char);
                } else { // 金额无效时显示占位符
                    bonusNumText.setText("-");
                    bonusUnitText.setText("");
                    bonusUnitText.setText(getContext().getResources().getString(R.string.fantasy_bonus));
                }
            }
        } else {
            // With no activity config, the view shows the same "-" placeholder as an invalid
            // amount.
            bonusUnitText.setText(getContext().getResources().getString(R.string.fantasy_bonus));
            bonusNumText.setText("-");
        }
        // Runs the first status check and starts the logo loop as soon as the view is built.
        checkStatus();
        scheduleLogoAnimation();
    }

    /**
     * When logged in, the login button is swapped for the invite code, which is upper-cased and
     * left unchanged if empty. When logged out, the login button is shown again. A null business
     * dependency counts as logged out.
     */
    public void checkStatus() {
        if (DependManager.getBusinessDepend() != null && DependManager.getBusinessDepend().isUserLogin()) {
            loginText.setVisibility(GONE);
            inviteCodeText.setVisibility(VISIBLE);
            String inviteCode = FantasyManager.inst().getInviteCode();
            if (!TextUtils.isEmpty(inviteCode)) {
                inviteCodeText.setText(inviteCode.toUpperCase());
            }
            shareContentText.setText(R.string.fantasy_invitation_code_instruction);
        } else {
            loginText.setVisibility(VISIBLE);
            inviteCodeText.setVisibility(GONE);
            shareContentText.setText(R.string.fantasy_share_to_get_invite_code);
        }
        if (liveOverView != null) {
            // 所有有邀请码字样的文案更新
            liveOverView.updateInviteStatus();
        }
    }

    public void setLiveOverView(LiveOverlayView liveOverview) {
        liveOverView = liveOverview;
    }

    /**
     * The timer lasts seconds * 1000 ms and ticks every 500 ms, so the display updates twice a
     * second. The video starts from the URL held in settings at the same moment.
     */
    public void startCountDown(long seconds) {
        player.start(videoView, (String) FantasySettings.inst().mCountDownPlayVideoUrl.get());
        countDownTimer = new CountDownTimer(seconds * 1000, 500) {
            @Override
            public void onTick(long millisUntilFinished) {
                timeText.setText(CountDownFormatter.getCountDownTime(millisUntilFinished));
            }

            @Override
            public void onFinish() {
                timeText.setVisibility(GONE);
                rightNowText.setVisibility(VISIBLE);
                timeText.setText(CountDownFormatter.getCountDownTime(0));
                FantasyTracker.countDownOnline();
            }
        };
        countDownTimer.start();
    }

    /**
     * Safe to call when no countdown was started, since the timer is null-checked.
     */
    public void stopCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // The playback position is read before player.release(), because getCurrentPosition asks
        // the player for it.
        FantasySettings.inst().mCountDownLastPlayPosition.set(getCurrentPosition());
        player.release();
        // Clears all pending tip, status and logo messages, so no delayed callback touches the
        // view after the countdown stops. This also ends the repeating logo loop.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void handleMsg(Message msg) {
        switch (msg.what) {
            case MSG_SHOW_TIPS:
                // Setting the flag here, when the tip actually appears, is what makes the tip show
                // only once.
                FantasySettings.inst().mHasShowLifeTip.set(true);
                lifeTipsView.setVisibility(VISIBLE);
                lifeTipsView.setTranslationY(tipOffsetY);
                lifeTipsView.setAlpha(0);
                lifeTipsView.animate().translationY(0).alpha(1).setDuration(450)
                        .setInterpolator(new DecelerateInterpolator2(1.4f))
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                lifeTipsView.setTranslationY(0);
                                lifeTipsView.setAlpha(1);
                            }
                        })
                        .start();
                // Queues the automatic hide 10 seconds after the tip appears. Clicking the tip
                // cancels this and hides it at once.
                handler.sendEmptyMessageDelayed(MSG_HIDE_TIPS, 10000);
                break;
            case MSG_HIDE_TIPS:
                // Resets to the fully shown state first, so the fade-out starts from a known
                // position even if the fade-in was cut short.
                lifeTipsView.setTranslationY(0);
                lifeTipsView.setAlpha(1);
                lifeTipsView.animate().alpha(0).translationY(tipOffsetY).setDuration(450)
                        .setInterpolator(new DecelerateInterpolator2(1.4f))
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                lifeTipsView.setVisibility(GONE);
                            }
                        })
                        .start();
                break;
            case MSG_CHECK_STATUS: {
                checkStatus();
                break;
            }
            // Plays the logo once and queues the next run 30 seconds later, so the animation
            // repeats until stopCountDown clears the queue.
            case MSG_PLAY_LOGO: {
                if (logoView != null) {
                    logoView.playAnimation();
                    scheduleLogoAnimation();
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.login) {
            BusinessDepend dependency = DependManager.getBusinessDepend();
            if (dependency != null) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("isBack", false);
                bundle.putString("section", "login_button");
                bundle.putString("page", "count_down_page");
                bundle.putString("oppo", FantasyTracker.getOppo());
                bundle.putString("enter_from", FantasyTracker.getEnterFrom());
                // The bundle tags the login request with its source section, page, "oppo" value
                // and entry point for tracking.
                dependency.openLogin(getContext(), bundle, new LoginCallback() {
                    @Override
                    public void onLoginResult(boolean success, boolean showShare) {
                        super.onLoginResult(success, showShare);
                        if (success) {
                            // When push permission is missing, the hint is shown first, and the
                            // status refresh happens through onHide when the hint closes.
                            // Otherwise the status is refreshed right away.
                            if (DependManager.getBusinessDepend() != null && !DependManager.getBusinessDepend().isHasPushPermissions()) {
                                hintView.showPushPermission();
                            } else {
                                handler.sendEmptyMessage(MSG_CHECK_STATUS);
                            }
                            // An invite code is requested after every successful login, and
                            // checkStatus runs again when it arrives so the new code is displayed.
                            new InviteGenerator().generateInvite(new InviteGenerator.InviteCallback() {
                                @Override
                                public void onGetInviteSuccess() {
                                    checkStatus();
                                }
                            });
                        }
                    }
                });
            }
        }
    }

    /**
     * Does nothing unless the view sits in an Activity. The dialog is created once and reused, and
     * its content is rebuilt on each call.
     */
    private void showShareDialog(ShareDialog.Style style) {
        if (getContext() instanceof Activity) {
            if (shareDialog == null) {
                shareDialog = new ShareDialog((Activity) getContext());
            }
            FantasyShareContent content = FantasyShareContent.create(FantasyShareContent.ShareStyle.LIVE_ROOM_SHARE);
            content.setText(getResources().getString(R.string.fantasy_get_invite));
            shareDialog.setShareContent(content).show(style);
        }
    }

    public void showPushPermission() {
        if (hintView != null) {
            hintView.showPushPermission();
        }
    }

    @Override
    public void onShow() {

    }

    /**
     * Closing the hint view queues a status refresh. This finishes the login flow when the
     * push-permission hint was shown.
     */
    @Override
    public void onHide() {
        handler.sendEmptyMessage(MSG_CHECK_STATUS);
    }

    /**
     * A successful invite saves that the code was used, adds one life to the current user when
     * there is one, and marks lives usable. It then refreshes the overlay's life card and this
     * view's status.
     */
    @Override
    public void onInviteSuccess() {
        FantasyManager.inst().saveUseInputInviteCode();
        if (FantasyManager.inst().getCurrentUser() != null) {
            FantasyManager.inst().getCurrentUser().lifes += 1;
            FantasyManager.inst().getCurrentUser().lifesCanUse = true;
        }
        if (liveOverView != null) {
            liveOverView.refreshLifeCardStatus();
        }
        checkStatus();
        FantasyTracker.inviteSuccessEvent("count_down_page");
    }

    @Override
    public void onInviteFailed() {
        checkStatus();
    }

    /**
     * A code that was already used is saved as used like a success, but no life is added.
     */
    @Override
    public void onAlreadyUse() {
        FantasyManager.inst().saveUseInputInviteCode();
        checkStatus();
    }

    /**
     * The dialog is created once, and only when the context is an Activity. If it cannot be
     * created, nothing is shown and no click event is tracked.
     */
    public void openInputInviteCodeDialog() {
        if (inviteDialog == null && getContext() instanceof Activity) {
            inviteDialog = new InviteDialog((Activity) getContext());
            inviteDialog.setOnInviteCallback(this);
        }
        if (inviteDialog != null) {
            inviteDialog.show();
            FantasyTracker.inviteClickEvent("count_down_page");
        }
    }

    public long getCurrentPosition() {
        return player != null ? player.getCurrentPosition() : 0;
    }

    /**
     * Removing any pending logo message before posting keeps only one timer in flight, even when
     * this is called again from handleMsg.
     */
    private void scheduleLogoAnimation() {
        if (logoView != null) {
            handler.removeMessages(MSG_PLAY_LOGO);
            handler.sendEmptyMessageDelayed(MSG_PLAY_LOGO, LOGO_TRANS_TIMEOUT);
        }
    }

    @Override
    public void onShareItemClick(String itemName) {
        FantasyShareContent content = FantasyShareContent.create(FantasyShareContent.ShareStyle.LIVE_ROOM_SHARE);
        ShareHelper.share((Activity) context, itemName, content, true);
    }

    /**
     * Reports the video player's state, not the countdown timer's, so it stays false after
     * stopCountDown releases the player.
     */
    public boolean isCountingDown() {
        return player != null && player.isPlaying();
    }
}

/*
 * Draws the interactive layer over a live stream: viewer and life-card counters, a paced comment
 * feed, a slide-up comment input panel, and share and login entry points. All three constructors
 * go through initView, which inflates the layout, sends every clickable child to the one onClick
 * dispatcher and starts a self-rescheduling handler loop. pushComments filters incoming comments
 * into commentQueue, and that loop moves them onto the comment list at a fixed pace while the view
 * is visible, asking for a scroll to the newest item whenever the list reports a change. Actions
 * that need a logged-in user go through BusinessDepend.openLogin. On success they refresh the
 * CountDownView and request an invite, which needs setCountDownView to have been called first.
 */
package com.alvabex.feature.fantasy.feature;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.view.animation.PathInterpolatorCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.bytedance.common.utility.StringUtils;
import com.bytedance.common.utility.UIUtils;
import com.bytedance.common.utility.collection.WeakHandler;
import com.alvabex.feature.fantasy.R;
import com.alvabex.feature.fantasy.depend.BusinessDepend;
import com.alvabex.feature.fantasy.depend.DependManager;
import com.alvabex.feature.fantasy.depend.LoginCallback;
import com.alvabex.feature.fantasy.model.CommentItem;
import com.alvabex.feature.fantasy.model.CurrentUser;
import com.alvabex.feature.fantasy.api.InviteGenerator;
import com.alvabex.feature.fantasy.api.CommentPoster;
import com.alvabex.feature.fantasy.feature.comment.CommentListAdapter;
import com.alvabex.feature.fantasy.feature.comment.CommentQueue;
import com.alvabex.feature.fantasy.feature.comment.CommentWrapper;
import com.alvabex.feature.fantasy.feature.share.FantasyShareContent;
import com.alvabex.feature.fantasy.feature.share.ShareDialog;
import com.alvabex.feature.fantasy.settings.FantasySettings;
import com.alvabex.feature.fantasy.utils.FantasyTracker;
import com.alvabex.feature.fantasy.utils.FontUtils;
import com.alvabex.feature.fantasy.utils.ToastUtils;
import com.alvabex.feature.fantasy.widget.share.ShareHelper;
import com.alvabex.feature.fantasy.widget.share.ShareItem;
import com.alvabex.feature.fantasy.widget.share.ShareItemProvider;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 功能描述：悬浮在直播画面上层的视图
 */
public class LiveOverlayView extends FrameLayout implements View.OnClickListener, WeakHandler.IHandler,
        CommentWrapper.CommentCallback {

    /**
     * Handler message that moves a batch of queued comments into the list and then schedules the
     * next batch.
     */
    private static final int MSG_COMMENT = 1024;
    /**
     * Handler message that smooth-scrolls the comment list to its last item. It is sent after
     * comments are added, after the input panel finishes opening and after the comment button
     * settles.
     */
    private static final int MSG_LIST_SCROLL_BOTTOM = 1025;
    /**
     * Delay in milliseconds between comment batches. With COMMENT_DISPLAY_COUNT of 2 requested
     * every 500 ms, up to 4 queued comments per second are offered to the list.
     */
    private static final int COMMENT_SPEED_LIMIT = 500;
    /**
     * Number of comments requested from commentQueue on each MSG_COMMENT tick.
     */
    private static final int COMMENT_DISPLAY_COUNT = 2;

    /**
     * Context given to the constructor, used for resources, toasts, the login flow and finishing
     * the page when it is an Activity.
     */
    private Context context;
    /**
     * Shows the current user's life-card count. Set by refreshLifeCardStatus and
     * updateLiveCardWithAnimation; in the latter a local int of the same name shadows it.
     */
    private TextView lifeCount;
    /**
     * Shows the live viewer count read from FantasyManager.
     */
    private TextView liveCount;
    /**
     * Login prompt, visible at creation only for a logged-out user once the live has started. It
     * is hidden after a successful login from most entry points of this view.
     */
    private TextView loginBtn;
    /**
     * Its background is red while a life card can be used and grey otherwise.
     */
    private ImageView lifeIcon;
    /**
     * Dimming layer shown while a life-card animation plays, then faded out from half alpha.
     */
    private View liveGreyLayer;

    /**
     * Wrapper holding the comment list, its adapter and the comment button; each use of its
     * getters checks them for null first.
     */
    private CommentWrapper commentView;
    /**
     * Comment input panel that slides up by commentLayoutHeight. Tapping it, outside the input,
     * closes it again.
     */
    private View commentLayout;

    /**
     * Drawn at half alpha while the input is empty and at full alpha otherwise.
     */
    private ImageView submitBtn;
    private EditText editText;
    /**
     * Invite-login entry, hidden by updateInviteStatus.
     */
    private TextView loginWithInvite;
    private View shareBtn;
    private ImageView shareIcon;
    private ImageView inviteIcon;

    /**
     * Upper bound for setCommentListHeight, a quarter of the screen height; a 1920 px screen gives
     * 480 px.
     */
    private int maxCommentHeight;
    /**
     * Height of the input panel. It is both the slide distance of the panel and an extra bottom
     * padding on the comment list while the panel is open.
     */
    private int commentLayoutHeight;
    /**
     * Bottom padding of the comment list while the input panel is closed.
     */
    private int commentListPaddingBottom;

    /**
     * Animation played when a life card is deducted.
     */
    private LottieAnimationView lifeLottie;
    /**
     * Animation played when a life card is gained.
     */
    private LottieAnimationView lifeGetLottie;

    /**
     * Buffer between pushComments, which fills it, and the MSG_COMMENT loop, which drains it.
     */
    private CommentQueue commentQueue;
    /**
     * Handler created with this view as its IHandler, so the messages sent through it arrive in
     * handleMsg.
     */
    private WeakHandler handler;
    private InputMethodManager inputMethodManager;
    /**
     * Supplied through setCountDownView and possibly null; login callbacks skip their status
     * refresh when it is.
     */
    private CountDownView countDownView;
    private View topToolLayout;
    /**
     * Created on the first share or life-card click and reused for later ones.
     */
    private ShareDialog shareDialog;

    /**
     * Each constructor hands over to initView, so the view is set up the same way whether built in
     * code or inflated from XML.
     */
    public LiveOverlayView(Context context) {
        super(context);
        initView(context);
    }

    public LiveOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public LiveOverlayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Assigns every field the other methods rely on. The layout is inflated into this FrameLayout
     * before any lookup, so each findViewById searches the children just added.
     */
    private void initView(Context context) {
        this.context = context;
        this.handler = new WeakHandler(this);
        // Integer division. A 2340 px tall screen gives a cap of 585 px.
        maxCommentHeight = UIUtils.getScreenHeight(context) / 4;
        commentLayoutHeight = context.getResources()
                .getDimensionPixelOffset(R.dimen.fantasy_overlay_comment_layout_height);
        commentListPaddingBottom = this.context.getResources()
                .getDimensionPixelOffset(R.dimen.fantasy_overlay_comment_list_padding_bottom);

        // The queue exists before the first MSG_COMMENT is scheduled below, so handleMsg always
        // finds it.
        commentQueue = new CommentQueue(60);
        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

        LayoutInflater.from(context).inflate(R.layout.fantasy_view_live_overlay, this);
        topToolLayout = findViewById(R.id.top_tool_layout);
        View lifeLayout = findViewById(R.id.life_layout);

        lifeIcon = findViewById(R.id.life_icon);
        liveGreyLayer = findViewById(R.id.live_grey_layer);
        lifeLottie = findViewById(R.id.life_lottie);
        lifeGetLottie = findViewById(R.id.life_get_lottie_live);

        lifeCount = findViewById(R.id.life_count);
        lifeCount.setTypeface(FontUtils.getDinFont());

        liveCount = findViewById(R.id.live_count);
        liveCount.setTypeface(FontUtils.getDinFont());
        loginBtn = findViewById(R.id.login_btn);
        // When there is no business dependency, the login button stays hidden, because the visible
        // case needs it to report a logged-out user.
        final BusinessDepend businessDepend = DependManager.getBusinessDepend();
        // 直播开始后，才有这个视图
        if (businessDepend != null && !businessDepend.isUserLogin()
                && FantasyManager.inst().isLiveStarted()) {
            UIUtils.setViewVisibility(loginBtn, View.VISIBLE);
        } else {
            UIUtils.setViewVisibility(loginBtn, View.GONE);
        }
        // The listener is attached even while the button is hidden, so it works as soon as
        // setLoginVisibility or initView shows it.
        loginBtn.setOnClickListener(this);

        commentView = findViewById(R.id.comment_view);
        // Registering the callback lets onCommentViewInitialized attach the click listener once
        // the wrapper's comment button exists.
        commentView.setCallback(this);

        commentLayout = findViewById(R.id.comment_layout);
        editText = findViewById(R.id.edit_text);
        loginWithInvite = findViewById(R.id.login_with_invite);
        shareBtn = findViewById(R.id.share_btn);
        shareBtn.setOnClickListener(this);
        loginWithInvite.setOnClickListener(this);
        findViewById(R.id.close).setOnClickListener(this);
        lifeLayout.setOnClickListener(this);
        commentLayout.setOnClickListener(this);
        submitBtn = findViewById(R.id.submit);
        submitBtn.setOnClickListener(this);
        // The keyboard's done action sends and closes directly. Unlike the submit button, this
        // path does not go through openLogin; sendComment still requires a username and avatar.
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    sendComment();
                    hideCommentLayout();
                    handled = true;
                }
                // Returning false for every other action leaves it to the editor's default
                // handling.
                return handled;
            }
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A null or empty Editable dims the button. The submit click handler separately
                // ignores empty text.
                if (s == null || TextUtils.isEmpty(s.toString())) {
                    submitBtn.setAlpha(0.5f);
                } else {
                    submitBtn.setAlpha(1f);
                }
            }
        });
        // Starts the comment pacing loop; from here on handleMsg keeps it going.
        handler.sendEmptyMessageDelayed(MSG_COMMENT, COMMENT_SPEED_LIMIT);

        // The configured label replaces the layout's text only when it is non-empty.
        String loginBtnText = FantasySettings.inst().mLivingLoginBtnText.get();
        if (!StringUtils.isEmpty(loginBtnText)) {
            loginBtn.setText(loginBtnText);
        }

        // Applies the default invite-related visibility when the view is created.
        updateInviteStatus();
    }

    /**
     * Shows the share entry and hides the invite-login entry. Called at creation and again after
     * login or invite generation succeeds; every call sets the same states, so repeating it
     * changes nothing.
     */
    public void updateInviteStatus() {
        // 重置邀请码等状态
        UIUtils.setViewVisibility(shareBtn, View.VISIBLE);
        UIUtils.setViewVisibility(shareIcon, View.VISIBLE);
        UIUtils.setViewVisibility(inviteIcon, View.VISIBLE);
        UIUtils.setViewVisibility(loginWithInvite, View.GONE);
    }

    /*
-----------------------------------callback----------------------------------------
 */
    @Override
    public void onCommentViewInitialized() {
        // The comment button comes from CommentWrapper, so its listener is attached here. Its
        // clicks then reach the R.id.comment_btn branch of onClick.
        if (commentView.getCommentBtn() != null) {
            commentView.getCommentBtn().setOnClickListener(this);
        }
    }

    /**
     * Needed before any login callback in onClick can refresh the count-down state or open the
     * invite-code dialog.
     */
    public void setCountDownView(CountDownView countDownView) {
        this.countDownView = countDownView;
    }

    /*
------------------------------------view related-----------------------------------------
 */
    private void showCommentLayout() {
        // Both the button and the list are needed for the animation and the padding change, so the
        // panel does not open until the wrapper provides them.
        final View commentBtn = commentView.getCommentBtn();
        final RecyclerView recyclerView = commentView.getRecyclerView();
        if (commentBtn == null || recyclerView == null) {

            return;
        }

        // Ease-out curve, the same one hideCommentLayout uses for the comment button.
        Interpolator interpolator = PathInterpolatorCompat
                .create(0.32f, 0.94f, 0.6f, 1f);
        commentBtn.setVisibility(View.GONE);
        commentLayout.setVisibility(View.VISIBLE);
        // The panel starts one panel height below its resting place and slides to 0 over 300 ms.
        commentLayout.setTranslationY(commentLayoutHeight);
        commentLayout.animate()
                .translationY(0)
                .setInterpolator(interpolator)
                .setDuration(300).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The list padding grows only after the slide ends, so the last comments stay
                // above the panel. The scroll message then brings the newest one into view.
                setBottomPadding(recyclerView, commentLayoutHeight +
                        commentListPaddingBottom);
                handler.sendEmptyMessage(MSG_LIST_SCROLL_BOTTOM);
            }
        })
                .start();
        // Focus comes before the forced keyboard toggle so the keyboard attaches to this input.
        editText.requestFocus();
        inputMethodManager.toggleSoftInputFromWindow(editText.getApplicationWindowToken(),
                InputMethodManager.SHOW_FORCED, 0);
    }

    /**
     * Undoes showCommentLayout under the same null guard.
     */
    private void hideCommentLayout() {
        final View commentBtn = commentView.getCommentBtn();
        final RecyclerView recyclerView = commentView.getRecyclerView();
        if (commentBtn == null || recyclerView == null) {

            return;
        }
        Interpolator interpolator = PathInterpolatorCompat
                .create(0.32f, 0.94f, 0.6f, 1f);
        // The comment button rises 40 dp into place after a 300 ms delay, i.e. once the panel's
        // own 300 ms linear slide down is over.
        commentBtn.setVisibility(View.VISIBLE);
        commentBtn.setTranslationY(UIUtils.dip2Px(context, 40f));
        commentBtn.animate()
                .translationY(0)
                .setInterpolator(interpolator)
                .setDuration(300).setStartDelay(300)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Resetting to 0 at the end also fixes the position if the animation was
                        // cut short.
                        commentBtn.setTranslationY(0);
                        handler.sendEmptyMessage(MSG_LIST_SCROLL_BOTTOM);
                    }
                })
                .start();

        commentLayout.animate()
                .translationY(commentLayoutHeight)
                .setInterpolator(new LinearInterpolator())
                .setDuration(300).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The panel is made GONE only when its slide finishes, so it stays visible while
                // moving out.
                commentLayout.setVisibility(View.GONE);
            }
        }).start();
        // Clearing the text here fires afterTextChanged, so the submit button is dim the next time
        // the panel opens. The padding drops back at once rather than after the slide.
        editText.setText("");
        setBottomPadding(recyclerView, commentListPaddingBottom);
        // Hides the keyboard that showCommentLayout forced open.
        inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /**
     * Replaces only the bottom padding and keeps the other three sides; a null view is ignored.
     */
    private void setBottomPadding(View view, int bottomPadding) {
        if (view != null) {
            view.setPadding(
                    view.getPaddingLeft(), view.getPaddingTop(),
                    view.getPaddingRight(), bottomPadding
            );
        }
    }

    /**
     * Takes no argument and reads the count from FantasyManager, so callers update FantasyManager
     * before calling.
     */
    public void setLiveUserCountChange() {
        int liveUserCount = FantasyManager.inst().getLiveUserCount();
        liveCount.setText(String.valueOf(liveUserCount));
    }

    /**
     * 刷新生命卡数据
     */
    public void refreshLifeCardStatus() {
        // A missing user shows 0 and a grey icon. The red icon depends only on auth status 0 and
        // lifesCanUse, not on the count, so lifes 3 with lifesCanUse false shows "3" in grey.
        CurrentUser currentUser = FantasyManager.inst().getCurrentUser();
        boolean lifeCardAvailable = false;
        int lifeCardAmount = 0;
        if (currentUser != null) {
            lifeCardAmount = currentUser.lifes;
        }
        lifeCardAvailable = FantasyManager.inst().getAuthStatus() == 0
                && currentUser != null && currentUser.lifesCanUse;
        lifeCount.setText(String.valueOf(lifeCardAmount));
        lifeIcon.setBackgroundResource(lifeCardAvailable ? R.drawable.bg_fantasy_round_red
                : R.drawable.bg_fantasy_round_grey);
    }

    /**
     * 播放减命动画
     */
    public void onDeductLifeCard() {
        // The animation and the grey layer appear together. The listener hides the animation at
        // its end and fades the layer out.
        UIUtils.setViewVisibility(lifeLottie, View.VISIBLE);
        UIUtils.setViewVisibility(liveGreyLayer, View.VISIBLE);
        lifeLottie.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                lifeLottie.setVisibility(View.GONE);
                fadeOutGreyLayer();
            }
        });
        // The counter refresh and the timeout reset below run at once, without waiting for the
        // animation.
        lifeLottie.playAnimation();
        //检查生命卡数量
        refreshLifeCardStatus();
        //重置计时状态
        FantasyManager.inst().setIsTimeOut(false);
    }

    /**
     * 播放加命动画
     */
    public void onNewLifeCardGet() {
        // Same show, play and hide sequence as onDeductLifeCard, with the gain animation.
        UIUtils.setViewVisibility(lifeGetLottie, View.VISIBLE);
        UIUtils.setViewVisibility(liveGreyLayer, View.VISIBLE);
        lifeGetLottie.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                lifeGetLottie.setVisibility(View.GONE);
                fadeOutGreyLayer();
            }
        });
        lifeGetLottie.playAnimation();
    }

    /**
     * Changes the shared CurrentUser in place, adding one life and marking it usable, so later
     * refreshLifeCardStatus calls keep the new value. For example, 2 becomes 3 and the icon turns
     * red without checking auth status. Nothing happens when there is no current user.
     */
    public void updateLiveCardWithAnimation() {
        CurrentUser currentUser = FantasyManager.inst().getCurrentUser();
        if (currentUser != null) {
            int lifeCount = currentUser.lifes;
            currentUser.lifes = ++lifeCount;
            currentUser.lifesCanUse = true;
            this.lifeCount.setText(String.valueOf(lifeCount));
            lifeIcon.setBackgroundResource(R.drawable.bg_fantasy_round_red);
            onNewLifeCardGet();
        }
    }

    /**
     * Fades the layer from 0.5 to 0 alpha over 200 ms. It then hides the layer and restores 0.5
     * alpha, so the next life-card animation starts half dimmed.
     */
    private void fadeOutGreyLayer() {
        ObjectAnimator animator = ObjectAnimator.ofFloat(liveGreyLayer, "alpha", 0.5f, 0f);
        animator.setDuration(200);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                liveGreyLayer.setVisibility(View.GONE);
                liveGreyLayer.setAlpha(0.5f);
            }
        });
        animator.start();
    }

    /**
     * Negative and too-large heights both fall back to the cap. With a cap of 480, -1 and 600 both
     * give 480, while 300 stays 300.
     */
    public void setCommentListHeight(int height) {
        if (height < 0 || height > maxCommentHeight) {
            height = maxCommentHeight;
        }
        // -3 表示保持原有宽度
        UIUtils.updateLayout(commentView, -3, height);
    }

    /*
------------------------------------handler related-----------------------------------------
 */
    @Override
    public void handleMsg(Message msg) {
        // Runs the two messages sent through the WeakHandler.
        switch (msg.what) {
            case MSG_COMMENT:
                // A tick that finds this view hidden neither drains the queue nor reschedules.
                // After initView no method in this class sends MSG_COMMENT, so the loop ends
                // there.
                if (getVisibility() == View.VISIBLE) {
                    List<CommentItem> commentBuffer = commentQueue.popComment(COMMENT_DISPLAY_COUNT);
                    CommentListAdapter listAdapter = commentView.getListAdapter();
                    if (listAdapter != null) {
                        // A scroll is requested only when the adapter reports that it added
                        // comments.
                        if (listAdapter.addComment(commentBuffer)) {
                            handler.sendEmptyMessage(MSG_LIST_SCROLL_BOTTOM);
                        }
                    }
                    // Removing any pending MSG_COMMENT first keeps a single scheduled tick.
                    handler.removeMessages(MSG_COMMENT);
                    handler.sendEmptyMessageDelayed(MSG_COMMENT, COMMENT_SPEED_LIMIT);
                }
                break;

            case MSG_LIST_SCROLL_BOTTOM:
                CommentListAdapter listAdapter = commentView.getListAdapter();
                RecyclerView recyclerView = commentView.getRecyclerView();
                // The item-count check prevents scrolling to position -1 on an empty list.
                if (listAdapter != null && listAdapter.getItemCount() > 0 && recyclerView != null) {
                    recyclerView.smoothScrollToPosition(listAdapter.getItemCount() - 1);
                }
                break;
        }
    }

    /**
     * Filters a server batch before queuing it. Without a foundation dependency appId stays 0 and
     * every item is dropped, as are null or empty buffers and a missing adapter.
     */
    public void pushComments(List<CommentItem> buffer) {
        int appId = 0;
        long currentUserId = 0;
        if (DependManager.getFoundationDepend() == null) {
            appId = 0;
            currentUserId = 0;
        } else {
            appId = DependManager.getFoundationDepend().getAppId();
            currentUserId = DependManager.getFoundationDepend().getUserId();
        }
        CommentListAdapter listAdapter = commentView.getListAdapter();
        if (buffer != null && !buffer.isEmpty() && listAdapter != null && appId > 0) {
            // The threshold is computed once before the loop from the queue and the adapter. With
            // maxima 120 and 150 it is 150: another user's item 151 is queued, item 149 is
            // dropped, and item 160 by the current user in this app is dropped too.
            long newMaxId = Math.max(commentQueue.getMaxCommentId(), listAdapter.getMaxCommentId());
            for (CommentItem item : buffer) {
                //新发送的弹幕已经在listAdapter里面
                boolean newComment = item.userInfo == null || item.appId != appId
                        || item.userInfo.userId != currentUserId;
                if (newComment && item.commentId > newMaxId) {
                    commentQueue.add(item);
                }
            }
        }
    }

    /**
     * Posts the input text as the current user. Without a non-empty username and avatar it returns
     * silently with no toast; empty text shows a toast instead.
     */
    private void sendComment() {
        BusinessDepend businessDepend = DependManager.getBusinessDepend();
        final String userName = businessDepend == null ? null : businessDepend.getUsername();
        final String userAvatar = businessDepend == null ? null : businessDepend.getUserAvatarUrl();
        if (editText != null && editText.getText() != null && !TextUtils.isEmpty(userName) && !TextUtils.isEmpty(userAvatar)) {
            final String comment = editText.getText().toString();
            if (TextUtils.isEmpty(comment)) {
                ToastUtils.show(context, context.getString(R.string.comment_not_empty));
            } else {
                // The comment is added to the list locally before posting, so it appears at once.
                // pushComments later skips the server copy because the author matches the current
                // user.
                List<CommentItem> commentBuffer = new ArrayList<>();
                commentBuffer.add(new CommentItem(userName, comment));
                CommentListAdapter listAdapter = commentView.getListAdapter();
                if (listAdapter != null) {
                    if (listAdapter.addComment(commentBuffer)) {
                        handler.sendEmptyMessage(MSG_LIST_SCROLL_BOTTOM);
                    }
                }

                // 发送评论到服务端
                CommentPoster.inst().postComment(comment, userName, userAvatar);
            }
        }
    }

    /*
------------------------------------click listener-----------------------------------------
 */
    @Override
    public void onClick(View v) {
        // One dispatcher for every clickable child, chosen by view id.
        int id = v.getId();
        // A logged-out user with the exit switch on gets a login prompt instead of leaving. The
        // page then closes only if the callback reports needClose without success; in every other
        // case the page finishes directly.
        if (id == R.id.close) {
            final BusinessDepend businessDepend = DependManager.getBusinessDepend();
            if (!businessDepend.isUserLogin() && FantasySettings.inst().mExitLivePageSwitch.enable()) {
                Bundle params = new Bundle();
                // isBack is true only in this branch, the one reached by trying to leave the page.
                params.putBoolean("isBack", true);
                params.putString("section", "login_close_window");
                // Every login branch reports the count-down page before the live starts and the
                // live page otherwise.
                params.putString("page", FantasyManager.inst().isLiveNotStarted() ? "count_down_page" : "live_page");
                params.putString("oppo", FantasyTracker.getOppo());
                params.putString("enter_from", FantasyTracker.getEnterFrom());
                businessDepend.openLogin(context, params, new LoginCallback() {
                    @Override
                    public void onLoginResult(boolean isLoginAuthSuccess, boolean needClose) {
                        super.onLoginResult(isLoginAuthSuccess, needClose);
                        // After login the count-down view either asks for push permission or
                        // rechecks its status. An invite is then requested, and its success
                        // triggers one more status check.
                        if (isLoginAuthSuccess) {
                            //登录并授权成功后，请求优惠券（邀请码）接口
                            if (countDownView != null) {
                                if (DependManager.getBusinessDepend() != null
                                        && !DependManager.getBusinessDepend().isHasPushPermissions()) {
                                    countDownView.showPushPermission();
                                } else {
                                    countDownView.checkStatus();
                                }
                                new InviteGenerator().generateInvite(new InviteGenerator.InviteCallback() {
                                    @Override
                                    public void onGetInviteSuccess() {
                                        if (countDownView != null) {
                                            countDownView.checkStatus();
                                        }
                                    }
                                });
                                hideLoginButton();
                            }
                        } else if (needClose) {
                            //直接关闭页面
                            if (context instanceof Activity) {
                                ((Activity) context).finish();
                            }
                        }
                    }
                });
            } else {
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
            }
        } else if (id == R.id.login_with_invite) {
            // A logged-out user logs in first and reaches invite handling after the invite
            // succeeds. A logged-in user goes straight to it.
            boolean isLogin = DependManager.getBusinessDepend() != null && DependManager.getBusinessDepend().isUserLogin();
            if (!isLogin) {
                final BusinessDepend businessDepend = DependManager.getBusinessDepend();
                if (businessDepend != null) {
                    Bundle params = new Bundle();
                    params.putBoolean("isBack", false);
                    params.putString("section", "invite_code");
                    params.putString("page", FantasyManager.inst().isLiveNotStarted() ? "count_down_page" : "live_page");
                    params.putString("oppo", FantasyTracker.getOppo());
                    params.putString("enter_from", FantasyTracker.getEnterFrom());
                    businessDepend.openLogin(context, params, new LoginCallback() {
                        @Override
                        public void onLoginResult(boolean isLoginAuthSuccess, boolean needClose) {
                            super.onLoginResult(isLoginAuthSuccess, needClose);
                            if (isLoginAuthSuccess) {
                                UIUtils.setViewVisibility(loginBtn, View.GONE);
                                //登录并授权成功后，请求优惠券（邀请码）接口
                                if (countDownView != null) {
                                    if (DependManager.getBusinessDepend() != null
                                            && !DependManager.getBusinessDepend().isHasPushPermissions()) {
                                        countDownView.showPushPermission();
                                    } else {
                                        countDownView.checkStatus();
                                    }
                                    new InviteGenerator().generateInvite(new InviteGenerator.InviteCallback() {
                                        @Override
                                        public void onGetInviteSuccess() {
                                            if (countDownView != null) {
                                                countDownView.checkStatus();
                                            }
                                            // When an invite code has already been used, only the
                                            // invite entries are reset; otherwise the count-down
                                            // view opens the invite-code dialog.
                                            if (FantasyManager.inst().isUseInputInviteCode()) {
                                                updateInviteStatus();
                                            } else {
                                                countDownView.openInputInviteCodeDialog();
                                            }
                                        }
                                    });
                                }
                            }
                        }
                    });
                }
            } else {
                // Same choice as in the login callback, made at once for a logged-in user.
                if (FantasyManager.inst().isUseInputInviteCode()) {
                    updateInviteStatus();
                } else {
                    countDownView.openInputInviteCodeDialog();
                }
            }
        } else if (id == R.id.share_btn) {
            // The dialog needs an Activity, so a non-Activity context makes this click do nothing.
            if (context instanceof Activity) {
                if (shareDialog == null) {
                    shareDialog = new ShareDialog((Activity) context);
                }
                FantasyShareContent fantasyShareContent = FantasyShareContent.create(FantasyShareContent.ShareStyle.LIVE_ROOM_SHARE);
                shareDialog.setShareContent(fantasyShareContent).show();
            }
        } else if (id == R.id.first_share_platform) {
            if (DependManager.getBusinessDepend() != null) {
                FantasyShareContent fantasyShareContent = FantasyShareContent.create(FantasyShareContent.ShareStyle.LIVE_ROOM_SHARE);
                List<ShareItem> shareItemList = ShareItemProvider.getShareItemList();
                ShareHelper.share((Activity) context, shareItemList.get(0).getAppName(), fantasyShareContent, true);
            }
        } else if (id == R.id.second_share_platform) {
            if (DependManager.getBusinessDepend() != null) {
                FantasyShareContent fantasyShareContent = FantasyShareContent.create(FantasyShareContent.ShareStyle.LIVE_ROOM_SHARE);
                List<ShareItem> shareItemList = ShareItemProvider.getShareItemList();
                ShareHelper.share((Activity) context, shareItemList.get(1).getAppName(), fantasyShareContent, true);
            }
        } else if (id == R.id.life_layout) {
            // A logged-out user is sent to log in. A logged-in user gets the life-card share
            // dialog in its style with an introduction.
            boolean isLogin = DependManager.getBusinessDepend() != null && DependManager.getBusinessDepend().isUserLogin();
            if (!isLogin) {
                final BusinessDepend businessDepend = DependManager.getBusinessDepend();
                if (businessDepend != null) {
                    Bundle params = new Bundle();
                    params.putBoolean("isBack", false);
                    params.putString("section", "click_lifecard");
                    params.putString("page", FantasyManager.inst().isLiveNotStarted() ? "count_down_page" : "live_page");
                    params.putString("oppo", FantasyTracker.getOppo());
                    params.putString("enter_from", FantasyTracker.getEnterFrom());
                    businessDepend.openLogin(getContext(), params, new LoginCallback() {
                        @Override
                        public void onLoginResult(boolean isLoginAuthSuccess, boolean needClose) {
                            super.onLoginResult(isLoginAuthSuccess, needClose);
                            if (isLoginAuthSuccess) {
                                //登录并授权成功后，请求优惠券（邀请码）接口
                                if (countDownView != null) {
                                    if (DependManager.getBusinessDepend() != null
                                            && !DependManager.getBusinessDepend().isHasPushPermissions()) {
                                        countDownView.showPushPermission();
                                    } else {
                                        countDownView.checkStatus();
                                    }
                                    new InviteGenerator().generateInvite(new InviteGenerator.InviteCallback() {
                                        @Override
                                        public void onGetInviteSuccess() {
                                            if (countDownView != null) {
                                                countDownView.checkStatus();
                                            }
                                        }
                                    });
                                }
                            }
                            // The login button is hidden after a successful login even when no
                            // count-down view is attached.
                            if (isLoginAuthSuccess) {
                                hideLoginButton();
                            }
                        }
                    });
                }
            } else {
                if (context instanceof Activity) {
                    if (shareDialog == null) {
                        shareDialog = new ShareDialog((Activity) getContext());
                    }
                    FantasyShareContent fantasyShareContent = FantasyShareContent.create(FantasyShareContent.ShareStyle.LIVE_LIFE_CARD);
                    shareDialog.setShareContent(fantasyShareContent);
                    shareDialog.show(ShareDialog.Style.WITH_INTRODUCE);
                }
            }
        } else if (id == R.id.submit) {
            // Empty text is ignored here as well. A logged-out user must log in first; the text
            // still in the input is then sent, and a sign event is reported.
            if (editText != null && !TextUtils.isEmpty(editText.getText().toString())) {
                final BusinessDepend businessDepend = DependManager.getBusinessDepend();
                if (businessDepend != null) {
                    boolean isLogin = businessDepend.isUserLogin();
                    if (!isLogin) {
                        Bundle params = new Bundle();
                        params.putBoolean("isBack", false);
                        params.putString("section", "click_comment");
                        params.putString("page", FantasyManager.inst().isLiveNotStarted() ? "count_down_page" : "live_page");
                        params.putString("oppo", FantasyTracker.getOppo());
                        params.putString("enter_from", FantasyTracker.getEnterFrom());
                        businessDepend.openLogin(context, params, new LoginCallback() {
                            @Override
                            public void onLoginResult(boolean isLoginAuthSuccess, boolean needClose) {
                                super.onLoginResult(isLoginAuthSuccess, needClose);
                                if (isLoginAuthSuccess) {
                                    sendComment();
                                    hideCommentLayout();
                                    reportSubmitEvent();
                                    hideLoginButton();
                                }
                            }
                        });
                    } else {
                        sendComment();
                        hideCommentLayout();
                    }
                }
            }
        } else if (id == R.id.comment_btn) {
            // Opens the input panel from the wrapper's comment button.
            showCommentLayout();
        } else if (id == R.id.comment_layout) {
            hideCommentLayout();
        } else if (id == R.id.login_btn) {
            // Unlike the other login branches, this one skips the push-permission check. It
            // refreshes status and invite entries at once, and again after the invite succeeds.
            final BusinessDepend businessDepend = DependManager.getBusinessDepend();
            if (businessDepend != null) {
                Bundle params = new Bundle();
                params.putBoolean("isBack", false);
                params.putString("section", "login_button");
                params.putString("page", FantasyManager.inst().isLiveNotStarted() ? "count_down_page" : "live_page");
                params.putString("oppo", FantasyTracker.getOppo());
                params.putString("enter_from", FantasyTracker.getEnterFrom());
                businessDepend.openLogin(context, params, new LoginCallback() {
                    @Override
                    public void onLoginResult(boolean isLoginAuthSuccess, boolean needClose) {
                        super.onLoginResult(isLoginAuthSuccess, needClose);
                        if (isLoginAuthSuccess) {
                            UIUtils.setViewVisibility(loginBtn, View.GONE);
                            if (countDownView != null) {
                                countDownView.checkStatus();
                                updateInviteStatus();
                            }
                            new InviteGenerator().generateInvite(new InviteGenerator.InviteCallback() {
                                @Override
                                public void onGetInviteSuccess() {
                                    if (countDownView != null) {
                                        countDownView.checkStatus();
                                    }
                                    updateInviteStatus();
                                }
                            });
                        }
                    }
                });
            }
        }
    }

    /**
     * Sends a million_pound_sign event with a fixed oppo value, only when a foundation dependency
     * exists. A failure while building the JSON is printed, and the event is still sent.
     */
    private void reportSubmitEvent() {
        if (DependManager.getFoundationDepend() != null) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("oppo", "million_pound_before");
            } catch (Throwable t) {
                t.printStackTrace();
            }
            DependManager.getFoundationDepend().onEventV3("million_pound_sign", jsonObject);
        }

    }

    /**
     * Also called from login callbacks in onClick after a successful login.
     */
    public void hideLoginButton() {
        UIUtils.setViewVisibility(loginBtn, View.GONE);
    }

    /**
     * Affects only the comment wrapper; the pacing loop checks this whole view's visibility, not
     * the wrapper's.
     */
    public void setCommentVisibility(int visibility) {
        commentView.setVisibility(visibility);
    }

    /**
     * Changes the button only for a logged-out user, so a caller cannot show it to someone already
     * logged in.
     */
    public void setLoginVisibility(int visibility) {
        BusinessDepend businessDepend = DependManager.getBusinessDepend();
        if (!businessDepend.isUserLogin())
            loginBtn.setVisibility(visibility);
    }
}

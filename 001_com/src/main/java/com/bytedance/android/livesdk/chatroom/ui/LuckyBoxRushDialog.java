/*
 * Shows one red envelope (lucky box) to a viewer, with the sender, the diamond count and then a
 * countdown, an open button, a rush result or an expired screen. The constructor only stores the
 * envelope, presenter and room. onCreate binds the views, registers the dialog as the presenter's
 * RushView and picks the first screen. The presenter then drives it through update, onAvailable,
 * onRushSuccess and the list-fetch callbacks. Clicks go through onClick to RushDialogClickLancet
 * and then to handleClick. The state field blocks further open presses once a result or expiry is
 * shown, and onDetachedFromWindow unregisters the dialog and disposes its subscriptions.
 */
package com.bytedance.android.livesdk.chatroom.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.bytedance.android.live.base.model.user.IUser;
import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.live.core.log.ALogger;
import com.bytedance.android.live.core.utils.ResUtil;
import com.bytedance.android.live.core.widget.HSImageView;
import com.bytedance.android.livesdk.TTLiveSDKContext;
import com.bytedance.android.livesdk.bus.EventCenter;
import com.bytedance.android.livesdk.chatroom.event.UserProfileEvent;
import com.bytedance.android.livesdk.chatroom.presenter.RedEnvelopePresenter;
import com.bytedance.android.livesdk.chatroom.utils.ImageLoader;
import com.bytedance.android.livesdk.chatroom.viewmodule.I18nLuckyBoxWidget;
import com.bytedance.android.livesdk.gift.model.RushResult;
import com.bytedance.android.livesdk.log.LogManager;
import com.bytedance.android.livesdk.log.model.LogEventBuilder;
import com.bytedance.android.livesdk.log.model.LogExtraParams;
import com.bytedance.android.livesdk.log.model.LogUserParams;
import com.bytedance.android.livesdk.message.model.RedEnvelopeMessage;
import com.bytedance.android.livesdk.user.LiveInteractFunction;
import com.bytedance.android.livesdk.user.LoginResultConsumer;
import com.bytedance.android.livesdk.user.LoginRequest;
import com.bytedance.android.livesdk.utils.ErrorHandler;
import com.bytedance.android.livesdk.utils.TimeUtils;
import com.bytedance.android.livesdkapi.depend.model.follow.FollowPair;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.ss.android.ugc.boom.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class LuckyBoxRushDialog extends Dialog implements View.OnClickListener, RedEnvelopePresenter.RushView, I18nLuckyBoxWidget.RedEnvelopeListener {

    /**
     * Used as the log tag when the sender follow-status query fails.
     */
    private static final String TAG = LuckyBoxRushDialog.class.getSimpleName();
    /**
     * Holds the login and user-query subscriptions so that onDetachedFromWindow can dispose them
     * together.
     */
    public final CompositeDisposable subscriptions;
    private View loadingView;
    private ViewGroup rootLayout;
    private RecyclerView rushedRecycler;
    private View missedHint;
    private View retryView;
    private TextView resultText;
    private ViewGroup resultLayout;
    private HSImageView iconView;
    private TextView tipText;
    private TextView openButton;
    private View followView;
    private TextView expiredText;
    private TextView errorText;
    private HSImageView avatarView;
    private ViewGroup resultContainer;
    /**
     * The constructor casts the context to this, so a context that is not an Activity throws
     * ClassCastException there; it is the host passed to the login flow.
     */
    private Activity activity;
    private RedEnvelopeMessage redEnvelope;
    private RedEnvelopePresenter presenter;
    private Room room;
    /**
     * Comes either from the envelope in onCreate or from onRushSuccess; showRushResult does
     * nothing while it is null.
     */
    private RushResult rushResult;
    /**
     * Picks the event page name in sendGrabLog: live_take_detail when true, otherwise live_detail.
     */
    private boolean isFromTake;
    /**
     * When false, onCreate shrinks the root layout to 64% on both axes.
     */
    private boolean isCompact;
    // 0: can be opened, 1: rush result shown, 2: expired or missed
    private int state;

    /**
     * Unregistering from the presenter first keeps later update or rush callbacks from touching
     * this dialog's views; clearing disposes a pending login or follow-status query.
     */
    @Override
    public void onDetachedFromWindow() {
        presenter.setRushView(null);
        super.onDetachedFromWindow();
        subscriptions.clear();
    }

    /**
     * State 0 lets handleClick pass open presses on to the rush. It is reached at creation when no
     * wait time is left, or when the presenter reports this envelope available.
     */
    private void showOpenState() {
        state = 0;
        openButton.setBackgroundDrawable(ResUtil.getDrawable(R.drawable.dds));
        openButton.setText(R.string.ttlive_luckybox_open);
        openButton.setOnClickListener(this);
        tipText.setText(R.string.ttlive_luckybox_try_your_luck_now);
    }

    /**
     * Runs for clicks on the follow view. A logged-out viewer gets the login prompt; otherwise the
     * sender is followed and a follow event is logged, and onFollowSuccess hides the follow view.
     */
    private void handleOpenClick() {
        if (!TTLiveSDKContext.getHostService().user().isLogin()) {
            loginForRedEnvelope();
        } else if (redEnvelope.user != null) {
            User user = redEnvelope.user;
            presenter.follow(user.getId());
            sendFollowLog(user);
        }
    }

    /**
     * Builds a login request tagged for red envelopes, from the live detail page.
     */
    private void loginForRedEnvelope() {
        LoginRequest loginRequest = LoginRequest.builder()
            .setMsg(ResUtil.getString(R.string.ttlive_login_dialog_red_envelope))
            .setFromType(5).setEnterFrom("live_detail")
            .setActionType("red_envelope").setSource("live").build();
        TTLiveSDKContext.getHostService().user()
            .login(activity, loginRequest)
            .subscribe(new LoginResultConsumer<IUser>() {
                @Override
                public void onSubscribe(Disposable d) {
                    super.onSubscribe(d);
                    // Adding the disposable here ties the login flow to the dialog, so
                    // onDetachedFromWindow disposes it.
                    subscriptions.add(d);
                }
            });
    }

    @Override
    public void onFollowFailed(Throwable exception) {
        // Failures are reported through ErrorHandler with the dialog's context; the follow view
        // stays visible.
        ErrorHandler.handleException(LuckyBoxRushDialog.this.getContext(), exception);
    }

    @Override
    public void onFollowSuccess(FollowPair followPair) {
        followView.setVisibility(View.GONE);
    }

    @Override
    public void onRushFailed(Throwable exception) {
        ErrorHandler.handleException(LuckyBoxRushDialog.this.getContext(), exception);
    }

    @Override
    public void onAvailable(long redEnvelopeId) {
        // The presenter may report other envelopes; only this envelope's id moves the dialog to
        // the open state.
        if (redEnvelopeId == redEnvelope.redEnvelopeId) {
            showOpenState();
        }
    }

    /**
     * Hides the spinner and the list and shows errorText, which handleClick treats as a retry of
     * the list fetch.
     */
    @Override
    public void onRushedListFetchError(Throwable exception) {
        rushedRecycler.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
        errorText.setVisibility(View.VISIBLE);
    }

    /**
     * Example: waitTime 45 puts second2SimpleString(45) on the button and the HTML seconds hint
     * with 45 in the tip. waitTime 150 uses the minutes hint with 150 / 60 = 2; integer division
     * truncates, so 119 seconds reads as 1 minute. Exactly 60 still uses the seconds hint.
     */
    private void showCountdown(int waitTime) {
        openButton.setText(TimeUtils.second2SimpleString(waitTime));
        if (waitTime <= 60) {
            tipText.setText(Html.fromHtml(ResUtil.getString(R.string.ttlive_luckybox_open_in_seconds, waitTime)));
        } else {
            tipText.setText(ResUtil.getString(R.string.ttlive_luckybox_open_in_minutes, waitTime / 60));
        }
    }

    /**
     * Replaces the list adapter with a new one built from the fetched result.
     */
    @Override
    public void onRushedListFetched(RushResult result) {
        loadingView.setVisibility(View.GONE);
        errorText.setVisibility(View.GONE);
        rushedRecycler.setAdapter(new RushedListAdapter(getContext(), result.rushedList));
        rushedRecycler.setVisibility(View.VISIBLE);
    }

    /**
     * State 2 makes handleClick ignore open presses. The retry view is shown so the viewer can
     * still open the rushed list. Only when wasRushed is true is the expired text set to the
     * expired string; otherwise it keeps the text it already has.
     */
    private void showExpired(boolean wasRushed) {
        state = 2;
        iconView.setVisibility(View.GONE);
        openButton.setVisibility(View.GONE);
        resultContainer.setVisibility(View.GONE);
        iconView.setVisibility(View.GONE);
        retryView.setVisibility(View.VISIBLE);
        expiredText.setVisibility(View.VISIBLE);
        tipText.setVisibility(View.GONE);
        if (wasRushed) {
            expiredText.setText(R.string.ttlive_luckybox_expired);
        }
    }

    /**
     * Sends a follow event carrying growth_deepevent 1, the sender's id and the live_detail page.
     */
    private void sendFollowLog(User author) {
        Map<String, String> map = new HashMap<>();
        map.put("growth_deepevent", String.valueOf(1));
        LogManager.inst().sendLog("follow", map,
            new LogUserParams("live_audience_c_audience", author.getId()
                , "red_packetage"),
            new LogEventBuilder()
                .setEventBelong("live_interact").setEventPage("live_detail"),
            Room.class);
    }

    /**
     * State 1 stops further rushes. The open-state views and the expired views are hidden and the
     * result layout is shown on the result background.
     */
    private void showRushResult(boolean showLoading) {
        if (rushResult == null) {
            return;
        }
        this.state = 1;
        expiredText.setVisibility(View.GONE);
        retryView.setVisibility(View.GONE);
        openButton.setVisibility(View.GONE);
        tipText.setVisibility(View.GONE);
        iconView.setVisibility(View.GONE);
        resultContainer.setVisibility(View.GONE);
        resultLayout.setVisibility(View.VISIBLE);
        rootLayout.setBackgroundResource(R.drawable.ddn);

        // A result counts as a win only if it succeeded and gave more than zero diamonds. A
        // successful result with 0 diamonds shows the "lucky next time" text and hides missedHint.
        if (rushResult.result && rushResult.diamondRushed > 0) {
            resultText.setText(ResUtil.getString(R.string.ttlive_luckybox_rush_result,
                rushResult.diamondRushed));
        } else {
            resultText.setText(ResUtil.getString(R.string.ttlive_luckybox_lucky_next_time));
            missedHint.setVisibility(View.GONE);
        }

        SSLinearLayoutManager manager = new SSLinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        rushedRecycler.setLayoutManager(manager);

        // With showLoading true the list comes from the presenter, which answers through
        // onRushedListFetched or onRushedListFetchError. With false, the list already in
        // rushResult is shown directly.
        if (showLoading) {
            loadingView.setVisibility(View.VISIBLE);
            rushedRecycler.setVisibility(View.GONE);
            presenter.fetchRushedList(redEnvelope.redEnvelopeId);
        } else {
            loadingView.setVisibility(View.GONE);
            rushedRecycler.setAdapter(new RushedListAdapter(getContext(),
                rushResult.rushedList));
            rushedRecycler.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Dispatches on the clicked view's id. The compared views are found in onCreate, so this must
     * only run after onCreate.
     */
    public void handleClick(View v) {
        int id = v.getId();
        if (followView.getId() == id) {
            handleOpenClick();
        } else if (openButton.getId() == id) {
            // Ignores presses while a rush is running or after a result or expiry is shown, so one
            // envelope gets no second rush from this dialog.
            if (presenter.isRushing() || state == 2 || state == 1) {
                return;
            }
            if (!TTLiveSDKContext.getHostService().user().isLogin()) {
                loginForRedEnvelope();
            } else if (!TTLiveSDKContext.getHostService().user().interceptOperation(LiveInteractFunction.LUCKYBOX)) {
                presenter.rush(redEnvelope);
            }
        } else if (retryView.getId() == id) {
            // Retry shows the result screen again and fetches the rushed list anew.
            showRushResult(true);
        } else if (errorText.getId() == id) {
            presenter.fetchRushedList(redEnvelope.redEnvelopeId);
        }  else if (avatarView.getId() == id) {
            if (redEnvelope.user != null) {
                EventCenter.getInstance().post(new UserProfileEvent(redEnvelope.user));
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = getWindow();
        // Without a window the dialog cannot show content, so it dismisses itself at once.
        if (window == null) {
            dismiss();
            return;
        }

        // requestFeature has to be called before setContentView, or Android throws.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.i60);
        rootLayout = findViewById(R.id.g_t);
        if (!isCompact) {
            // The scaling is posted, so it runs on a later main-thread turn after the layout is
            // set.
            rootLayout.post(() -> {
                rootLayout.setScaleX(0.64f);
                rootLayout.setScaleY(0.64f);
            });
        }
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);

        setCancelable(true);
        setCanceledOnTouchOutside(true);
        TextView diamondText = findViewById(R.id.gua);

        TextView nickText = findViewById(R.id.gwk);
        followView = findViewById(R.id.eb0);
        resultContainer = findViewById(R.id.flc);
        iconView = findViewById(R.id.fcd);
        tipText = findViewById(R.id.gzi);
        openButton = findViewById(R.id.ebx);
        expiredText = findViewById(R.id.gye);
        retryView = findViewById(R.id.ece);
        resultLayout = findViewById(R.id.ewr);
        resultText = findViewById(R.id.gyf);
        missedHint = findViewById(R.id.fde);
        rushedRecycler = findViewById(R.id.ga0);
        loadingView = findViewById(R.id.fi4);
        errorText = findViewById(R.id.fi3);
        avatarView = findViewById(R.id.faj);

        followView.setOnClickListener(this);
        errorText.setOnClickListener(this);
        avatarView.setOnClickListener(this);
        retryView.setOnClickListener(this);

        // Registration comes before the first screen is chosen, so countdown ticks and rush
        // results reach this dialog.
        presenter.setRushView(this);
        diamondText.setText(String.valueOf(redEnvelope.diamondCount));
        if (redEnvelope.user != null) {
            final User user = redEnvelope.user;
            ImageLoader.loadRoundImage(avatarView, user.getAvatarThumb(), R.drawable.dkr);
            // The follow status is queried only when the sender is not the current viewer. The
            // query runs on the io scheduler and its result comes back on the main thread; a
            // failure is only logged.
            if (user.getId() != TTLiveSDKContext.getHostService().user().getCurrentUserId()) {
                subscriptions.add(TTLiveSDKContext.getHostService().user().queryUserWithId(user.getId())
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(userInfo -> {
                            if (userInfo.isFollowing()) {
                                followView.setVisibility(View.GONE);
                            } else {
                                followView.setVisibility(View.VISIBLE);
                            }
                        }, throwable -> ALogger.stacktrace(Log.ERROR, TAG, throwable.getStackTrace())));
            }
            nickText.setText(user.getNickName());
            avatarView.setOnClickListener(this);
        }
        if (redEnvelope.icon != null) {
            ImageLoader.loadImageWithDrawee(iconView, redEnvelope.icon);
        }

        // First screen: an envelope that already carries a rush result shows that result with a
        // fresh list fetch. Otherwise a wait of 0 or less shows the open state, and anything
        // longer shows the countdown.
        if (redEnvelope.getRushResult() != null) {
            rushResult = redEnvelope.getRushResult();
            showRushResult(true);
        } else {
            int waitTime = redEnvelope.getWaitTime();
            if (waitTime <= 0) {
                showOpenState();
            } else {
                showCountdown(waitTime);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // RushDialogClickLancet calls handleClick and then reports the click to ViewHook.
        RushDialogClickLancet.onClickView(this, v);
    }

    @Override
    public void update(long id, int waitTime) {
        // Countdown ticks apply only to this envelope and only while tipText is visible; both the
        // result screen and the expired screen hide it.
        if (id == redEnvelope.redEnvelopeId && tipText.getVisibility() == View.VISIBLE) {
            showCountdown(waitTime);
        }
    }

    /**
     * The result is also stored on the envelope, so a later dialog for the same envelope opens
     * straight on the result. Expired results show the expired screen and are not logged. Wins
     * show the result with the list that came with it. Every other outcome shows the non-expired
     * variant of the expired screen; both wins and those outcomes are logged.
     */
    @Override
    public void onRushSuccess(RushResult result, RedEnvelopeMessage red) {
        rushResult = result;
        redEnvelope.setRushResult(rushResult);
        if (rushResult.expired) {
            showExpired(true);
        } else if (result.result && result.diamondRushed > 0) {
            showRushResult(false);
            sendGrabLog(result.result, result.diamondRushed, red);
        } else {
            showExpired(false);
            sendGrabLog(result.result, result.diamondRushed, red);
        }
    }

    /**
     * Logs a redpackage_grab event. is_anchor is added only when both the room owner and the
     * sender are known, and is 1 when they share an id. redpackage_type is countdown_five for
     * envelopes with delayTime above 0, otherwise immediate.
     */
    private void sendGrabLog(boolean isSuccess, int money, RedEnvelopeMessage red) {
        Map<String, String> map = new HashMap<>();
        map.put("is_success", isSuccess ? "1" : "0");
        if (room.getOwner() != null && red.user != null) {
            map.put("is_anchor", room.getOwner().getId() == red.user.getId() ? "1" : "0");
        }
        map.put("money", String.valueOf(money));
        map.put("redpackage_content", "0");
        map.put("redpackage_type", redEnvelope.delayTime > 0 ? "countdown_five" : "immediate");
        LogManager.inst().sendLog("redpackage_grab", map,
            new LogEventBuilder().setEventPage(isFromTake ? "live_take_detail" : "live_detail")
                .setEventType("other").setEventBelong("live_function").setEventModule("popup"),
            new LogExtraParams(), Room.class);
    }

    /**
     * No views are touched here; they are bound in onCreate. The state starts at 0.
     */
    public LuckyBoxRushDialog(Context context, RedEnvelopeMessage envelope, RedEnvelopePresenter presenter,
                              Room room, boolean isFromTake, boolean isCompact, String id) {
        super(context, R.style.mjk);
        subscriptions = new CompositeDisposable();
        state = 0;
        activity = (Activity) context;
        redEnvelope = envelope;

        this.presenter = presenter;
        this.room = room;
        this.isFromTake = isFromTake;
        this.isCompact = isCompact;
    }
}

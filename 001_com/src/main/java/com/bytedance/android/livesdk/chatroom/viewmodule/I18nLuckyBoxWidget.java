/*
 * Shows a floating lucky-box banner in a live room and opens the dialogs used to grab or send
 * envelopes. A RedEnvelopePresenter created in onLoad holds the envelope queue; when
 * onDataSetChanged is called, the widget reads the head envelope, updates the count badge, runs a
 * one-second countdown for envelopes that must wait, and spins a large-envelope animation once one
 * is available. A click on the banner opens a LuckyBoxRushDialog, which also receives countdown
 * ticks through RedEnvelopeListener, while the toolbar button leads to wannaSend and a
 * RedPacketSendDialog. DataCenter keys and an EventCenter stream move the banner's parent for
 * audio interaction, PK and video orientation, saving its first layout params in
 * originalLayoutParams so they can be put back later.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.android.live.api.exceptions.server.ApiServerException;
import com.bytedance.android.live.base.model.user.IUser;
import com.bytedance.android.live.core.log.ALogger;
import com.bytedance.android.live.core.utils.ResUtil;
import com.bytedance.android.live.gift.GiftListSyncCallback;
import com.bytedance.android.live.gift.IGiftService;
import com.bytedance.android.live.uikit.util.RTLUtil;
import com.bytedance.android.live.utility.ServiceLocator;
import com.bytedance.android.live.wallet.IWalletService;
import com.bytedance.android.livesdk.TTLiveSDKContext;
import com.bytedance.android.livesdk.chatroom.event.InteractAudioEvent;
import com.bytedance.android.livesdk.chatroom.event.PkStateEvent;
import com.bytedance.android.livesdk.chatroom.event.VideoOrientationEvent;
import com.bytedance.android.livesdk.chatroom.presenter.RedEnvelopePresenter;
import com.bytedance.android.livesdk.chatroom.ui.LuckyBoxRushDialog;
import com.bytedance.android.livesdk.chatroom.ui.RedPacketSendDialog;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarButton;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarCommand;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarComponent;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarManager;
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys;
import com.bytedance.android.livesdk.config.LiveSettingKeys;
import com.bytedance.android.livesdk.eventbus.EventCenter;
import com.bytedance.android.livesdk.gift.model.RedEnvelopeGift;
import com.bytedance.android.livesdk.message.model.RedEnvelopeMessage;
import com.bytedance.android.livesdk.di.ServiceModule;
import com.bytedance.android.livesdk.di.ModuleBuilder;
import com.bytedance.android.livesdk.user.LiveInteractFunction;
import com.bytedance.android.livesdk.user.LoginRequest;
import com.bytedance.android.livesdk.user.LoginResultConsumer;
import com.bytedance.android.livesdk.utils.TimeFormatUtils;
import com.bytedance.android.livesdk.utils.ToastUtils;
import com.bytedance.android.livesdk.widget.ConfirmDialog;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.bytedance.ies.sdk.widgets.KVData;
import com.bytedance.ies.sdk.widgets.LiveRecyclableWidget;
import com.ss.android.ugc.boom.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class I18nLuckyBoxWidget extends LiveRecyclableWidget implements Observer<KVData>, DialogInterface.OnDismissListener, View.OnClickListener, RedEnvelopePresenter.IView {

    private static final String TAG = I18nLuckyBoxWidget.class.getSimpleName();

    /**
     * Built and attached in onLoad and detached in onUnload, so any method that uses it assumes
     * onLoad has already run.
     */
    private RedEnvelopePresenter presenter;
    private TextView countView;

    private TextView timerView;

    /**
     * True when the head envelope reaches the large-envelope threshold; resetBanner reads it to
     * decide whether to start the spin once the wait is over.
     */
    private boolean largeEnvelopeReady;
    /**
     * Rotated by rotationAnimator; it is shown only while the animation runs and is hidden on end
     * or by stopRotation.
     */
    public View mLargeAnimView;

    private boolean isAnchor;
    private boolean isPortrait;
    private ObjectAnimator rotationAnimator;
    /**
     * Layout params of the banner's parent, saved before the first move and restored by
     * applyLayoutMargins(false, ...). While it is non-null, further moves are ignored, so the
     * saved value always stays the one from before the first move.
     */
    private RelativeLayout.LayoutParams originalLayoutParams;
    private Room room;
    private String enterSource;

    /**
     * Countdown subscription for the banner timer; it is replaced on each new waiting envelope and
     * disposed when the wait ends or the queue empties.
     */
    private Disposable timerDisposable;

    private RedPacketSendDialog sendDialog;
    private LuckyBoxRushDialog takeDialog;

    /**
     * Set to the open take dialog in wannaTake and cleared when that dialog is dismissed, so
     * countdown updates reach only a dialog that is showing.
     */
    private RedEnvelopeListener listener;

    @Override
    public int getLayoutId() {
        return R.layout.iad;
    }

    @Override
    public void onResume() {
        // Asks the presenter for a fresh envelope list each time the widget resumes.
        super.onResume();

        presenter.fetchList();
    }

    //重置
    private void resetBanner() {
        // Called when the head envelope's wait reaches zero: it hides the countdown, stops the
        // timer so no more ticks arrive, and starts the spin only for a large envelope.
        timerView.setVisibility(View.GONE);
        disposeTimer(timerDisposable);
        if (largeEnvelopeReady) {
            startRotation();
        }

    }

    private void stopRotation() {
        if (rotationAnimator != null) {
            // Cancelling does not fire onAnimationEnd's hide in this listener (onAnimationCancel
            // is empty), so the view is hidden directly below.
            rotationAnimator.cancel();
        }
        mLargeAnimView.setVisibility(View.GONE);
    }


    @Override
    public void onUnload() {
        // Dialogs are dismissed before the presenter is detached, because both dialogs were built
        // with this presenter.
        if (sendDialog != null && sendDialog.isShowing()) {
            sendDialog.dismiss();
        }

        if (takeDialog != null && takeDialog.isShowing()) {
            takeDialog.dismiss();
        }
        dataCenter.removeObserver(this);
        stopRotation();
        this.presenter.detachView();
        this.contentView.setVisibility(View.GONE);

        // The saved params are dropped without being restored, so a later onLoad starts from
        // whatever layout the parent has at that point.
        largeEnvelopeReady = false;
        this.originalLayoutParams = null;
    }

    private void startRotation() {
        // Any running spin is cancelled first so that two animators never drive the same view.
        stopRotation();
        rotationAnimator = ObjectAnimator.ofFloat(mLargeAnimView, "rotation", 0.0f, 360.0F);
        // A null interpolator gives linear timing, so the view turns at a steady speed for the
        // whole run.
        rotationAnimator.setInterpolator(null);
        // The setting is multiplied by 1000 because setDuration takes milliseconds; for example a
        // value of 5 gives one full turn over 5000 ms.
        rotationAnimator.setDuration(LiveConfigSettingKeys.RED_PACKET_DISPLAY_DURATION.getValue() * 1000);
        rotationAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                mLargeAnimView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                mLargeAnimView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
        rotationAnimator.start();
    }

    @Override
    public void onDataSetChanged() {
        // The presenter's current head envelope drives everything below; null means the queue is
        // empty.
        RedEnvelopeMessage envelope = this.presenter.next();
        if (envelope == null) {
            contentView.setVisibility(View.INVISIBLE);
            // Resetting the showing id to 0 means the next envelope that arrives is compared
            // against 0 and gets a fresh countdown.
            this.presenter.setBannerShowingId(0);
            disposeTimer(timerDisposable);
            stopRotation();
        } else {
            //浮标显示
            contentView.setVisibility(View.VISIBLE);
            {
                int leftOverCount = presenter.getLeftOverCount();

                // The badge appears only when more than one envelope is queued; for example 3
                // shows "3", while 1 or 0 hides it.
                if (leftOverCount > 1) {
                    countView.setText(String.valueOf(leftOverCount));
                    countView.setVisibility(View.VISIBLE);
                } else {
                    //只剩一个信封了 || 数据重置
                    countView.setVisibility(View.GONE);
                }
            }
            //是否为大信封
            int largeEnvelopeCount = presenter.getLargeEnvelopeCount();
            // A threshold of -1 never counts as large. Otherwise, with a threshold of 500, an
            // envelope of 600 diamonds is large and one of 400 is not.
            if (envelope.diamondCount >= largeEnvelopeCount && largeEnvelopeCount != -1) {
                largeEnvelopeReady = true;
                // A large envelope that is still waiting must not spin yet; resetBanner starts the
                // spin when its wait ends.
                if (envelope.needWait()) {
                    stopRotation();
                }
            } else {
                largeEnvelopeReady = false;
                stopRotation();
            }
            // Countdown setup runs only when the head envelope changes, so repeated data changes
            // for the same envelope do not restart its timer.
            if (envelope.redEnvelopeId != this.presenter.getBannerShowingId()) {
                this.presenter.setBannerShowingId(envelope.redEnvelopeId);
                //抢红包面板显示
                int waitTime = envelope.getWaitTime();
                // A wait of zero or less means the envelope can be grabbed now, so the open take
                // dialog, if any, is told it is available.
                if (waitTime <= 0) {
                    resetBanner();

                    if (listener != null) {
                        listener.onAvailable(envelope.redEnvelopeId);
                    }
                } else {
                    timerView.setVisibility(View.VISIBLE);
                    timerView.setText(TimeFormatUtils.second2SimpleString(waitTime));
                    if (listener != null) {
                        listener.update(envelope.redEnvelopeId, waitTime);
                    }
                    disposeTimer(timerDisposable);
                    // take(waitTime + 1) allows one extra tick past the wait; for waitTime 3,
                    // ticks come at 1, 2, 3 and 4 seconds. Each tick re-reads the head envelope
                    // rather than trusting a local count, and autoDispose ties the stream to the
                    // widget's lifecycle.
                    timerDisposable = Observable.interval(1, TimeUnit.SECONDS)
                            .take(waitTime + 1)
                            .observeOn(AndroidSchedulers.mainThread())
                            .as(I18nLuckyBoxWidget.this.<Long>autoDispose())
                            .subscribe(aLong -> {
                                // The queue can empty while the countdown runs, so each tick
                                // checks again and stops the timer when nothing is left.
                                RedEnvelopeMessage nextEnvelope = presenter.next();

                                if (nextEnvelope == null) {
                                    timerView.setVisibility(View.GONE);
                                    disposeTimer(timerDisposable);
                                    return;
                                }
                                int waitTime1 = nextEnvelope.getWaitTime();
                                if (waitTime1 <= 0) {
                                    // resetBanner disposes this same subscription, so ticks stop
                                    // once the head envelope becomes available.
                                    resetBanner();
                                    if (listener != null) {
                                        listener.onAvailable(nextEnvelope.redEnvelopeId);
                                    }
                                } else {


                                    if (listener != null) {
                                        listener.update(nextEnvelope.redEnvelopeId, waitTime1);
                                    }
                                    timerView.setText(TimeFormatUtils.second2SimpleString(waitTime1));
                                }

                            }, throwable -> {
                                // Timer errors are only logged; the banner keeps its last shown
                                // text.
                                ALogger.stacktrace(6, TAG, throwable.getStackTrace());
                            });

                }
            }
        }
    }

    @Override
    public void wannaSend() {
        // A guest is sent to login first, and a successful login calls wannaSend again only if the
        // widget's view is still valid.
        if (!TTLiveSDKContext.getHostService().user().isLogin()) {
            TTLiveSDKContext.getHostService().user()
                    .login(
                            this.getContext(),
                            LoginRequest.builder()
                                    .setMsg(ResUtil.getString(R.string.ttlive_core_login_dialog_message))
                                    .setSource("red_envelope")
                                    .setFromType(-1)
                                    .build())
                    .compose(getAutoUnbindTransformer())
                    .subscribe(new LoginResultConsumer<IUser>() {
                        @Override
                        public void onNext(IUser iUser) {
                            super.onNext(iUser);
                            if (isViewValid()) {
                                wannaSend();
                            }
                        }
                    });

        } else if (!TTLiveSDKContext.getHostService().user().interceptOperation(LiveInteractFunction.LUCKYBOX)) {
            RedEnvelopeGift redEnvelopeGift = ServiceLocator.getService(IGiftService.class).getRedEnvelopeGift();
            if (redEnvelopeGift != null) {
                showSendRedEnvelopeDialog(redEnvelopeGift);
            } else {
                // If no envelope gift is cached yet, the gift list is synced once for this room,
                // and the dialog opens only if the gift is present after the sync; otherwise
                // nothing happens and no retry is made.
                ServiceLocator.getService(IGiftService.class).syncGiftList(new GiftListSyncCallback() {
                    @Override
                    public void onSyncGiftListFinish(List<RedEnvelopeGift> list) {
                        RedEnvelopeGift redEnvelopeGift = ServiceLocator.getService(IGiftService.class).getRedEnvelopeGift();
                        if (redEnvelopeGift != null) {
                            showSendRedEnvelopeDialog(redEnvelopeGift);
                        }
                    }
                }, room.getId(), 0, isAnchor);
            }
        }
    }

    /**
     * Null-safe dispose; callers pass the timerDisposable field.
     */
    private void disposeTimer(Disposable timerDisposable) {
        if (timerDisposable != null) {
            timerDisposable.dispose();
        }
    }

    @Override
    public void animateLargeEnvelopeEnter(RedEnvelopeMessage message) {
        // Only marks the message so the presenter can tell its large entry has been handled; no
        // animation is started here.
        message.setHasShownLargeAnimation(true);
    }

    /**
     * Reacts only to the banner view's id. A take dialog that is already open blocks a second one,
     * and a null head envelope is ignored inside wannaTake.
     */
    public void handleClick(View view) {

        if (view.getId() == R.id.fon) {
            if (takeDialog != null && takeDialog.isShowing()) {
                return;
            }
            wannaTake(this.presenter.next());
        }
    }

    @Override
    public void onClick(View view) {
        // Click handling goes through a static helper that is given this widget and the view.
        I18nLuckyBoxClickLancet.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(this, view);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (dialog instanceof LuckyBoxRushDialog) {
            // Both fields are cleared because listener points at this same take dialog; the next
            // wannaTake builds a new dialog.
            takeDialog = null;
            listener = null;
        } else if (dialog instanceof RedPacketSendDialog) {
            sendDialog = null;
        }
    }

    /**
     * Fed by the EventCenter subscription in onLoad; it applies the same margins as the
     * "cmd_interact_audio" DataCenter case.
     */
    public void onEvent(InteractAudioEvent event) {
        if (!isViewValid()) return;
        if (event.mInteractState) {
            // The two dimensions become the right and bottom margins of the parent while the
            // interaction lasts.
            applyLayoutMargins(true,
                    ResUtil.getDimension(R.dimen.bq1),
                    ResUtil.getDimension(R.dimen.bq0));
        } else {
            applyLayoutMargins(false, 0, 0);
        }
    }

    @Override
    public void onInit(Object... objects) {
        // Views come from the layout named in getLayoutId; the whole content view acts as the
        // banner's click target.
        countView = contentView.findViewById(R.id.gy5);
        timerView = contentView.findViewById(R.id.gtx);
        mLargeAnimView = contentView.findViewById(R.id.e8n);

        contentView.setOnClickListener(this);
    }

    public void showSendRedEnvelopeDialog(RedEnvelopeGift gift) {
        if (isViewValid()) {
            // Reuses an open dialog instead of stacking a second one; onDismiss clears sendDialog
            // so the next call creates a new one.
            if (sendDialog == null || !sendDialog.isShowing()) {
                sendDialog = new RedPacketSendDialog(this.context, gift, presenter, isPortrait);
                sendDialog.setOnDismissListener(this);
                sendDialog.show();
            }
        }
    }

    @Override
    public void wannaTake(RedEnvelopeMessage message) {
        if (isViewValid() && message != null) {
            if (takeDialog == null || !takeDialog.isShowing()) {
                takeDialog = new LuckyBoxRushDialog(this.context, message, presenter, room, isAnchor, isPortrait, enterSource);
                takeDialog.setOnDismissListener(this);
                // The take dialog becomes the listener so the banner countdown in onDataSetChanged
                // also drives the dialog's timer.
                listener = takeDialog;
                takeDialog.show();
            }
        }
    }

    private void onPkStateChanged(PkStateEvent event) {
        if (!isViewValid()) {
            return;
        }
        if (event.isPk) {
            // what == 0 moves the banner and what == 1 restores it, both while in PK and
            // otherwise.
            if (event.what == 0) {
                //上移
                if (originalLayoutParams == null) {
                    View v = (View) this.contentView.getParent();
                    this.originalLayoutParams = (RelativeLayout.LayoutParams) v.getLayoutParams();
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                            originalLayoutParams.width,
                            originalLayoutParams.height
                    );

                    // On API 17 and above with a right-to-left app, the banner goes to the left
                    // edge, with a top margin of 80 dp for the anchor and 40 dp for viewers;
                    // otherwise it goes right with an 80 dp top margin.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && RTLUtil.isAppRTL(context)) {
                        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                        params.addRule(RelativeLayout.ALIGN_TOP);
                        if (isAnchor) {
                            params.topMargin = ResUtil.dp2Px(80);
                        } else {
                            params.topMargin = ResUtil.dp2Px(40);
                        }
                        params.setMarginEnd(ResUtil.dp2Px(8));
                    } else {
                        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                        params.addRule(RelativeLayout.ALIGN_TOP);

                        params.topMargin = ResUtil.dp2Px(80);
                        params.rightMargin = ResUtil.dp2Px(8);
                    }


                    v.setLayoutParams(params);

                }
            } else if (event.what == 1) {
                //还原
                applyLayoutMargins(false, 0, 0);
            }
        } else {
            if (event.what == 0) {
                // Outside PK, what == 0 moves the banner bottom-right with margins of 8 dp right
                // and 150 dp bottom, using the same saved-params rule as applyLayoutMargins.
                applyLayoutMargins(true, ResUtil.dp2Px(8), ResUtil.dp2Px(150));
            } else if (event.what == 1) {
                //还原
                applyLayoutMargins(false, 0, 0);
            }
        }
    }

    @Override
    public void onChanged(KVData kvData) {
        // Guards against a detached view and empty keys before the data for each key is cast to
        // its event type.
        if (!isViewValid() || null == kvData || TextUtils.isEmpty(kvData.getKey())) {
            return;
        }
        switch (kvData.getKey()) {
            case "cmd_interact_audio":
                InteractAudioEvent data = (InteractAudioEvent) kvData.getData();
                if (data.mInteractState) {
                    applyLayoutMargins(true,
                            ResUtil.getDimension(R.dimen.bq1),
                            ResUtil.getDimension(R.dimen.bq0));
                } else {
                    applyLayoutMargins(false, 0, 0);
                }
                break;
            case "cmd_pk_state_change":
                onPkStateChanged((PkStateEvent) kvData.getData());
                break;
            case "cmd_video_orientation_changed":
                VideoOrientationEvent event = (VideoOrientationEvent) kvData.getData();
                // Only horizontal video in a portrait room moves the banner; this case never
                // restores it.
                if (event.isVideoHorizontal() && isPortrait) {
                    applyLayoutMargins(true, ResUtil.dp2Px(8), ResUtil.dp2Px(150));
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onLoad(Object... objects) {
        // These DataCenter values must be present before onLoad runs; room is used without a null
        // check right after.
        this.isAnchor = dataCenter.get("data_is_anchor");
        this.room = dataCenter.get("data_room");
        this.enterSource = dataCenter.get("data_enter_source");
        this.isPortrait = dataCenter.get("data_is_portrait");
        this.presenter = new RedEnvelopePresenter(this.room, this.isAnchor, this.enterSource);
        this.presenter.attachView(this);

        // Audio rooms pin the banner's parent bottom-right at 140 dp and 8 dp. These params are
        // not saved, so a later applyLayoutMargins(true, ...) saves them as the original.
        if (room.isLiveTypeAudio()) {
            View v = (View) this.contentView.getParent();
            RelativeLayout.LayoutParams oldParams = (RelativeLayout.LayoutParams) v.getLayoutParams();

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    oldParams.width,
                    oldParams.height
            );
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);


            params.bottomMargin = ResUtil.dp2Px(140);
            params.rightMargin = ResUtil.dp2Px(8);

            v.setLayoutParams(params);
        }

        // The subscription is bound to the widget through getAutoUnbindTransformer.
        EventCenter.getInstance()
                .register(InteractAudioEvent.class)
                .compose(getAutoUnbindTransformer())
                .subscribe(new Consumer<InteractAudioEvent>() {
                    @Override
                    public void accept(InteractAudioEvent event) throws Exception {
                        I18nLuckyBoxWidget.this.onEvent(event);
                    }
                });

        // Orientation and interaction keys are tied to this widget's lifecycle, while the PK key
        // uses observeForever; removeObserver in onUnload detaches all three.
        this.dataCenter
                .observe("cmd_video_orientation_changed", this, true)
                .observe("cmd_interact_audio", this)
                .observeForever("cmd_pk_state_change", this);

        // Registers the toolbar red-envelope button; its click reaches wannaSend through
        // ToolbarRedEnvelopeBehavior.
        ToolbarManager.unfolded().load(ToolbarButton.RED_ENVELOPE, new ToolbarRedEnvelopeBehavior());
    }

    @Override
    public void onSendFailed(Throwable throwable) {
        // A missing error or a missing context leaves nothing to report and nothing to show a
        // dialog on.
        if (throwable == null || context == null) {
            return;
        }
        if (throwable instanceof ApiServerException) {
            // Error code 40001 takes the not-enough-balance path; any other server error shows the
            // prompt text from the server.
            if (40001 == ((ApiServerException) throwable).getErrorCode()) {
                // With charge type 1, a toast is shown and the wallet service's recharge dialog
                // opens if the context is a FragmentActivity; any other charge type shows a
                // confirm dialog whose OK button opens the host wallet.
                if (LiveSettingKeys.LIVE_ROOM_CHARGE_TYPE.getValue() == 1) {
                    ToastUtils.centerToast(R.string.ttlive_send_failed_insufficient_balance);
                    if (context instanceof FragmentActivity) {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("key_bundle_is_anchor", isAnchor);
                        bundle.putString("KEY_CHARGE_REASON", "gift_redpackage");
                        ServiceLocator.getService(IWalletService.class).showRechargeDialog((FragmentActivity) context, bundle, null, null);
                    }
                } else {
                    new ConfirmDialog.Builder(context, 0)
                            .setTitle(context.getString(R.string.ttlive_not_enough_diamond))
                            .setButton(0, R.string.ttlive_ok, (dialog, which) -> {
                                //跳转充值
                                TTLiveSDKContext.getHostService().hostApp().openWallet((Activity) context);
                                dialog.dismiss();
                            })
                            .setButton(1, R.string.ttlive_cancel, (dialog, which) -> dialog.dismiss())
                            .show();
                }
            } else {
                ToastUtils.centerToast(((ApiServerException) throwable).getPrompt());
            }
        } else {
            // Errors that are not server errors get a general send-failed toast.
            ToastUtils.centerToast(R.string.ttlive_luckybox_send_failed);
        }
    }

    /**
     * Passing true moves the parent bottom-right with the given margins, and passing false
     * restores the saved params. A move while params are already saved does nothing, so moves do
     * not stack; for example, an audio move followed by a PK move keeps the audio margins until a
     * restore.
     */
    private void applyLayoutMargins(boolean state, int rightMargin, int bottomMargin) {
        if (state) {
            if (originalLayoutParams == null) {
                View v = (View) this.contentView.getParent();
                this.originalLayoutParams = (RelativeLayout.LayoutParams) v.getLayoutParams();
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        originalLayoutParams.width,
                        originalLayoutParams.height
                );
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                params.bottomMargin = bottomMargin;
                params.rightMargin = rightMargin;
                v.setLayoutParams(params);
            }
        } else {
            if (originalLayoutParams != null) {
                View v = (View) this.contentView.getParent();
                v.setLayoutParams(originalLayoutParams);
                originalLayoutParams = null;
            }
        }
    }

    /**
     * Provides the widget class for LuckyBoxModule as a singleton binding.
     */
    public static final class LuckyBoxWidgetBinder implements ServiceModule<LuckyBoxModule> {

        @Override
        public ModuleBuilder<LuckyBoxModule> setup(ModuleBuilder<LuckyBoxModule> builder) {
            return builder.provideWith(() -> I18nLuckyBoxWidget.class).asSingleton();
        }
    }

    @Override
    public String getLogTag() {
        return MvpViewLogHelper.getLogTag(this);
    }

    @Override
    public void logThrowable(Throwable th) {
        MvpViewLogHelper.logThrowable(this, th);
    }
    /**
     * Toolbar hook for the red-envelope button; only its click does anything, and the load, unload
     * and command callbacks are empty.
     */
    class ToolbarRedEnvelopeBehavior implements ToolbarComponent.ToolbarListener {

        private ToolbarRedEnvelopeBehavior() {
        }

        @Override
        public void onClick(View v) {
            // The click goes through a static helper, given this behavior and the view.
            I18nRedEnvelopeClickLancet.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(this, v);
        }

        public void handleClick(View v) {
            wannaSend();
        }

        @Override
        public void onCommand(ToolbarCommand command) {

        }

        @Override
        public void onLoad(View containerView, DataCenter dataCenter) {

        }

        @Override
        public void onUnload(View containerView, DataCenter dataCenter) {

        }
    }

    /**
     * Implemented by the take dialog: onAvailable fires when an envelope's wait reaches zero, and
     * update fires with the seconds left on each countdown step.
     */
    public static interface RedEnvelopeListener {
        void onAvailable(long redEnvelopeId);

        void update(long redEnvelopeId, int timeLeft);
    }

}

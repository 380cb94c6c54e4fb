/*
 * Drives a toolbar recharge entry for live-room viewers. It shows or hides the entry, swaps it
 * with the fast-gift button, and after the viewer follows the room owner it pops a first-charge
 * tip and plays a shake animation. onLoad stores the view, context and DataCenter and subscribes
 * to data keys and wallet changes, plus follow-state changes when a host wallet setting enables
 * them; onUnload releases all of them. Data changes flow through onChanged, shouldShowGuide and
 * updateRechargeGuide. A JSON counter in shared preferences caps how often the tip appears, and
 * tapping the entry opens the first-charge dialog or a login prompt.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule.recharge;

import android.arch.lifecycle.Observer;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.live.core.log.ALogger;
import com.bytedance.android.live.core.utils.ContextUtil;
import com.bytedance.android.live.core.utils.ResUtil;
import com.bytedance.android.live.utility.ServiceLocator;
import com.bytedance.android.live.wallet.IWalletService;
import com.bytedance.android.live.wallet.model.FirstChargeCheck;
import com.bytedance.android.livesdk.TTLiveSDKContext;
import com.bytedance.android.livesdk.chatroom.event.LoginEvent;
import com.bytedance.android.livesdk.chatroom.viewmodule.recharge.command.FastGiftVisibilityCommand;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarButton;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarCommand;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarCommandDispatcher;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarComponent;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarManager;
import com.bytedance.android.livesdk.config.LiveSettingKeys;
import com.bytedance.android.livesdk.event.WalletChangeEvent;
import com.bytedance.android.livesdk.eventbus.EventCenter;
import com.bytedance.android.livesdk.log.LogManager;
import com.bytedance.android.livesdk.log.model.LogEventBuilder;
import com.bytedance.android.livesdk.log.model.LogExtraParams;
import com.bytedance.android.livesdk.popup.PopupBuilder;
import com.bytedance.android.livesdk.sharedpref.SharedPrefKeys;
import com.bytedance.android.livesdk.user.LiveInteractFunction;
import com.bytedance.android.livesdk.user.LoginRequest;
import com.bytedance.android.livesdk.user.LoginResultConsumer;
import com.bytedance.android.livesdkapi.depend.model.ChargeDeal;
import com.bytedance.android.livesdkapi.depend.model.follow.FollowPair;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.bytedance.ies.sdk.widgets.KVData;
import com.ss.android.ugc.boom.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 控制首充动画与首充弹窗。触发条件：
 * 1. 关注主播后
 * 2. 未曾充值过
 */
public class ToolbarRechargeGuideBehavior implements Observer<KVData>, ToolbarComponent.ToolbarListener {

    /**
     * Pixel offsets converted once from 2 dp and 44 dp; both are passed to showAtAnchorView when
     * the first-charge tip is placed.
     */
    private static final int ARROW_OFFSET_DP = ResUtil.dp2Px(2.0F);
    private static final int ANCHOR_OFFSET_DP = ResUtil.dp2Px(44.0F);
    /**
     * Held weakly so the behavior does not keep the view's context alive; cleared in onUnload, and
     * the popup and login paths return early when it yields null.
     */
    public WeakReference<Context> refContext;
    private DataCenter dataCenter;
    private Disposable eventDisposable;
    private Disposable followDisposable;
    private boolean isAnchor;
    /**
     * Tip popup built by showFirstChargePopup; onGuideClick dismisses it if it is still showing.
     */
    public PopupBuilder firstChargeTip;
    /**
     * Shake animation on the entry view; cancelled on click, on unload, when the tip
     * auto-dismisses and before a new one starts.
     */
    public Animation guideAnim;
    /**
     * The toolbar entry view given to onLoad; its visibility gates both the shake check and the
     * guide's show log.
     */
    public View mView;

    /**
     * Always returns false.
     */
    private boolean isGuideDisabled() {
        boolean isGuideDisabled = false;
        return isGuideDisabled;
    }

    /**
     * Decides whether the tip and shake may run now and, when it answers yes, records that use, so
     * each true result consumes one show. The stored JSON holds a timestamp and a times count; a
     * new window starts at times 1, and at most three true results are given per window.
     */
    public boolean shouldShakeAndPopup() {
        if (mView == null || mView.getVisibility() != View.VISIBLE) {
            return false;
        }
        String detailJson = SharedPrefKeys.TOOL_BAR_FIRST_CHARGE_SHAKE_TIMES.getValue();
        // A null stored value blocks the tip; an empty one counts as the first use and starts a
        // new counter.
        if (detailJson == null) {
            return false;
        }
        try {
            if (TextUtils.isEmpty(detailJson)) {
                JSONObject counter = new JSONObject();
                counter.put("timestamp", System.currentTimeMillis());
                counter.put("times", 1);
                SharedPrefKeys.TOOL_BAR_FIRST_CHARGE_SHAKE_TIMES.setValue(counter.toString());
                return true;
            }
            JSONObject counter = new JSONObject(detailJson);
            long originalTime = counter.optLong("timestamp");
            Calendar originalCalendar = Calendar.getInstance();
            originalCalendar.setTimeInMillis(originalTime);
            int originalDayOfWeek = originalCalendar.get(Calendar.DAY_OF_WEEK);
            long currentTime = System.currentTimeMillis();
            Calendar currentCalendar = Calendar.getInstance();
            int currentDayOfWeek = currentCalendar.get(Calendar.DAY_OF_WEEK);
            // A new window starts when the weekday differs from the stored one or more than 24
            // hours (86,400,000 ms) have passed. Example: stored at 23:00 on Monday and checked at
            // 01:00 Tuesday, the weekdays differ, so times resets to 1 even though only two hours
            // passed.
            if (currentDayOfWeek != originalDayOfWeek || currentTime - originalTime > 24 * 3600 * 1000) {
                JSONObject newCounter = new JSONObject();
                newCounter.put("timestamp", currentTime);
                newCounter.put("times", 1);
                SharedPrefKeys.TOOL_BAR_FIRST_CHARGE_SHAKE_TIMES.setValue(newCounter.toString());
                return true;
            } else {
                // In the same window, times 1 or 2 is raised and the show is allowed; at 3, which
                // onGuideClick also writes, the method falls through to false. Example: times 2
                // becomes 3 and returns true, and the next call returns false.
                int times = counter.optInt("times");
                if (times < 3) {
                    counter.put("times", times + 1);
                    SharedPrefKeys.TOOL_BAR_FIRST_CHARGE_SHAKE_TIMES.setValue(counter.toString());
                    return true;
                }
            }
        } catch (JSONException e) {
            // Unparsable JSON is logged and treated as no show; the stored value is left as it
            // was.
            ALogger.e("ToolbarRechargeGuideBeh", "unjson TOOL_BAR_FIRST_CHARGE_SHAKE_TIMES", e);
        }
        return false;
    }

    /**
     * Builds the first-charge tip, shows it anchored to the entry view, then hides it and stops
     * the shake after 3 seconds.
     */
    public void showFirstChargePopup() {
        if (refContext.get() == null) {
            return;
        }
        View view = InflaterLancet.getInflater(refContext.get()).inflate(R.layout.c5x, null);
        ((ImageView) view.findViewById(R.id.ax1)).setColorFilter(ResUtil.getColor(R.color.b9j));
        ChargeDeal chargeDeal = LiveSettingKeys.LIVE_FIRST_CHARGE_REWARD_PACKAGE_V2.getValue().getChargeDeal();
        String money = "";
        // The price text comes from the first currency entry whose currency is USD; if there is
        // none, money stays an empty string.
        for (ChargeDeal.CurrencyPrice price : chargeDeal.getCurrencyPrice()) {
            if ("USD".equals(price.getCurrency())) {
                money = price.getPriceShowForm();
                break;
            }
        }
        String text = ResUtil.getString(R.string.ttlive_first_charge_get_gift_packs, money);
        Spannable spannable = new SpannableString(text);
        if (text != null) {
            // Colours the price inside the formatted string by finding its first occurrence.
            int i = text.indexOf(money);
            if (i >= 0) {
                spannable.setSpan(new ForegroundColorSpan(ResUtil.getColor(R.color.b02)), i, i + money.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        ((TextView) view.findViewById(R.id.bj5)).setText(spannable);
        // The tip neither takes focus nor closes on outside touches; a click on its content
        // dismisses it through FirstChargeClickListener, and otherwise the delayed task below
        // closes it.
        firstChargeTip = PopupBuilder.create(refContext.get()).setContentView(view)
                .setOutsideTouchable(false).setFocusable(false)
                .setOnViewListener(new PopupBuilder.PopupViewListener() {
                    @Override
                    public void initViews(View contentView, final PopupBuilder builder) {
                        contentView.setOnClickListener(new FirstChargeClickListener(builder));
                    }
                }).apply();
        firstChargeTip.showAtAnchorView(mView, 1, 4, ANCHOR_OFFSET_DP, ARROW_OFFSET_DP);
        // Posted on the entry view, so it runs on the main thread 3000 ms later even if a click
        // already dismissed the tip.
        mView.postDelayed(new Runnable() {
            @Override
            public void run() {
                firstChargeTip.dismiss();
                if (guideAnim != null) {
                    guideAnim.cancel();
                }
            }
        }, 3000);
    }

    /**
     * Recomputes the guide for each observed key, ignoring null keys or data. A login change only
     * matters when it succeeds, and the login, fast-gift and first-charge keys reread the current
     * user or check from the DataCenter instead of using the event data.
     */
    @Override
    public void onChanged(KVData kvData) {
        if (kvData == null || kvData.getKey() == null || kvData.getData() == null) {
            return;
        }

        switch (kvData.getKey()) {
            case "data_user_in_room":
                updateRechargeGuide(shouldShowGuide((User) kvData.getData(), null));
                break;
            case "data_login_event": {
                LoginEvent loginEvent = (LoginEvent) kvData.getData();
                User user = dataCenter.get("data_user_in_room");
                if (loginEvent.success) {
                    updateRechargeGuide(shouldShowGuide(user, null));
                }
            }
            break;
            case "data_has_fast_gift": {
                User user = dataCenter.get("data_user_in_room");
                updateRechargeGuide(shouldShowGuide(user, null));
                break;
            }
            case "data_first_charge_in_room": {
                FirstChargeCheck firstChargeCheck = dataCenter.get("data_first_charge_in_room");
                // With a null user, shouldShowGuide returns false for a logged-in viewer and true
                // for a logged-out one.
                updateRechargeGuide(shouldShowGuide(null, firstChargeCheck));
                break;
            }
        }
    }

    /**
     * When showing, makes the entry visible and hides the fast-gift button. When hiding, hides the
     * entry and lets the fast-gift button show only if the room has a fast gift and no package
     * purchase is recorded. A fast-gift command is sent on every call.
     */
    public void updateRechargeGuide(boolean show) {
        if (show) {
            // The show event is logged only on the change from hidden to visible, so repeated true
            // results do not log again.
            if (mView != null && mView.getVisibility() != View.VISIBLE) {
                mView.setVisibility(View.VISIBLE);
                Map<String, String> logParams = new HashMap<>();
                logParams.put("discount_type", String.valueOf(1));
                LogManager.inst().sendLog("discount_recharge_show", logParams, new Object[]{Room.class,
                        new LogEventBuilder().setEventPage("live_detail").setEventModule("function").setEventBelong("live_function"),
                        new LogExtraParams()});
            }
            ToolbarManager.unfolded().sendCommand(ToolbarButton.FAST_GIFT, new FastGiftVisibilityCommand(View.GONE));
        } else {
            if (mView != null) {
                mView.setVisibility(View.GONE);
            }
            boolean hasFastGift = dataCenter.get("data_has_fast_gift", false);
            if (hasFastGift && !dataCenter.get("data_has_package_purchase", false)) {
                ToolbarManager.unfolded().sendCommand(ToolbarButton.FAST_GIFT, new FastGiftVisibilityCommand(View.VISIBLE));
            } else {
                ToolbarManager.unfolded().sendCommand(ToolbarButton.FAST_GIFT, new FastGiftVisibilityCommand(View.GONE));
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Routed through InflaterLancet so the guide handling runs before the click is logged.
        InflaterLancet.onClickView(this, view);
    }

    @Override
    public void onCommand(ToolbarCommand command) {
        ToolbarCommandDispatcher.onCommand(this, command);
    }

    /**
     * Handles a tap on the entry. It stops the shake and logs the click. A logged-out viewer is
     * asked to log in; otherwise, if the host does not intercept recharge, the first-charge dialog
     * opens.
     */
    public void onGuideClick(View mView) {
        if (guideAnim != null) {
            guideAnim.cancel();
        }
        Map<String, String> logParams = new HashMap<>();
        logParams.put("discount_type", String.valueOf(1));
        LogManager.inst().sendLog("discount_recharge_click", logParams, new Object[]{Room.class,
                new LogEventBuilder().setEventPage("live_detail").setEventModule("function").setEventBelong("live_function"),
                new LogExtraParams()});
        if (!TTLiveSDKContext.getHostService().user().isLogin()) {
            if (refContext == null || refContext.get() == null) {
                return;
            }
            TTLiveSDKContext.getHostService().user().login(refContext.get(), LoginRequest.builder()
                    .setMsg(ResUtil.getString(R.string.ttlive_login_dialog_2_1_live_comment))
                    .setSource("live_detail").setFromType(-1).build()).subscribe(new LoginResultConsumer());
        } else if (!TTLiveSDKContext.getHostService().user().interceptOperation(LiveInteractFunction.RECHARGE)) {
            if (firstChargeTip != null && firstChargeTip.isShowing()) {
                firstChargeTip.dismiss();
            }
            // Writing times 3 with the current time makes shouldShakeAndPopup return false until a
            // new window begins, so no tip follows a click. A JSON error here is dropped.
            JSONObject counter = new JSONObject();
            try {
                counter.put("timestamp", System.currentTimeMillis());
                counter.put("times", 3);
                SharedPrefKeys.TOOL_BAR_FIRST_CHARGE_SHAKE_TIMES.setValue(counter.toString());
            } catch (JSONException e) {
            }
            isGuideDisabled();
            FragmentActivity activity = ContextUtil.contextToFragmentActivity(refContext.get());
            if (activity != null) {
                FragmentManager fragmentManager = activity.getSupportFragmentManager();
                // The tag lookup keeps a second tap from stacking another dialog while one is
                // already attached.
                Fragment showF = fragmentManager.findFragmentByTag("FirstChargeDialogFr");
                if (showF == null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("KEY_CHARGE_REASON", "one_charge");
                    IWalletService iwalletService = ServiceLocator.getService(IWalletService.class);
                    iwalletService.getFirstChargeDealFragment(refContext.get(), bundle).show(fragmentManager, "FirstChargeDialogFr");
                }
            }
        }
    }

    /**
     * Anchors never see the guide. A logged-in viewer sees it only when the user is known and has
     * never recharged, and a logged-out viewer always sees it, where a tap leads to the login
     * prompt.
     */
    private boolean shouldShowGuide(User user, FirstChargeCheck firstChargeCheck) {
        if (isAnchor) {
            return false;
        }
        if (TTLiveSDKContext.getHostService().user().isLogin()) {
            if (user != null && user.isNeverRecharge()) {
                return true;
            } else {
                return false;
            }
        }
        return true;
    }

    /**
     * Releases what onLoad set up; it reads the dataCenter and refContext assigned there, so it
     * must run after onLoad.
     */
    @Override
    public void onUnload(View view, DataCenter dataCenter) {
        if (followDisposable != null && !followDisposable.isDisposed()) {
            followDisposable.dispose();
        }
        if (eventDisposable != null && !eventDisposable.isDisposed()) {
            eventDisposable.dispose();
        }
        this.dataCenter.removeObserver(this);
        refContext.clear();
        if (guideAnim != null) {
            guideAnim.cancel();
        }
    }

    /**
     * Wires the behavior to a toolbar view: keeps the view, context and DataCenter, reads whether
     * the viewer is the anchor, and observes the user, login and fast-gift keys. The entry starts
     * hidden until onChanged decides.
     */
    @Override
    public void onLoad(View view, DataCenter dataCenter) {
        mView = view;
        refContext = new WeakReference<>(view.getContext());
        this.dataCenter = dataCenter;
        isAnchor = this.dataCenter.get("data_is_anchor");
        this.dataCenter.observe("data_user_in_room", this);
        this.dataCenter.observe("data_login_event", this);
        this.dataCenter.observe("data_has_fast_gift", this);

        view.setVisibility(View.GONE);

        String anchorFollowEnabled = "";
        Map<String, String> map = ServiceLocator.getService(IWalletService.class).getHostWalletSetting();
        if (map != null) {
            anchorFollowEnabled = map.get("vigo_first_charge_bottom_right_entrance");
        }
        final Room room = (Room) dataCenter.get("data_room");
        // Disposing a leftover subscription first keeps repeated loads from stacking wallet
        // listeners; any wallet change hides the guide.
        if (eventDisposable != null && !eventDisposable.isDisposed()) {
            eventDisposable.dispose();
        }
        eventDisposable = EventCenter.getInstance().register(WalletChangeEvent.class).subscribe(new Consumer<WalletChangeEvent>() {
            @Override
            public void accept(WalletChangeEvent walletChangeEvent) throws Exception {
                updateRechargeGuide(false);
            }
        });

        // Follow tracking runs only inside a room and only when the host wallet setting maps the
        // entrance key to the string 1; a missing map or key leaves it off.
        if (room != null && TextUtils.equals("1", anchorFollowEnabled)) {
            followDisposable = TTLiveSDKContext.getHostService().user().followStateChanged()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<FollowPair>() {
                        @Override
                        public void accept(FollowPair followPair) throws Exception {
                            // Only non-zero follow statuses count. shouldShakeAndPopup runs before
                            // the owner check and records a show when it returns true, so
                            // following someone other than the room owner still uses up one of the
                            // window's shows. When the owner is unknown, any follow qualifies.
                            if (followPair.getFollowStatus() != 0) {
                                if (shouldShakeAndPopup()) {
                                    if (room.getOwner() != null && followPair.getUserId() != room.getOwner().getId()) {
                                        return;
                                    }
                                    showFirstChargePopup();
                                    final Context mContext = refContext.get();
                                    if (mContext == null) {
                                        return;
                                    }
                                    if (guideAnim != null) {
                                        guideAnim.cancel();
                                    }
                                    // Cancelling the old shake before loading a new one keeps a
                                    // single animation on the entry view.
                                    guideAnim = AnimationUtils.loadAnimation(mContext, R.anim.e6);
                                    mView.startAnimation(guideAnim);
                                }
                            }
                        }
                    });
        }
    }

    /**
     * Click handler for the tip's content; routing through ClickLancet closes the popup before the
     * click is logged.
     */
    static class FirstChargeClickListener implements View.OnClickListener {
        private final PopupBuilder popup;

        FirstChargeClickListener(PopupBuilder popup) {
            this.popup = popup;
        }

        public void dismissOnClick(View view) {
            popup.dismiss();
        }

        @Override
        public void onClick(View view) {
            ClickLancet.onClickView(this, view);
        }
    }
}

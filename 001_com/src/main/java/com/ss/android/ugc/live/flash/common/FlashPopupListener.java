/*
 * Shows flash popup dialogs when two kinds of websocket message arrive, and logs analytics events
 * for what the user sees and taps. The constructor only stores the message manager, and nothing is
 * received until init has run. Both message types arrive at onMessage, which tells them apart by
 * model class and draws on whatever activity is current at that moment. A follow-popup model
 * carrying a receive popup gets the receive dialog. A popup model with a user gets a common dialog
 * that closes on any user-state change.
 */
package com.ss.android.ugc.live.flash.common;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.depend.websocket.IWSMessageListener;
import com.ss.android.ugc.core.depend.websocket.IWSMessageManager;
import com.ss.android.ugc.core.depend.websocket.SingleMessageParser;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.model.flash.FlashReceivePopup;
import com.ss.android.ugc.core.model.popup.FlashBasePopup;
import com.ss.android.ugc.core.model.popup.FlashFollowPopupModel;
import com.ss.android.ugc.core.model.popup.FlashPopupModel;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.core.model.websocket.MessageType;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.live.flash.sendgetflame.FlashCommonDialog;
import com.ss.android.ugc.live.flash.sendgetflame.FlashReceiveDialog;
import com.ss.android.ugc.live.setting2.PreferenceKeys;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class FlashPopupListener implements IWSMessageListener<FlashBasePopup> {
    private final IWSMessageManager messageManager;
    /**
     * The follow dialog shown most recently, kept so the user-state subscription can dismiss it.
     * Each new popup message replaces it.
     */
    private FlashCommonDialog commonDialog;

    /**
     * Adds a parser for each message type, mapping it to its model class, then registers this
     * listener for the same two types.
     */
    public void init() {
        messageManager.addParser(new SingleMessageParser<>(MessageType.VIGO_FLASH_POPUP_MESSAGE, FlashPopupModel.class));
        messageManager.addParser(new SingleMessageParser<>(MessageType.VIGO_FLASH_FIRST_FOLLOW_POP_UP, FlashFollowPopupModel.class));
        messageManager.registerMessageListener(MessageType.VIGO_FLASH_POPUP_MESSAGE, this);
        messageManager.registerMessageListener(MessageType.VIGO_FLASH_FIRST_FOLLOW_POP_UP, this);
    }

    public FlashPopupListener(IWSMessageManager messageManager) {
        this.messageManager = messageManager;
    }

    /**
     * The dialog is built even when the current activity is not a FragmentActivity, but it is
     * shown and logged only when that check passes. The click callback is attached after show and
     * only logs a click event. A receive-success event then follows the show event.
     */
    private void showReceiveDialog(FlashReceivePopup flashReceivePopup) {
        final FlashReceiveDialog flashReceiveDialog = FlashReceiveDialog.newInstance(flashReceivePopup);
        Activity activity = GraphProvider.combinationGraph().activityMonitor().currentActivity();
        if (activity instanceof FragmentActivity) {
            flashReceiveDialog.show(((FragmentActivity) activity).getSupportFragmentManager(), "newuser_follow_flash");
            V3Utils.newEvent().put("action_type", "follow").submit("pm_flash_collectpopup_show");
            flashReceiveDialog.setButtonClickCallback(() -> V3Utils.newEvent().put("action_type", "follow").submit("pm_flash_collectpopup_click"));
            submitReceiveEvent("flash_receive_success");
        }
    }

    /**
     * is_login is sent as "1" or "0". Only for the "flash_receive_success" event, is_first carries
     * the stored preference value, which is then set to 0. So the first success event reports
     * whatever was stored, and later ones report 0.
     */
    private void submitReceiveEvent(String eventSuccess) {
        V3Utils.newEvent()
                .put("is_login", GraphProvider.combinationGraph().provideIUserCenter().isLogin() ? "1" : "0")
                .put("action_type", "follow")
                .putif(eventSuccess.equals("flash_receive_success"), params -> {
                    params.put("is_first", PreferenceKeys.IS_FIRST_FLASH_RECEIVE_SUCCESS.getValue());
                    PreferenceKeys.IS_FIRST_FLASH_RECEIVE_SUCCESS.setValue(0);
                })
                .submit(eventSuccess);
    }

    @Override
    public void onMessage(FlashBasePopup flashBasePopup) {
        // If the current activity is not a FragmentActivity, the message is dropped with no dialog
        // and no event.
        Activity activity = GraphProvider.combinationGraph().activityMonitor().currentActivity();
        if (activity instanceof FragmentActivity) {
            // A follow-popup model with a receive popup wins, and the method returns before the
            // user-popup branch.
            if (flashBasePopup instanceof FlashFollowPopupModel && ((FlashFollowPopupModel) flashBasePopup).getFlashReceivePopup() != null) {
                showReceiveDialog(((FlashFollowPopupModel) flashBasePopup).getFlashReceivePopup());
                return;
            }
            // A FlashPopupModel without a user is ignored.
            if (flashBasePopup instanceof FlashPopupModel
                    && ((FlashPopupModel) flashBasePopup).getUser() != null) {
                final FragmentActivity fragmentActivity = (FragmentActivity) activity;
                final FlashPopupModel flashPopupModel = (FlashPopupModel) flashBasePopup;
                // Dialog built with mode 4, the user, and three resource strings. The second
                // string is formatted with the user's nickname.
                commonDialog = FlashCommonDialog.newInstance(4, flashPopupModel.getUser(),
                        ResourceUtils.getString(R.string.jbt),
                        ResourceUtils.getString(R.string.jbq, flashPopupModel.getUser().getNickName()),
                        ResourceUtils.getString(R.string.jbp));
                // The close event fires on any dismissal, including the one caused by the
                // user-state subscription below.
                commonDialog.setOnDismissListener(dialog -> {
                    submitFollowPopupEvent("pm_flash_followpopup_close", flashPopupModel.getUser());
                });
                commonDialog.show(fragmentActivity.getSupportFragmentManager(), "newuser");
                submitFollowPopupEvent("pm_flash_followpopup_show", flashPopupModel.getUser());
                // Each shown popup adds its own subscription. Any user-state event dismisses
                // whatever dialog commonDialog holds at that moment.
                GraphProvider.combinationGraph().provideIUserCenter().currentUserStateChange().subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(userCenterEvent -> {
                            if (commonDialog != null)
                                commonDialog.dismiss();
                        });
            }
        }
    }

    /**
     * Nothing is sent when user is null. user_id is added only when the id is non-null.
     */
    private void submitFollowPopupEvent(String eventName, IUser user) {
        if (user != null) {
            V3Utils.newEvent()
                    .putIfNotNull("user_id", user.getId())
                    .submit(eventName);
        }
    }
}

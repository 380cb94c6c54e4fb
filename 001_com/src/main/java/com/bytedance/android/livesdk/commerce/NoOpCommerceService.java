/*
 * Implements IHostCommerceService with methods that do nothing. The void callbacks are empty, the
 * fragment and tool-view getters return null, and the session check always answers true. One
 * instance is created eagerly and exposed through getInstance, and it is the target that
 * CommerceServiceFactory's proxy forwards to.
 */
package com.bytedance.android.livesdk.commerce;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;

import com.bytedance.android.livesdkapi.commerce.CommerceEntryCallback;
import com.bytedance.android.livesdkapi.commerce.CommerceEntryParams;
import com.bytedance.android.livesdkapi.commerce.CommerceRoomExtra;
import com.bytedance.android.livesdkapi.commerce.CommerceToolView;
import com.bytedance.android.livesdkapi.commerce.CommerceToolbarBehavior;
import com.bytedance.android.livesdkapi.commerce.IHostCommerceService;
import com.bytedance.android.livesdkapi.commerce.LiveShopMessage;
import com.bytedance.android.livesdkapi.commerce.PromotionListParams;
import com.bytedance.android.livesdkapi.commerce.promotion.ChoosePromotionListener;

public class NoOpCommerceService implements IHostCommerceService {

    /**
     * Created when the class loads, and the private constructor keeps it the only instance.
     */
    private static final NoOpCommerceService INSTANCE = new NoOpCommerceService();

    private NoOpCommerceService() {
    }

    public static NoOpCommerceService getInstance() {
        return INSTANCE;
    }


    /**
     * Session end, room entry, live end, toolbar and shop-message callbacks are all ignored.
     */
    @Override
    public void endSession(boolean complete) {
    }

    @Override
    public boolean shouldEndSession(Activity activity, boolean cancelCountdown) {
        // Always allows ending the session, whatever the activity or the countdown flag.
        return true;
    }

    @Override
    public DialogFragment showLivePromotionListFragment(Context context, PromotionListParams param) {
        // Null means no promotion list is shown, so callers must check it before using the dialog.
        return null;
    }

    @Override
    public DialogFragment openChoosePromotionFragment(Context context, ChoosePromotionListener listener, CommerceEntryParams entryParams) {
        return null;
    }

    @Override
    public void onEnterCommerceLiveRoomSuccess(Fragment fragment, String anchorId, String liveRoomId, CommerceRoomExtra extraInfo) {
    }

    @Override
    public void onLiveEnd(boolean needFinishActivity) {
    }

    @Override
    public void onToolbarCommerceBehaviorLoad(CommerceToolbarBehavior behavior) {
    }

    @Override
    public void dispatchLiveShopMessage(LiveShopMessage message) {
    }

    @Override
    public void initCommerceEntryOnStartLiveFragment(CommerceEntryParams entryParams, CommerceEntryCallback registeredCallback) {

    }

    @Override
    public CommerceToolView getToolView(Context context) {
        // No tool view is provided, and this null reaches callers through the proxy unchanged.
        return null;
    }
}

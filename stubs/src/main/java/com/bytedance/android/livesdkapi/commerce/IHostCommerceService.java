// Stand-in for the live-stream SDK's IHostCommerceService interface.
package com.bytedance.android.livesdkapi.commerce;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import com.bytedance.android.livesdkapi.commerce.promotion.ChoosePromotionListener;

public interface IHostCommerceService {
    void endSession(boolean complete);

    boolean shouldEndSession(Activity activity, boolean cancelCountdown);

    DialogFragment showLivePromotionListFragment(Context context, PromotionListParams param);

    DialogFragment openChoosePromotionFragment(Context context, ChoosePromotionListener listener, CommerceEntryParams entryParams);

    void onEnterCommerceLiveRoomSuccess(Fragment fragment, String anchorId, String liveRoomId, CommerceRoomExtra extraInfo);

    void onLiveEnd(boolean needFinishActivity);

    void onToolbarCommerceBehaviorLoad(CommerceToolbarBehavior behavior);

    void dispatchLiveShopMessage(LiveShopMessage message);

    void initCommerceEntryOnStartLiveFragment(CommerceEntryParams entryParams, CommerceEntryCallback registeredCallback);

    CommerceToolView getToolView(Context context);
}

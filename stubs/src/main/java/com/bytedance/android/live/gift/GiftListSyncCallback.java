// Stand-in for the live-stream SDK's gift list sync callback.
package com.bytedance.android.live.gift;

import com.bytedance.android.livesdk.gift.model.RedEnvelopeGift;
import java.util.List;

public interface GiftListSyncCallback {
    void onSyncGiftListFinish(List<RedEnvelopeGift> list);
}

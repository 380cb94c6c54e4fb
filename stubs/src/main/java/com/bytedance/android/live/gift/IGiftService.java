// Stand-in for the live-stream SDK's gift service; no gifts are loaded.
package com.bytedance.android.live.gift;

import com.bytedance.android.livesdk.gift.assets.AssetsDownloadCallback;
import com.bytedance.android.livesdk.gift.model.RedEnvelopeGift;
import com.bytedance.android.livesdkapi.depend.live.gift.ILiveGiftPlayControllerManager;

public interface IGiftService {
    RedEnvelopeGift findGiftById(long giftId);

    RedEnvelopeGift getRedEnvelopeGift();

    void syncGiftList(GiftListSyncCallback callback, long roomId, int scene, boolean isAnchor);

    AssetsManager getAssetsManager();

    ILiveGiftPlayControllerManager giftPlayControllerManager();

    interface AssetsManager {
        void downloadAssets(long assetId, AssetsDownloadCallback callback, int scene);
    }
}

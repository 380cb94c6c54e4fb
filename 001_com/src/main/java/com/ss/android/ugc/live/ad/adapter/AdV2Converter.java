/*
 * Copies fields between the older SSAd model and the SSAdV2 model, in both directions, but only
 * for ads flagged as using the new commerce API. buildV2Instance creates a fresh SSAdV2 from an
 * SSAd, and v2Map2SSAd writes an SSAdV2 back into an existing SSAd.
 */
package com.ss.android.ugc.live.ad.adapter;

import com.ss.android.ugc.core.model.ad.SSAd;
import com.ss.android.ugc.core.model.ad.SSAdV2;

public class AdV2Converter {

    public static SSAdV2 buildV2Instance(SSAd ad) {
        // A null ad or one not on the new commerce API gets null rather than an empty SSAdV2.
        if (ad != null && ad.isNewCommerceApi()) {
            SSAdV2 adV2 = new SSAdV2();
            adV2.setTitle(ad.getTitle());
            adV2.setLogExtra(ad.getLogExtra());
            adV2.setDisplayType(ad.getDisplayType());
            adV2.setFeedType(ad.getV2FeedType());
            // The slide-up delay becomes the V2 button time, and the detail button delay becomes
            // the button colour time; v2Map2SSAd maps them back the same way.
            adV2.setShowButtonSeconds((int) ad.getButtonSlideUpDelay());
            adV2.setShowButtonColorSeconds((int) ad.getDetailButtonDelayTime());
            adV2.setPlayTrackUrlList(ad.getV2PlayTrackUrlList());
            adV2.setPlayOverTrackUrlList(ad.getV2PlayOverTrackUrlList());
            adV2.setEffectivePlayTime(ad.getV2EffectivePlayTime());
            adV2.setEffectivePlayTrackUrlList(ad.getV2EffectivePlayTrackUrlList());
            adV2.setVideoInfo(ad.getVideoInfo());

            return adV2;
        } else {
            return null;
        }
    }

    public static void v2Map2SSAd(SSAdV2 mV2Instance, SSAd ad) {
        if (mV2Instance != null && ad != null && ad.isNewCommerceApi()) {
            // Leaves the SSAd holding the V2 object itself, and puts the V2 title into both its
            // text and its title.
            ad.setmV2Instance(mV2Instance);
            ad.setText(mV2Instance.getTitle());
            ad.setTitle(mV2Instance.getTitle());
            ad.setLogExtra(mV2Instance.getLogExtra());
            ad.setDrawLogExtra(mV2Instance.getDrawLogExtra());
            ad.setDetailButtonDelayTime(mV2Instance.getShowButtonColorSeconds());
            ad.setButtonSlideUpDelay(mV2Instance.getShowButtonSeconds());
            // Display type is derived from orientation here (landscape gives 2, otherwise 0),
            // whereas buildV2Instance copies it across as is.
            if (mV2Instance.isLandScapeVideo()) {
                ad.setDisplayType(2);
            } else {
                ad.setDisplayType(0);
            }
        }
    }
}

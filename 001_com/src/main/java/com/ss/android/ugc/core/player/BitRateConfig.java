/*
 * Declares the bit-rate configuration calls used by the player, plus EMPTY, a do-nothing
 * implementation.
 */
package com.ss.android.ugc.core.player;

import com.ss.android.ugc.core.model.media.QualityModel;
import com.ss.android.ugc.core.model.media.VideoModel;

public interface BitRateConfig {
    /**
     * EMPTY returns null from getBRPrepareUrls and ignores the other two calls, so code holding it
     * must accept a null QualityModel.
     */
    BitRateConfig EMPTY = new BitRateConfig() {
        @Override
        public QualityModel getBRPrepareUrls(String s, VideoModel videoModel) {
            return null;
        }

        @Override
        public void syncBitRateConfig() {

        }

        @Override
        public void monitorVideoSpeed(double currentVideoDownloadRate, double speedKbps, long avgSpeedSummary) {

        }
    };

    void syncBitRateConfig();

    QualityModel getBRPrepareUrls(String url, VideoModel videoModel);

    void monitorVideoSpeed(double currentVideoDownloadRate, double speedKbps, long avgSpeedSummary);
}

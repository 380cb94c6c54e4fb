/*
 * Adapts a QualityModel to the regulator's BitRateInfo interface by forwarding each getter to the
 * wrapped model. The URI serves as the URL key, and the H.265 flag is passed through as the int
 * the model holds. Nothing is copied, so later changes to the model show through.
 */
package com.ss.android.ugc.live.player.bitrate;

import com.ss.android.ugc.core.model.media.QualityModel;
import com.ss.android.ugc.lib.video.bitrate.regulator.model.BitRateInfo;

import java.util.List;

public class QualityModelBitRateInfo implements BitRateInfo {
    QualityModel qualityModel;

    @Override
    public int getBitRate() {
        return this.qualityModel.getBitRate();
    }

    @Override
    public String getGearName() {
        return this.qualityModel.getGearName();
    }

    @Override
    public int getQualityType() {
        return this.qualityModel.getQualityType();
    }

    @Override
    public String getUrlKey() {
        return this.qualityModel.getUri();
    }

    @Override
    public int isH265() {
        return this.qualityModel.getUseH265();
    }

    @Override
    public List<String> urlList() {
        return this.qualityModel.getUrls();
    }

    public QualityModelBitRateInfo(QualityModel qualityModel) {
        this.qualityModel = qualityModel;
    }
}

/*
 * Builds the input map for a bitrate strategy from the current network speed. For
 * MultiFactorStrategy it also gathers video duration, transport and HTTP quality, signal strength,
 * access type, carrier, up to three recent play records and the preloaded size of each quality.
 * Any other strategy gets only the speed. Each factor that can fail has its own fallback, so one
 * unavailable source leaves the others in the map.
 */
package com.ss.android.ugc.live.player.bitrate;

import android.content.Context;

import com.bytedance.frameworks.baselib.network.http.cronet.impl.NetworkQuality;
import com.bytedance.ttnet.TTNetInit;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.ugc.core.depend.player.IPlayerInfoMonitor;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.model.media.QualityModel;
import com.ss.android.ugc.core.model.media.VideoModel;
import com.ss.android.ugc.lib.video.bitrate.regulator.strategy.BitRateStrategy;
import com.ss.android.ugc.lib.video.bitrate.regulator.strategy.MultiFactorStrategy;
import com.ss.android.ugc.lib.video.bitrate.regulator.strategy.SpeedStrategy;
import com.ss.android.ugc.live.tools.utils.SignalStrengthMonitor;
import com.ss.android.ugc.networkspeed.NetworkSpeedManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class BitRateInputBuilder {
    // Preloaded length of the given uri in KB, or 0 if none or on failure.
    private static long getPreloadSizeKb(String uri) {
        try {
            // Integer division rounds down to whole KB, so 1500 bytes gives 1 and 1000 bytes gives
            // 0.
            long length = GraphProvider.combinationGraph().provideIPreloadService().getPreloader().getPreloadLength(uri) / 1024;
            if (length > 0) {
                return length;
            }
            return 0;
        } catch (Exception e) {
            return 0;
        }
    }

    public static Map<String, Object> getInputMap(Context context, VideoModel videoModel, BitRateStrategy bitRateSource) {
        double speed = NetworkSpeedManager.getInstance().getSpeed();
        Map<String, Object> params;
        if (bitRateSource instanceof MultiFactorStrategy) {
            MultiFactorStrategy.InputBuilder builder = MultiFactorStrategy.InputBuilder.create();
            // The duration is divided by 1000 and truncated, so 15500 becomes 15. The speed is
            // truncated to an int as well.
            builder.video_duration((int) (videoModel.getDuration() / 1000.0d)).speed((int) speed);
            try {
                NetworkQuality quality = TTNetInit.getNetworkQuality();
                builder.tcp_rtt(quality.transportRttMs).tcp_bandwith(quality.downstreamThroughputKbps).http_rtt(quality.httpRttMs);
            } catch (Exception e) {
                // If network quality is unavailable, all three values become 0 rather than being
                // left out.
                builder.tcp_rtt(0).tcp_bandwith(0).http_rtt(0);
            }
            try {
                builder.signal(SignalStrengthMonitor.getInstance(context).getSignalInfo(context));
            } catch (Exception e2) {
                // Integer.MIN_VALUE marks an unreadable signal, keeping it apart from any real
                // reading.
                builder.signal(Integer.MIN_VALUE);
            }
            try {
                NetworkUtils.NetworkType type = NetworkUtils.getNetworkType(context);
                int access = 0;
                if (type != null) {
                    access = type.getValue();
                }
                // Java evaluates builder.access(access) before parsing the operator code. If
                // parsing throws NumberFormatException, access is therefore already set and only
                // carrier falls back to 0. Other exception types are not caught here.
                builder.access(access).carrier(Integer.valueOf(NetworkUtils.getNetworkOperatorCode(context)));
            } catch (NumberFormatException e3) {
                builder.carrier(0);
            }
            // Asks for at most three of the latest play records.
            List<IPlayerInfoMonitor.PlayInfo> playInfos = GraphProvider.combinationGraph().provideIPlayerInfoMonitor().getLastPlayInfo(3);
            if (playInfos.size() > 0) {
                List<Integer> rateList = new ArrayList<>(3);
                List<Integer> bufferCntList = new ArrayList<>(3);
                List<Integer> bufferTimeList = new ArrayList<>(3);
                List<Integer> bitRateList = new ArrayList<>(3);
                List<Integer> playProgressList = new ArrayList<>(3);
                for (IPlayerInfoMonitor.PlayInfo playInfo : playInfos) {
                    // Records without a video or quality model are skipped entirely. The five
                    // lists stay index-aligned but can hold fewer than three entries.
                    if (!(playInfo.getVideoModel() == null || playInfo.getQualityModel() == null)) {
                        rateList.add(Integer.valueOf((int) playInfo.getNetSpeedByKBWhenRender()));
                        bufferCntList.add(Integer.valueOf(playInfo.getBufferCnt()));
                        bufferTimeList.add(Integer.valueOf((int) playInfo.getBufferDuration()));
                        bitRateList.add(Integer.valueOf(playInfo.getQualityModel().getBitRate()));
                        playProgressList.add(Integer.valueOf((int) playInfo.getPlayPosition()));
                    }
                }
                builder.internet_speeds(rateList).block_cnt(bufferCntList).block_time(bufferTimeList).video_bitrate(bitRateList).play_time(playProgressList);
            } else {
                // With no history, every list is still supplied, just empty.
                builder.internet_speeds(Collections.emptyList()).block_cnt(Collections.emptyList()).block_time(Collections.emptyList()).video_bitrate(Collections.emptyList()).play_time(Collections.emptyList());
            }
            List<Integer> cacheSizeList = new ArrayList<>();
            // One entry per quality, in the model's order. Each entry is a preloaded size in KB,
            // and 0 means nothing is preloaded.
            for (QualityModel qualityModel : videoModel.getQualityInfo()) {
                cacheSizeList.add(Integer.valueOf((int) getPreloadSizeKb(qualityModel.getUri())));
            }
            builder.cache_size(cacheSizeList);
            params = builder.build();
        } else {
            params = SpeedStrategy.InputBuilder.create().speed((int) speed).build();
        }
        return params;
    }
}

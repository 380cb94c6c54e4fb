/*
 * Declares a service that builds playback records per video and returns or uploads recent ones,
 * plus the record type. A PlayInfo wraps one VideoModel and stamps its creation time. It is then
 * filled through chained setters and counters that each return the same instance, so one record is
 * built in a single expression. getPlayTime derives total watched time from completed loops and
 * the current position. toString renders the record as one arrow-separated line, adding the date
 * and attachInfo only when present.
 */
package com.ss.android.ugc.core.depend.player;

import android.text.TextUtils;

import com.ss.android.ugc.core.model.feed.IPlayable;
import com.ss.android.ugc.core.model.media.QualityModel;
import com.ss.android.ugc.core.model.media.VideoModel;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public interface IPlayerInfoMonitor {
    PlayInfo getPlayInfo(VideoModel videoModel);

    void uploadLastPlayerInfo();

    List<PlayInfo> getLastPlayInfo(int count);

    class PlayInfo {
        /**
         * The only final field, set once by the constructor; toString reads its width and height,
         * so it must be non-null when the record is printed.
         */
        final VideoModel videoModel;
        long playPosition;
        long videoDuration;
        /**
         * toString treats the value 1 as H265 and any other value as H264; playingH265 follows the
         * same rule.
         */
        int videoH265;
        int playingH265;
        float playBitrate;
        int bufferCnt;
        int completeCnt;
        long renderDuration;
        long bufferDuration;
        long cacheSize;
        QualityModel qualityModel;
        IPlayable playable;
        double netSpeedByKBWhenRender;
        String attachInfo;
        /**
         * Creation time in epoch milliseconds; toString prints it only when it is positive.
         */
        long genDate;

        public int getBufferCnt() {
            return bufferCnt;
        }

        public long getBufferDuration() {
            return bufferDuration;
        }

        public long getCacheSize() {
            return cacheSize;
        }

        public int getCompleteCnt() {
            return completeCnt;
        }

        public double getNetSpeedByKBWhenRender() {
            return netSpeedByKBWhenRender;
        }

        public float getPlayBitrate() {
            return playBitrate;
        }

        public long getPlayPosition() {
            return playPosition;
        }

        public IPlayable getPlayable() {
            return playable;
        }

        public QualityModel getQualityModel() {
            return qualityModel;
        }

        public long getRenderDuration() {
            return renderDuration;
        }

        public long getVideoDuration() {
            return videoDuration;
        }

        public int getVideoH265() {
            return videoH265;
        }

        public VideoModel getVideoModel() {
            return videoModel;
        }

        public int isPlayingH265() {
            return playingH265;
        }

        /**
         * The increment methods and setters return this, so calls can be chained on one record.
         */
        public PlayInfo incBufferCnt() {
            bufferCnt++;
            return this;
        }

        public PlayInfo incCompleteCnt() {
            completeCnt++;
            return this;
        }

        public long getPlayTime() {
            // Each completed loop adds one full duration: 2 completions of a 10000 ms video at
            // position 3000 give 2*10000+3000 = 23000. completeCnt is widened to long before the
            // multiply.
            long var = completeCnt * videoDuration + playPosition;
            // A negative sum, such as one from a negative position, is clamped to 0.
            if (var <= 0) {
                var = 0;
            }
            return var;
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            if (genDate > 0) {
                sb.append(getPlayDateStr(genDate)).append( " -> ");
            }

            // With no date or attachInfo this gives a line like "H265 -> H264 -> 720X1280 ->
            // 512.0/KB -> Render 300ms -> Block 1200ms -> 3 -> PlayTime 23000". The bare number is
            // the buffer count.
            sb.append( videoH265 == 1 ? "H265" : "H264")
                    .append( " -> ")
                    .append(playingH265 == 1 ? "H265" : "H264")
                    .append( " -> ")
                    .append( videoModel.getWidth())
                    .append( "X")
                    .append( videoModel.getHeight())
                    .append( " -> ")
                    .append( netSpeedByKBWhenRender)
                    .append( "/KB")
                    .append( " -> ")
                    .append( "Render ")
                    .append( renderDuration).append( "ms")
                    .append( " -> ")
                    .append( "Block ")
                    .append( bufferDuration).append( "ms")
                    .append( " -> ")
                    .append( bufferCnt)
                    .append( " -> ")
                    .append( "PlayTime ")
                    .append( getPlayTime());

            if (!TextUtils.isEmpty(attachInfo)) {
                sb.append( " -> ").append( attachInfo);
            }
            return sb.toString();
        }

        public PlayInfo setAttachInfo(String attachInfo) {
            this.attachInfo = attachInfo;
            return this;
        }

        public PlayInfo setCacheSize(long cacheSize) {
            this.cacheSize = cacheSize;
            return this;
        }

        public PlayInfo setNetSpeedByKBWhenRender(double netSpeedByKBWhenRender) {
            this.netSpeedByKBWhenRender = netSpeedByKBWhenRender;
            return this;
        }

        public PlayInfo setPlayBitrate(float playBitrate) {
            this.playBitrate = playBitrate;
            return this;
        }

        public PlayInfo setPlayPosition(long playPosition) {
            this.playPosition = playPosition;
            return this;
        }

        public PlayInfo setPlayable(IPlayable playable) {
            this.playable = playable;
            return this;
        }

        public PlayInfo setPlayingH265(int playingH265) {
            this.playingH265 = playingH265;
            return this;
        }

        public PlayInfo setQualityModel(QualityModel qualityModel) {
            this.qualityModel = qualityModel;
            return this;
        }

        public PlayInfo setRenderDuration(long renderDuration) {
            this.renderDuration = renderDuration;
            return this;
        }

        public PlayInfo setVideoDuration(long videoDuration) {
            this.videoDuration = videoDuration;
            return this;
        }

        public PlayInfo setVideoH265(int videoH265) {
            this.videoH265 = videoH265;
            return this;
        }

        public PlayInfo addBufferDuration(long duration) {
            // Unlike the setters, this adds to the total, so each stall's length builds up across
            // calls.
            bufferDuration += duration;
            return this;
        }

        public PlayInfo(VideoModel videoModel) {
            this.videoModel = videoModel;
            genDate = System.currentTimeMillis();
        }

        /**
         * Created lazily on first use and then shared by every record, since it is static.
         */
        private static SimpleDateFormat format;

        private static String getPlayDateStr(long date) {
            if (format == null) {
                format = new SimpleDateFormat("yy-MM-dd HH:mm:ss", Locale.SIMPLIFIED_CHINESE);
            }
            return format.format(date);
        }
    }
}

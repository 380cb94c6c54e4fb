/*
 * Maps playback times onto the lyric lines from KSongManager.inst(), fetching the list again at
 * each step. Lines are walked in list order, with -1 or null returned when there are none.
 */
package com.ss.android.ugc.live.shortvideo.util;

import android.util.Pair;

import com.bytedance.common.utility.Lists;
import com.ss.android.ugc.live.shortvideo.ksong.lyrics.model.LyricsLineInfo;
import com.ss.android.ugc.live.shortvideo.ksong.manager.KSongManager;

public class LrcHelper {

    private LrcHelper() {
    }

    public static long getLatestLrcTime(long position) {
        if (Lists.isEmpty(KSongManager.inst().getLrcList())) {
            return -1;
        }

        for (int i = 0; i < KSongManager.inst().getLrcList().size(); i++) {
            LyricsLineInfo line = (LyricsLineInfo) KSongManager.inst().getLrcList().get(i);
            if (position > line.getEndTime()) {
                continue;
            }
            if (position > line.getStartTime()) {
                return position;
            } else {
                return line.getStartTime();
            }
        }

        return -1;
    }

    public static Pair<Integer, Integer> getLrcIndex(long startConcatMicroTime, long startConcatMicroTimeAlign) {
        if (!Lists.isEmpty(KSongManager.inst().getLrcList())) {
            // start is the lowest max(0, i-1) over lines starting at or after
            // startConcatMicroTime, and end is the highest index ending by
            // startConcatMicroTimeAlign. With starts 0,3000,6000 and ends 2000,5000,8000, inputs
            // 2500 and 5500 give (0, 1).
            int start = KSongManager.inst().getLrcList().size() - 1;
            int end = -1;
            for (int i = 0; i < KSongManager.inst().getLrcList().size(); i++) {
                LyricsLineInfo line = (LyricsLineInfo) KSongManager.inst().getLrcList().get(i);
                if (startConcatMicroTime <= line.getStartTime()) {
                    start = Math.min(start, Math.max(0, i - 1));
                }
                if (line.getEndTime() <= startConcatMicroTimeAlign) {
                    end = Math.max(i, end);
                }
            }

            return Pair.create(start, Math.max(start, end));
        }

        return null;
    }
}

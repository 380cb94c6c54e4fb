/*
 * Scores the device's hardware and samples runtime load. getTotalScore combines three private
 * scores, for CPU core count, maximum CPU clock and total RAM, into a tier from 0 to 3 using the
 * threshold tables below. The other public methods stand alone: they report this process's total
 * PSS, overall CPU load from two /proc/stat reads taken 360 ms apart, and one process's CPU
 * percentage from a single top run. All of them return 0, an empty string or a low score instead
 * of throwing when a reading fails.
 */
package com.ss.android.ugc.live.shortvideo.karaok.util;

import android.content.Context;
import android.os.Debug;
import android.text.TextUtils;

import com.bytedance.apm.agent.instrumentation.ThreadMonitor;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;

public class PerformanceUtil {
    // Upper bound of total RAM (in MB) for each RAM score; index 0 means unknown.
    private static final int[] MAX_RAM_FOR_SCORE = {
            0,
            192, // 1
            290, // 2
            512, // 3
            1024, // 4
            1536, // 5
            2048, // 6
    };
    // Upper bound of the max CPU frequency (in MHz) for each clock speed score; index 0 means unknown.
    private static final int[] MAX_CLOCK_SPEED_FOR_SCORE = {
            0,
            528, // 1
            620, // 2
            1020, // 3
            1220, // 4
            1520, // 5
            2020, // 6
    };
    private PerformanceUtil() {

    }

    /**
     * Fills a Debug.MemoryInfo for the current process and returns its summed proportional set
     * size, which Android reports in kilobytes.
     */
    public static long getTotalPss() {
        Debug.MemoryInfo mi = new Debug.MemoryInfo();
        Debug.getMemoryInfo(mi);
        return mi.getTotalPss();
    }

    /**
     * Scores cores as 0 (unknown or below 1), 2 (one core), 4 (two or three) or 6 (four or more),
     * so this score never exceeds 6. For example, 8 cores score 6.
     */
    private static int getNumCoresScore() {
        int cores = DeviceInfo.getNumberOfCPUCores();
        if (cores < 1) {
            return 0;
        } else if (cores == 1) {
            return 2;
        } else if (cores <= 3) {
            return 4;
        }
        return 6;
    }

    /**
     * The frequency is in kHz, so each MHz bound is multiplied by 1000 before comparing. For
     * example, 1,800,000 kHz is above 1,520,000 and at most 2,020,000, so it scores 6; anything
     * above 2,020,000 scores 7. Only -1 is treated as unknown, so other negative values score 1.
     */
    private static int getClockSpeedScore() {
        long clockSpeed = DeviceInfo.getCPUMaxFreqKHz();
        if (clockSpeed == -1) {
            return 0;
        } else if (clockSpeed <= MAX_CLOCK_SPEED_FOR_SCORE[1] * 1000) {
            return 1;
        } else if (clockSpeed <= MAX_CLOCK_SPEED_FOR_SCORE[2] * 1000) {
            return 2;
        } else if (clockSpeed <= MAX_CLOCK_SPEED_FOR_SCORE[3] * 1000) {
            return 3;
        } else if (clockSpeed <= MAX_CLOCK_SPEED_FOR_SCORE[4] * 1000) {
            return 4;
        } else if (clockSpeed <= MAX_CLOCK_SPEED_FOR_SCORE[5] * 1000) {
            return 5;
        } else if (clockSpeed <= MAX_CLOCK_SPEED_FOR_SCORE[6] * 1000) {
            return 6;
        }
        return 7;
    }

    /**
     * Returns the busy share of CPU time between two reads of the first /proc/stat line as a
     * fraction, for example 90 busy ticks out of 300 total gives 0.3. The caller's thread is held
     * for the 360 ms between the reads. Any exception, including a missing file or a short line,
     * leaves the result at 0.
     */
    public static float getDeviceCpuUsage() {
        float r = 0;
        try {
            RandomAccessFile procStatFile = new RandomAccessFile("/proc/stat", "r");
            String load = procStatFile.readLine();
            String[] loadInfo = load.split(" +");
            // The total adds field 4 to the busy sum of fields 2, 3 and 5 to 8; the busy sum
            // leaves field 4 out, so the ratio stays between 0 and 1 when the counters only grow.
            long allTime1 = Long.parseLong(loadInfo[4]);
            allTime1 += Long.parseLong(loadInfo[2]);
            allTime1 += Long.parseLong(loadInfo[3]);
            allTime1 += Long.parseLong(loadInfo[5]) + Long.parseLong(loadInfo[6]) + Long.parseLong(loadInfo[7]) + Long.parseLong(loadInfo[8]);
            long processTime1 = Long.parseLong(loadInfo[2]);
            processTime1 += Long.parseLong(loadInfo[3]);
            processTime1 += Long.parseLong(loadInfo[5]) + Long.parseLong(loadInfo[6]) + Long.parseLong(loadInfo[7]) + Long.parseLong(loadInfo[8]);

            try {
                ThreadMonitor.sleepMonitor(360L);
            } catch (Exception e) {
            }

            // The file is rewound and read again instead of reopened, so the second sample comes
            // from the same open handle.
            procStatFile.seek(0L);
            load = procStatFile.readLine();
            procStatFile.close();
            loadInfo = load.split(" +");
            long allTime2 = Long.parseLong(loadInfo[4]);
            allTime2 += Long.parseLong(loadInfo[2]);
            allTime2 += Long.parseLong(loadInfo[3]);
            allTime2 += Long.parseLong(loadInfo[5]) + Long.parseLong(loadInfo[6]) + Long.parseLong(loadInfo[7]) + Long.parseLong(loadInfo[8]);
            long processTime2 = Long.parseLong(loadInfo[2]);
            processTime2 += Long.parseLong(loadInfo[3]);
            processTime2 += Long.parseLong(loadInfo[5]) + Long.parseLong(loadInfo[6]) + Long.parseLong(loadInfo[7]) + Long.parseLong(loadInfo[8]);
            // Float division does not throw, so if no ticks elapsed between the reads the result
            // is NaN (0/0) rather than 0.
            r = (float)(processTime2 - processTime1) / (float)(allTime2 - allTime1);
        } catch (Throwable t) {
        }

        return r;
    }

    /**
     * 根据CPU核心、CPU频率、RAM容量计算得分
     *
     * @return (0代表不支持，1为低分，2为中分，3为高分)
     */
    public static int getTotalScore(Context context) {
        // Returns 0 if any score is 0, 1 unless all three are above 4, and otherwise 2, or 3 only
        // when cores score 6 and clock and RAM both score 7. For example, 8 cores at 2.2 GHz with
        // 4 GB of RAM scores 6, 7 and 7, giving 3; with a 1.8 GHz clock instead the clock scores 6
        // and the result is 2.
        int numCoresScore = getNumCoresScore();
        int clockSpeedScore = getClockSpeedScore();
        int ramScore = getRamScore(context);
        if (numCoresScore == 0 || clockSpeedScore == 0 || ramScore == 0) {
            return 0;
        } else if (numCoresScore > 4 && clockSpeedScore > 4 && ramScore > 4) {
            return numCoresScore == 6 && clockSpeedScore == 7 && ramScore == 7 ? 3 : 2;
        } else {
            return 1;
        }
    }

    /**
     * Bounds are in MB and converted to bytes with long arithmetic. A reading of 0 or less matches
     * the first bound of 0 and scores 0. 1536 MB exactly scores 5, and 3 GB is above 2048 MB and
     * scores 7.
     */
    private static int getRamScore(Context context) {
        long ramBytes = DeviceInfo.getTotalMemory(context);
        if (ramBytes <= MAX_RAM_FOR_SCORE[0] * 1024L * 1024) {
            return 0;
        } else if (ramBytes <= MAX_RAM_FOR_SCORE[1] * 1024L * 1024) {
            return 1;
        } else if (ramBytes <= MAX_RAM_FOR_SCORE[2] * 1024L * 1024) {
            return 2;
        } else if (ramBytes <= MAX_RAM_FOR_SCORE[3] * 1024L * 1024) {
            return 3;
        } else if (ramBytes <= MAX_RAM_FOR_SCORE[4] * 1024L * 1024) {
            return 4;
        } else if (ramBytes <= MAX_RAM_FOR_SCORE[5] * 1024L * 1024) {
            return 5;
        } else if (ramBytes <= MAX_RAM_FOR_SCORE[6] * 1024L * 1024) {
            return 6;
        } else {
            return 7;
        }
    }

    public static String getCpuUsage(String name) {
        String result = "";
        InputStream in = null;
        // Single-quote the pattern so the name cannot inject shell syntax.
        String pattern = "'" + String.valueOf(name).replace("'", "'\\''") + "$'";
        // Runs a single top snapshot through a shell and keeps lines that end with the quoted
        // name. A null name becomes the text "null" through String.valueOf.
        String[] cmd = {"sh", "-c", "top -n 1 | grep " + pattern};
        Process process = null;
        try {
            process = Runtime.getRuntime().exec(cmd);
            in = process.getInputStream();
            // Only the first matching line is examined, so if several processes match, the first
            // one top lists wins.
            String top = new BufferedReader(new InputStreamReader(in)).readLine();
            if (!TextUtils.isEmpty(top)) {
                // The first whitespace-separated token ending in "%" is returned as is, for
                // example "12%"; if no line or no such token is found, the result stays empty.
                String[] tokens = top.trim().split(" +");
                for (String tok : tokens) {
                    if (tok.endsWith("%")) {
                        result = tok;
                        break;
                    }
                }
            }
        } catch (Throwable t) {
        } finally {
            // The stream is closed and the process destroyed on every path, with errors from
            // either step ignored so the result is still returned.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                }
            }
            if (process != null) {
                try {
                    process.destroy();
                } catch (Throwable e) {
                }
            }

        }
        return result;
    }
}

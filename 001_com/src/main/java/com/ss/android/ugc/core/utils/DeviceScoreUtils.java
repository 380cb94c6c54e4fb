/*
 * Computes a device capability score once and caches it in a static field. Each core gives 5
 * points up to 40, the highest cpuinfo_max_freq over the cores gives one point per 100 MHz up to
 * 30, and total RAM gives one point per 256 MB up to 30. For example, 8 cores at 2,400,000 kHz
 * with 6144 MB score 40 + 24 + 24 = 88.
 */
package com.ss.android.ugc.core.utils;

import android.app.ActivityManager;
import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

/**
 * A rough score of how capable the device is, from 0 to 100: up to 40 points for CPU cores, 30 for
 * the top CPU clock and 30 for memory.
 */
public final class DeviceScoreUtils {

    /**
     * -1 marks the score as not yet computed; a computed score is never negative.
     */
    private static int sScore = -1;

    private DeviceScoreUtils() {
    }

    /**
     * Synchronized, so callers that arrive together on the first call wait, and all but the first
     * get the cached value.
     */
    public static synchronized int getTotalScore(Context context) {
        if (sScore >= 0) {
            return sScore;
        }
        int cores = Runtime.getRuntime().availableProcessors();
        int coreScore = Math.min(40, cores * 5);

        long maxFreqKhz = maxCpuFreqKhz(cores);
        // Integer division truncates, so 1,950,000 kHz gives 19 points.
        int freqScore = (int) Math.min(30, maxFreqKhz / 100_000);

        int memScore = 0;
        // A null context leaves memory at zero, and that lower score is still cached for every
        // later call.
        if (context != null) {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (am != null) {
                ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
                am.getMemoryInfo(info);
                long totalMb = info.totalMem / (1024 * 1024);
                memScore = (int) Math.min(30, totalMb / 256);
            }
        }
        sScore = coreScore + freqScore + memScore;
        return sScore;
    }

    /**
     * Missing or unreadable frequency files are skipped, so when none can be read the result is 0
     * and the CPU clock adds no points.
     */
    private static long maxCpuFreqKhz(int cores) {
        long max = 0;
        for (int i = 0; i < cores; i++) {
            File file = new File("/sys/devices/system/cpu/cpu" + i + "/cpufreq/cpuinfo_max_freq");
            if (!file.exists()) {
                continue;
            }
            try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
                String line = reader.readLine();
                if (line != null) {
                    max = Math.max(max, Long.parseLong(line.trim()));
                }
            } catch (Exception ignored) {
            }
        }
        return max;
    }
}

/*
 * Decides whether a recent image file can be offered for sharing and records file names that have
 * been used. Both methods keep the used names as one comma-joined string in the
 * SP_SHARE_IMG_COMMAND_KEY preference and parse it back into an insertion-ordered LinkedHashSet.
 * saveImgFileName keeps at most five entries by dropping the oldest one first, and isUselessImg
 * checks a candidate against that list.
 */
package com.ss.android.ugc.live.flame.group;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.ss.android.ugc.live.setting2.PreferenceKeys;

import java.io.File;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * 判断图片是否已分享过
 */

public class ShareImgHistory {

    /**
     * Pixel limits; images taller or wider than these count as unusable.
     */
    private static int maxImageHeight = 2500;

    private static int maxImageWidth = 1300;

    /**
     * Returns true if the file is missing, was last modified more than 30 minutes ago (30 * 60 *
     * 1000 = 1,800,000 ms), exceeds either pixel limit, or is already in the stored list. The
     * checks run in that order, so the cheap file checks come before the header decode and the
     * preference read.
     */
    public static boolean isUselessImg(Context context, String imgFileName) {

        File imgFile = new File(imgFileName);
        if (!imgFile.exists()) {
            return true;
        }

        if (System.currentTimeMillis() - imgFile.lastModified() > 30 * 60 * 1000) {
            return true;
        }

        //判断大图
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imgFileName, options);

        if (options.outHeight > maxImageHeight) {
            return true;
        }
        if (options.outWidth > maxImageWidth) {
            return true;
        }

        //判断是否为指令分享已经使用过

        String sourceData = PreferenceKeys.SP_SHARE_IMG_COMMAND_KEY.getValue();
        // String.split drops trailing empty strings, so the trailing comma written by
        // saveImgFileName adds no empty entry.
        Set<String> set = new LinkedHashSet<String>();
        if (!TextUtils.isEmpty(sourceData)) {
            String[] ss = sourceData.split(",");
            set.addAll(Arrays.asList(ss));
        }
        if (set.contains(imgFileName)) {
            return true;
        }

        return false;
    }

    public static void saveImgFileName(Context context, String imgFileName) {
        String sourceData = PreferenceKeys.SP_SHARE_IMG_COMMAND_KEY.getValue();
        Set<String> set = new LinkedHashSet<String>();
        if (!TextUtils.isEmpty(sourceData)) {
            String[] ss = sourceData.split(",");
            set.addAll(Arrays.asList(ss));
        }

        //最多只保存最新的5张图片
        if (set.size() >= 5) {
            for (String str : set) {
                if (str == null) {
                    continue;
                }
                set.remove(str);
                break;
            }
        }

        // Adding a name that is already stored leaves it in its old position, so it is not treated
        // as newest.
        set.add(imgFileName);
        final StringBuilder sb = new StringBuilder();
        for (String str : set) {
            sb.append(str);
            sb.append(",");
        }
        final String imgNameAppend = sb.toString();
        PreferenceKeys.SP_SHARE_IMG_COMMAND_KEY.setValue(imgNameAppend);

    }
}

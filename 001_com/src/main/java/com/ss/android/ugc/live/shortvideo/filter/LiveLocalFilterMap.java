/*
 * Builds, once when the class loads, parallel tables for the built-in live filters: ids, image
 * paths, cover drawable ids and display names. I18N builds get five entries and other builds get
 * four. Entry i of every array describes the same filter, and reloadStrs refreshes only the names.
 */
package com.ss.android.ugc.live.shortvideo.filter;

import android.content.res.TypedArray;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.live.liveshortvideo_so.AppBuildConfig;
import com.ss.android.ugc.live.shortvideo.util.EnvUtils;
import com.ss.android.ugc.live.shortvideo.util.ToolsSourceProvider;

import java.io.File;

public class LiveLocalFilterMap {

    public static final String[] FILTER_FILE_PATH;
    public static final int[] FILTER_COVER_RESIDS;
    private static String[] NEW_FILTER_PATH_NAMES;
    private static String[] NEW_FILTER_IMG_NAMES;
    public static String[] FILTER_ID;
    public static String[] filterName;

    static {
        TypedArray covers = null;
        // Each branch must keep its id, folder, image and name arrays the same length and order,
        // because the loop below indexes them together; ids 0, 1, 2, 4, 3 line up with folders 01,
        // 02, 03, 05, 04.
        if (AppBuildConfig.I18N) {

            FILTER_ID = new String[]{String.valueOf(0), String.valueOf(1), String.valueOf(2),
                    String.valueOf(4), String.valueOf(3)};
            NEW_FILTER_PATH_NAMES = new String[]{"Filter_01", "Filter_02", "Filter_03",
                    "Filter_05", "Filter_04"};
            NEW_FILTER_IMG_NAMES = new String[]{"origin_1", "nature_2", "clean_3", "fresh_5", "vivid_4"};
            filterName = new String[]{
                    EnvUtils.context().getResources().getStringArray(R.array.eu)[0],
                    EnvUtils.context().getResources().getStringArray(R.array.eu)[1],
                    EnvUtils.context().getResources().getStringArray(R.array.eu)[2],
                    EnvUtils.context().getResources().getStringArray(R.array.eu)[3],
                    EnvUtils.context().getResources().getStringArray(R.array.eu)[4]};
            covers = EnvUtils.context().getResources().obtainTypedArray(R.array.en);
        } else {

            FILTER_ID = new String[]{String.valueOf(0), String.valueOf(1),
                    String.valueOf(5), String.valueOf(6)};
            NEW_FILTER_PATH_NAMES = new String[]{"Filter_01", "Filter_02",
                    "Filter_06", "Filter_07"};
            NEW_FILTER_IMG_NAMES = new String[]{"origin_1", "nature_2", "up_001", "lut_118"};
            filterName = new String[]{
                    EnvUtils.context().getResources().getStringArray(R.array.ej)[0],
                    EnvUtils.context().getResources().getStringArray(R.array.ej)[1],
                    EnvUtils.context().getResources().getStringArray(R.array.ej)[2],
                    EnvUtils.context().getResources().getStringArray(R.array.ej)[3]};
            covers = EnvUtils.context().getResources().obtainTypedArray(R.array.ei);

        }

        // Sized from FILTER_ID, so the other arrays and the cover TypedArray need at least that
        // many entries.
        FILTER_FILE_PATH = new String[FILTER_ID.length];
        FILTER_COVER_RESIDS = new int[FILTER_ID.length];

        for (int i = 0; i < FILTER_ID.length; i++) {

            // No separator is added after the root dir. Example for entry 0: the root followed by
            // Filter_01/origin_1/origin_1.png.
            FILTER_FILE_PATH[i] = ToolsSourceProvider.getFilterSourceRootDir()
                    + NEW_FILTER_PATH_NAMES[i] + File.separator + NEW_FILTER_IMG_NAMES[i]
                    + File.separator + NEW_FILTER_IMG_NAMES[i] + ".png";
            // A missing cover entry yields 0.
            FILTER_COVER_RESIDS[i] = covers.getResourceId(i, 0);
        }
        // Recycled once every resource id has been copied out, since the TypedArray is not read
        // after this loop.
        covers.recycle();
    }

    private LiveLocalFilterMap() {
    }

    /**
     * Rereads only the display names from the current resources; ids, paths and covers keep the
     * values set when the class loaded.
     */
    public static void reloadStrs() {
        if (AppBuildConfig.I18N)
            filterName = new String[]{
                    EnvUtils.context().getResources().getStringArray(R.array.eu)[0],
                    EnvUtils.context().getResources().getStringArray(R.array.eu)[1],
                    EnvUtils.context().getResources().getStringArray(R.array.eu)[2],
                    EnvUtils.context().getResources().getStringArray(R.array.eu)[3],
                    EnvUtils.context().getResources().getStringArray(R.array.eu)[4]};
        else
            filterName = new String[]{
                    EnvUtils.context().getResources().getStringArray(R.array.ej)[0],
                    EnvUtils.context().getResources().getStringArray(R.array.ej)[1],
                    EnvUtils.context().getResources().getStringArray(R.array.ej)[2],
                    EnvUtils.context().getResources().getStringArray(R.array.ej)[3]};
    }

}

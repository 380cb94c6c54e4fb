package com.ss.android.ugc.core.nav;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;

/**
 * The prompt that invites users to tag a place (POI) on their videos.
 */
public interface PoiService {

    boolean isEnablePoiInspire();

    void checkLocationPermission(Activity activity);

    void showPoiInspireDialog(FragmentActivity activity, String title, String content);
}

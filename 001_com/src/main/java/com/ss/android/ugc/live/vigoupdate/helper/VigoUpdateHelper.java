/*
 * Contract for the update popup: reading its data, checking and showing it per scene, opening the
 * launch scene screen and starting an upgrade. The four static helpers each submit one V3Utils
 * analytics event, named for the popup being shown, closed, or its download or personal data
 * download button tapped. Each event carries the scene as its only parameter.
 */
package com.ss.android.ugc.live.vigoupdate.helper;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.FragmentManager;

import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.live.vigoupdate.VigoUpdateData;

public interface VigoUpdateHelper {
    VigoUpdateData getVigoUpdateData();

    void showLaunchSceneActivity(Context context);

    void showDialog(String scene, FragmentManager supportFragmentManager);

    boolean canShow(String scene);

    void goUpgrade(Activity activity);

    static void onShowForMoc(String scene) {
        V3Utils.newEvent().put("scene", scene).submit("vigo_update_popup_show");
    }

    static void onCloseForMoc(String scene) {
        V3Utils.newEvent().put("scene", scene).submit("vigo_update_popup_close");
    }

    static void onClickDownloadForMoc(String scene) {
        V3Utils.newEvent().put("scene", scene).submit("vigo_update_popup_download");
    }

    static void onClickDownloadPersonalDataForMoc(String scene) {
        V3Utils.newEvent().put("scene", scene).submit("vigo_update_popup_download_personal_data");
    }
}

/*
 * Sticky integer client data source that is enabled only under two conditions and that declares
 * four group getters returning 0, 0, 1, 1.
 */
package com.ss.android.ugc.live.setting.experiment;

import android.os.Build;

import com.bytedance.dataplatform.IntegerClientDataSource;
import com.ss.android.ugc.core.config.AppConfig2;

public class StickySdkExperiment extends IntegerClientDataSource {
    @Override
    public boolean isSticky() {
        return true;
    }

    @Override
    public boolean isEnable() {
        // Both conditions must hold. For example, a non-international build on API 21 gives false,
        // because the comparison is strictly greater than Lollipop, which is 21; API 22 gives
        // true.
        return !AppConfig2.IS_I18N && Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP;
    }

    public Integer getGroup1() {
        return 0;
    }

    public Integer getGroup2() {
        return 0;
    }


    public Integer getGroup3() {
        return 1;
    }

    public Integer getGroup4() {
        return 1;
    }
}

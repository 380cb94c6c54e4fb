package com.ss.android.ugc.core.model.share;

import java.util.List;

/**
 * The screenshot share panel. Each degrade setter takes a message resource to show instead of
 * sharing to that platform (0 shares normally).
 */
public interface IShareScreenShotDialog {
    IShareScreenShotDialog qqDegrade(int resId);

    IShareScreenShotDialog weiXinDegrade(int resId);

    IShareScreenShotDialog weiXinMomentDegrade(int resId);

    IShareScreenShotDialog qZoneDegrade(int resId);

    IShareScreenShotDialog sharePlatformList(List<String> platforms);
}

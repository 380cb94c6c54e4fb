/*
 * Helpers for offline web packages. checkResource tells whether a url points at a page, style
 * sheet or script by its path suffix. checkOfflineFile walks the package list of a g instance and,
 * for each package whose directory is gone, zeroes the package's "version" field by reflection and
 * passes it to onUpdateDone. getOfflineBundlePath looks in a package's cache directory for a
 * ".jsbundle" file.
 */
package com.ss.android.ugc.browser.live.hybrid;

import android.text.TextUtils;

import com.bytedance.ies.c.a_2;
import com.bytedance.ies.geckoclient.g;
import com.bytedance.ies.geckoclient.model.d;
import com.ss.android.ugc.browser.live.gecko.GeckoOfflineConfig;

import java.io.File;
import java.lang.reflect.Field;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

public class OfflineUtils {
    public static boolean checkResource(String url) {
        if (!TextUtils.isEmpty(url)) {
            try {
                // A url whose protocol Java does not know throws MalformedURLException and so
                // gives false.
                URL url1 = new URL(url);
                String path = url1.getPath();
                if (path.endsWith(".htm")
                        || path.endsWith(".html")
                        || path.endsWith(".css")
                        || path.endsWith(".js")) {
                    return true;
                }
            } catch (MalformedURLException e) {
                return false;
            }
        }
        return false;
    }

    // Resets the version of packages whose directory is missing so they get downloaded again.
    public static void checkOfflineFile(g gecko) {
        List<d> packageInfoList = gecko.getAllPackageInfo();
        if (packageInfoList == null || packageInfoList.size() == 0) {
            return;
        }
        for (d packageInfo : packageInfoList) {
            if (packageInfo != null && !TextUtils.isEmpty(packageInfo.getDir())) {
                // The root and package directory are joined with no separator, so one of the two
                // strings must already provide it.
                String path = gecko.getRootDir() + packageInfo.getDir();
                if (TextUtils.isEmpty(path) || !new File(path).exists()) {
                    try {
                        Field field = d.class.getDeclaredField("version");
                        field.setAccessible(true);
                        // Each failure of the reflective write is ignored, so onUpdateDone is
                        // still called, even if "version" was not reset.
                        field.set(packageInfo, 0);
                    } catch (NoSuchFieldException e) {
                    } catch (IllegalAccessException e) {
                    } catch (Exception e) {
                    }
                    gecko.onUpdateDone(packageInfo);
                }
            }
        }
    }


    public static String getOfflineBundlePath(d packageInfo) {
        if (packageInfo != null
                && !TextUtils.isEmpty(packageInfo.getDir())
                && !TextUtils.equals("null", packageInfo.getDir())) {
            a_2 fileHelper = a_2.create(GeckoOfflineConfig.getInstance().offlineRootDir());
            String dirs = packageInfo.getDir();
            File file = new File(fileHelper.getCacheDir() + File.separator + dirs);
            if (file.exists() && file.listFiles() != null && file.listFiles().length != 0) {
                // Only the top level of the directory is searched, and the first match is returned
                // in listing order, which File.listFiles does not guarantee to be sorted.
                for (File f : file.listFiles()) {
                    if (f.getName().endsWith(".jsbundle")) {
                        return f.getAbsolutePath();
                    }
                }
            }
        }
        return null;
    }
}

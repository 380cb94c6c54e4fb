/*
 * Collects platform workarounds gated on SDK level and settings: whether to hide a texture on
 * pause, a check that rejects fixed-orientation activities whose window is not opaque, WebView
 * data directory setup per process on Android P and later, and ProgressBar creation under a shared
 * lock. The methods are independent and share no state except the lock used by createProgressBar.
 */
package com.ss.android.ugc.core.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.ss.android.common.util.ToolUtils;
import com.ss.android.ugc.core.setting.CoreSettingKeys;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;

public class TextureUtils {


    public static boolean shouldGoneTextureWhenPause() {
        // On Android N and later this is always false; before that the GONE_TEXTURE_WHEN_PAUSE
        // setting decides.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return false;
        }
        return CoreSettingKeys.GONE_TEXTURE_WHEN_PAUSE.getValue();
    }

    private static boolean isFixedOrientation(ActivityInfo activityInfo) {
        int orientation = activityInfo.screenOrientation;
        // Every landscape and portrait variant plus LOCKED counts as fixed; unspecified, sensor,
        // user, behind and other values do not.
        switch (orientation) {
            case ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE:
            case ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE:
            case ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE:
            case ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE:
            case ActivityInfo.SCREEN_ORIENTATION_PORTRAIT:
            case ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT:
            case ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT:
            case ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT:
            case ActivityInfo.SCREEN_ORIENTATION_LOCKED:
                return true;
            default:
                return false;
        }
    }

    public static void checkActivityConfig(Activity activity) {

        // Below API 18, or with no activity, the check is skipped.
        if (Build.VERSION.SDK_INT < 18 || activity == null) {
            return;
        }
        PackageManager pm = activity.getPackageManager();
        try {
            ComponentName name = activity.getComponentName();
            ActivityInfo activityInfo = pm.getActivityInfo(name, 0);
            // Only activities declared with a fixed orientation go on to the opacity check; an
            // unknown component also ends it.
            if (!isFixedOrientation(activityInfo)) {
                return;
            }
        } catch (PackageManager.NameNotFoundException e) {
            return;
        }
        // 通过反射拿到各种样式
        try {
            // The Window styleable array and its indices are read by reflection; if any class or
            // field is missing, the failure is swallowed and no check is made.
            Class styleable = Class.forName("android.R$styleable");
            TypedArray typedArray =
                    activity.obtainStyledAttributes((int[]) styleable.getField("Window").get(styleable));
            int translucentIndex = styleable.getField("Window_windowIsTranslucent").getInt(styleable);
            int swipeToDismissIndex = styleable.getField("Window_windowSwipeToDismiss").getInt(styleable);
            int floatingIndex = styleable.getField("Window_windowIsFloating").getInt(styleable);
            boolean isTranslucent = typedArray.getBoolean(translucentIndex, false);
            // Swipe-to-dismiss counts only when windowIsTranslucent is not set at all in the
            // theme.
            boolean isSwipeToDismiss = !typedArray.hasValue(translucentIndex)
                    && typedArray.getBoolean(swipeToDismissIndex, false);
            boolean isFloating = typedArray.getBoolean(floatingIndex, false);
            boolean isOpaque = !isTranslucent && !isSwipeToDismiss && !isFloating;

            typedArray.recycle();

            // A translucent, swipe-to-dismiss or floating window with fixed orientation throws
            // here, after the attributes have been recycled.
            if (!isOpaque) {
                throw new IllegalStateException(
                        "Only fullscreen opaque activities can request orientation");
            }
        } catch (ClassNotFoundException e) {

        } catch (IllegalAccessException e) {

        } catch (NoSuchFieldException e) {

        }
    }

    /**
     * In other processes, sets a WebView data directory suffix by process name.
     * In the main process, checks the WebView lock file and deletes it
     * when no lock can be obtained on it.
     */
    public static void fixWebViewCrashForAndroidP(boolean main, Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // get process name for other processes
            if (!main) {
                String curProcessName = ToolUtils.getCurProcessName(context);
                com.bytedance.a.a.a.c.a_2.ensureNotNull(curProcessName, "get process name for other processes");
                try {
                    // WebView.setDataDirectorySuffix must run before WebView is first used in the
                    // process; once WebView is loaded it throws IllegalStateException, which is
                    // ignored here.
                    WebView.setDataDirectorySuffix(curProcessName);
                    Log.d("WebView",
                            "not main process, setDataDirectorySuffix " + (curProcessName == null
                                    ? "null" : curProcessName));
                } catch (IllegalStateException ignore) {
                }
            } else {
                // The lock file check runs only when the ENABLE_MULTI_PROCESS_WEBVIEW_HOOK setting
                // is on, and only if the file already exists.
                if (CoreSettingKeys.ENABLE_MULTI_PROCESS_WEBVIEW_HOOK.getValue()) {
                    // check whether webView can get a lock
                    final String lockFileName = context.getDataDir().getAbsolutePath()
                            + "/app_webview/webview_data.lock";
                    final File file = new File(lockFileName);

                    if (file.exists()) {
                        try {
                            // tryLock returns null when another process holds the lock, and then
                            // the file is deleted; when the lock is obtained it is released at
                            // once and the file stays.
                            FileLock fileLock = new RandomAccessFile(file, "rw").getChannel()
                                    .tryLock();
                            if (fileLock != null) {
                                // got the lock, release it right away
                                fileLock.release();
                            } else {
                                com.bytedance.a.a.a.c.a_2.ensureTrue(file.delete(),
                                        "delete file when can not get lock of webView");
                            }
                        } catch (FileNotFoundException e) {
                            com.bytedance.a.a.a.c.a_2.ensureNotReachHere(e, "first catch block for FileNotFoundException");
                        } catch (IOException e) {
                            com.bytedance.a.a.a.c.a_2.ensureNotReachHere(e, "first catch block for IOException");
                            // An IOException while locking also leads to an attempt to delete the
                            // file; an OverlappingFileLockException, meaning this process already
                            // holds a lock on it, does not.
                            try {
                                com.bytedance.a.a.a.c.a_2.ensureTrue(file.delete(),
                                        "delete file when can not get lock of webView");
                            } catch (Exception ex) {
                                com.bytedance.a.a.a.c.a_2.ensureNotReachHere(ex, "second catch block for exception");
                            }
                        } catch (OverlappingFileLockException e) {
                            com.bytedance.a.a.a.c.a_2.ensureNotReachHere(e,
                                    "first catch block for OverlappingFileLockException");
                        }

                    }
                }
            }
        }
    }

    private static final Object lock = new Object();

    public static ProgressBar createProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        // The static lock makes concurrent calls construct their ProgressBars one at a time.
        synchronized (lock) {
            return new ProgressBar(context, attrs, defStyleAttr);
        }
    }

}

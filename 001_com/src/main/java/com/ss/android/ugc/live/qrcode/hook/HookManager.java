/*
 * Holds an ordered list of QrHook handlers that can intercept a barcode scan result before normal
 * handling. canHookQrResult reports whether any hook claims the result, and hookQrResult runs the
 * first hook whose when check passes.
 */
package com.ss.android.ugc.live.qrcode.hook;

import android.content.Context;
import android.content.Intent;

import com.bytedance.common.utility.Lists;
import com.journeyapps.barcodescanner.BarcodeResult;

import java.util.ArrayList;
import java.util.List;

public class HookManager {
    private List<QrHook> hooks = new ArrayList<>();

    public static HookManager inst() {
        // The holder class defers creating the single instance until first use, and JVM class
        // initialization makes that creation happen once.
        return SingletonHolder.single;
    }

    private HookManager() {
        // LogUrlHook is the only hook registered, and nothing in this class adds more.
        hooks.add(new LogUrlHook());
    }

    public Intent hookQrResult(Context context, BarcodeResult result) {
        for (QrHook hook : hooks) {
            if (hook.when(context, result)) {
                // Only the first matching hook runs, and later hooks are skipped even if they also
                // match.
                return hook.hookQrResult(context, result);
            }
        }
        // null means no hook claimed the result.
        return null;
    }

    public boolean canHookQrResult(Context context, BarcodeResult result) {
        if (!Lists.isEmpty(hooks)) {
            for (QrHook hook : hooks) {
                if (hook.when(context, result)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static final class SingletonHolder {
        public static final HookManager single = new HookManager();
    }
}

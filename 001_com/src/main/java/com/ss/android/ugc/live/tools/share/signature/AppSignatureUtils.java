/*
 * Builds a signature string for an installed package by joining the md5sum of each signing
 * certificate's bytes, and compares it with an expected value. getCurAppSignature applies this to
 * the running app's own package, and checkSignature applies it to any named package. A missing
 * context, empty input or unknown package gives null or false rather than an exception.
 */
package com.ss.android.ugc.live.tools.share.signature;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.text.TextUtils;

public class AppSignatureUtils {
    public static String getCurAppSignature(Context context) {
        if (context == null) {
            return null;
        }
        return computeSignature(context, context.getPackageName());
    }

    private static String computeSignature(Context context, String packageName) {
        String tmp = null;
        if (context != null) {
            PackageManager m = context.getPackageManager();
            PackageInfo p;
            try {
                p = PackageInfoUtils.getPackageInfoSafely(m, packageName, PackageManager.GET_SIGNATURES);
                // With two certificates the result is their two sums joined in array order with no
                // separator; when there are no certificates the result stays null.
                if (p.signatures != null && p.signatures.length > 0) {
                    StringBuffer signatures = new StringBuffer();
                    for (Signature s : p.signatures) {
                        signatures.append(PushRecheckDialogConfig.md5sum(s.toByteArray()));
                    }
                    tmp = signatures.toString();
                }
            } catch (PackageManager.NameNotFoundException e) {
            }
        }
        return tmp;
    }

    /**
     * The match is exact and case-sensitive against the whole joined string, so for a package with
     * several certificates the caller must supply all of their sums in the same order.
     */
    public static boolean checkSignature(Context context, String pkg, String signature) {
        if (context == null || TextUtils.isEmpty(signature) || TextUtils.isEmpty(pkg)) {
            return false;
        }
        String tmp = computeSignature(context, pkg);
        if (tmp != null) {
            return signature.equals(tmp);
        } else {
            return false;
        }
    }
}

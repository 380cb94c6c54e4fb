/*
 * Builds and checks signature digests of an installed package: getMd5Signs fetches its signatures
 * through PackageInfoCompat and digests each with DigestUtils2, validateSign compares that list
 * with an expected string, and packageSignature joins such a list into one string.
 */
package com.bytedance.sdk.open.aweme.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class SignUtils {

    /**
     * Joins entries with commas, so ["ab","cd"] gives "ab,cd"; a null or empty list gives null
     * rather than an empty string.
     */
    public static String packageSignature(List<String> signatureList) {
        if(signatureList != null && !signatureList.isEmpty()) {
            StringBuilder sb = new StringBuilder();
            for(int i = 0; i < signatureList.size(); i++) {
                if (i != 0) {
                    sb.append(",");
                }
                sb.append(signatureList.get(i));
            }
            return sb.toString();
        }
        return null;
    }

    public static List<String> getMd5Signs(Context context, String packageName) {
        // Stays null for an empty package name, an unknown package or a null signatures array;
        // list entries can themselves be null where digesting failed.
        List<String> ret = null;

        if (!TextUtils.isEmpty(packageName)) {
            PackageManager pm = context.getPackageManager();
            PackageInfo packageInfo;
            try {
                packageInfo = PackageInfoCompat.getPackageInfo(pm, packageName,
                        PackageManager.GET_SIGNATURES);
            } catch (PackageManager.NameNotFoundException e) {
                return ret;
            }

            ret = new ArrayList<>();
            if (packageInfo.signatures != null) {
                for (Signature signature : packageInfo.signatures) {
                    ret.add(DigestUtils2.hexDigest(signature.toByteArray()));
                }
            } else {
                ret = null;
            }
        }

        return ret;
    }

    public static boolean validateSign(Context context, String packageName, String targetMd5Sign) {
        boolean ret = false;

        if (TextUtils.isEmpty(packageName) || TextUtils.isEmpty(targetMd5Sign) || context == null) {
            return ret;
        }

        List<String> signList = getMd5Signs(context, packageName);

        // Any one signature is enough, and case is ignored, so "AB12" matches "ab12"; a null or
        // empty list leaves the result false.
        if (signList != null && signList.size() > 0) {
            for (String sign : signList) {
                if (targetMd5Sign.equalsIgnoreCase(sign)) {
                    ret = true;
                    break;
                }
            }
        }

        return ret;
    }
}

/*
 * Stores integer experiment results under a key in two places, the "client_ab" preferences and a
 * multi-process shared store under a prefixed key, and reads them back with the preferences tried
 * first.
 */
package com.ss.android.ugc.live.abtest;

import com.bytedance.ies.utility.SharedPrefHelper;
import com.ss.android.common.util.MultiProcessSharedProvider;
import com.ss.android.ugc.core.utils.ResourceUtils;

public class AbTestHelper {

    public static int getABResult(String key, int defaultVaule){
        int result = SharedPrefHelper.from(ResourceUtils.getContext(), "client_ab")
                .getInt(key,defaultVaule);
        // Any result equal to the default, whether it was stored that way or is absent, triggers
        // the fallback to the prefixed multi-process entry.
        if(result == defaultVaule){
            result = MultiProcessSharedProvider.getMultiprocessShared(ResourceUtils.getContext())
                    .getInt("CLIENT_AB_NAME_PREFIX_" + key,defaultVaule);
        }
        return result;
    }

    public static void setABResult(String key, int vaule){
        SharedPrefHelper.from(ResourceUtils.getContext(),"client_ab").putEnd(key, vaule);
        MultiProcessSharedProvider.getMultiprocessShared(ResourceUtils.getContext()).edit()
                .putInt("CLIENT_AB_NAME_PREFIX_" + key,vaule).apply();
    }
}

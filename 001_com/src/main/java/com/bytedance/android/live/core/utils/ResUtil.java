package com.bytedance.android.live.core.utils;

import com.ss.android.ugc.core.utils.ResourceUtils;

/**
 * Resource helpers of the live module; the app's {@link ResourceUtils} under the name live code uses.
 */
public final class ResUtil extends ResourceUtils {
    private ResUtil() {
    }
}

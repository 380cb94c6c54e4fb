/*
 * Cancels view animations that are still running, one at a time or as a varargs batch, and skips
 * ones that never started or have already finished.
 */
package com.ss.android.ugc.live.shortvideo.util;

import android.view.animation.Animation;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class CusAnimationUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * cancel the animations that have started and not yet ended
     */
    public static void calcelAnimations(Animation... animations){
        if (PatchProxy.isSupport(new Object[]{animations}, null, changeQuickRedirect, true, 17554, new Class[]{Animation[].class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{animations}, null, changeQuickRedirect, true, 17554, new Class[]{Animation[].class}, void.class);
        } else if(animations != null){
            for (Animation a : animations) {
                cancelAnimation(a);
            }
        }
    }

    public static void cancelAnimation(Animation animation){
        if (PatchProxy.isSupport(new Object[]{animation}, null, changeQuickRedirect, true, 17555, new Class[]{Animation.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{animation}, null, changeQuickRedirect, true, 17555, new Class[]{Animation.class}, void.class);
        } else if(animation != null && animation.hasStarted() && !animation.hasEnded()){
            animation.cancel();
        }
    }
}

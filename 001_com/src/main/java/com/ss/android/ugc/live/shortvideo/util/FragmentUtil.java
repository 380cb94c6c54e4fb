/*
 * Commits fragment transactions without throwing. If the normal commit throws, for example
 * IllegalStateException after the host saved its state, the state-loss variant is tried and its
 * failure ignored.
 */
package com.ss.android.ugc.live.shortvideo.util;

import android.support.v4.app.FragmentTransaction;

public class FragmentUtil {

    private FragmentUtil() {

    }

    public static void safeCommit(FragmentTransaction transaction) {
        try {
            transaction.commit();
        } catch (Throwable e) {
            try {
                transaction.commitAllowingStateLoss();
            } catch (Throwable e1) {

            }
        }
    }

    public static void safeCommitNow(FragmentTransaction transaction) {
        try {
            transaction.commitNow();
        } catch (Throwable e) {
            try {
                transaction.commitNowAllowingStateLoss();
            } catch (Throwable e1) {

            }
        }
    }
}

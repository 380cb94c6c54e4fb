/*
 * Commits fragment transactions without letting exceptions escape. Each method tries the strict
 * commit first. If that throws, for example after the host's state has been saved, it retries with
 * the state-loss variant and swallows a second failure silently.
 */
package com.ss.android.ugc.live.shortvideo.hostkaraoke.utils;

import android.support.v4.app.FragmentTransaction;

public class FragmentUtil {

    private FragmentUtil() {
    }

    /**
     * 提交事务，失败时改用 commitAllowingStateLoss
     *
     * @param fragmentTransaction
     */
    public static void safeCommit(FragmentTransaction fragmentTransaction) {
        try {
            fragmentTransaction.commit();
        } catch (Throwable ignored) {
            try {
                fragmentTransaction.commitAllowingStateLoss();
            } catch (Throwable e) {
            }
        }
    }

    /**
     * 立即提交事务，失败时改用 commitNowAllowingStateLoss
     *
     * @param fragmentTransaction
     */
    public static void safeCommitNow(FragmentTransaction fragmentTransaction) {
        try {
            // commitNow runs the transaction synchronously, and the fallback keeps that behaviour
            // while tolerating lost state.
            fragmentTransaction.commitNow();
        } catch (Throwable ignored) {
            try {
                fragmentTransaction.commitNowAllowingStateLoss();
            } catch (Throwable e) {
            }
        }
    }
}

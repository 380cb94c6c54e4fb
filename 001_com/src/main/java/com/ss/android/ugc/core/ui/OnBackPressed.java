package com.ss.android.ugc.core.ui;

/**
 * Lets parts of a screen take the back press before the screen does.
 */
public interface OnBackPressed {

    /** A part that may consume the back press. */
    interface Hook {
        /** Returns true when the press was consumed, so nothing else handles it. */
        boolean onBackPressed();
    }

    /** A screen that asks its hooks, newest first, before handling the back press itself. */
    interface Host {
        void addOnBackPressedHook(Hook hook);

        void removeOnBackPressedHook(Hook hook);
    }
}

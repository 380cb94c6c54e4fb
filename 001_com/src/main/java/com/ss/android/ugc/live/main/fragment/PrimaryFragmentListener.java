package com.ss.android.ugc.live.main.fragment;

/**
 * Callbacks invoked when the fragment is set or unset as the primary fragment.
 */
public interface PrimaryFragmentListener {
    /**
     * Set and unset are separate calls; nothing here enforces their pairing.
     */
    void onSetAsPrimaryFragment();

    void onUnsetAsPrimaryFragment();
}

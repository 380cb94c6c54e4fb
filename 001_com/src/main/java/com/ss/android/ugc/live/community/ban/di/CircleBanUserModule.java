package com.ss.android.ugc.live.community.ban.di;

import com.ss.android.ugc.live.community.ban.ui.CircleBanFragment;

/**
 * Subclasses must supply the CircleBanFragment returned by contributeCircleBanUserFragment.
 */
public abstract class CircleBanUserModule {

    public CircleBanUserModule() {
    }

    public abstract CircleBanFragment contributeCircleBanUserFragment();
}

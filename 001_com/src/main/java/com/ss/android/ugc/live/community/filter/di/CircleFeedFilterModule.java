/*
 * Declares a single abstract method that yields a CircleFeedFilterFragment, with no other members
 * or state.
 */
package com.ss.android.ugc.live.community.filter.di;

import com.ss.android.ugc.live.community.filter.ui.CircleFeedFilterFragment;

public abstract class CircleFeedFilterModule {
    public abstract CircleFeedFilterFragment contributeCircleFeedFilterFragment();
}

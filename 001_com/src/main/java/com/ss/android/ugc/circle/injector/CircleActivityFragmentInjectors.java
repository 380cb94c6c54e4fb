/*
 * Declares three abstract methods returning the debate list activity, the debate list fragment and
 * the debate creation activity in turn; the class holds no state and no implementation.
 */
package com.ss.android.ugc.circle.injector;

import com.ss.android.ugc.circle.debate.create.ui.CircleDebateCreateActivity;
import com.ss.android.ugc.circle.debate.hotlist.ui.CircleDebateListActivity;
import com.ss.android.ugc.circle.debate.hotlist.ui.CircleDebateListFragment;

public abstract class CircleActivityFragmentInjectors {

    public abstract CircleDebateListActivity contributeCircleDebateListActivity();

    public abstract CircleDebateListFragment contributeCircleDebateFragment();

    public abstract CircleDebateCreateActivity contributeCircleDebateCreateActivity();
}

/*
 * Declares, through Dagger's ContributesAndroidInjector, one injector subcomponent per activity:
 * gossip feed, debug ops, web socket test and page cell. Each method's modules list decides which
 * bindings that activity's subcomponent can see, and the PerActivity scope caches scoped bindings
 * once per activity subcomponent.
 */
package com.ss.android.ugc.live.di.viewholder;

import com.ss.android.ugc.core.di.scope.PerActivity;
import com.ss.android.ugc.live.follow.gossip.ui.GossipFeedActivity;
import com.ss.android.ugc.live.manager.DebugOpsActivity;
import com.ss.android.ugc.live.manager.WebSocketTestActivity;
import com.ss.android.ugc.live.nav.cell.PageCellActivity;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;

@Module
public abstract class ActivityInjectorModule {
    /**
     * The gossip feed subcomponent also installs the fragment binding module, so its fragments get
     * child subcomponents of this one.
     */
    @PerActivity()
    @ContributesAndroidInjector(modules = { GossipFeedFragmentBindingModule.class, ActivityViewModelModule.class, GossipFeedActivityModule.class })
    public abstract GossipFeedActivity provideComSsAndroidUgcLiveFollowGossipUiGossipFeedActivity();
@PerActivity()
    @ContributesAndroidInjector(modules = { OpenMediaBlockModule.class, DebugOpsActivityModule.class })
    public abstract DebugOpsActivity provideComSsAndroidUgcLiveManagerDebugOpsActivity();
@PerActivity()
    @ContributesAndroidInjector(modules = { WebSocketTestBindingsModule.class, WebSocketTestActivityModule.class })
    public abstract WebSocketTestActivity provideComSsAndroidUgcLiveManagerWebSocketTestActivity();
@PerActivity()
    @ContributesAndroidInjector(modules = { PageCellFragmentBindingModule.class, PageCellBindingsModule.class, PageCellActivityModule.class })
    public abstract PageCellActivity provideComSsAndroidUgcLiveNavCellPageCellActivity();
}

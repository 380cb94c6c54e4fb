/*
 * Dagger module that supplies per-activity objects: a MainViewModel, added to the ViewModel map
 * under its class key, and a GossipShowTracker, exposed as the GossipShowMoc interface.
 */
package com.ss.android.ugc.live.di.viewholder;

import android.arch.lifecycle.ViewModel;

import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.multibinding.ViewModelKey;
import com.ss.android.ugc.core.di.scope.PerActivity;
import com.ss.android.ugc.live.follow.gossip.GossipShowMoc;
import com.ss.android.ugc.live.follow.gossip.GossipShowTracker;
import com.ss.android.ugc.live.main.tab.viewmodel.MainViewModel;

import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;

@Module
public abstract class ActivityViewModelModule {
	@ViewModelKey(MainViewModel.class)
  @IntoMap
  @Provides
  @PerActivity
  public static final ViewModel provideComSsAndroidUgcLiveMainTabViewmodelMainViewModel(IUserCenter iUserCenter) {
  	return new MainViewModel(iUserCenter);
  }

  @PerActivity
  @Provides
  public static final GossipShowMoc provideComSsAndroidUgcLiveFollowGossipGossipShowMocImpl(){
  	return new GossipShowTracker();
  }
}

/*
 * Dagger factory that supplies the gossip feed activity as a FragmentActivity. The get method
 * pulls the activity from its provider and passes it through the module's provide method.
 */
package com.ss.android.ugc.live.di.viewholder;

import android.support.v4.app.FragmentActivity;

import com.ss.android.ugc.live.follow.gossip.ui.GossipFeedActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GossipFeedActivityFactory implements Factory<FragmentActivity> {
  private final Provider<GossipFeedActivity> activityProvider;

  @Override
  public FragmentActivity get() {
    return provideContribute(activityProvider.get());
  }

  public GossipFeedActivityFactory(Provider<GossipFeedActivity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  public static GossipFeedActivityFactory create(Provider<GossipFeedActivity> activityProvider) {
    return new GossipFeedActivityFactory(activityProvider);
  }

  public static FragmentActivity provideContribute(GossipFeedActivity activity) {
    // Because the binding is not marked Nullable, checkNotNull throws a NullPointerException with
    // this message when the module method returns null.
    return Preconditions.checkNotNull(GossipFeedActivityModule.provideContribute(activity), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Supplies the hot-topic ViewHolderFactory straight from the module. It has no provider
 * dependencies, so get() is a single call to the module plus a null check.
 */
package com.ss.android.ugc.live.newdiscovery.topic.di;

import com.ss.android.ugc.core.viewholder.ViewHolderFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HotTopicHolderFactoryProvider implements Factory<ViewHolderFactory> {
  private final TopicListModule.TopicListFragmentModule module;

  public HotTopicHolderFactoryProvider(TopicListModule.TopicListFragmentModule module) {
    this.module = module;
  }

  @Override
  public ViewHolderFactory get() {
    // Each call goes back to the module; whether that gives a new holder factory or a shared one
    // depends on the module method and on scoping.
    return provideHotTopicHolderFactory(module);
  }

  public static HotTopicHolderFactoryProvider create(TopicListModule.TopicListFragmentModule module) {
    return new HotTopicHolderFactoryProvider(module);
  }

  /** Proxies {@link TopicListModule.TopicListFragmentModule#provideHotTopicHolderFactory()}. */
  public static ViewHolderFactory provideHotTopicHolderFactory(TopicListModule.TopicListFragmentModule instance) {
    // Throws with this message if the module returns null.
    return Preconditions.checkNotNull(instance.provideHotTopicHolderFactory(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

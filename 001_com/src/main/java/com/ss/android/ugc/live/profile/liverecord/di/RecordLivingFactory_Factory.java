/*
 * Supplies the view-holder factory that builds RecordLivingViewHolder. get() pulls an
 * IHSHostConfig from its provider and passes it to LiveRecordModule. The lambda the module returns
 * keeps that config for every holder it creates.
 */
package com.ss.android.ugc.live.profile.liverecord.di;

import com.ss.android.ugc.core.depend.live.config.IHSHostConfig;
import com.ss.android.ugc.core.viewholder.ViewHolderFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RecordLivingFactory_Factory implements Factory<ViewHolderFactory> {
  private final LiveRecordModule module;

  private final Provider<IHSHostConfig> configProvider;

  public RecordLivingFactory_Factory(LiveRecordModule module,
      Provider<IHSHostConfig> configProvider) {
    this.module = module;
    this.configProvider = configProvider;
  }

  @Override
  public ViewHolderFactory get() {
    // The config is fetched on every get(), so each factory returned captures the config instance
    // current at that call.
    return provideRecordLivingFactory(module, configProvider.get());
  }

  public static RecordLivingFactory_Factory create(LiveRecordModule module,
      Provider<IHSHostConfig> configProvider) {
    return new RecordLivingFactory_Factory(module, configProvider);
  }

  public static ViewHolderFactory provideRecordLivingFactory(LiveRecordModule instance,
      IHSHostConfig config) {
    // A null result from the module throws a NullPointerException here with this message.
    return Preconditions.checkNotNull(instance.provideRecordLivingFactory(config), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Produces the UploadEventModel repository: get() resolves an UploadEventApi from its provider and
 * passes it to UploadEventModule.provideUploadEventRepository, null-checking what comes back.
 */
package com.ss.android.ugc.live.detail.factory;

import com.ss.android.ugc.live.detail.api.UploadEventApi;
import com.ss.android.ugc.live.detail.vm.model.UploadEventModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UploadEventRepositoryFactory implements Factory<UploadEventModel> {
  private final UploadEventModule module;
  /**
   * Provider of the API dependency; nothing is fetched at construction, only inside get().
   */
  private final Provider<UploadEventApi> provider;
  
  public UploadEventRepositoryFactory(UploadEventModule uploadEventModule, Provider<UploadEventApi> provider)
  {
    this.module = uploadEventModule;
    this.provider = provider;
  }
  
  public static UploadEventRepositoryFactory create(UploadEventModule uploadEventModule, Provider<UploadEventApi> provider)
  {
    return new UploadEventRepositoryFactory(uploadEventModule, provider);
  }
  
  public static UploadEventModel provideUploadEventRepository(UploadEventModule uploadEventModule, UploadEventApi uploadEventApi)
  {
    // A null repository is turned into a NullPointerException with this message rather than
    // returned.
    return Preconditions.checkNotNull(uploadEventModule.provideUploadEventRepository(uploadEventApi), "Cannot return null from a non-@Nullable @Provides method");
  }
  
  @Override
  public UploadEventModel get()
  {
    // Returns a new repository per call; reuse within an activity depends on scoping applied
    // outside this class.
    return provideUploadEventRepository(this.module, this.provider.get());
  }
}

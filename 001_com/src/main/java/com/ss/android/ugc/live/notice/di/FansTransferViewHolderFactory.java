/*
 * Provides a ViewHolderFactory from
 * NotificationViewHolderModule.provideVcdNoticeInjectedHolder401, handing it a MembersInjector for
 * VcdNoticeViewHolder. The injector comes from a Provider read at every get(), so the binding
 * behind it controls reuse. The static provide method takes an already resolved injector for
 * callers that hold one.
 */
package com.ss.android.ugc.live.notice.di;

import com.ss.android.ugc.core.viewholder.ViewHolderFactory;
import com.ss.android.ugc.live.notice.ui.vcdnotice.VcdNoticeViewHolder;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FansTransferViewHolderFactory implements Factory<ViewHolderFactory> {
  private final NotificationViewHolderModule module;

  /**
   * Supplies the MembersInjector for VcdNoticeViewHolder that the module method receives
   * unchanged.
   */
  private final Provider<MembersInjector<VcdNoticeViewHolder>> injectorProvider;

  public FansTransferViewHolderFactory(NotificationViewHolderModule module,
      Provider<MembersInjector<VcdNoticeViewHolder>> injectorProvider) {
    this.module = module;
    this.injectorProvider = injectorProvider;
  }

  @Override
  public ViewHolderFactory get() {
    return provideFansTransferViewHolderFactory(module, injectorProvider.get());
  }

  public static FansTransferViewHolderFactory create(NotificationViewHolderModule module,
      Provider<MembersInjector<VcdNoticeViewHolder>> injectorProvider) {
    return new FansTransferViewHolderFactory(module, injectorProvider);
  }

  public static ViewHolderFactory provideFansTransferViewHolderFactory(
      NotificationViewHolderModule instance, MembersInjector<VcdNoticeViewHolder> injector) {
    // Rejects a null result with a NullPointerException and this message.
    return Preconditions.checkNotNull(instance.provideVcdNoticeInjectedHolder401(injector), "Cannot return null from a non-@Nullable @Provides method");
  }
}

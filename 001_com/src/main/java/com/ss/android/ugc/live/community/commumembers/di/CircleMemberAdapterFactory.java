/*
 * Supplies the MemberListAdapter for the circle member screen by delegating to
 * FragmentProvidesModule.proAdapter. get fetches a CommentAdapter members injector and the map
 * from integer keys to ViewHolderFactory providers, then passes both through the static method,
 * which throws if the module returns null. The map holds every @IntoMap ViewHolderFactory entry
 * bound in the component, including the two contributed by FragmentProvidesModule.
 */
package com.ss.android.ugc.live.community.commumembers.di;

import com.ss.android.ugc.live.community.commumembers.di.CircleMemberModule.FragmentProvidesModule;
import com.ss.android.ugc.live.community.commumembers.views.MemberListAdapter;
import com.ss.android.ugc.core.viewholder.ViewHolderFactory;
import com.ss.android.ugc.live.detail.comment.adapter.CommentAdapter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

public final class CircleMemberAdapterFactory implements Factory<MemberListAdapter> {
  private final FragmentProvidesModule module;

  private final Provider<MembersInjector<CommentAdapter>> injectorProvider;

  private final Provider<Map<Integer, Provider<ViewHolderFactory>>> mapProvider;

  public CircleMemberAdapterFactory(FragmentProvidesModule module,
      Provider<MembersInjector<CommentAdapter>> injectorProvider,
      Provider<Map<Integer, Provider<ViewHolderFactory>>> mapProvider) {
    this.module = module;
    this.injectorProvider = injectorProvider;
    this.mapProvider = mapProvider;
  }

  @Override
  public MemberListAdapter get() {
    // Both dependencies are resolved on every get call. The @PerFragment scope on the module
    // method is applied by the component that wraps this factory, not here.
    return proAdapter(module, this.injectorProvider.get(), this.mapProvider.get());
  }

  public static CircleMemberAdapterFactory create(FragmentProvidesModule module,
      Provider<MembersInjector<CommentAdapter>> injectorProvider,
      Provider<Map<Integer, Provider<ViewHolderFactory>>> mapProvider) {
    return new CircleMemberAdapterFactory(module, injectorProvider, mapProvider);
  }

  public static MemberListAdapter proAdapter(FragmentProvidesModule instance,
      MembersInjector<CommentAdapter> commentAdapterMembersInjector,
      Map<Integer, Provider<ViewHolderFactory>> viewHolderMap) {
    // Throws NullPointerException with this message when the module method yields null.
    return Preconditions.checkNotNull(instance.proAdapter(commentAdapterMembersInjector, viewHolderMap), "Cannot return null from a non-@Nullable @Provides method");
  }
}

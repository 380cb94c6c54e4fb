/*
 * Dagger members injector that sets the userCenter field of a CircleDebateViewHolder from a
 * provider. It fetches a value only when injectMembers runs, not at construction.
 */
package com.ss.android.ugc.live.community.widgets.viewholders.commonviewunit;

import com.ss.android.ugc.core.depend.user.IUserCenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CircleDebateViewHolder_MembersInjector implements MembersInjector<CircleDebateViewHolder> {
   private final Provider<IUserCenter> userCenterProvider;

   public CircleDebateViewHolder_MembersInjector(Provider<IUserCenter> userCenterProvider) {
      this.userCenterProvider = userCenterProvider;
   }

   public static MembersInjector<CircleDebateViewHolder> create(Provider<IUserCenter> userCenterProvider) {
      return new CircleDebateViewHolder_MembersInjector(userCenterProvider);
   }

   @Override
   public void injectMembers(CircleDebateViewHolder instance) {
      // Each injection calls get again, so each holder receives whatever the provider returns at
      // that moment.
      injectUserCenter(instance, this.userCenterProvider.get());
   }

   public static void injectUserCenter(CircleDebateViewHolder instance, IUserCenter userCenter) {
      instance.userCenter = userCenter;
   }
}

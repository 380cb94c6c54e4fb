/*
 * Registers four fragment types with dagger.android so that each gets its own fragment-scoped
 * injector. The join-dialog and at-friend modules are included so their bindings are available
 * wherever this module is installed.
 */
package com.ss.android.ugc.live.community.di;

import com.ss.android.ugc.core.di.scope.PerFragment;
import com.ss.android.ugc.live.at.di.AtFriendBaseModule;
import com.ss.android.ugc.live.community.fragments.CircleCommentInputFragment;
import com.ss.android.ugc.live.community.fragments.CircleFeedFragment;
import com.ss.android.ugc.live.community.fragments.CircleWebFragment;
import com.ss.android.ugc.live.community.hotmembers.di.HotMemberModule;
import com.ss.android.ugc.live.community.hotmembers.ui.CircleHotMemberFragment;
import com.ss.android.ugc.live.community.join.di.CircleJoinDialogModule;
import com.ss.android.ugc.live.notice.di.CommentModule;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;

@Module(
    includes = {
        CircleJoinDialogModule.class,
        AtFriendBaseModule.class
    }
)
public abstract class CommunityFragmentModule {
  // CircleFeedFragment's injector installs CommunityModule, the module that the factories in this
  // package call.
  @PerFragment
  @ContributesAndroidInjector(modules = CommunityModule.class)
  public abstract CircleFeedFragment provideFragments();

  // The comment input fragment takes its extra bindings from CommentModule.
  @PerFragment
  @ContributesAndroidInjector(modules = CommentModule.class)
  public abstract CircleCommentInputFragment provideCircleCommentInputFragment();

  // With no modules listed, this fragment's injector sees only bindings from its parent component.
  @PerFragment
  @ContributesAndroidInjector
  public abstract CircleWebFragment provideCircleBrowserFragment();

  // Hot-member bindings come from HotMemberModule for this fragment.
  @PerFragment
  @ContributesAndroidInjector(modules = HotMemberModule.class)
  public abstract CircleHotMemberFragment provideCircleHotMemberFragment();
}

/*
 * Registers one ViewHolderFactory per list-row layout into a map keyed by that layout's resource
 * id, and builds the activity's FindFriendAdapter from that map. Each factory is a lambda that
 * takes a parent view and a composite disposable, inflates its own layout through
 * ViewHolderInflaters and wraps the row in the matching holder. Because the key is the same id the
 * lambda inflates, a row's @IntKey and its inflate call must change together.
 */
package com.ss.android.ugc.live.contacts.di;

import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.view.View;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.depend.ILogin;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.scope.PerActivity;
import com.ss.android.ugc.core.viewholder.BaseViewHolder2;
import com.ss.android.ugc.core.viewholder.ViewHolderFactory;
import com.ss.android.ugc.live.contacts.ContactsUploadManager;
import com.ss.android.ugc.live.contacts.adapter.ContactAuthViewHolder;
import com.ss.android.ugc.live.contacts.adapter.FindFriendAdapter;
import com.ss.android.ugc.live.contacts.adapter.FindFriendTitleViewHolder;
import com.ss.android.ugc.live.contacts.adapter.NewRecommendUserViewHolder;
import com.ss.android.ugc.live.contacts.adapter.TopTabViewHolder;
import com.ss.android.ugc.live.contacts.ui.FindFriendActivity;
import com.ss.android.ugc.live.contacts.viewmodel.FindFriendViewModel;
import com.ss.android.ugc.live.search.adapter.FollowViewHolder;

import dagger.MembersInjector;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntKey;
import dagger.multibindings.IntoMap;

import java.util.Map;

import javax.inject.Provider;

@Module
public class ContactsViewHolderModule2 {

  @Provides
  @IntKey(R.layout.hrc)
  @IntoMap
  ViewHolderFactory titleViewHolderFactory() {
    // The parent supplies only the context and the layout parent. The disposable is not handed to
    // the title holder.
    return (parent, compositeDisposable) -> {
      Context context = parent.getContext();
      // Passing false for attachToRoot returns the inflated row itself, not yet attached, so the
      // list can attach it later. Passing true would return the parent instead.
      View view = ViewHolderInflaters.inflaterFor(context).inflate(R.layout.hrc, parent, false);
      return new FindFriendTitleViewHolder(view);
    };
  }

  @Provides
  @IntKey(R.layout.hqf)
  @IntoMap
  ViewHolderFactory emptyViewHolderFactory() {
    return (parent, compositeDisposable) -> {
      Context context = parent.getContext();
      View view = ViewHolderInflaters.inflaterFor(context).inflate(R.layout.hqf, parent, false);
      // Divider row: static layout with nothing to bind.
      return new BaseViewHolder2(view) {
        @Override
        public void bind(Object extras, int position) {
        }
      };
    };
  }

  @PerActivity
  @Provides
  public FindFriendAdapter provideFindFriendAdapter(
      Map<Integer, Provider<ViewHolderFactory>> factoryMap) {
    return new FindFriendAdapter(factoryMap);
  }

  @Provides
  @IntKey(R.layout.hqe)
  @IntoMap
  ViewHolderFactory recommendUserViewHolderFactory(
      FindFriendActivity findFriendActivity,
      MembersInjector<NewRecommendUserViewHolder> injector
  ) {
    return (parent, compositeDisposable) -> {
      Context context = parent.getContext();
      View view = ViewHolderInflaters.inflaterFor(context).inflate(R.layout.hqe, parent, false);
      NewRecommendUserViewHolder holder = new
          NewRecommendUserViewHolder(view, findFriendActivity, compositeDisposable);
      // Members are injected only after the constructor has run, so injected fields cannot be used
      // inside the NewRecommendUserViewHolder constructor. The holder leaves this lambda fully
      // injected.
      injector.injectMembers(holder);
      return holder;
    };
  }

  @Provides
  @IntKey(R.layout.hm8)
  @IntoMap
  ViewHolderFactory followItemFactory(
      FindFriendActivity findFriendActivity,
      MembersInjector<FollowViewHolder> injector
  ) {
    return (parent, compositeDisposable) -> {
      Context context = parent.getContext();
      View view = ViewHolderInflaters.inflaterFor(context).inflate(R.layout.hm8, parent, false);
      // Unlike the recommend-user row, the injector is passed into the FollowViewHolder. This
      // lambda never calls injectMembers itself.
      FollowViewHolder holder = new
          FollowViewHolder(view, findFriendActivity, injector, compositeDisposable);
      return holder;
    };
  }

  @Provides
  @IntKey(R.layout.hp9)
  @IntoMap
  ViewHolderFactory contactAuthItemFactory(
      ViewModelProvider.Factory factory,
      FindFriendActivity activity,
      ContactsUploadManager uploadManager
  ) {
    // Here the first argument is the parent view and the second is the disposable, only named
    // differently from the other factories.
    return (view, uiDisposable) -> {
      Context context = view.getContext();
      View itemView = ViewHolderInflaters.inflaterFor(context).inflate(R.layout.hp9, view, false);
      // ViewModelProviders.of(activity, factory) returns the FindFriendViewModel already stored
      // for this activity if there is one. Every auth row, and anything else asking this activity
      // for that class, therefore shares one instance. The factory is used only to create it the
      // first time.
      FindFriendViewModel viewModel = ViewModelProviders.of(activity, factory).get(
          FindFriendViewModel.class);
      ContactAuthViewHolder holder = new
          ContactAuthViewHolder(itemView, viewModel, uploadManager, uiDisposable);

      return holder;
    };
  }

  @Provides
  @IntKey(R.layout.huu)
  @IntoMap
  ViewHolderFactory topTabItemFactory(
      IUserCenter userCenter,
      ILogin login,
      FindFriendActivity activity
  ) {
    return (parent, compositeDisposable) -> {
      Context context = parent.getContext();
      View view = ViewHolderInflaters.inflaterFor(context).inflate(R.layout.huu, parent, false);
      // The holder gets the user center, login and activity captured when this factory was
      // provided, plus the disposable passed in on each call.
      TopTabViewHolder holder = new TopTabViewHolder(view, userCenter, login, activity,
          compositeDisposable);
      return holder;
    };
  }
}

/*
 * Dagger module for the session screens. It hands out the two repository singletons through their
 * getInst methods. It also registers one entry per session ViewModel in the ViewModel map pulled
 * in with ViewModelModule, keyed by the view model class. Each view model method constructs a new
 * instance on every call.
 */
package com.ss.android.chat.session.di;

import android.arch.lifecycle.ViewModel;

import com.ss.android.chat.session.ChatSessionRepository;
import com.ss.android.chat.session.StrangerSessionRepository;
import com.ss.android.chat.session.SessionListOperations;
import com.ss.android.chat.session.SessionService;
import com.ss.android.chat.session.friend.FriendSessionViewModel;
import com.ss.android.chat.session.stranger.StrangerSessionViewModel;
import com.ss.android.ugc.core.viewmodel.di.ViewModelModule;
import com.ss.android.ugc.core.di.multibinding.ViewModelKey;
import com.ss.android.ugc.core.di.scope.PerApplication;
import com.ss.android.ugc.core.group.FlameGroupSwitch;

import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;

@Module(includes = {ViewModelModule.class})
public class SessionModule {


    // Scoped per application, so the component caches the first result; the stranger repository
    // below is unscoped and getInst runs on each injection.
    @PerApplication
    @Provides
    public static SessionService provideChatSessionRepository() {
        return ChatSessionRepository.getInst();
    }

    @Provides
    public static SessionListOperations provideStrangerSessionRepository() {
        return StrangerSessionRepository.getInst();
    }


    @ViewModelKey(StrangerSessionViewModel.class)
    @IntoMap
    @Provides
    public static ViewModel provideStrangerSessionViewModel(SessionListOperations sessionListOperations) {
        return new StrangerSessionViewModel(sessionListOperations);
    }

    // Needs both repositories plus the FlameGroupSwitch, while the stranger view model needs only
    // the stranger repository.
    @ViewModelKey(FriendSessionViewModel.class)
    @IntoMap
    @Provides
    public static ViewModel provideFriendSessionViewModel(SessionService sessionService, SessionListOperations sessionListOperations, FlameGroupSwitch userCenter) {
        return new FriendSessionViewModel(sessionService, sessionListOperations, userCenter);
    }

}

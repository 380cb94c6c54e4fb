/*
 * Creates ProfileFeedViewModel instances with the injected user center for the view-model
 * provider.
 */
package com.ss.android.ugc.live.profile.feed.vm;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;

import com.ss.android.ugc.core.depend.user.IUserCenter;

public class ProfileFeedViewModelFactory implements ViewModelProvider.Factory {

    private IUserCenter userCenter;

    public ProfileFeedViewModelFactory(IUserCenter userCenter) {
        this.userCenter = userCenter;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // Any requested class that ProfileFeedViewModel can be assigned to gets a new instance;
        // any other class throws IllegalArgumentException.
        if (modelClass.isAssignableFrom(ProfileFeedViewModel.class)) {
            return (T) new ProfileFeedViewModel(userCenter);
        }
        throw new IllegalArgumentException("unknown model class " + modelClass);
    }
}

/*
 * Dagger module that adds the two profile-editing view models to a map keyed by view model class,
 * each scoped per activity. The social-account model takes no inputs. The profile model is built
 * from the user center, user manager and avatar picker that the graph supplies.
 */
package com.ss.android.ugc.live.profile.edit.di;

import android.arch.lifecycle.ViewModel;

import com.ss.android.ugc.core.avatar.AvatarPicker;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.depend.user.IUserManager;
import com.ss.android.ugc.core.di.multibinding.ViewModelKey;
import com.ss.android.ugc.core.di.scope.PerActivity;
import com.ss.android.ugc.live.profile.edit.EditSocialAccountViewModel;
import com.ss.android.ugc.live.profile.edit.vm.EditProfileViewModel;

import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;

@Module
public class EditProfileModule {
    public EditProfileModule() {
    }

    @ViewModelKey(EditSocialAccountViewModel.class)
    @PerActivity
    @Provides
    @IntoMap
    public ViewModel provideEditSocialAccountViewModel() {
        return new EditSocialAccountViewModel();
    }

    @ViewModelKey(EditProfileViewModel.class)
    @PerActivity
    @Provides
    @IntoMap
    public android.arch.lifecycle.ViewModel provideEditProfileViewModel(IUserCenter mIUserCenter, IUserManager userManager, AvatarPicker dependency) {
        return new EditProfileViewModel(mIUserCenter, userManager, dependency);
    }
}

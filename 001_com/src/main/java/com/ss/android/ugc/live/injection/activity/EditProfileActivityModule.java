/*
 * Registers a Dagger subcomponent that injects EditProfileActivity from EditProfileModule plus the
 * installing component's bindings.
 */
package com.ss.android.ugc.live.injection.activity;

import com.ss.android.ugc.core.di.scope.PerActivity;
import com.ss.android.ugc.live.profile.edit.EditProfileActivity;
import com.ss.android.ugc.live.profile.edit.di.EditProfileModule;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(
        subcomponents = {EditProfileActivityModule.EditProfileActivitySubcomponent.class}
)
public abstract class EditProfileActivityModule {
    // The factory binds the EditProfileActivity instance into this graph, so EditProfileModule can
    // take the activity as a parameter without providing it.
    @PerActivity
    @Subcomponent(
            modules = {EditProfileModule.class}
    )
    public interface EditProfileActivitySubcomponent extends AndroidInjector<EditProfileActivity> {
        @Subcomponent.Factory
        interface EditProfileActivitySubcomponentFactory extends AndroidInjector.Factory<EditProfileActivity> {
        }
    }
}

/*
 * Registers a per-activity Dagger subcomponent that injects MyProfileActivity from
 * UserProfileModule and ProfileBaseModule.
 */
package com.ss.android.ugc.live.injection.activity;

import com.ss.android.ugc.core.di.scope.PerActivity;
import com.ss.android.ugc.live.profile.di.ProfileBaseModule;
import com.ss.android.ugc.live.profile.myprofile.MyProfileActivity;
import com.ss.android.ugc.live.profile.userprofile.di.UserProfileModule;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = MyProfileModule.MyProfileSubcomponent.class)
public abstract class MyProfileModule {

    /**
     * ProfileBaseModule is also listed by MainModule's subcomponent; the two activities each get
     * separate instances of any PerActivity bindings it declares.
     */
    @Subcomponent(modules = {UserProfileModule.class, ProfileBaseModule.class})
    @PerActivity
    public interface MyProfileSubcomponent extends AndroidInjector<MyProfileActivity> {
        @Subcomponent.Factory
        interface MyProfileSubcomponentFactory extends AndroidInjector.Factory<MyProfileActivity> {

        }
    }


}

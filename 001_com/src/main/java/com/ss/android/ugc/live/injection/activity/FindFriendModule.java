/*
 * Declares an activity-scoped subcomponent that injects FindFriendActivity, created through its
 * Factory2 once this module is installed.
 */
package com.ss.android.ugc.live.injection.activity;

import com.ss.android.ugc.core.di.scope.PerActivity;
import com.ss.android.ugc.live.contacts.di.ContactsViewHolderModule2;
import com.ss.android.ugc.live.contacts.ui.FindFriendActivity;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = FindFriendModule.FindFriendSubcomponent.class)
public abstract class FindFriendModule {
    /**
     * The contacts module is written in full because inside this class the simple name
     * FindFriendModule means the enclosing class itself.
     */
    @PerActivity
    @Subcomponent(
            modules = {
                    com.ss.android.ugc.live.contacts.di.FindFriendModule.class,
                    ContactsViewHolderModule2.class
            }
    )
    public interface FindFriendSubcomponent extends AndroidInjector<FindFriendActivity> {
        @Subcomponent.Factory
        interface Factory2 extends AndroidInjector.Factory<FindFriendActivity> {
        }
    }
}

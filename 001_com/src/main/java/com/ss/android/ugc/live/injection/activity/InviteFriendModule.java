/*
 * Registers a per-activity Dagger subcomponent that injects InviteFriendActivity from the contacts
 * package's same-named module.
 */
package com.ss.android.ugc.live.injection.activity;

import com.ss.android.ugc.core.di.scope.PerActivity;
import com.ss.android.ugc.live.contacts.ui.InviteFriendActivity;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = InviteFriendModule.InviteFriendSubcomponent.class)
public abstract class InviteFriendModule {

    /**
     * The fully qualified module name avoids a clash with this enclosing class, which has the same
     * simple name.
     */
    @PerActivity
    @Subcomponent(modules = {com.ss.android.ugc.live.contacts.di.InviteFriendModule.class})
    public interface InviteFriendSubcomponent extends AndroidInjector<InviteFriendActivity> {

        @Subcomponent.Factory
        interface InviteFriendSubcomponentFactory extends AndroidInjector.Factory<InviteFriendActivity> {
        }

    }
}

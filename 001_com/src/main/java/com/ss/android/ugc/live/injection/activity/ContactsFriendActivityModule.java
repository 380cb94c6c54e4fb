/*
 * Registers a Dagger subcomponent for ContactsFriendActivity whose graph is ContactsFriendModule
 * and ContactsViewHolderModule layered over the installing component's bindings.
 */
package com.ss.android.ugc.live.injection.activity;

import com.ss.android.ugc.core.di.scope.PerActivity;
import com.ss.android.ugc.live.contacts.di.ContactsFriendModule;
import com.ss.android.ugc.live.contacts.di.ContactsViewHolderModule;
import com.ss.android.ugc.live.contacts.ui.ContactsFriendActivity;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(
        subcomponents = {ContactsFriendActivityModule.ContactsFriendActivitySubcomponent.class}
)
public abstract class ContactsFriendActivityModule {
    // Anything the two modules bind in the @PerActivity scope lives as long as this subcomponent,
    // so one instance is reused for each injected activity.
    @PerActivity
    @Subcomponent(
            modules = {ContactsFriendModule.class, ContactsViewHolderModule.class}
    )
    public interface ContactsFriendActivitySubcomponent extends AndroidInjector<ContactsFriendActivity> {
        @Subcomponent.Factory
        interface ContactsFriendActivitySubcomponentFactory extends AndroidInjector.Factory<ContactsFriendActivity> {
        }
    }
}

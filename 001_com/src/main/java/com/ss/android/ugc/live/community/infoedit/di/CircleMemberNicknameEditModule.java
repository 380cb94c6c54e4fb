/*
 * Dagger module declaring the fragment-scoped subcomponent that injects
 * MemberNicknameEditFragment. Dagger Android uses the nested Factory to create one injector for
 * each fragment instance.
 */
package com.ss.android.ugc.live.community.infoedit.di;

import com.ss.android.ugc.core.di.scope.PerFragment;
import com.ss.android.ugc.live.community.infoedit.ui.MemberNicknameEditFragment;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = CircleMemberNicknameEditModule.MemberNicknameEditFragmentSubcomponent.class)
public abstract class CircleMemberNicknameEditModule {

    @PerFragment
    @Subcomponent
    public interface MemberNicknameEditFragmentSubcomponent extends AndroidInjector<MemberNicknameEditFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<MemberNicknameEditFragment> {
        }
    }

}

/*
 * Dagger module that generates an Android injector for GroupNameEditFragment, which fills its
 * @Inject fields.
 */
package com.ss.android.group.edit

import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
abstract class EditGroupFragmentModule {
    @ContributesAndroidInjector
    internal abstract fun contributeEditGroupNameFragment(): GroupNameEditFragment

}

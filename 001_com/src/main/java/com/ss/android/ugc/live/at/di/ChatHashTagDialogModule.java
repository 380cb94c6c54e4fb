/*
 * Dagger module that registers a per-fragment scoped subcomponent able to inject
 * ChatHashTagDialog. Its Factory is the AndroidInjector.Factory through which dagger-android
 * creates that subcomponent.
 */
package com.ss.android.ugc.live.at.di;

import com.ss.android.ugc.core.di.scope.PerFragment;
import com.ss.android.ugc.live.at.ChatHashTagDialog;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = ChatHashTagDialogModule.ChatHashTagDialogSubcomponent.class)
public abstract class ChatHashTagDialogModule {

  @PerFragment
  @Subcomponent
  public interface ChatHashTagDialogSubcomponent extends AndroidInjector<ChatHashTagDialog> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ChatHashTagDialog> {
    }
  }
}

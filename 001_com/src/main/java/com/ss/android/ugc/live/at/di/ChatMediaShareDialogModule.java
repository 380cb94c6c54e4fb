/*
 * Dagger module that registers a per-fragment scoped subcomponent able to inject
 * ChatMediaShareDialog. Its Factory is the AndroidInjector.Factory through which dagger-android
 * creates that subcomponent.
 */
package com.ss.android.ugc.live.at.di;

import com.ss.android.ugc.core.di.scope.PerFragment;
import com.ss.android.ugc.live.at.ChatMediaShareDialog;

import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = ChatMediaShareDialogModule.ChatMediaShareDialogSubcomponent.class)
public abstract class ChatMediaShareDialogModule {

  @PerFragment
  @Subcomponent
  public interface ChatMediaShareDialogSubcomponent extends AndroidInjector<ChatMediaShareDialog> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ChatMediaShareDialog> {
    }
  }
}

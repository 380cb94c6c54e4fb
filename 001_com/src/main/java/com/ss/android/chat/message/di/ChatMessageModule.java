/*
 * Dagger bindings for the chat message screen: a paging adapter wrapped around
 * ChatMessageAdapterDelegate, the ChatMessageSender, and the chat ViewModel contributed to the
 * ViewModel map. ViewModelModule's bindings are pulled in through includes.
 */
package com.ss.android.chat.message.di;

import android.arch.lifecycle.ViewModel;

import com.ss.android.chat.message.ChatMessageRepository;
import com.ss.android.chat.message.ChatMessageSender;
import com.ss.android.chat.message.IChatMessage;
import com.ss.android.chat.message.image.upload.ImageUploader;
import com.ss.android.chat.session.SessionListOperations;
import com.ss.android.chat.session.SessionService;
import com.ss.android.ugc.core.account.AccountVerifier;
import com.ss.android.ugc.core.viewmodel.di.ViewModelModule;
import com.ss.android.ugc.core.di.multibinding.ViewModelKey;
import com.ss.android.ugc.core.paging.adapter.PagingAdapter2;
import com.ss.android.ugc.core.viewholder.ViewHolderFactory;

import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;

import java.util.Map;

import javax.inject.Provider;

@Module(includes = ViewModelModule.class)
public class ChatMessageModule {

    @Provides
    public static PagingAdapter2<IChatMessage> provideAdapter(PagingAdapter2.AdapterDelegate<IChatMessage> delegate) {
        return new PagingAdapter2<>(delegate);
    }

    /**
     * The factory map is handed to the delegate unchanged; its integer keys are the same kind of
     * value the delegate returns as view types.
     */
    @Provides
    public static PagingAdapter2.AdapterDelegate<IChatMessage> provideAdapterDelegate(Map<Integer, Provider<ViewHolderFactory>> factoryMap) {
        return new ChatMessageAdapterDelegate(factoryMap);
    }


    /**
     * Bound as ChatMessageSender, though the value comes from ChatMessageRepository's companion
     * getInstance, which receives the image uploader.
     */
    @Provides
    public static ChatMessageSender provideChatMessageRepository(ImageUploader repo){
        return ChatMessageRepository.Companion.getInstance(repo);
    }


    /**
     * IntoMap with ViewModelKey places a new ChatMessageViewModule in the ViewModel map under its
     * class, so it is reached through that map rather than injected by type.
     */
    @Provides
    @ViewModelKey(ChatMessageViewModule.class)
    @IntoMap
    public static ViewModel provideChatMessageViewModel(ChatMessageSender repo, SessionService sessionRepo, SessionListOperations localRepo, AccountVerifier trackService) {
        return new ChatMessageViewModule(repo, sessionRepo, localRepo, trackService);
    }

}

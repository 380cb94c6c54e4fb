/*
 * Dagger module that binds ConversationDetailViewModelFactory and also pulls in the bindings of
 * ViewModelModule.
 */
package com.ss.android.chat.detail.viewmodel;

import com.ss.android.chat.message.ChatMessageSender;
import com.ss.android.chat.session.SessionListOperations;
import com.ss.android.chat.session.SessionService;
import com.ss.android.ugc.core.depend.block.BlockService;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.viewmodel.di.ViewModelModule;

import dagger.Module;
import dagger.Provides;

@Module(includes = ViewModelModule.class)
public class ConversationDetailViewModelModule {

    @Provides
    public static ConversationDetailViewModelFactory conversationDetailViewModelFactory(SessionService sessionRepository, ChatMessageSender messageService, IUserCenter userCenter, BlockService blockService, SessionListOperations groupSessionRepository) {
        // The method has no scope annotation, so every request builds a new factory; the
        // constructor wants the group repository second, unlike this method's parameter list.
        return new ConversationDetailViewModelFactory(sessionRepository, groupSessionRepository, messageService, userCenter, blockService);
    }
}

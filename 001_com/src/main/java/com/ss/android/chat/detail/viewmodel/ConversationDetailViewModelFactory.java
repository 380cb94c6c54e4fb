/*
 * Builds the chat detail screen's ViewModels from five services given once at construction.
 * ViewModelProvider calls create with the requested class, and the factory returns the first
 * matching type, passing it only the services that type needs.
 */
package com.ss.android.chat.detail.viewmodel;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;

import com.ss.android.chat.block.ChatBlockViewModel;
import com.ss.android.chat.message.ChatMessageSender;
import com.ss.android.chat.report.ChatReportViewModel;
import com.ss.android.chat.session.SessionListOperations;
import com.ss.android.chat.session.SessionService;
import com.ss.android.ugc.core.depend.block.BlockService;
import com.ss.android.ugc.core.depend.user.IUserCenter;

public class ConversationDetailViewModelFactory implements ViewModelProvider.Factory {

    private final SessionService sessionRepository;
    private final SessionListOperations groupSessionRepository;
    private final IUserCenter userCenter;
    private final ChatMessageSender messageService;
    private final BlockService blockService;

    public ConversationDetailViewModelFactory(SessionService sessionRepository,
                                              SessionListOperations groupSessionRepository,
                                              ChatMessageSender messageService,
                                              IUserCenter iUserCenter,
                                              BlockService blockService) {
        this.sessionRepository = sessionRepository;
        this.groupSessionRepository = groupSessionRepository;
        this.messageService = messageService;
        this.userCenter = iUserCenter;
        this.blockService = blockService;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // Each check asks whether the listed ViewModel is a subtype of the requested class, so
        // branch order settles overlaps: create(ViewModel.class) matches here and gets a
        // SessionStatusViewModel, while create(UserViewModel.class) fails this check and gets a
        // UserViewModel from the next one.
        if (modelClass.isAssignableFrom(SessionStatusViewModel.class)) {
            return (T) new SessionStatusViewModel(sessionRepository, groupSessionRepository);
        } else if (modelClass.isAssignableFrom(UserViewModel.class)) {
            return (T) new UserViewModel(userCenter);
        } else if (modelClass.isAssignableFrom(ChatReportViewModel.class)) {
            return (T) new ChatReportViewModel(messageService);
        } else if (modelClass.isAssignableFrom(ChatBlockViewModel.class)) {
            return (T) new ChatBlockViewModel(blockService);
        }
        // Any class outside the four handled types ends here, so a new ViewModel needs its own
        // branch above.
        throw new IllegalArgumentException("Unknown ViewModel class");
    }

}

/*
 * Dagger Factory that supplies a ConversationDetailViewModelFactory. It keeps one Provider per
 * dependency, and each get() pulls a value from all five and hands them to the module's provides
 * method, which builds a new factory on every call. The static create and
 * conversationDetailViewModelFactory methods let callers build the binding, or the object itself,
 * without an instance of this class.
 */
package com.ss.android.chat.detail.viewmodel;

import com.ss.android.chat.message.ChatMessageSender;
import com.ss.android.chat.session.SessionListOperations;
import com.ss.android.chat.session.SessionService;
import com.ss.android.ugc.core.depend.block.BlockService;
import com.ss.android.ugc.core.depend.user.IUserCenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConversationDetailViewModelFactoryProvider implements
		Factory<ConversationDetailViewModelFactory> {
	private final Provider<SessionService> sessionRepositoryProvider;

	private final Provider<ChatMessageSender> messageServiceProvider;

	private final Provider<IUserCenter> userCenterProvider;

	private final Provider<BlockService> blockServiceProvider;

	private final Provider<SessionListOperations> groupSessionRepositoryProvider;

	@Override
	public ConversationDetailViewModelFactory get() {
		// The argument order follows the module method, not the factory constructor, which takes
		// the group repository second; the module does the reordering.
		return conversationDetailViewModelFactory(sessionRepositoryProvider.get(), messageServiceProvider.get(), userCenterProvider.get(), blockServiceProvider.get(), groupSessionRepositoryProvider.get());
	}

	public ConversationDetailViewModelFactoryProvider(
			Provider<SessionService> sessionRepositoryProvider, Provider<ChatMessageSender> messageServiceProvider, Provider<IUserCenter> userCenterProvider, Provider<BlockService> blockServiceProvider, Provider<SessionListOperations> groupSessionRepositoryProvider) {
		this.sessionRepositoryProvider = sessionRepositoryProvider;
		this.messageServiceProvider = messageServiceProvider;
		this.userCenterProvider = userCenterProvider;
		this.blockServiceProvider = blockServiceProvider;
		this.groupSessionRepositoryProvider = groupSessionRepositoryProvider;
	}

	public static ConversationDetailViewModelFactory conversationDetailViewModelFactory(SessionService sessionRepository, ChatMessageSender messageService, IUserCenter userCenter, BlockService blockService, SessionListOperations groupSessionRepository) {
		// If the module returned null, checkNotNull throws a NullPointerException with this
		// message instead of letting null reach the injection site.
		return Preconditions
				.checkNotNull(
						ConversationDetailViewModelModule
								.conversationDetailViewModelFactory(sessionRepository, messageService, userCenter, blockService, groupSessionRepository),
						"Cannot return null from a non-@Nullable @Provides method");
	}

	/**
	 * Only stores the providers; nothing is fetched until get() is called.
	 */
	public static ConversationDetailViewModelFactoryProvider create(
			Provider<SessionService> sessionRepositoryProvider, Provider<ChatMessageSender> messageServiceProvider, Provider<IUserCenter> userCenterProvider, Provider<BlockService> blockServiceProvider, Provider<SessionListOperations> groupSessionRepositoryProvider) {
		return new ConversationDetailViewModelFactoryProvider(
				sessionRepositoryProvider, messageServiceProvider, userCenterProvider, blockServiceProvider, groupSessionRepositoryProvider);
	}
}

/*
 * Dagger module that builds the notice chain once per activity scope. ServiceFactory creates
 * GetNoticeApi, NoticeRepositoryImpl2 wraps that API as the NoticeRepository, and the repository
 * is handed to SessionListViewModel.
 */
package com.ss.android.chat.notice.di

import android.arch.lifecycle.ViewModel
import com.ss.android.chat.notice.repository.GetNoticeApi
import com.ss.android.chat.notice.repository.NoticeRepository
import com.ss.android.chat.notice.repository.NoticeRepositoryImpl2
import com.ss.android.chat.notice.viewmodel.SessionListViewModel
import com.ss.android.ugc.core.di.multibinding.ViewModelKey
import com.ss.android.ugc.core.di.scope.PerActivity
import com.ss.android.ugc.core.retrofit.ServiceFactory
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap

@Module
class NoticeModule {

    @PerActivity
    @Provides
    fun provideNoticeApi(retrofit: ServiceFactory): GetNoticeApi {
        return retrofit.create(GetNoticeApi::class.java)
    }

    @PerActivity
    @Provides
    fun provideNoticeRepository(noticeApi: GetNoticeApi): NoticeRepository {
        return NoticeRepositoryImpl2(noticeApi)
    }

    /**
     * IntoMap with ViewModelKey puts this instance into the multibound ViewModel map under
     * SessionListViewModel::class, so a factory reading that map can return it.
     */
    @PerActivity
    @Provides
    @IntoMap
    @ViewModelKey(SessionListViewModel::class)
    fun provideSessionListViewModel(repository: NoticeRepository): ViewModel {
        return SessionListViewModel(repository)
    }
}

package com.ss.android.ugc.live.notice.realtimemsg;

import com.ss.android.ugc.core.depend.notice.IRealtimeToastService;
import com.ss.android.ugc.core.di.scope.PerApplication;

import dagger.Module;
import dagger.Provides;

/**
 * One RealtimeToastServiceImpl per application, so the sender of a page tab or a realtime message
 * and its observers share the same subjects.
 */
@Module
public class RealtimeToastModule {
    @PerApplication
    @Provides
    public IRealtimeToastService provideIRealtimeToastService() {
        return new RealtimeToastServiceImpl();
    }
}

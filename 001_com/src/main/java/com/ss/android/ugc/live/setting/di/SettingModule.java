/*
 * Declares how the settings layer is wired: three HTTP interfaces, a combined settings manager and
 * the settings service, each bound at application scope. Two interfaces come from a
 * ServiceFactory. The third is created from a ServiceProvider asked for the client of a fixed
 * host. The manager receives the combined interface and its collaborators directly, while the
 * settings service takes most inputs as Lazy handles, so those are only created when the service
 * first uses them.
 */
package com.ss.android.ugc.live.setting.di;

import android.content.Context;

import com.bytedance.android.livesdkproxy.settings.SettingCallback;
import com.google.gson.Gson;
import com.ss.android.common.AppContext;
import com.ss.android.ugc.core.aurora.AuroraRepository;
import com.ss.android.ugc.core.a.UserExperiment;
import com.ss.android.ugc.core.depend.antispam.IAntiSpam;
import com.ss.android.ugc.core.depend.device.DeviceIdMonitor;
import com.ss.android.ugc.core.depend.monitor.ActivityMonitor;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.depend.websocket.IWSMessageManager;
import com.ss.android.ugc.core.di.scope.PerApplication;
import com.ss.android.ugc.core.retrofit.ServiceFactory;
import com.ss.android.ugc.core.retrofit.ServiceProvider;
import com.ss.android.ugc.core.setting.ISettingService;
import com.ss.android.ugc.live.session.AppApi;
import com.ss.android.ugc.live.setting.api.SettingApi;
import com.ss.android.ugc.live.setting.api.SettingCombineApi;
import com.ss.android.ugc.live.setting.api.TTSettingApi;
import com.ss.android.ugc.live.setting.model.CombineSettingManager;
import com.ss.android.ugc.live.setting.model.SettingServiceImpl;

import dagger.Lazy;
import dagger.Module;
import dagger.Provides;

@Module
public class SettingModule {

    /**
     * The scope annotation makes each binding here produce one instance per application-scoped
     * component instead of one per injection.
     */
    @PerApplication
    @Provides
    SettingApi provideSettingApi(ServiceFactory retrofitFactory) {
        // The client's host and configuration come from whatever the ServiceFactory was set up
        // with, not from this interface.
        return retrofitFactory.create(SettingApi.class);
    }

    @PerApplication
    @Provides
    SettingCombineApi provideSettingCombineApi(ServiceFactory retrofitFactory) {
        return retrofitFactory.create(SettingCombineApi.class);
    }

    @PerApplication
    @Provides
    TTSettingApi provideTTSettingApi(ServiceProvider retrofitProvider) {
        return retrofitProvider.get(TTSettingApi.BASE_URL).create(TTSettingApi.class);
    }

    @PerApplication
    @Provides
    CombineSettingManager provideSettingCombineRepository(SettingCombineApi settingCombineApi,
                                                             SettingCallback liveSettings,
                                                             AuroraRepository auroraRepository,
                                                             IAntiSpam antiSpamService,
                                                             AppApi appApi,
                                                             ISettingService settingService,
                                                             IUserCenter userCenter, Gson gson) {
        return new CombineSettingManager(settingCombineApi, liveSettings, auroraRepository, antiSpamService, appApi, settingService, userCenter, gson);
    }

    @PerApplication
    @Provides
    ISettingService provideSettingRepository(Lazy<SettingApi> settingApi, Lazy<TTSettingApi> ttSettingApi,
                                                  Context context, Lazy<IUserCenter> userCenter,
                                                  ActivityMonitor activityMonitor, Lazy<DeviceIdMonitor> deviceIdMonitor,
                                                  Lazy<SettingCallback> liveSettings,
                                                  Lazy<AppContext> paramsProvider,
                                                  Lazy<IWSMessageManager> wsMessageManager,
                                                  Lazy<Gson> gson, UserExperiment userExperiment) {
        // Arguments are passed in parameter order. The three Lazy handles of types that differ
        // from their neighbours would not compile if moved out of place, but the Lazy wrappers
        // share a raw type shape, so their order still has to match the constructor.
        return new SettingServiceImpl(settingApi, ttSettingApi, context, userCenter, activityMonitor, deviceIdMonitor, liveSettings, paramsProvider, wsMessageManager, gson, userExperiment);
    }
}

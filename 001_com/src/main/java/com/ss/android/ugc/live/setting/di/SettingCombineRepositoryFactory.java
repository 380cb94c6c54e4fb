/*
 * Builds a CombineSettingManager on request by pulling one instance from each of eight dependency
 * providers and passing them, together with the module, to the module's provider method. The
 * module decides what is built; this class only gathers the inputs in a fixed order and checks the
 * result for null. Every get call reads every provider again and builds a new manager through the
 * module, so whether instances are shared depends on the providers handed in, not on this class.
 */
package com.ss.android.ugc.live.setting.di;

import com.bytedance.android.livesdkproxy.settings.SettingCallback;
import com.google.gson.Gson;
import com.ss.android.ugc.core.aurora.AuroraRepository;
import com.ss.android.ugc.core.depend.antispam.IAntiSpam;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.setting.ISettingService;
import com.ss.android.ugc.live.session.AppApi;
import com.ss.android.ugc.live.setting.api.SettingCombineApi;
import com.ss.android.ugc.live.setting.model.CombineSettingManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Holds providers rather than instances, so nothing is resolved until get runs.
 */
public final class SettingCombineRepositoryFactory implements Factory<CombineSettingManager> {
    private final SettingModule module;
    private final Provider<SettingCombineApi> settingCombineApiProvider;
    /**
     * Supplies the SettingCallback that is passed to the module under the parameter name
     * liveSettings.
     */
    private final Provider<SettingCallback> liveSettingsProvider;
    private final Provider<AuroraRepository> auroraProvider;
    private final Provider<IAntiSpam> antiSpamProvider;
    private final Provider<AppApi> appApiProvider;
    private final Provider<ISettingService> settingServiceProvider;
    private final Provider<IUserCenter> userCenterProvider;

    /**
     * Gson is resolved like the other dependencies, on each get call, not kept between calls.
     */
    private final Provider<Gson> gsonProvider;

    /**
     * Only stores the providers without calling any of them, so building the factory cannot fail
     * because a dependency is missing or throws.
     */
    public SettingCombineRepositoryFactory(SettingModule module,
                                    Provider<SettingCombineApi> settingCombineApiProvider,
                                    Provider<SettingCallback> liveSettingsProvider,
                                    Provider<AuroraRepository> auroraProvider,
                                    Provider<IAntiSpam> antiSpamProvider,
                                    Provider<AppApi> appApiProvider,
                                    Provider<ISettingService> settingServiceProvider,
                                    Provider<IUserCenter> userCenterProvider,
                                    Provider<Gson> gsonProvider) {
        this.module = module;
        this.settingCombineApiProvider = settingCombineApiProvider;
        this.liveSettingsProvider = liveSettingsProvider;
        this.auroraProvider = auroraProvider;
        this.antiSpamProvider = antiSpamProvider;
        this.appApiProvider = appApiProvider;
        this.settingServiceProvider = settingServiceProvider;
        this.userCenterProvider = userCenterProvider;
        this.gsonProvider = gsonProvider;
    }

    @Override
    public CombineSettingManager get() {
        // Resolves all eight providers eagerly, in the order of the module method's parameters. If
        // one provider throws, the calls before it have already run but no manager is created.
        // Every parameter has a different type, so a reordered argument list fails to compile
        // instead of silently swapping dependencies.
        return provideSettingCombineRepository(module, settingCombineApiProvider.get(), liveSettingsProvider.get(), auroraProvider.get(), antiSpamProvider.get(), appApiProvider.get(), settingServiceProvider.get(), userCenterProvider.get(), gsonProvider.get());
    }

    /**
     * Static entry point that only forwards the module and the eight providers to the constructor,
     * in the same order.
     */
    public static SettingCombineRepositoryFactory create(SettingModule module,
                                                  Provider<SettingCombineApi> settingCombineApiProvider,
                                                  Provider<SettingCallback> liveSettingsProvider,
                                                  Provider<AuroraRepository> auroraProvider,
                                                  Provider<IAntiSpam> antiSpamProvider,
                                                  Provider<AppApi> appApiProvider,
                                                  Provider<ISettingService> settingServiceProvider,
                                                  Provider<IUserCenter> userCenterProvider,
                                                  Provider<Gson> gsonProvider) {
        return new SettingCombineRepositoryFactory(module, settingCombineApiProvider, liveSettingsProvider, auroraProvider, antiSpamProvider, appApiProvider, settingServiceProvider, userCenterProvider, gsonProvider);
    }

    /**
     * Static form of the construction step, taking already resolved instances instead of
     * providers. It forwards them unchanged to the module and turns a null result into a
     * NullPointerException carrying the message below, because the module method is not marked
     * nullable.
     */
    public static CombineSettingManager provideSettingCombineRepository(SettingModule instance,
                                                                           SettingCombineApi settingCombineApi,
                                                                           SettingCallback liveSettings,
                                                                           AuroraRepository auroraRepository,
                                                                           IAntiSpam antiSpamService,
                                                                           AppApi appApi,
                                                                           ISettingService settingService,
                                                                           IUserCenter userCenter,
                                                                           Gson gson) {
        return Preconditions.checkNotNull(instance.provideSettingCombineRepository(settingCombineApi, liveSettings, auroraRepository, antiSpamService, appApi, settingService, userCenter, gson),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}

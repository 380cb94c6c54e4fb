/*
 * Feeds three objects built outside Dagger into the application-scoped graph and builds the
 * process runtime through a provider. The constructor stores the boot, preload-cache and privacy
 * objects, and each @Provides method returns the stored reference as is, so the graph never
 * creates them. RuntimeBindingModule adds three AppRuntime implementations to a map under keys 1,
 * 2 and 3. provideRuntime asks an AppRuntimeProvider to pick the runtime for the Context.
 */
package com.ss.android.ugc.live.app.injection;

import android.content.Context;

import com.ss.android.ugc.core.depend.launch.BootService;
import com.ss.android.ugc.core.depend.launch.PrivacyAbsoluteService;
import com.ss.android.ugc.core.di.scope.PerApplication;
import com.ss.android.ugc.live.app.initialization.PreloadCache;
import com.ss.android.ugc.live.app.mainprocess.MainProcessRuntime;
import com.ss.android.ugc.live.app.initialization.di.WsManagerModule;
import com.ss.android.ugc.live.app.pushprocess.AppLauncher;
import com.ss.android.ugc.live.experiment.ExperimentModule;
import com.ss.android.ugc.live.push.PushModule;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntKey;
import dagger.multibindings.IntoMap;

/**
 * Including RuntimeBindingModule here puts its map entries into the same component as this
 * module's bindings.
 */
@Module(includes = {PushModule.class, AppModule.RuntimeBindingModule.class,WsManagerModule.class, ExperimentModule.class})
public class AppModule {

    private BootService bootService;
    private PreloadCache bloodlustService;
    private PrivacyAbsoluteService privacyService;

    // The module must be built with these objects before the component is created; a null argument
    // is accepted here but fails later in the factory null checks.
    public AppModule(BootService bootService, PreloadCache bloodlustService, PrivacyAbsoluteService privacyService) {
        this.bootService = bootService;
        this.bloodlustService = bloodlustService;
        this.privacyService = privacyService;
    }

    @PerApplication
    @Provides
    public PreloadCache provideBloodlustService() {
        return bloodlustService;
    }

    @PerApplication
    @Provides
    public BootService provideBootService() {
        return bootService;
    }

    @PerApplication
    @Provides
    public PrivacyAbsoluteService providePrivacyAbsoluteController() {
        return privacyService;
    }

    // @PerApplication scoping means the provider's choice is made once per component and then
    // reused.
    @PerApplication
    @Provides
    public AppRuntime provideRuntime(Context context, AppRuntime.AppRuntimeProvider provider) {
        return provider.provide(context);
    }

    @Module
    public static abstract class RuntimeBindingModule {
        /**
         * Dagger rejects two map entries with the same key, so each of keys 1, 2 and 3 must stay
         * unique.
         */
        @PerApplication
        @Binds
        @IntoMap
        @IntKey(1)
        public abstract AppRuntime bindMain(MainProcessRuntime start);


        @PerApplication
        @Binds
        @IntoMap
        @IntKey(2)
        public abstract AppRuntime bindWorker(AppInitTask subStart);

        @PerApplication
        @Binds
        @IntoMap
        @IntKey(3)
        public abstract AppRuntime bindPushRuntime(AppLauncher subStart);
    }
}

/*
 * Finishes early application setup once MultiDex is installed, and is called from
 * LiteApplication.attachBaseContext. It builds the Horn stage scheduler with labels for process,
 * app, region and channel, plus executor factories taken from LiteApplication. It then stores on
 * the application a task recruiter and an AppInitializer, both chosen by whether this is the main
 * process. Each Horn task is bracketed by LaunchStageTracker sections, the privacy controller is
 * created and its hook applied, and the attachBaseContext lap opened by the application is closed.
 */
package com.ss.android.ugc.live;

import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.horn.Horn;
import com.ss.android.ugc.horn.startup.HornBuilder;
import com.ss.android.ugc.live.app.initialization.AppInitializer;
import com.ss.android.ugc.live.app.initialization.HornStages;
import com.ss.android.ugc.live.app.initialization.executor.ActivityBackgroundMonitor;
import com.ss.android.ugc.live.app.injection.DefaultTaskRecruiter;
import com.ss.android.ugc.live.app.launchstage.LaunchStageTracker;
import com.ss.android.ugc.live.app.mainprocess.MainProcessTaskRecruiter;
import com.ss.android.ugc.live.experiment.PrivacyAbsoluteServiceImpl;
import com.ss.android.ugc.live.plugin.core.StubPlugin;
import com.ss.android.ugc.live.tools.utils.ChannelUtils;
import com.ss.android.ugc.thermometer.ThermometerManager;

public class AppBootstrap {
    public static void attachBaseContextAfterMultiDex(LiteApplication application) {
        // horn init
        boolean mainProcess = application.invokeAccessGetMainProcess();

        // The process label checks the main process first, so a main process is never labelled
        // safe mode. The app label follows AppConfig2.IS_I18N, then IS_VIGO, and gives one of
        // three values.
        HornStages stages = (HornStages) new HornBuilder()
                .process(
                        application.invokeAccessGetMainProcess() ? "mainProcess" :
                        application.invokeAccessIsSafeModeProcess() ? "safeModeProcess" : "otherProcess"
                 )
                .buildType("release")
                .app(
                        !AppConfig2.IS_I18N ? "hotsoon" : AppConfig2.IS_VIGO ? "vigo" : "fg"
                )
                .region( AppConfig2.IS_I18N ? "i18n" : "cn")
                .channel(ChannelUtils.isOpen() ?
                        "localTest" : "releaseChannel")

                .io(LiteApplication::createCachedPool)
                .rapidCompute(LiteApplication::createSingleThreadPool)
                .appHomeBackground(LiteApplication::createAppHomeBackgroundExecutor)
                .appHomeCpu(LiteApplication::createAppHomeCpuExecutor)
                .appHomeIo(LiteApplication::createAppHomeIoExecutor)
                .delayBackground(LiteApplication::createDelayBackgroundExecutor)
                .delayCpu(LiteApplication::createDelayCpuExecutor)
                .delayIo(LiteApplication::createDelayIoExecutor)
                .build();



        // The recruiter type matters later, because LiteApplication.injectMembers accepts only
        // these two classes and throws for any other.
        application.bootRuntime = mainProcess ?
                new MainProcessTaskRecruiter() : new DefaultTaskRecruiter();
        application.bootService = new AppInitializer(stages, mainProcess);

        application.bootService.horn().setExecuteInterceptor(new Horn.ExecuteInterceptor() {
            @Override
            public void beforeTaskExecute(String taskName, String stageName, String extra) {
                LaunchStageTracker.beginSection(stageName, taskName);
            }

            @Override
            public void afterTaskExecute(String taskName, String stageName, String extra) {
                LaunchStageTracker.endSection(stageName, taskName);
            }
        });
        ActivityBackgroundMonitor.getInstance().setMainProcess(mainProcess);
        LaunchStageTracker.setMainProcess(application.invokeAccessGetMainProcess());

        StubPlugin.init(application);
        // The controller must exist before the hook call below and before
        // LiteApplication.setupDagger, which passes it into AppModule.
        application.privacyAbsoluteController = new PrivacyAbsoluteServiceImpl(application, application.invokeAccessGetMainProcess());
        application.invokeAccessPrivacyAbsoluteHook();

        // Closes the lap that LiteApplication.attachBaseContext opened under the same name.
        ThermometerManager.measureLapAndClean("LiteApplication-attachBaseContext", "launch-profile", "LiteApplication-attachBaseContext", null);
    }

}

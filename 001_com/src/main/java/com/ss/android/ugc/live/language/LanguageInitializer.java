/*
 * On init, applies the language setting once and sets up common request parameters on the network
 * service. It then watches ActivityMonitor lifecycle events and calls the injected
 * ILanguageHelper: resetLanguage on each create and resumeLanguageSettings on each resume.
 */
package com.ss.android.ugc.live.language;

import android.content.Context;

import com.ss.android.ugc.core.depend.langugae.ILanguageHelper;
import com.ss.android.ugc.core.depend.monitor.ActivityMonitor;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.network.provider.NetworkComponent;

import javax.inject.Inject;

public class LanguageInitializer implements ContextInitializer {
    private ActivityMonitor monitor;
    private ILanguageHelper languageHelper;

    @Inject
    public LanguageInitializer(ActivityMonitor monitor, ILanguageHelper languageHelper) {
        this.monitor = monitor;
        this.languageHelper = languageHelper;
    }

    @Override
    public void init(Context context) {
        new AppRestartRunnable().run();

        GraphProvider.binding(NetworkComponent.class).netWorkService().intRequestCommonParams(context);

        // The filter passes only create and resume events. Stream errors go to the no-op consumer,
        // and the returned subscription is not kept, so it lasts as long as the stream.
        monitor.activityStatus().filter((it) -> it.isCreate() || it.isResume()).subscribe((it) -> {
            if (it.isCreate()) {
                languageHelper.resetLanguage();
            } else if (it.isResume()){
                languageHelper.resumeLanguageSettings();
            }
        }, NoOpConsumer.NO_OP);
    }
}

/*
 * Opens a pushed route URL through the scheme helper using the application context. It reports
 * whether the URL opened and repeats that boolean in the message.
 */
package com.ss.android.ugc.live.app.initialization.monitor;

import com.monitor.cloudmessage.a.i;
import com.ss.android.ugc.core.di.GraphProvider;

public class RouteUrlConsumer implements i {

    private boolean schemeOpened;

    @Override
    public com.monitor.cloudmessage.b.b getConsumerResult() {
        return com.monitor.cloudmessage.b.b.build(schemeOpened, "result: " + schemeOpened, null);
    }

    @Override
    public void handleRouteUrl(String url) {
        schemeOpened = GraphProvider.combinationGraph().provideIHSSchemaHelper()
                .openScheme(GraphProvider.depends().context(), url, null);
    }
}

/*
 * Dagger module that binds UaProvider to a new WebViewUserAgentProvider, under the PerApplication
 * scope annotation.
 */
package com.ss.android.ugc.live.webview;

import com.ss.android.ugc.core.ua.UaProvider;
import com.ss.android.ugc.core.di.scope.PerApplication;

import dagger.Module;
import dagger.Provides;

@Module
public class WebViewModule {
    @PerApplication
    @Provides
    public UaProvider provideWebViewUaService() {
        return new WebViewUserAgentProvider();
    }
}

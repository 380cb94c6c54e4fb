/*
 * Declares the dependency graph for the browser screens, with @Browser scope. It fills the fields
 * of the live browser activity, the two fragments and the web view factory, and it exposes the
 * scoped web view config directly. Its builder has no setters, so callers cannot hand in module
 * instances.
 */
package com.ss.android.ugc.browser.live.di;

import com.ss.android.ugc.browser.live.activity.LiveBrowserActivity;
import com.ss.android.ugc.browser.live.factory.LiveWebViewFactory;
import com.ss.android.ugc.browser.live.fragment.AdDetailFragment;
import com.ss.android.ugc.browser.live.fragment.IESBrowserFragment;
import com.ss.android.ugc.browser.live.gecko.GeckoWebViewConfig;
import com.ss.android.ugc.core.di.scope.Browser;
import com.ss.di.module.CombinationModule;

import dagger.Component;

@Browser
@Component(modules = {BrowserModule.class, CombinationModule.class})
public interface BrowserComponent {

    void inject(LiveBrowserActivity activity);

    void inject(IESBrowserFragment activity);

    void inject(AdDetailFragment fragment);

    GeckoWebViewConfig getWebViewConfig();

    void inject(LiveWebViewFactory liveWebViewFactory);

    @Component.Builder
    interface Builder {
        BrowserComponent build();
    }
}

/*
 * Dagger module that binds the anti-spam graph: a UrlProcessor as HttpClient3, an AntiSpamApi
 * created through ServiceFactory.create, an EstrClient as IClient and an AntiSpamManager as
 * IAntiSpam. All four are @PerApplication, so each is built once within the component. The IClient
 * and IAntiSpam providers take Lazy handles, so the API, client, HTTP client and AppContext are
 * created only when first used.
 */
package com.ss.android.ugc.live.antispam;

import android.content.Context;

import com.ss.android.common.AppContext;
import com.ss.android.common.applog.IClient;
import com.ss.android.common.http.HttpClient3;
import com.ss.android.ugc.antispam.AntiSpamApi;
import com.ss.android.ugc.antispam.AntiSpamManager;
import com.ss.android.ugc.antispam.EstrClient;
import com.ss.android.ugc.antispam.UrlProcessor;
import com.ss.android.ugc.core.depend.antispam.IAntiSpam;
import com.ss.android.ugc.core.depend.location.ILocation;
import com.ss.android.ugc.core.depend.monitor.ActivityMonitor;
import com.ss.android.ugc.core.di.scope.PerApplication;
import com.ss.android.ugc.core.retrofit.ServiceFactory;
import com.ss.android.ugc.core.retrofit.ServiceProvider;

import dagger.Lazy;
import dagger.Module;
import dagger.Provides;

@Module public class AntiSpamModule {
  @PerApplication @Provides public HttpClient3 provideUrlProcessor(Context context) {
    return new UrlProcessor(context);
  }

  /**
   * Package-private, unlike its siblings; AntiSpamApiFactory in this package calls it directly.
   */
  @PerApplication @Provides AntiSpamApi provideAntiSpamApi(ServiceFactory api) {
    return api.create(AntiSpamApi.class);
  }

  @PerApplication @Provides public IClient provideAntiSpamClient(Context context,
      Lazy<AntiSpamApi> antiSpamApi) {
    return new EstrClient(context, antiSpamApi);
  }

  @PerApplication @Provides public IAntiSpam provideAntiSpam(Lazy<IClient> client, Lazy<HttpClient3> urlProcessorLazy,
      Lazy<AppContext> commonLazy, ServiceProvider settings, Context context, ILocation location,
      ActivityMonitor monitor) {
    return new AntiSpamManager(client, urlProcessorLazy, commonLazy, settings, context, location, monitor);
  }
}

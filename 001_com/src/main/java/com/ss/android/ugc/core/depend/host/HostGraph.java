/*
 * Declares the accessors a host dependency graph exposes on top of AppDependencies. These cover
 * the host app, the Application, the API hook, the updater, player and speed services, preloaders,
 * the schema kit and the service factory. It declares only getters; which instance each returns,
 * and whether instances are shared, is decided by the implementing component.
 */
package com.ss.android.ugc.core.depend.host;

import android.app.Application;

import com.bytedance.ies.api.ApiRequestHandler;
import com.ss.android.ugc.core.host.IHostApp;
import com.ss.android.ugc.core.depend.player.IPlayerInfoMonitor;
import com.ss.android.ugc.core.depend.player.ISpeedManager;
import com.ss.android.ugc.core.depend.preload.IMediaPreloader;
import com.ss.android.ugc.core.depend.update.IAppUpdater;
import com.ss.android.ugc.core.player.IPreloadService;
import com.ss.android.ugc.core.player.ListenableMediaPlayer;
import com.ss.android.ugc.core.retrofit.ServiceFactory;
import com.ss.android.ugc.core.route.schema.SchemaKit;
import com.ss.android.ugc.live.basegraph.AppDependencies;

public interface HostGraph extends AppDependencies {

  IHostApp hostApp();

  Application application();

  ApiRequestHandler apiHook();

  IAppUpdater appUpdater();

  ListenableMediaPlayer playerManager();

  IPlayerInfoMonitor playerInfoMonitor();

  ISpeedManager speedManager();

  IPreloadService providePreloadService();
  IMediaPreloader mediaPreloader();

  SchemaKit schemaKit();

  ServiceFactory provideRetrofitDelegate();
}

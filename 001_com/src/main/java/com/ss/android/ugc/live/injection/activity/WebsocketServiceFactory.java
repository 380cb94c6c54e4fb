/*
 * Provides the MessageWsConnector that the static AppModule.provideWebsocketService builds from
 * six collaborators: a Context, an IWSMessageManager, an ActivityMonitor, a DeviceIdMonitor, an
 * INetworkMonitor and an IUserCenter. Each collaborator comes from its own Provider, held in a
 * final field and resolved only when get() runs. The factory holds no module instance, since the
 * module method is static. It also keeps no connector, so each get() asks AppModule again.
 */
package com.ss.android.ugc.live.injection.activity;

import android.content.Context;

import com.ss.android.ugc.core.depend.device.DeviceIdMonitor;
import com.ss.android.ugc.core.depend.monitor.ActivityMonitor;
import com.ss.android.ugc.core.depend.network.INetworkMonitor;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.depend.websocket.IWSMessageManager;
import com.ss.android.ugc.live.websocket.MessageWsConnector;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WebsocketServiceFactory implements Factory<MessageWsConnector> {
    /**
     * The six provider fields are set once in the constructor and never reassigned. Their order
     * matches the parameter order of provideWebsocketService, and create(), the constructor and
     * get() all follow it.
     */
    private final Provider<Context> contextProvider;

    private final Provider<IWSMessageManager> wsMessageManagerProvider;

    private final Provider<ActivityMonitor> activityMonitorProvider;

    private final Provider<DeviceIdMonitor> deviceIdMonitorProvider;

    private final Provider<INetworkMonitor> networkMonitorProvider;

    private final Provider<IUserCenter> userCenterProvider;

    public WebsocketServiceFactory(Provider<Context> contextProvider,
                                   Provider<IWSMessageManager> wsMessageManagerProvider,
                                   Provider<ActivityMonitor> activityMonitorProvider,
                                   Provider<DeviceIdMonitor> deviceIdMonitorProvider,
                                   Provider<INetworkMonitor> networkMonitorProvider,
                                   Provider<IUserCenter> userCenterProvider) {
        this.contextProvider = contextProvider;
        this.wsMessageManagerProvider = wsMessageManagerProvider;
        this.activityMonitorProvider = activityMonitorProvider;
        this.deviceIdMonitorProvider = deviceIdMonitorProvider;
        this.networkMonitorProvider = networkMonitorProvider;
        this.userCenterProvider = userCenterProvider;
    }

    /**
     * Java evaluates the arguments left to right, so the providers are resolved in order, context
     * first and user center last. An exception from one provider stops the later ones from being
     * called, and no connector is built.
     */
    @Override
    public MessageWsConnector get() {
        return provideWebsocketService(contextProvider.get(), wsMessageManagerProvider.get(),
                activityMonitorProvider.get(), deviceIdMonitorProvider.get(), networkMonitorProvider.get(), userCenterProvider.get());
    }

    public static WebsocketServiceFactory create(Provider<Context> contextProvider,
                                                 Provider<IWSMessageManager> wsMessageManagerProvider,
                                                 Provider<ActivityMonitor> activityMonitorProvider,
                                                 Provider<DeviceIdMonitor> deviceIdMonitorProvider,
                                                 Provider<INetworkMonitor> networkMonitorProvider,
                                                 Provider<IUserCenter> userCenterProvider) {
        return new WebsocketServiceFactory(contextProvider, wsMessageManagerProvider, activityMonitorProvider, deviceIdMonitorProvider, networkMonitorProvider, userCenterProvider);
    }

    /**
     * Works without a factory when all six values are already in hand; a null connector from
     * AppModule raises NullPointerException carrying the message below.
     */
    public static MessageWsConnector provideWebsocketService(Context context,
                                                             IWSMessageManager wsMessageManager,
                                                             ActivityMonitor activityMonitor, DeviceIdMonitor deviceIdMonitor,
                                                             INetworkMonitor networkMonitor, IUserCenter userCenter) {
        return Preconditions.checkNotNull(AppModule.provideWebsocketService(context, wsMessageManager, activityMonitor, deviceIdMonitor, networkMonitor, userCenter), "Cannot return null from a non-@Nullable @Provides method");
    }
}

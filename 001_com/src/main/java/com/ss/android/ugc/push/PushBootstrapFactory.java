/*
 * Builds PushImpl objects from injected dependency providers through Dagger's Factory contract.
 * get() resolves five dependencies at once and wraps five others in memoizing Lazy handles, so
 * those five are created only when PushImpl first asks for them. The device ID monitor is passed
 * twice: once as a Lazy and once as its raw Provider. create() and newInstance() are static entry
 * points for building the factory or the object directly.
 */
package com.ss.android.ugc.push;

import android.content.Context;

import com.ss.android.pushmanager.PushManager2;
import com.ss.android.ugc.core.depend.device.DeviceIdMonitor;
import com.ss.android.ugc.core.depend.launch.BootService;
import com.ss.android.ugc.core.depend.monitor.ActivityMonitor;
import com.ss.android.ugc.core.depend.push.IPushConfig;
import com.ss.android.ugc.core.depend.push.ISSMessageShowHandler;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.newmedia.message.IESPushDepend;
import com.ss.android.ugc.core.network.client.NetworkClient2;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class PushBootstrapFactory implements Factory<PushImpl> {
    /**
     * Providers are only stored here. None is called until get() runs, so building the factory
     * resolves no dependency.
     */
    private final Provider<Context> contextProvider;
    private final Provider<BootService> bootServiceProvider;
    private final Provider<PushManager2> pushManagerProvider;
    private final Provider<ISSMessageShowHandler> showHandlerProvider;
    private final Provider<IESPushDepend> messageProvider;
    private final Provider<IPushConfig> pushConfigProvider;
    /**
     * This provider feeds two PushImpl parameters in get(): one Lazy handle that caches its first
     * result and one plain Provider that is handed on unwrapped.
     */
    private final Provider<DeviceIdMonitor> deviceIdMonitorProvider;
    private final Provider<IUserCenter> userCenterProvider;
    private final Provider<ActivityMonitor> activityMonitorProvider;
    private final Provider<NetworkClient2> networkProvider;

    /**
     * The arguments are positional and must match the order used by create(). Swapping two of them
     * of the same Provider kind would wire the wrong dependency.
     */
    public PushBootstrapFactory(Provider<Context> contextProvider,
                                       Provider<BootService> bootServiceProvider,
                                Provider<PushManager2> pushManagerProvider,
                                Provider<ISSMessageShowHandler> showHandlerProvider,
                                Provider<IESPushDepend> messageProvider,
                                Provider<IPushConfig> pushConfigProvider,
                                Provider<DeviceIdMonitor> deviceIdMonitorProvider,
                                Provider<IUserCenter> userCenterProvider,
                                Provider<ActivityMonitor> activityMonitorProvider,
                                Provider<NetworkClient2> networkProvider) {
        this.contextProvider = contextProvider;
        this.bootServiceProvider = bootServiceProvider;
        this.pushManagerProvider = pushManagerProvider;
        this.showHandlerProvider = showHandlerProvider;
        this.messageProvider = messageProvider;
        this.pushConfigProvider = pushConfigProvider;
        this.deviceIdMonitorProvider = deviceIdMonitorProvider;
        this.userCenterProvider = userCenterProvider;
        this.activityMonitorProvider = activityMonitorProvider;
        this.networkProvider = networkProvider;
    }

    /**
     * No instance is cached, so each call builds a new PushImpl with fresh Lazy wrappers.
     */
    @Override
    public PushImpl get() {
        // Context, boot service, push manager, show handler and message are resolved now.
        // DoubleCheck.lazy turns each remaining provider into a Lazy that calls the provider at
        // most once, on its first get(), and returns that same value afterwards.
        return newInstance(contextProvider.get(), bootServiceProvider.get(), pushManagerProvider.get(),
                showHandlerProvider.get(), messageProvider.get(), DoubleCheck.lazy(pushConfigProvider),
                DoubleCheck.lazy(deviceIdMonitorProvider), DoubleCheck.lazy(userCenterProvider),
                deviceIdMonitorProvider, DoubleCheck.lazy(activityMonitorProvider), DoubleCheck.lazy(networkProvider));
    }

    /**
     * Just forwards to the constructor in the same argument order, giving callers a static way to
     * obtain the factory.
     */
    public static PushBootstrapFactory create(Provider<Context> contextProvider,
                                              Provider<BootService> bootServiceProvider,
                                       Provider<PushManager2> pushManagerProvider,
                                       Provider<ISSMessageShowHandler> showHandlerProvider,
                                       Provider<IESPushDepend> messageProvider,
                                       Provider<IPushConfig> pushConfigProvider,
                                       Provider<DeviceIdMonitor> deviceIdMonitorProvider,
                                       Provider<IUserCenter> userCenterProvider,
                                       Provider<ActivityMonitor> activityMonitorProvider,
                                       Provider<NetworkClient2> networkProvider) {
        return new PushBootstrapFactory(contextProvider, bootServiceProvider, pushManagerProvider,
                showHandlerProvider, messageProvider, pushConfigProvider, deviceIdMonitorProvider, userCenterProvider,
                activityMonitorProvider, networkProvider);
    }

    /**
     * Lets a caller build PushImpl from values it already holds, without going through providers.
     * Note that deviceIdMonitorProvider sits between userCenterLazy and activityMonitorLazy here,
     * unlike in the constructor.
     */
    public static PushImpl newInstance(Context context, BootService bootService, PushManager2 pushManager,
                                       ISSMessageShowHandler showHandler, IESPushDepend message,
                                       Lazy<IPushConfig> pushConfigLazy,
                                       Lazy<DeviceIdMonitor> deviceIdMonitorLazy,
                                       Lazy<IUserCenter> userCenterLazy,
                                       Provider<DeviceIdMonitor> deviceIdMonitorProvider,
                                       Lazy<ActivityMonitor> activityMonitorLazy, Lazy<NetworkClient2> networkClientLazy) {
        // Every argument is passed through unchanged and in the order received, so the PushImpl
        // constructor must take them in this order.
        return new PushImpl(context, bootService, pushManager, showHandler, message, pushConfigLazy,
                deviceIdMonitorLazy,
                userCenterLazy,
                deviceIdMonitorProvider,
                activityMonitorLazy,
                networkClientLazy);
    }
}

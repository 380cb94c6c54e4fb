/*
 * Binds each short-video bridge interface to its concrete class from the proxy's depend and
 * provide packages, so code that asks the graph for a bridge interface gets the matching
 * implementation. Each abstract method is only a declaration: Dagger reads the parameter type as
 * the implementation and the return type as the key, and there is no body to run. Every binding
 * carries the PerApplication scope, so the component that installs this module reuses one instance
 * per interface and does not build a new one per injection.
 */
package com.ss.android.ugc.live.shortvideo.proxy;

import com.ss.android.ugc.core.di.scope.PerApplication;
import com.ss.android.ugc.live.shortvideo.bridge.depend.IFileOperation;
import com.ss.android.ugc.live.shortvideo.bridge.depend.IFrescoHelper;
import com.ss.android.ugc.live.shortvideo.bridge.depend.ILiveFragment;
import com.ss.android.ugc.live.shortvideo.bridge.depend.ILiveMonitor;
import com.ss.android.ugc.live.shortvideo.bridge.depend.ILiveStreamService;
import com.ss.android.ugc.live.shortvideo.bridge.depend.ILogService;
import com.ss.android.ugc.live.shortvideo.bridge.depend.IUIService;
import com.ss.android.ugc.live.shortvideo.bridge.provide.IShortVideoFunction;
import com.ss.android.ugc.live.shortvideo.proxy.depend.IFileOperationImpl;
import com.ss.android.ugc.live.shortvideo.proxy.depend.IFrescoHelperImpl;
import com.ss.android.ugc.live.shortvideo.proxy.depend.ILiveFragmentImpl;
import com.ss.android.ugc.live.shortvideo.proxy.depend.ILiveMonitorImpl;
import com.ss.android.ugc.live.shortvideo.proxy.depend.ILiveStreamServiceImpl;
import com.ss.android.ugc.live.shortvideo.proxy.depend.ILogServiceImpl;
import com.ss.android.ugc.live.shortvideo.proxy.depend.IUIServiceImpl;
import com.ss.android.ugc.live.shortvideo.proxy.provide.ShortVideoFunctionProxy;

import dagger.Binds;

@dagger.Module
public abstract class ShortVideoModule {
    /**
     * A Binds method needs an implementation that Dagger can itself construct and that is
     * assignable to the return type. Changing the scope annotation here changes how many proxy
     * instances exist.
     */
    @PerApplication
    @Binds
    abstract IShortVideoFunction provideShortVideoFunction(ShortVideoFunctionProxy proxy);

    @PerApplication
    @Binds
    abstract ILiveMonitor provideLiveMonitor(ILiveMonitorImpl implement);

    @PerApplication
    @Binds
    abstract IUIService provideUIService(IUIServiceImpl implement);

    @PerApplication
    @Binds
    abstract ILogService provideLogService(ILogServiceImpl implement);

    @PerApplication
    @Binds
    abstract IFrescoHelper provideFrescoHelper(IFrescoHelperImpl implement);

    @PerApplication
    @Binds
    abstract ILiveFragment provideLiveFragment(ILiveFragmentImpl implement);

    @PerApplication
    @Binds
    abstract IFileOperation provideFileOperation(IFileOperationImpl implement);

    @PerApplication
    @Binds
    abstract ILiveStreamService provideLiveStreamService(ILiveStreamServiceImpl implement);
}

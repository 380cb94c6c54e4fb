/*
 * Adapts a host-supplied IHostService to the HostApi interface used inside the SDK. Eleven methods
 * forward straight to the held IHostService on every call. commerce() instead asks ServiceManager
 * for IHostCommerceService each time. The remaining four build a wrapper around the host's object
 * on first use and then return that same wrapper. Instances come only from fromHostService, which
 * passes the service to the private constructor.
 */
package com.bytedance.android.livesdk.di;

import com.bytedance.android.live.base.service.IHostMonitor;
import com.bytedance.android.livesdk.HostAppWrapper;
import com.bytedance.android.livesdk.schema.ActionService;
import com.bytedance.android.livesdk.schema.ActionServiceFactory;
import com.bytedance.android.livesdk.share.ShareService;
import com.bytedance.android.livesdk.share.ShareServiceFactory;
import com.bytedance.android.livesdk.user.UserService;
import com.bytedance.android.livesdk.user.UserServiceWrapper;
import com.bytedance.android.livesdkapi.commerce.IHostCommerceService;
import com.bytedance.android.livesdkapi.host.IHostApp;
import com.bytedance.android.livesdkapi.host.IHostConfig;
import com.bytedance.android.livesdkapi.host.IHostContext;
import com.bytedance.android.livesdkapi.host.IHostFrescoHelper;
import com.bytedance.android.livesdkapi.host.IHostHSFunc;
import com.bytedance.android.livesdkapi.host.IHostLog;
import com.bytedance.android.livesdkapi.host.IHostPlugin;
import com.bytedance.android.livesdkapi.host.IHostStartLiveManager;
import com.bytedance.android.livesdkapi.host.IHostVerify;
import com.bytedance.android.livesdkapi.host.IHostWebView;
import com.bytedance.android.livesdkapi.host.FeatureSwitch;
import com.bytedance.android.livesdkapi.service.IHostService;

public class HostServiceAdapter implements HostApi {

    /**
     * Set once by the constructor. A null service makes the constructor itself throw, because it
     * calls hostApp() on it immediately.
     */
    private IHostService hostService;
    /**
     * Filled by the constructor, so hostApp() normally finds it set and returns the same
     * HostAppWrapper each time.
     */
    private IHostApp hostAppCache;
    /**
     * This and the next two fields are lazy caches. Each stays null until its accessor first runs,
     * then holds the wrapper built from whatever host object was returned at that moment. A later
     * change on the host side is not picked up.
     */
    private ActionService actionCache;
    private ShareService shareCache;
    private UserService userCache;

    @Override
    public IHostContext appContext() {
        return hostService.appContext();
    }

    @Override
    public IHostConfig config() {
        return hostService.config();
    }

    @Override
    public FeatureSwitch featureSwitch() {
        return hostService.featureSwitch();
    }

    @Override
    public IHostFrescoHelper frescoHelper() {
        return hostService.frescoHelper();
    }

    @Override
    public IHostHSFunc hshostFunc() {
        return hostService.hsHostFunc();
    }

    @Override
    public IHostLog log() {
        return hostService.log();
    }

    @Override
    public IHostMonitor monitor() {
        return hostService.monitor();
    }

    @Override
    public IHostPlugin plugin() {
        return hostService.plugin();
    }

    @Override
    public IHostStartLiveManager startLiveManager() {
        return hostService.startLiveManager();
    }

    @Override
    public IHostVerify verify() {
        return hostService.verify();
    }

    @Override
    public IHostWebView webView() {
        return hostService.webView();
    }

    @Override
    public IHostCommerceService commerce() {
        // Not cached and not taken from hostService. Each call resolves IHostCommerceService from
        // ServiceManager, so the result follows whatever is registered there at call time.
        return com.bytedance.android.live.utility.ServiceManager.getService(IHostCommerceService.class);
    }

    @Override
    public ActionService action() {
        if (actionCache == null) {
            // Built once from hostService.action() through ActionServiceFactory; the host action
            // object is read only on this first call.
            actionCache = ActionServiceFactory.fromHostAction(hostService.action());
        }

        return actionCache;
    }

    @Override
    public IHostApp hostApp() {
        if (hostAppCache == null) {
            // The constructor has already filled this field, so this branch only matters if that
            // step is removed.
            hostAppCache = new HostAppWrapper(hostService.hostApp());
        }

        return hostAppCache;
    }

    @Override
    public ShareService share() {
        if (shareCache == null) {
            shareCache = ShareServiceFactory.fromHostShare(hostService.share());
        }

        return shareCache;
    }

    @Override
    public UserService user() {
        if (userCache == null) {
            userCache = new UserServiceWrapper(hostService.user());
        }
        return userCache;
    }

    public static HostServiceAdapter fromHostService(IHostService service) {
        return new HostServiceAdapter(service);
    }

    /**
     * Wraps the host app eagerly so hostAppCache is set before any accessor runs. The field starts
     * null, so the wrapper is always created here.
     */
    private HostServiceAdapter(IHostService service) {
        hostService = service;
        if (hostAppCache == null) {
            hostAppCache = new HostAppWrapper(hostService.hostApp());
        }
    }

}

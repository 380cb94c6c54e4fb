/*
 * Supplies the live SDK with the host app's service implementations, each obtained through a
 * Dagger Lazy field. The constructor builds a new host component and injects every field, so the
 * accessors are usable as soon as construction returns. Each accessor calls get on its Lazy, which
 * creates the object on the first call and returns that same object on later calls to the same
 * Lazy.
 */
package com.bytedance.android.livesdkproxy;

import com.bytedance.android.live.base.service.IHostMonitor;
import com.bytedance.android.livesdkapi.host.FeatureSwitch;
import com.bytedance.android.livesdkapi.host.IHostAction;
import com.bytedance.android.livesdkapi.host.IHostApp;
import com.bytedance.android.livesdkapi.host.IHostConfig;
import com.bytedance.android.livesdkapi.host.IHostContext;
import com.bytedance.android.livesdkapi.host.IHostEmoji;
import com.bytedance.android.livesdkapi.host.IHostFeed;
import com.bytedance.android.livesdkapi.host.IHostFrescoHelper;
import com.bytedance.android.livesdkapi.host.IHostHSFunc;
import com.bytedance.android.livesdkapi.host.IHostLog;
import com.bytedance.android.livesdkapi.host.IHostNetwork;
import com.bytedance.android.livesdkapi.host.IHostPlugin;
import com.bytedance.android.livesdkapi.host.IHostShare;
import com.bytedance.android.livesdkapi.host.IHostStartLiveManager;
import com.bytedance.android.livesdkapi.host.IHostUser;
import com.bytedance.android.livesdkapi.host.IHostVerify;
import com.bytedance.android.livesdkapi.host.IHostWallet;
import com.bytedance.android.livesdkapi.host.IHostWebView;
import com.bytedance.android.livesdkapi.service.IHostService;
import com.bytedance.android.livesdkproxy.injection.HostComponentImpl;

import dagger.Lazy;

import javax.inject.Inject;

public class HostServiceImpl implements IHostService {
    /**
     * These fields stay null until the inject call in the constructor fills them, and the
     * accessors dereference them without checks.
     */
    @Inject
    Lazy<IHostUser> user;
    @Inject
    Lazy<IHostWebView> webView;
    @Inject
    Lazy<IHostNetwork> network;
    @Inject
    Lazy<IHostPlugin> plugin;
    @Inject
    Lazy<IHostConfig> config;
    @Inject
    Lazy<IHostAction> action;
    @Inject
    Lazy<IHostVerify> verify;
    @Inject
    Lazy<IHostApp> hostApp;
    @Inject
    Lazy<IHostContext> appContext;
    @Inject
    Lazy<IHostShare> share;
    @Inject
    Lazy<IHostLog> log;
    @Inject
    Lazy<IHostMonitor> monitor;
    @Inject
    Lazy<IHostWallet> wallet;
    @Inject
    Lazy<IHostStartLiveManager> startLiveManagerHolder;
    @Inject
    Lazy<IHostFrescoHelper> frescoHelperHolder;
    @Inject
    Lazy<FeatureSwitch> featureSwitchHolder;
    @Inject
    Lazy<IHostHSFunc> hsHostFuncHolder;
    @Inject
    Lazy<IHostEmoji> hostEmojiHolder;

    /**
     * Package-private, so only this package creates instances; each instance builds its own
     * component and so holds its own Lazy holders.
     */
    HostServiceImpl() {
        HostComponentImpl.builder().build().inject(this);
    }

    /**
     * Because the field is a Lazy, the action implementation is not built until this first call.
     */
    @Override
    public IHostAction action() {
        return action.get();
    }

    @Override
    public IHostContext appContext() {
        return appContext.get();
    }

    @Override
    public IHostConfig config() {
        return config.get();
    }

    @Override
    public FeatureSwitch featureSwitch() {
        return featureSwitchHolder.get();
    }

    @Override
    public IHostFrescoHelper frescoHelper() {
        return frescoHelperHolder.get();
    }

    @Override
    public IHostApp hostApp() {
        return hostApp.get();
    }

    @Override
    public IHostEmoji hostEmoji() {
        return hostEmojiHolder.get();
    }

    @Override
    public IHostHSFunc hsHostFunc() {
        return hsHostFuncHolder.get();
    }

    @Override
    public IHostLog log() {
        return log.get();
    }

    @Override
    public IHostMonitor monitor() {
        return monitor.get();
    }


    @Override
    public IHostNetwork network() {
        return network.get();
    }

    @Override
    public IHostPlugin plugin() {
        return plugin.get();
    }

    @Override
    public IHostShare share() {
        return share.get();
    }

    @Override
    public IHostStartLiveManager startLiveManager() {
        return startLiveManagerHolder.get();
    }

    @Override
    public IHostUser user() {
        return user.get();
    }

    @Override
    public IHostVerify verify() {
        return verify.get();
    }

    @Override
    public IHostWallet wallet() {
        return wallet.get();
    }

    @Override
    public IHostWebView webView() {
        return webView.get();
    }

    @Override
    public IHostFeed hostFeed() {
        return null;
    }
}

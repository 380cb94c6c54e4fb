// Stand-in for the live-stream SDK's host service registry interface.
package com.bytedance.android.livesdkapi.service;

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

public interface IHostService {
    IHostAction action();

    IHostContext appContext();

    IHostConfig config();

    FeatureSwitch featureSwitch();

    IHostFrescoHelper frescoHelper();

    IHostApp hostApp();

    IHostEmoji hostEmoji();

    IHostHSFunc hsHostFunc();

    IHostLog log();

    IHostMonitor monitor();

    IHostNetwork network();

    IHostPlugin plugin();

    IHostShare share();

    IHostStartLiveManager startLiveManager();

    IHostUser user();

    IHostVerify verify();

    IHostWallet wallet();

    IHostWebView webView();

    IHostFeed hostFeed();
}

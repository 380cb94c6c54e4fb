/*
 * Declares the host-side services the live SDK reads through one entry point: app context,
 * configuration, feature switches, image loading helper, logging, monitoring, plugins, live-start
 * management, verification, web view, commerce, actions, host app, sharing and user. Each method
 * only returns a service. HostServiceAdapter implements it by forwarding most calls to an
 * IHostService and wrapping four of the host objects.
 */
package com.bytedance.android.livesdk.di;

import com.bytedance.android.live.base.service.IHostMonitor;
import com.bytedance.android.livesdk.schema.ActionService;
import com.bytedance.android.livesdk.share.ShareService;
import com.bytedance.android.livesdk.user.UserService;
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

public interface HostApi {

    IHostContext appContext();

    IHostConfig config();

    FeatureSwitch featureSwitch();

    IHostFrescoHelper frescoHelper();

    IHostHSFunc hshostFunc();

    IHostLog log();

    IHostMonitor monitor();

    IHostPlugin plugin();

    IHostStartLiveManager startLiveManager();

    IHostVerify verify();

    IHostWebView webView();

    IHostCommerceService commerce();

    ActionService action();

    IHostApp hostApp();

    ShareService share();

    UserService user();
}

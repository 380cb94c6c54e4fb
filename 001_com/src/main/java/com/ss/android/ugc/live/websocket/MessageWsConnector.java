/*
 * Keeps the message websocket connected by calling connectMessageWS on app events. init subscribes
 * to activity resumes, device id changes, network changes and login events, then tries once right
 * away; each call to init adds a new set of subscriptions. Every connect path goes through
 * connectIfNeeded, which needs a non-empty server device id from AppLog. A login instead calls
 * reconnectMessageWS directly, without that check. Errors on all four streams go to handler
 * consumers that do nothing.
 */
package com.ss.android.ugc.live.websocket;

import android.content.Context;

import com.bytedance.common.utility.StringUtils;
import com.ss.android.common.applog.AppLog;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.ugc.core.depend.device.DeviceIdMonitor;
import com.ss.android.ugc.core.depend.monitor.ActivityMonitor;
import com.ss.android.ugc.core.depend.network.INetworkMonitor;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.depend.websocket.IWSMessageManager;
import com.ss.android.ugc.core.utils.AppUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class MessageWsConnector {

  private IWSMessageManager wsMessageManager;
  private DeviceIdMonitor deviceIdMonitor;
  private INetworkMonitor networkMonitor;
  private ActivityMonitor activityMonitor;
  private IUserCenter userCenter;
  private Context context;

  public MessageWsConnector(Context context, IWSMessageManager wsMessageManager,
      ActivityMonitor activityMonitor, DeviceIdMonitor deviceIdMonitor,
      INetworkMonitor networkMonitor, IUserCenter userCenter) {
    this.context = context;
    this.wsMessageManager = wsMessageManager;
    this.activityMonitor = activityMonitor;
    this.deviceIdMonitor = deviceIdMonitor;
    this.networkMonitor = networkMonitor;
    this.userCenter = userCenter;
  }

  public void init() {
    // Resume and device id events are handled on the io scheduler, so their connect attempts run
    // off the main thread.
    activityMonitor.activityStatus()
        .filter(status -> status.isResume())
        .observeOn(Schedulers.io())
        .subscribe(status -> connectIfNeeded(true), ActivityStatusErrorHandler.instance);

    // Passes false, so a device id change connects only while the app is in the foreground.
    deviceIdMonitor.deviceIdChanged()
        .observeOn(Schedulers.io())
        .subscribe(deviceId -> connectIfNeeded(false), DeviceIdErrorHandler.instance);

    networkMonitor.networkChangeEvent()
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(changeData -> {
          // changeData.second holds the new network type; losing the network (NONE) triggers
          // nothing.
          if (changeData.second != NetworkUtils.NetworkType.NONE) {
            connectIfNeeded(true);
          }
        }, NetworkErrorHandler.instance);

    userCenter.currentUserStateChange()
        .filter(event -> event.isLogin())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(event -> wsMessageManager.reconnectMessageWS(), UserStateErrorHandler.instance);

    connectIfNeeded(true);
  }

  private boolean isAppInForeground() {
    String packageName = context.getPackageName();
    return AppUtils.isForegroundApp(context, packageName);
  }

  // When isAppCheck is false, only connect while the app is in the foreground
  private void connectIfNeeded(boolean isAppCheck) {
    if (isAppCheck || isAppInForeground()) {
      if (!StringUtils.isEmpty(AppLog.getServerDeviceId())) {
        wsMessageManager.connectMessageWS();
      }
    }
  }
}

/*
 * Supplies the TTNet library with app-specific behaviour. This covers host prefix and suffixes,
 * config servers, a host-to-short-name reverse map, multi-process shared preference reads and
 * writes, location, and the choice of whether to use the Cronet client. The location provider is
 * Lazy, so the location service is first obtained on a getLocationAdress call. Several event and
 * config callbacks have empty bodies, and setOkhttpStub can force the Cronet answer to false at
 * runtime.
 */
package com.ss.android.ugc.core.network;

import android.content.Context;
import android.location.Address;
import android.os.Build;
import android.support.v4.util.ArrayMap;

import com.bytedance.ttnet.ITTNetDepend;
import com.ss.android.common.applog.NetUtil;
import com.ss.android.common.util.MultiProcessSharedProvider;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.common.util.ToolUtils;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.depend.location.ILocation;
import com.ss.android.ugc.core.depend.plugin.IPlugin;
import com.ss.android.ugc.live.network.NetworkConfig;

import dagger.Lazy;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONObject;

public class NetworkDependImpl implements ITTNetDepend {
    @Override
    public String getApiIHostPrefix() {
        return "ib";
    }

    @Override
    public String getCdnHostSuffix() {
        return ".static-cdn.example";
    }

    private final Context context;
    private final Lazy<ILocation> locationProvider;
    private final IPlugin plugin;

    public NetworkDependImpl(Context context, IPlugin plugin , Lazy<ILocation> locationProvider) {
        this.context = context;
        this.plugin = plugin;
        this.locationProvider = locationProvider;
    }

    @Override
    public boolean isPrivateApiAccessEnabled() {
        return false;
    }

    @Override
    public String getShareCookieMainDomain() {
        return "";
    }

    @Override
    public ArrayList<String> getCookieFlushPathList() {
        return null;
    }

    @Override
    public Address getLocationAdress(Context context) {
        return locationProvider.get().getAddress();
    }

    @Override
    public String getProviderString(Context context, String key, String defaultValue) {
        // Reads go through the multi-process shared provider, so values written by one process are
        // visible to the others.
        return MultiProcessSharedProvider.getMultiprocessShared(context).getString(key, defaultValue);
    }

    @Override
    public int getProviderInt(Context context, String key, int defaultValue) {
        return MultiProcessSharedProvider.getMultiprocessShared(context).getInt(key, defaultValue);
    }

    @Override
    public void saveMapToProvider(Context context, Map<String, ?> map) {
        // A null map commits nothing. Values of other types, such as Double or Set, are skipped.
        // Any Throwable from the provider is swallowed, so callers never see an exception.
        try {
            final MultiProcessSharedProvider.Editor editor = MultiProcessSharedProvider.edit(context);
            if (map != null) {
                for (Map.Entry<String, ?> e : map.entrySet()) {
                    Object obj = e.getValue();
                    if (obj instanceof Integer) {
                        editor.putInt(e.getKey(), (Integer)obj);
                    } else if (obj instanceof Long) {
                        editor.putLong(e.getKey(), (Long)obj);
                    } else if (obj instanceof Float) {
                        editor.putFloat(e.getKey(), (Float)obj);
                    } else if (obj instanceof Boolean) {
                        editor.putBoolean(e.getKey(), (Boolean)obj);
                    } else if (obj instanceof String) {
                        editor.putString(e.getKey(), (String) obj);
                    }
                }
                // A single commit covers the whole map, after all the puts.
                editor.commit();
            }
        } catch (Throwable e) {

        }
    }

    /**
     * True only on API level 18, which the Cronet check below excludes.
     */
    private static boolean isApi18() {
        return Build.VERSION.SDK_INT == 18;
    }

    /**
     * Volatile, so a value set by setOkhttpStub on one thread is seen by the next
     * isCronetPluginInstalled call on another.
     */
    private volatile boolean okhttpStub = false;

    @Override
    public boolean isCronetPluginInstalled() {
        if (okhttpStub) {
            return false;
        }

        // Cronet is considered only for international builds, the main process, or a process whose
        // name contains ":miniapp". All three further checks must then pass: the
        // network_lib_upgrade setting, the installed Cronet plugin, and an API level other than
        // 18. Every other process gets false.
        if (AppConfig2.IS_I18N
            || ToolUtils.isMainProcess(context)
            || ToolUtils.getCurProcessName(context).contains(":miniapp")) {
            return NetworkSettings.ENABLE_CRONET_CLIENT.getValue() &&
                plugin.checkPluginInstalled("com.bytedance.common.plugin.hotsoon.cronet")
                && !isApi18();
        }

        return false;
    }

    public void setOkhttpStub(boolean enabled) {
        this.okhttpStub = enabled;
    }

    @Override
    public void onColdStartFinish() {
    }

    @Override
    public void onAppConfigUpdated(Context context, JSONObject data) {

    }

    @Override
    public void onNetConfigUpdate(JSONObject data, boolean isFirst) {

    }

    @Override
    public void mobOnEvent(Context context, String tag, String event, JSONObject jsonParamsObj) {

    }

    @Override
    public void monitorLogSend(String jsonRawData, JSONObject extraInfo)
    {

    }

    @Override
    public String getHostSuffix() {
        // The suffix is chosen by the same IS_I18N flag that the Cronet check uses.
        return AppConfig2.IS_I18N ? ".app-intl.example" : ".app-api.example";
    }
    
    @Override
    public Context getContext()
    {
        return context;
    }

    @Override
    public int checkHttpRequestException(Throwable throwable, String[] strings) {
        return NetUtil.checkHttpRequestException(throwable, strings);
    }

    @Override
    public String[] getConfigServers() {
        // The list is picked by NetworkConfig.I18N rather than AppConfig2.IS_I18N, and each call
        // builds a new three-entry array.
        return NetworkConfig.I18N ?
                new String[]{"dm16.svc-global.example", "dm.svc-global.example",
                        "dm-maliva16.svc-global.example"} :
                new String[]{"dm.cfg-main.example", "dm.cfg-backup.example", "dm-hl.cfg-main.example"};
    }

    @Override
    public String executeGet(int timeoutMs, String url) throws Exception {
        return NetworkUtils.executeGet(-1, url);
    }

    @Override
    public Map<String, String> getHostReverseMap() {
        // Each call builds a new ArrayMap through an anonymous subclass with an instance
        // initializer. It maps six full hosts to the short names TTNet uses for them.
        return new ArrayMap<String, String>() {{
            put("ib.app-api.example", "ib");
            put("security.app-api.example", "si");
            put("isub.app-api.example", "isub");
            put("ichannel.app-api.example", "ichannel");
            put("log.app-api.example", "log");
            put("mon.app-api.example", "mon");
        }};
    }

}

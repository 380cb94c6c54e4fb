/*
 * Wraps a BDLocationClient behind ILocation. It configures the location library once from
 * LOCATION_SETTING, asks for fixes through tryGetLocation, and gets results back through the
 * Callback methods. A good fix is kept as bdLocation, turned into an Address and pushed to
 * locationChange subscribers, while getAddress falls back to the client's cache when no address
 * exists yet. Requests and callbacks are gated by isEnable, which needs privacy consent and the
 * main process. The location permission state is mirrored into the hs_location_permission network
 * parameter.
 */
package com.ss.android.ugc.live.location;

import android.app.Application;
import android.content.Context;
import android.location.Address;
import android.text.TextUtils;

import com.bytedance.bdlocation.BDLocation;
import com.bytedance.bdlocation.client.BDLocationClient;
import com.bytedance.bdlocation.client.BDLocationConfig;
import com.bytedance.bdlocation.client.BDLocationException;
import com.bytedance.common.utility.Lists;
import com.ss.android.agilelogger.ALog;
import com.ss.android.common.applog.NetUtil;
import com.ss.android.common.util.ToolUtils;
import com.ss.android.permission.PermissionDispatcher;
import com.ss.android.permission.manager.PermissionManager;
import com.ss.android.permission.base.callback.PermissionListener;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.depend.location.ILocation;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.language.LanguageUtil;
import com.ss.android.ugc.core.retrofit.ServiceFactory;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.live.setting.SettingKeys2;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class LocationManager2 implements BDLocationClient.Callback, ILocation
{
    /**
     * Includes the app id; also used as the BDLocationClient name.
     */
    private static final String logTag = "Location_" + AppConfig2.AID;
    private final Context context;
    private final ServiceFactory apiFactory;
    private BDLocationClient locationClient;
    /**
     * Latest fix, or the client's cache; once set, updateAddressFromCache stops reading the cache.
     */
    private BDLocation bdLocation;
    private Address address;
    /**
     * Emits each new Address only to subscribers present at that moment; nothing is replayed.
     */
    private PublishSubject<Address> addressSubject = PublishSubject.create();
    private boolean initialized;
    /**
     * Starts at 0, so the first non-forced request passes the interval check.
     */
    private long lastLocateTime = 0;

    @Override
    public Observable<Address> locationChange()
    {
        return addressSubject;
    }

    @Override
    public synchronized Address getAddress()
    {
        // Built lazily; stays null while the client has no cached fix.
        if (address == null)
        {
            updateAddressFromCache();
        }
        return address;
    }

    @Override
    public boolean isEnable()
    {
        return GraphProvider.combinationGraph().provideIPrivacyPolicyManager().isPrivacyAllowed() && ToolUtils.isMainProcess(context.getApplicationContext());
    }

    private synchronized void updateAddressFromCache()
    {
        initLocationClient();
        if (bdLocation == null)
        {
            bdLocation = locationClient.getCache();
        }
        if (bdLocation != null)
        {
            // Only coordinates, country, admin area and city are copied, under the app locale.
            Address address = new Address(LanguageUtil.getAppLocale(context));
            address.setLatitude(bdLocation.getLatitude());
            address.setLongitude(bdLocation.getLongitude());
            address.setCountryName(bdLocation.getCountry());
            address.setAdminArea(bdLocation.getAdministrativeArea());
            address.setLocality(bdLocation.getCity());
            this.address = address;
        }
    }

    private void initLocationClient()
    {
        // Runs at most once per instance, since initialized is set before any setup; while
        // isEnable is false nothing is set and a later call can still initialize.
        if (!isEnable() || initialized) return;
        ALog.d(logTag, "init location: ");
        initialized = true;
        Application app = (Application) context.getApplicationContext();
        BDLocationConfig.setDebug(false);
        BDLocationConfig.setChineseChannel(!AppConfig2.IS_I18N);
        BDLocationConfig.setLocale(LanguageUtil.getAppLocale(context.getApplicationContext()));
        LocationSetting setting = SettingKeys2.LOCATION_SETTING.getValue();
        final int wifimax = setting.getWifiMax();
        final int bssmax = setting.getBssMax();
        final int poimax = setting.getPoiMax();
        // Each positive limit turns that upload kind on with that count; zero or negative turns it
        // off. For example wifiMax 10 enables Wi-Fi upload with count 10.
        if (wifimax > 0) {
            BDLocationConfig.setUploadWIFI(true);
            BDLocationConfig.setWifiNum(wifimax);
        } else {
            BDLocationConfig.setUploadWIFI(false);
        }
        if (bssmax > 0) {
            BDLocationConfig.setBssNum(bssmax);
            BDLocationConfig.setUploadBaseSite(true);
        } else {
            BDLocationConfig.setUploadBaseSite(false);
        }
        if (poimax > 0) {
            BDLocationConfig.setUploadPoi(true);
            BDLocationConfig.setPoiNum(poimax);
        } else {
            BDLocationConfig.setUploadPoi(false);
        }
        BDLocationConfig.setReportAtStart(setting.getReportAtStart());
        BDLocationConfig.setIsUploadGPS(setting.getGpsUpload());
        ALog.d(logTag, "BdLocation config: " + setting.toString());
        // Upload as a whole is on if any limit is positive or GPS upload is set; all limits 0 with
        // GPS off disables it.
        BDLocationConfig.setUpload(wifimax > 0 || bssmax > 0 || poimax > 0 || setting.getGpsUpload());
        BDLocationConfig.setUploadInterval(setting.getUploadInternal());
        BDLocationConfig.setUploadMccAndSystemRegionInfo(setting.getPermissionUpload());
        OverseaLocationConfig.config();
        BDLocationConfig.init(app);
        // Sends the library's requests as a blocking POST through LocationUploadApi and returns
        // the body as a String. Any exception, including a failed cast, gives null. Only the
        // /location/locate/ path records pm_lbs_upload, with lbs_get 1 on success and 0 on
        // failure.
        BDLocationConfig.setNetworkApi((method, url, queryMap, fieldMap, headers, i) -> {
            boolean isLbsApi = TextUtils.equals("/location/locate/", url);
            try {
                ALog.d(logTag, "BdLocation upload header: " + ((Lists.isEmpty(headers))? "empty" : headers.toString()));
                ALog.d(logTag, "BdLocation upload queryMap: " + ((queryMap == null)? "empty" : queryMap.toString()));
                ALog.d(logTag, "BdLocation upload fieldMap: " + ((fieldMap == null)? "empty" : fieldMap.toString()));
                ALog.d(logTag, "BdLocation upload path: " + ((url == null)? "empty" : url));
                String response = (String) apiFactory.create(LocationUploadApi.class).doPost(-1, url, queryMap, fieldMap, headers, null, true).execute().body();
                if (isLbsApi) {
                    V3Utils.newEvent().put("lbs_get", 1).submit("pm_lbs_upload");
                }
                return response;
            } catch (Exception e) {
                if (isLbsApi) {
                    V3Utils.newEvent().put("lbs_get", 0).submit("pm_lbs_upload");
                }
                return null;
            }
        });
        locationClient = new BDLocationClient(logTag);
        // The mode is passed as it stands; timeout and maximum cache age come from settings.
        // Forced requests zero the cache age, and each good fix restores it.
        locationClient.setLocationMode(2)
                .setLocationTimeOut(setting.getLocationTimeOut())
                .setMaxCacheTime(setting.getLocationCacheTimeMax());
        // A later grant triggers a forced request and sets the parameter to 1; a denial sets it to
        // 0.
        PermissionListener listener = new PermissionListener() {
            @Override
            public void grantPermissionNow(String permission) {
                LocationManager2.this.tryGetLocation(true);
                String hasLocationPermission = "1";
                NetUtil.addCustomParams("hs_location_permission", hasLocationPermission);
            }

            @Override
            public void onPermissionDenied(String permission) {
                super.onPermissionDenied(permission);
                String hasLocationPermission = "0";
                NetUtil.addCustomParams("hs_location_permission", hasLocationPermission);
            }
        };
        PermissionDispatcher.inst().add("android.permission.ACCESS_FINE_LOCATION", listener);
        // Records the current state at init, so requests carry the parameter before any grant or
        // denial arrives.
        String hasLocationPermission = PermissionManager.inst().check(ResourceUtils.getContext(), "android.permission.ACCESS_FINE_LOCATION") ? "1" : "0";
        NetUtil.addCustomParams("hs_location_permission", hasLocationPermission);
    }

    @Override
    public boolean setEnable(boolean enable)
    {
        // The enabled state comes only from isEnable; this never changes it and reports false.
        return false;
    }

    @Override
    public void refresh(Context context)
    {
        if (isEnable())
        {
            // Non-forced, so the interval throttle in tryGetLocation applies; the passed context
            // is not used.
            tryGetLocation(false);
        }
    }

    @Override
    public void onError(BDLocationException e)
    {
        // Failures are counted with the same pm_lbs_get event, lbs_get 0, that an empty fix sends.
        if (!isEnable()) return;
        V3Utils.newEvent().put("lbs_get", 0).submit("pm_lbs_get");
        ALog.d(logTag, "get location fail: "+(e != null?e.toString():"null"));
    }

    public void tryGetLocation(boolean force)
    {
        if (!isEnable()) return;
        this.initLocationClient();
        long currentTime = System.currentTimeMillis();
        // Unless forced, a request goes out only once the configured interval has passed since the
        // last one. With interval 60000 and the last request at 0, a call at 30000 does nothing
        // and one at 60000 proceeds.
        if ((force || currentTime - lastLocateTime >= SettingKeys2.LOCATION_SETTING.getValue().getGetLocationInternal())) {
            lastLocateTime = currentTime;
            if (force) {
                // A zero cache age keeps a forced request from being served from cache;
                // onLocationChanged restores the setting.
                locationClient.setMaxCacheTime(0);
            }
            locationClient.getLocation(this);
        }
    }

    @Override
    public void onLocationChanged(BDLocation location)
    {
        if (!isEnable()) return;
        this.initLocationClient();
        // A null or empty fix counts as a failure and leaves the previous address unchanged.
        if (location == null || location.isEmpty()) {
            V3Utils.newEvent().put("lbs_get", 0).submit("pm_lbs_get");
            return;
        }
        V3Utils.newEvent().put("lbs_get", 1).submit("pm_lbs_get");
        ALog.d(logTag, "get location success: " + location.toString());
        // Set before updateAddressFromCache so this fix, not the client cache, becomes the
        // address.
        bdLocation = location;
        locationClient.setMaxCacheTime(SettingKeys2.LOCATION_SETTING.getValue().getLocationCacheTimeMax());
        updateAddressFromCache();
        // getAddress returns the address just built, since it is non-null now.
        addressSubject.onNext(getAddress());
    }

    public LocationManager2(Context context, ServiceFactory apiFactory)
    {
        this.context = context;
        this.apiFactory = apiFactory;
        // Tries to set up at once; without privacy consent, setup is retried on the next request
        // or address read.
        initLocationClient();
    }
}

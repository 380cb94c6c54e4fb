package cn.zenbedex.android.core;

import android.content.Context;
import android.hardware.Sensor;

import cn.zenbedex.android.core.deviceinfo.BatteryInfoCollector;
import cn.zenbedex.android.core.deviceinfo.BuildInfoCollector;
import cn.zenbedex.android.core.deviceinfo.CellNetworkCollector;
import cn.zenbedex.android.core.deviceinfo.ClientIdCollector;
import cn.zenbedex.android.core.deviceinfo.ClientIdStatusCollector;
import cn.zenbedex.android.core.deviceinfo.CollectHandle;
import cn.zenbedex.android.core.deviceinfo.CpuInfoCollector;
import cn.zenbedex.android.core.deviceinfo.DebuggerInfoCollector;
import cn.zenbedex.android.core.deviceinfo.DnsCollector;
import cn.zenbedex.android.core.deviceinfo.FileExistCollector;
import cn.zenbedex.android.core.deviceinfo.FilePathCollector;
import cn.zenbedex.android.core.deviceinfo.FsprintCollector;
import cn.zenbedex.android.core.deviceinfo.GravityBuffer;
import cn.zenbedex.android.core.deviceinfo.GravityDataCollector;
import cn.zenbedex.android.core.deviceinfo.HardwareInfoCollector;
import cn.zenbedex.android.core.deviceinfo.HookAddressCollector;
import cn.zenbedex.android.core.deviceinfo.HookFrameCollector;
import cn.zenbedex.android.core.deviceinfo.HookInlineCollector;
import cn.zenbedex.android.core.deviceinfo.HookMethodCollector;
import cn.zenbedex.android.core.deviceinfo.InitTimeCollector;
import cn.zenbedex.android.core.deviceinfo.LocaleInfoCollector;
import cn.zenbedex.android.core.deviceinfo.LocationCollector;
import cn.zenbedex.android.core.deviceinfo.MemoryInfoCollector;
import cn.zenbedex.android.core.deviceinfo.MockLocationCollector;
import cn.zenbedex.android.core.deviceinfo.NativeAddrLibCollector;
import cn.zenbedex.android.core.deviceinfo.NativeBuildCollector;
import cn.zenbedex.android.core.deviceinfo.NativeSignCollector;
import cn.zenbedex.android.core.deviceinfo.NetworkNamesCollector;
import cn.zenbedex.android.core.deviceinfo.PackageNameCollector;
import cn.zenbedex.android.core.deviceinfo.ProxyInfoCollector;
import cn.zenbedex.android.core.deviceinfo.RootCollector;
import cn.zenbedex.android.core.deviceinfo.SignatureInfoCollector;
import cn.zenbedex.android.core.deviceinfo.StorageInfoCollector;
import cn.zenbedex.android.core.deviceinfo.TdidCollector;
import cn.zenbedex.android.core.deviceinfo.TelephonyInfoCollector;
import cn.zenbedex.android.core.deviceinfo.TimeInfoCollector;
import cn.zenbedex.android.core.deviceinfo.VersionCollector;
import cn.zenbedex.android.core.deviceinfo.VmAppCollector;
import cn.zenbedex.android.core.deviceinfo.VpnInfoCollector;
import cn.zenbedex.android.core.deviceinfo.WifiInfoCollector;
import cn.zenbedex.android.core.deviceinfo.WifiListCollector;
import cn.zenbedex.android.core.model.DeviceInfo;
import cn.zenbedex.android.core.model.ResultHolder;
import cn.zenbedex.android.core.net.HttpPoster;
import cn.zenbedex.android.core.settings.SdkConfig;
import cn.zenbedex.android.shell.FMAgent;
import cn.zenbedex.android.shell.common.CollectorError;
import cn.zenbedex.android.shell.utils.LogUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.CountDownLatch;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Profile Task: gathers device info and posts it to the server.
 */
final class ProfileTask implements Runnable {

    private CountDownLatch doneLatch;
    private Context context;
    private FMCore core;

    ProfileTask(FMCore core, CountDownLatch doneLatch, Context context) {
        this.core = core;
        this.doneLatch = doneLatch;
        this.context = context;
    }

    /**
     * Collects the device info and posts it to the server.
     */
    @Override
    public final void run() {
        CollectorError.remove(CollectorError.TYPE.ERROR_SHORT_INTERVAL);
        String postResponse = "";
        try {
            FMCore.startCollectTime = System.currentTimeMillis();
            CollectHandle collectHandle = core.collectHandle;
            if (collectHandle.deviceInfo != null) {
                GravityBuffer.clear();
                // 9: gravity sensor, listened to while collecting
                Sensor gravitySensor = collectHandle.sensorManager.getDefaultSensor(9);
                collectHandle.sensorManager.registerListener(collectHandle.gravityListener, gravitySensor, 0);
                DeviceInfo info = collectHandle.deviceInfo;

                Map versionMap = DeviceInfo.collectAll(VersionCollector.getInstance(), 2);
                info.fmVersion = (ResultHolder) versionMap.get(0);
                info.os = (ResultHolder) versionMap.get(1);

                info.clientId_2 = DeviceInfo.collectOne(new ClientIdCollector(collectHandle.mContext));

                Map clientIdMap = DeviceInfo.collectAll(new ClientIdStatusCollector(collectHandle.mContext), 2);
                info.clientId_3 = (ResultHolder) clientIdMap.get(0);
                info.clientIdStatus = DeviceInfo.asInt((ResultHolder) clientIdMap.get(1));

                Map buildMap = DeviceInfo.collectAll(BuildInfoCollector.getInstance(), 11);
                info.sdkVersion = DeviceInfo.asInt((ResultHolder) buildMap.get(0));
                info.releaseVersion = (ResultHolder) buildMap.get(1);
                info.model = (ResultHolder) buildMap.get(2);
                info.product = (ResultHolder) buildMap.get(3);
                info.brand = (ResultHolder) buildMap.get(4);
                info.serialNo = (ResultHolder) buildMap.get(5);
                info.display = (ResultHolder) buildMap.get(6);
                info.host = (ResultHolder) buildMap.get(7);
                info.deviceName = (ResultHolder) buildMap.get(8);
                info.hardware = (ResultHolder) buildMap.get(9);
                info.tags = (ResultHolder) buildMap.get(10);

                Map wifiMap = DeviceInfo.collectAll(new WifiInfoCollector(collectHandle.mContext,
                        collectHandle.wifiManager), 6);
                info.wifiIp = (ResultHolder) wifiMap.get(0);
                info.wifiMac = (ResultHolder) wifiMap.get(1);
                info.ssid = (ResultHolder) wifiMap.get(2);
                info.bssid = (ResultHolder) wifiMap.get(3);
                info.gateway = DeviceInfo.asInt((ResultHolder) wifiMap.get(4));
                info.wifiNetmask = DeviceInfo.asInt((ResultHolder) wifiMap.get(5));

                info.nativeBuildFields = DeviceInfo.collectOne(NativeBuildCollector.getInstance());
                info.nativeAddrLibFields = DeviceInfo.collectOne(NativeAddrLibCollector.getInstance());
                info.nativeSign = DeviceInfo.collectOne(NativeSignCollector.getInstance());

                Map telephonyMap = DeviceInfo.collectAll(new TelephonyInfoCollector(collectHandle.mContext,
                        collectHandle.telephonyManager), 13);
                info.imsi = (ResultHolder) telephonyMap.get(0);
                info.phoneNumber = (ResultHolder) telephonyMap.get(1);
                info.imei = (ResultHolder) telephonyMap.get(2);
                info.voiceMail = (ResultHolder) telephonyMap.get(3);
                info.simSerial = (ResultHolder) telephonyMap.get(4);
                info.countryIso = (ResultHolder) telephonyMap.get(5);
                info.carrier = (ResultHolder) telephonyMap.get(6);
                info.networkOperator = (ResultHolder) telephonyMap.get(7);
                info.simOperator = (ResultHolder) telephonyMap.get(8);
                info.phoneType = (ResultHolder) telephonyMap.get(9);
                info.radioType = (ResultHolder) telephonyMap.get(10);
                info.cellLocation = (ResultHolder) telephonyMap.get(11);
                info.deviceSVN = (ResultHolder) telephonyMap.get(12);

                info.proxyInfo = DeviceInfo.collectOne(new ProxyInfoCollector(collectHandle.mContext));
                info.dnsAddress = DeviceInfo.collectOne(new DnsCollector(collectHandle.mContext,
                        collectHandle.connectivityManager, collectHandle.wifiManager));
                info.wifiList = DeviceInfo.collectOne(new WifiListCollector(collectHandle.mContext,
                        collectHandle.wifiManager));

                Map vpnMap = DeviceInfo.collectAll(new VpnInfoCollector(collectHandle.mContext), 2);
                info.vpnIp = (ResultHolder) vpnMap.get(0);
                info.vpnNetmask = (ResultHolder) vpnMap.get(1);

                info.networkNames = DeviceInfo.collectOne(new NetworkNamesCollector(collectHandle.mContext));

                Map cellMap = DeviceInfo.collectAll(new CellNetworkCollector(collectHandle.mContext,
                        collectHandle.connectivityManager), 2);
                info.cellIp = (ResultHolder) cellMap.get(0);
                info.networkType = (ResultHolder) cellMap.get(1);

                Map timeMap = DeviceInfo.collectAll(TimeInfoCollector.getInstance(), 3);
                info.currentTime = DeviceInfo.asLong((ResultHolder) timeMap.get(0));
                info.upTime = DeviceInfo.asLong((ResultHolder) timeMap.get(1));
                info.activeTime = DeviceInfo.asLong((ResultHolder) timeMap.get(2));

                info.isRoot = DeviceInfo.collectOne(RootCollector.getInstance());
                info.vmAppList = DeviceInfo.collectOne(new VmAppCollector(collectHandle.mContext));
                info.fileAbsolutePath = DeviceInfo.collectOne(new FilePathCollector(collectHandle.mContext));
                info.hookFrame = DeviceInfo.collectOne(new HookFrameCollector(collectHandle.mContext));
                info.hookMethods = DeviceInfo.collectOne(HookMethodCollector.getInstance());
                info.hookAddress = DeviceInfo.collectOne(HookAddressCollector.getInstance());
                info.hookInline = DeviceInfo.collectOne(HookInlineCollector.getInstance());
                info.fsprint = DeviceInfo.collectOne(FsprintCollector.getInstance());

                Map localeMap = DeviceInfo.collectAll(new LocaleInfoCollector(collectHandle.mContext), 3);
                info.timeZone = (ResultHolder) localeMap.get(0);
                info.language = (ResultHolder) localeMap.get(1);
                info.brightness = DeviceInfo.asInt((ResultHolder) localeMap.get(2));

                Map batteryMap = DeviceInfo.collectAll(new BatteryInfoCollector(collectHandle.mContext), 3);
                info.batteryLevel = DeviceInfo.asInt((ResultHolder) batteryMap.get(0));
                info.batteryStatus = (ResultHolder) batteryMap.get(1);
                info.batteryTemp = DeviceInfo.asInt((ResultHolder) batteryMap.get(2));

                Map hardwareMap = DeviceInfo.collectAll(new HardwareInfoCollector(collectHandle.mContext,
                        collectHandle.sensorManager, collectHandle.windowManager), 7);
                info.sensorList = (ResultHolder) hardwareMap.get(0);
                info.screenRes = (ResultHolder) hardwareMap.get(1);
                info.fontHash = (ResultHolder) hardwareMap.get(2);
                info.blueMac = (ResultHolder) hardwareMap.get(3);
                info.androidId = (ResultHolder) hardwareMap.get(4);
                info.basebandVersion = (ResultHolder) hardwareMap.get(5);
                info.kernelVersion = (ResultHolder) hardwareMap.get(6);

                Map cpuMap = DeviceInfo.collectAll(CpuInfoCollector.getInstance(), 3);
                info.cpuFrequency = DeviceInfo.asLong((ResultHolder) cpuMap.get(0));
                info.cpuHardware = (ResultHolder) cpuMap.get(1);
                info.cpuType = (ResultHolder) cpuMap.get(2);

                Map memoryMap = DeviceInfo.collectAll(new MemoryInfoCollector(collectHandle.mContext,
                        collectHandle.activityManager), 2);
                info.totalMemory = DeviceInfo.asLong((ResultHolder) memoryMap.get(0));
                info.availableMemory = DeviceInfo.asLong((ResultHolder) memoryMap.get(1));

                Map storageMap = DeviceInfo.collectAll(StorageInfoCollector.getInstance(), 2);
                info.totalStorage = DeviceInfo.asLong((ResultHolder) storageMap.get(0));
                info.availableStorage = DeviceInfo.asLong((ResultHolder) storageMap.get(1));

                info.isFileExist = DeviceInfo.collectOne(FileExistCollector.getInstance());
                info.allowMockLocation = DeviceInfo.collectOne(new MockLocationCollector(collectHandle.mContext));
                info.debuggerInfo = DeviceInfo.collectOne(DebuggerInfoCollector.getInstance());
                info.packageName = DeviceInfo.collectOne(new PackageNameCollector(collectHandle.mContext));

                Map signatureMap = DeviceInfo.collectAll(new SignatureInfoCollector(collectHandle.mContext), 3);
                info.certMD5 = (ResultHolder) signatureMap.get(0);
                info.sdkMD5 = (ResultHolder) signatureMap.get(1);
                info.apkMD5 = (ResultHolder) signatureMap.get(2);

                info.tdid = DeviceInfo.collectOne(TdidCollector.getInstance());
                info.gpsLocation = DeviceInfo.collectOne(new LocationCollector(collectHandle.mContext,
                        collectHandle.locationManager));
                info.gravityData = DeviceInfo.collectOne(GravityDataCollector.getInstance());
                info.initTime = DeviceInfo.collectOne(InitTimeCollector.getInstance());
                collectHandle.sensorManager.unregisterListener(collectHandle.gravityListener);
            }
            byte[] postconent = core.collectHandle.collectBytes();
            if (postconent == null){
                return;
            }
            FMAgent.mStatus = FMAgent.STATUS_PROFILING;
            CollectorError.addError(CollectorError.TYPE.ERROR_PROFILE_DELAY,  
                FMCore.linkxxxxx("", 26));
            Map<String, String> query_params = new HashMap<String, String>();
            query_params.put(FMCore.linkxxxxx("", 19), SdkConfig.partnerCode);
            query_params.put(FMCore.linkxxxxx("", 68), "");
            core.startPostTime = System.currentTimeMillis();
            if (SdkConfig.offlineMode) {
                //离线模式
                CollectorError.addError(CollectorError.TYPE.ERROR_ALWAYS_DEMOTION,  FMCore.linkxxxxx("", 40));
            } else {
                String url = "";
                if(SdkConfig.envType != null && SdkConfig.envType.equals(FMAgent.ENV_SANDBOX)){
                    url = "";
                }else if(SdkConfig.envType != null && SdkConfig.envType.equals(FMAgent.ENV_PRODUCTION)){
                    url = "";
                }

                String randomSuffix = "" + new Random().nextInt(999999);
                query_params.put(FMCore.linkxxxxx("", 87), System.currentTimeMillis() + randomSuffix);
                if (SdkConfig.proxyUrl != null && SdkConfig.doubleUrl != null) {
                    postResponse = HttpPoster.postWithParams(url, query_params,
                            postconent);
                    String postRes2 = HttpPoster.postWithParams(SdkConfig.doubleUrl, query_params,
                            postconent);
                    LogUtil.i(FMCore.linkxxxxx("", 74)+ url +FMCore.linkxxxxx("", 74)+ postResponse);
                    LogUtil.i(FMCore.linkxxxxx("", 35)+ SdkConfig.doubleUrl +FMCore.linkxxxxx("", 12)+ postRes2);
                } else if (SdkConfig.proxyUrl != null) {
                    postResponse = HttpPoster.postWithParams(SdkConfig.proxyUrl, query_params,
                            postconent);
                    LogUtil.i(FMCore.linkxxxxx("", 44)+SdkConfig.proxyUrl+FMCore.linkxxxxx("", 105)+postResponse);
                } else if (SdkConfig.doubleUrl != null) {
                    postResponse = HttpPoster.postWithParams(url, query_params,
                            postconent);
                    String postRes2 = HttpPoster.postWithParams(SdkConfig.doubleUrl, query_params,
                            postconent);
                    LogUtil.i(FMCore.linkxxxxx("", 24)+ url +FMCore.linkxxxxx("", 57)+ postResponse);
                    LogUtil.i(FMCore.linkxxxxx("", 9)+ SdkConfig.doubleUrl +FMCore.linkxxxxx("", 123)+ postRes2);
                } else {
                    postResponse = HttpPoster.postWithParams(url, query_params,
                            postconent);
                    LogUtil.i(FMCore.linkxxxxx("", 97)+ url +FMCore.linkxxxxx("", 34)+ postResponse);
                }
                if (postResponse == null || "".equals(postResponse)) {
                    LogUtil.i(FMCore.linkxxxxx("", 46));
                }
                JSONObject postResultDb = new JSONObject(postResponse);
                if (postResultDb.getString(FMCore.linkxxxxx("", 46)).equals(FMCore.linkxxxxx("", 12))) {
                    core.isSuc = true;
                    FMAgent.mStatus = FMAgent.STATUS_SUCCESSFUL;
                    core.tokenId =
                            postResultDb.getString(FMCore.linkxxxxx("", 24));
                }else{
                    FMAgent.mStatus = FMAgent.STATUS_FAILED;
                    CollectorError.addError(CollectorError.TYPE.ERROR_PROFILE_FAILED,  postResponse);
                }
                CollectorError.remove(CollectorError.TYPE.ERROR_PROFILE_DELAY);
                LogUtil.d(postResultDb.toString());
            }
        } catch (JSONException e) {
            FMAgent.mStatus = FMAgent.STATUS_FAILED;
            CollectorError.addError(CollectorError.TYPE.ERROR_JSONERROR, postResponse);
            LogUtil.e(FMCore.linkxxxxx("", 54), e);
        } catch (Throwable e) {
            FMAgent.mStatus = FMAgent.STATUS_FAILED;
            JSONObject err_msg = CollectorError.catchErr(e);
            CollectorError.addError(CollectorError.TYPE.ERROR_PROFILE_FAILED, err_msg);
            LogUtil.e(FMCore.linkxxxxx("", 44)+err_msg, e);
        }finally {
            core.costPostTime = System.currentTimeMillis() - core.startPostTime;
            LogUtil.d(FMCore.linkxxxxx("", 31)+core.costPostTime);
            if (doneLatch != null) {
                doneLatch.countDown();//计数减一
            }
            LogUtil.d(FMCore.linkxxxxx("", 121));
            if(FMAgent.mfmCallBack != null){
                FMAgent.mfmCallBack.onEvent(core.onEvent(this.context));
            }
        }

    }
}

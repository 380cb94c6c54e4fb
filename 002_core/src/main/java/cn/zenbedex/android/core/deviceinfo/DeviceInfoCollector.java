package cn.zenbedex.android.core.deviceinfo;

import android.app.ActivityManager;
import android.bluetooth.BluetoothAdapter;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Debug;
import android.os.Environment;
import android.os.StatFs;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.Display;
import android.view.WindowManager;

import cn.zenbedex.android.core.CipherKeys;
import cn.zenbedex.android.core.settings.SdkConfig;
import cn.zenbedex.android.core.support.PrefsStore;
import cn.zenbedex.android.core.support.StringUtils2;
import cn.zenbedex.android.core.model.ApiProbe;
import cn.zenbedex.android.core.model.JsonListModel;
import cn.zenbedex.android.core.model.TaggedRecord;
import cn.zenbedex.android.shell.common.CollectorError;
import cn.zenbedex.android.shell.common.HelperJNI;
import cn.zenbedex.android.shell.utils.LogUtil;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Member;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *  负责设备信息采集的业务
 */
public final class DeviceInfoCollector {
    private static final String SEPARATOR = decodeString("", 97);
    public static final String KEY_PRIMARY = decodeString("", 101);
    public static final String KEY_SECONDARY = decodeString("", 12);
    public static final String KEY_ACCOUNT = decodeString("", 100);
    public static final String KEY_NETWORK_TYPE = decodeString("", 0);
    public static final String KEY_ALT_PRIMARY = decodeString("", 51);
    public static final String KEY_ALT_SECONDARY = decodeString("", 87);

    /**
     * 电池状态广播
     */
    private static final String BATTERY_CHANGED_ACTION = decodeString("", 119);

    private static final String[] ROOT_PATHS = {
            decodeString("", 120), decodeString("", 17), decodeString("", 39),
            decodeString("", 115), decodeString("", 98), decodeString("", 59),
            decodeString("", 92), decodeString("", 96)};

    static String getConstantPair() {
        return joinValues("", "");
    }

    static String getDeviceSignature(Context context) {
        return joinValues(DeviceIdManager.getDeviceId(context),
                DeviceIdManager.getErrorFlags());
    }

    static String getBuildInfo() {
        return joinValues(Build.VERSION.SDK_INT, Build.VERSION.RELEASE,
                Build.MODEL, Build.PRODUCT, Build.BRAND, Build.SERIAL,
                Build.DISPLAY, Build.HOST, Build.DEVICE, Build.HARDWARE,
                Build.TAGS);
    }

    static String getTelephonyInfo(Context context, TelephonyManager telephonyManager) {
        if (!DeviceInfoCollector2.hasPermission(context, "")
                && (String) PrefsStore.getDefaultValue(context,
                decodeString("", 47), "") == "") {
            try {
                Thread.sleep(500);
                PrefsStore.putValue(context, decodeString("", 102),
                        decodeString("", 107));
                LogUtil.e(decodeString("", 32));
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        String softwareVersion = "";
        if (DeviceInfoCollector2.hasPermission(context, "")) {
            softwareVersion = telephonyManager.getDeviceSoftwareVersion();
        }

        Map<String, String> phoneInfo = TelephonyInfo.getPhoneInfo(context, telephonyManager);
        return joinValues(phoneInfo.get(TelephonyInfo.keys[1]), phoneInfo.get(TelephonyInfo.keys[2]),
                phoneInfo.get(TelephonyInfo.keys[3]), phoneInfo.get(TelephonyInfo.keys[4]), phoneInfo.get(TelephonyInfo.keys[5]),
                phoneInfo.get(TelephonyInfo.keys[6]), phoneInfo.get(TelephonyInfo.keys[7]), phoneInfo.get(TelephonyInfo.keys[8]),
                phoneInfo.get(TelephonyInfo.keys[9]), phoneInfo.get(TelephonyInfo.keys[10]), phoneInfo.get(TelephonyInfo.keys[11]),
                phoneInfo.get(TelephonyInfo.keys[12]), softwareVersion);
    }

    static String getWifiInfo(Context context, WifiManager wifiManager) {
        String macAddress;
        String ip;
        String ssid;
        String bssid;
        int gateway;
        int netmask;
        if (DeviceInfoCollector2.hasPermission(context, "")
                && wifiManager.isWifiEnabled()) {
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            DhcpInfo dhcpInfo = wifiManager.getDhcpInfo();
            ip = StringUtils2.intToIp(wifiInfo.getIpAddress());
            if (DeviceInfoCollector2.isSdkBelow(23)) {
                macAddress = wifiInfo.getMacAddress();
            } else {
                macAddress = DeviceInfoCollector2.getMacByIp(ip);
            }
            ssid = wifiInfo.getSSID();
            bssid = wifiInfo.getBSSID();
            gateway = dhcpInfo.gateway;
            netmask = dhcpInfo.netmask;
        } else {
            ip = "";
            macAddress = "";
            ssid = "";
            bssid = "";
            gateway = 0;
            netmask = 0;
        }

        if (StringUtils2.isEmpty(macAddress)) {
            String file = decodeString("", 60);
            String file2 = decodeString("", 116);
            macAddress = ConnectivityProvider.readFileText(file);
            if (StringUtils2.isEmpty(macAddress)) {
                macAddress = ConnectivityProvider.readFileText(file2);
            }
        }
        return joinValues(ip, macAddress, ssid, bssid, gateway, netmask);
    }

    static String getProxyInfo(Context context) {
        String address;
        int port;
        if (DeviceInfoCollector2.isSdkAtLeast(14)) {
            address = System.getProperty(decodeString("", 16));
            String portStr = System.getProperty(decodeString("", 113));
            if (portStr == null) {
                portStr = decodeString("", 107);
            }
            port = Integer.parseInt(portStr);
        } else {
            address = Proxy.getHost(context);
            port = Proxy.getPort(context);
        }
        if (!StringUtils2.isEmpty(address)) {
            return address + decodeString("", 25) + port;
        } else {
            return "";
        }
    }

    static String getDnsServers2(Context context, ConnectivityManager connectivityManager,
                                 WifiManager wifiManager) {
        String dnsServer = "";
        if (DeviceInfoCollector2.isSdkAtLeast(21)
                && DeviceInfoCollector2.hasPermission(context, "")) {
            NetworkInfo aliveNetworkInfo = connectivityManager.getActiveNetworkInfo();
            Network[] networks = connectivityManager.getAllNetworks();
            for (Network network : networks) {
                NetworkInfo networkInfo = connectivityManager.getNetworkInfo(network);
                if (networkInfo.getType() == aliveNetworkInfo.getType()) {
                    LinkProperties linkProperties = connectivityManager.getLinkProperties(network);
                    Iterator<InetAddress> iterator = linkProperties.getDnsServers().iterator();
                    while (iterator.hasNext()) {
                        if (dnsServer.length() > 0) {
                            dnsServer += DeviceInfoCollector2.decrypt("", 8);
                        }
                        dnsServer += iterator.next().getHostAddress();
                    }
                }
            }
        } else {
            if (DeviceInfoCollector2.hasPermission(context, "")
                    && wifiManager.isWifiEnabled()) {
                DhcpInfo dhcpInfo = wifiManager.getDhcpInfo();
                dnsServer = StringUtils2.intToIp(dhcpInfo.dns1)
                        + DeviceInfoCollector2.decrypt("", 28)
                        + StringUtils2.intToIp(dhcpInfo.dns2);
            } else {
                String dns1 = SettingsHelper.getSetting(DeviceInfoCollector2.decrypt("", 80));
                String dns2 = SettingsHelper.getSetting(DeviceInfoCollector2.decrypt("", 127));
                dnsServer = dns1 + DeviceInfoCollector2.decrypt("", 35) + dns2;
            }
        }
        LogUtil.dev(decodeString("", 58) + dnsServer);
        return dnsServer;
    }

    static JsonListModel getWifiScanResults(Context context, WifiManager wifiManager) {
        JsonListModel sensitiveInfos = null;
        if (!SdkConfig.sandbox) {
            if (DeviceInfoCollector2.hasAnyPermission(context,
                    "", "")) {
                try {
                    List<ScanResult> scanResults = wifiManager.getScanResults();
                    if (scanResults != null) {
                        int size = scanResults.size();
                        sensitiveInfos = new JsonListModel();
                        for (int i = 0; i < size; i++) {
                            String bssid = scanResults.get(i).BSSID;
                            String ssid = scanResults.get(i).SSID;
                            int level = scanResults.get(i).level;
                            sensitiveInfos.items.add(
                                    new TaggedRecord(bssid, ssid, level));
                        }
                    }
                } catch (Exception e) {
                    LogUtil.e(decodeString("", 91)
                            + String.valueOf(CollectorError.catchErr(e)), e);
                    sensitiveInfos = null;
                }
            }
        }
        return sensitiveInfos;
    }

    static String getDeviceIdentifiers(Context context) {
        Map<String, String> networkInfo;
        String primary = "";
        String secondary = "";
        networkInfo = DeviceInfoCollector2.collectNetworkInfo(context, KEY_PRIMARY, KEY_SECONDARY);
        if (!networkInfo.isEmpty()) {
            primary = networkInfo.get(KEY_PRIMARY);
            secondary = networkInfo.get(KEY_SECONDARY);
        }
        if (primary != null || secondary != null) {
            if (StringUtils2.isEmpty(primary)) {
                primary = "";
            }
            if (StringUtils2.isEmpty(primary)) {
                if (StringUtils2.isEmpty(secondary)) {
                    primary = "";
                } else {
                    primary = secondary;
                }
            } else {
                if (StringUtils2.isEmpty(secondary)) {
                    primary += "";
                } else {
                    primary += decodeString("", 116) + secondary;
                }
            }

        }
        String priName, secName;
        if (!StringUtils2.isEmpty(primary)) {
            priName = networkInfo.get(KEY_ALT_PRIMARY);
            secName = networkInfo.get(KEY_ALT_SECONDARY);
            if (StringUtils2.isEmpty(priName)) {
                priName = "";
            }
            if (StringUtils2.isEmpty(secName)) {
                secName = "";
            }
            priName += StringUtils2.isEmpty(priName)
                    ? secName : (StringUtils2.isEmpty(secName)
                    ? "" : decodeString("", 82) + secName);
            secName = priName;
        } else {
            secName = "";
        }
        return joinValues(primary, secName);
    }

    static String getAccountName(Context context) {
        String accountName = "";
        Map<String, String> networkInfo =
                DeviceInfoCollector2.collectNetworkInfo(context, KEY_ACCOUNT);
        if (!networkInfo.isEmpty()) {
            accountName = networkInfo.get(KEY_ACCOUNT);
        }
        return accountName;
    }

    static String getNetworkType(Context context, ConnectivityManager connectivityManager) {
        Map<String, String> networkInfo;
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        String mobileNetworkType = "", networkType = "";
        if (activeNetworkInfo != null) {
            if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                networkInfo = DeviceInfoCollector2.collectNetworkInfo(
                        context, KEY_NETWORK_TYPE);
                if (!networkInfo.isEmpty()) {
                    mobileNetworkType = networkInfo.get(KEY_NETWORK_TYPE);
                }
                switch (activeNetworkInfo.getSubtype()) {
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                    case TelephonyManager.NETWORK_TYPE_GSM:
                    case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                        networkType = decodeString("", 33);
                        break;
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                        networkType = decodeString("", 15);
                        break;
                    case TelephonyManager.NETWORK_TYPE_LTE:
                        networkType = decodeString("", 23);
                        break;
                    case TelephonyManager.NETWORK_TYPE_IWLAN:
                        networkType = decodeString("", 91);
                        break;
                    default:
                        networkType = decodeString("", 43);
                        break;
                }
            } else {
                networkType = activeNetworkInfo.getTypeName();
            }
        }
        return joinValues(mobileNetworkType, networkType);
    }

    /**
     * 获取设备时间
     *
     * @return
     */
    static String getClockInfo() {
        long clock = SystemClock.elapsedRealtime();
        long uptime = SystemClock.uptimeMillis();
        long systime = System.currentTimeMillis();
        return joinValues(systime, clock, uptime);
    }

    static boolean hasSuBinary() {
        boolean su = false;
        String[] paths = {decodeString("", 35),
                decodeString("", 56), decodeString("", 79),
                decodeString("", 26), decodeString("", 120),
                decodeString("", 2), decodeString("", 126),
                decodeString("", 124), decodeString("", 83),
                decodeString("", 15)};
        for (int i = 0; i < paths.length; i++) {
            if ((new File(paths[i])).exists()
                    && DeviceInfoCollector2.checkCommandOutput(paths[i])) {
                su = true;
                break;
            }
        }
        return su;
    }

    static String getInstallerPackages(Context context) {
        String[] packagesToTest = {decodeString("", 78), decodeString("", 108), decodeString("", 67),
                decodeString("", 118), decodeString("", 117), decodeString("", 45), decodeString("", 121),
                decodeString("", 119), decodeString("", 127), decodeString("", 33), decodeString("", 16),
                decodeString("", 124), decodeString("", 26), decodeString("", 21), decodeString("", 24),
                decodeString("", 86), decodeString("", 62), decodeString("", 92), decodeString("", 99),
                decodeString("", 37), decodeString("", 18), decodeString("", 113), decodeString("", 26),
                decodeString("", 75), decodeString("", 76), decodeString("", 67), decodeString("", 15),
                decodeString("", 11), decodeString("", 120), decodeString("", 127), decodeString("", 27),
                decodeString("", 0), decodeString("", 116), decodeString("", 53), decodeString("", 72),
                decodeString("", 10), decodeString("", 102), decodeString("", 11), decodeString("", 23),
                decodeString("", 74), decodeString("", 118), decodeString("", 88), decodeString("", 95),
                decodeString("", 119), decodeString("", 96), decodeString("", 0)};
        List<Integer> tmpList = new ArrayList<Integer>();
        PackageManager packageManager = context.getPackageManager();
        for (int i = 0; i < packagesToTest.length; i++) {
            try {
                packageManager.getInstallerPackageName(packagesToTest[i]);
                tmpList.add(i);
            } catch (IllegalArgumentException e) {
            }
        }
        return tmpList.isEmpty() ? "" : tmpList.toString();
    }

    /**
     * 获取程序内部存储的文件目录
     */
    static String getFilesDirPath(Context context) {
        return context.getFilesDir().getAbsolutePath();
    }

    /**
     * 环境检测业务
     */
    static int getSecurityFlags(Context context) {
        int flagResult = 0x0;
        flagResult |= DeviceInfoCollector2.getInstalledAppFlags(context);
        flagResult |= DeviceInfoCollector2.getHookFlags();
        flagResult |= DeviceInfoCollector2.getProcessMapFlags();
        return flagResult;
    }

    static String getPrimaryConfig() {
        String aesKey1 = CipherKeys.primaryKey;
        LogUtil.dev(decodeString("", 6) + aesKey1);
        return aesKey1;
    }

    static String getSecondaryConfig() {
        String aesKey2 = CipherKeys.secondaryKey;
        LogUtil.dev(decodeString("", 8) + aesKey2);
        return aesKey2;
    }

    static String getTertiaryConfig() {
        String aesKey3 = CipherKeys.tertiaryKey;
        LogUtil.dev(decodeString("", 92) + aesKey3);
        return aesKey3;
    }

    static String getAccountConfig() {
        HelperJNI.exprot(5, 1);
        String accKey = CipherKeys.accountKey;
        LogUtil.dev(decodeString("", 111) + accKey);
        return accKey;
    }

    static String getNetworkTypeConfig() {
        HelperJNI.exprot(6, 1);
        String netKey = CipherKeys.networkTypeKey;
        LogUtil.dev(decodeString("", 33) + netKey);
        return netKey;
    }

    static String collectHookedMembers()
            throws IllegalAccessException, NoSuchFieldException,
            NoSuchMethodException, InvocationTargetException {
        String marker = "";
        try {
            Class<?> exitHooksCls = ClassLoader.getSystemClassLoader().
                    loadClass(decodeString("", 36));
            Field exitHooksField = exitHooksCls.getDeclaredField(decodeString("", 88));
            exitHooksField.setAccessible(true);
            Map<Member, Object> hookedMethods = (Map<Member, Object>) exitHooksField.get(null);
            Class<?> methodHookCls = ClassLoader.getSystemClassLoader().
                    loadClass(decodeString("", 53));
            Method getAppClassLoaderMethod = methodHookCls.
                    getDeclaredMethod(decodeString("", 63));

            ApiProbe probeRet = new ApiProbe();
            probeRet.results.clear();
            for (Map.Entry<Member, Object> entry : hookedMethods.entrySet()) {
                Member method = entry.getKey();
                Object callbackObj = entry.getValue();

                int s = ApiProbe.findIndex(method.toString());
                if (s != -1 && methodHookCls.isInstance(callbackObj)) {
                    Object[] result = (Object[]) getAppClassLoaderMethod.invoke(callbackObj);
                    for (Object item : result) {
                        item.getClass().getName();
                        String tarClsl = item.getClass().getClassLoader().toString();
                        if (tarClsl.split("").length > 1) {
                            tarClsl = tarClsl.split("")[1];
                            tarClsl.split(decodeString("", 21));
                            tarClsl.split(decodeString("", 123));
                            if (probeRet.results.containsKey(tarClsl)) {
                                ((List) probeRet.results.get(tarClsl)).add(s);
                            } else {
                                List tmpList = new ArrayList();
                                tmpList.add(s);
                                probeRet.results.put(tarClsl, tmpList);
                            }
                        }
                    }
                }
            }
            marker = probeRet.toString();
        } catch (ClassNotFoundException e) {
        }
        return marker;
    }

    static String getMiscInfo(Context context) {
        String apkHash = DeviceInfoCollector2.getAppSignature(context),
                assetsHash = DeviceInfoCollector2.getAssetsHash(context), DataCRC = "";
        return joinValues(apkHash, assetsHash, DataCRC);
    }

    /**
     * 空返回
     *
     * @return
     */
    static String getEmptyString() {
        return "";
    }

    static Integer enforceIntegrity() {
        HelperJNI.exprot(8, 0);
        int fl = 0x0;
        try {
            fl = Integer.parseInt(CipherKeys.integrityFlag);
        } catch (Exception e) {
            return fl;
        }
        if (Debug.isDebuggerConnected()) {
            // 调试器已连接时置位
            fl |= 0x1 << 5;
        }

        if (SdkConfig.encryptEnabled && fl != 0x0) {
            HelperJNI.exprot(9, 0);
            int pid = android.os.Process.myPid();
            LogUtil.err(decodeString("", 12) + pid +
                    decodeString("", 70));
            android.os.Process.killProcess(pid);
            System.exit(0);
        }
        return fl;
    }

    /**
     * 电池状态
     */
    static String getBatteryInfo(Context context) {
        Intent batteryIntent = context.registerReceiver(null,
                new IntentFilter(BATTERY_CHANGED_ACTION));
        int plugged = batteryIntent.getIntExtra(decodeString("", 6), 0);
        int level = batteryIntent.getIntExtra(decodeString("", 82), 0);
        int status = batteryIntent.getIntExtra(decodeString("", 97), 0);

        String strPlugged = decodeString("", 85);
        switch (plugged) {
            case 1:
                strPlugged = decodeString("", 95);
                break;
            case 2:
                strPlugged = decodeString("", 11);
                break;
            case 3:
                strPlugged = decodeString("", 11);
                break;
            case 4:
                strPlugged = decodeString("", 119);
                break;
            case 5:
                strPlugged = decodeString("", 122);
                break;
            default:
                break;
        }
        return joinValues(level, strPlugged, status);
    }

    static String getTimeZoneInfo(Context context) {
        String timezone = "";
        TimeZone tz = TimeZone.getDefault();
        if (tz != null) {
            int tzOffset = tz.getRawOffset() / 60000;
            int tzDstSavings = tz.getDSTSavings() / 60000;
            timezone = decodeString("", 14) + tzDstSavings + decodeString("", 124) + tzOffset;
        }

        String locale = Locale.getDefault().getLanguage();
        ContentResolver resolver = context.getContentResolver();

        int autoTimezone = 0;
        try {
            autoTimezone = Settings.System.getInt(resolver, "");
        } catch (Settings.SettingNotFoundException exception) {
            LogUtil.e(decodeString("", 74)
                    + String.valueOf(CollectorError.catchErr(exception)), exception);
        }
        return joinValues(timezone, locale, autoTimezone);
    }

    static String getSensorAndDisplayInfo(Context context, SensorManager sensorManager,
                                          WindowManager windowManager) {
        StringBuilder rev = new StringBuilder();
        new Date().getTime();
        List<Sensor> list = sensorManager.getSensorList(Sensor.TYPE_ALL);
        for (Sensor sensor : list) {
            if (rev.length() > 0) {
                rev.append(decodeString("", 83));
            }
            rev.append(String.valueOf(sensor.getType()));
        }
        String sensorTypes = rev.toString();
        Display display = windowManager.getDefaultDisplay();
        String displayInfo = display.getWidth() + decodeString("", 21) + display.getHeight();
        String fileHash = DeviceInfoCollector2.getDirFilesHash();

        String bluetoothInfo = "";
        if (DeviceInfoCollector2.hasPermission(context, "")) {
            BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            if (bluetoothAdapter != null) {
                if (bluetoothAdapter.isEnabled()) {
                    bluetoothInfo = bluetoothAdapter.getAddress();
                }
            }
        }
        return joinValues(sensorTypes, displayInfo, fileHash, bluetoothInfo,
                Settings.Secure.getString(context.getContentResolver(), ""),
                DeviceInfoCollector2.getReflectedProperty(), ConnectivityProvider.readFileText(decodeString( "", 17)));
    }

    static String getPropertyPair() {
        String[] keys2 = {decodeString("", 86), decodeString("", 27)};
        ArrayList<String> target = new ArrayList<String>();
        Collections.addAll(target, keys2);

        Map<String, String> result = ConnectivityProvider.readMatchingLines(
                decodeString("", 122), target, decodeString("", 13));
        String hardwareId = ConnectivityProvider.readFileText(
                decodeString("", 8));
        if (result.isEmpty() || result.size() != 2) {
            return joinValues(hardwareId, null, null);
        } else {
            return joinValues(hardwareId, result.get(keys2[0]), result.get(keys2[1]));
        }
    }

    static String getMemoryInfo(ActivityManager activityManager) {
        long totalMem = 0L;
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
        long freeMem = memoryInfo.availMem;

        if (DeviceInfoCollector2.isSdkAtLeast(16)) {
            totalMem = memoryInfo.totalMem;
        } else {
            List<String> target = new ArrayList<String>();
            target.add(decodeString("", 67));
            Map<String, String> result = ConnectivityProvider.readMatchingLines(
                    decodeString("", 16), target, decodeString("", 4));
            if (!result.isEmpty()) {
                totalMem = result.get("") != null && !"".equals(result.get(""))
                        ? Long.parseLong(result.get("")
                        .replaceAll("", "")) << 10
                        : -0x1L;
            }
        }
        return joinValues(totalMem, freeMem);
    }

    static String getStorageInfo() {
        File root = Environment.getDataDirectory();
        StatFs dataStat = new StatFs(root.getPath());
        long blockSize, availBlocks, totalBlocks;
        if (DeviceInfoCollector2.isSdkBelow(18)) {
            blockSize = dataStat.getBlockSize();
            availBlocks = dataStat.getAvailableBlocks();
            totalBlocks = dataStat.getBlockCount();
        } else {
            blockSize = dataStat.getBlockSizeLong();
            availBlocks = dataStat.getAvailableBlocksLong();
            totalBlocks = dataStat.getBlockCountLong();
        }
        long totalSpace, availableSpace;
        totalSpace = blockSize * totalBlocks;
        availableSpace = blockSize * availBlocks;
        return joinValues(totalSpace, availableSpace);
    }

    /**
     * 用分隔符连接各字段，null 记为空串
     */
    private static String joinValues(Object... fields) {
        int fieldCount = fields.length;
        if (fieldCount == 0) {
            return "";
        }
        StringBuilder joiner = new StringBuilder();
        Object field;
        for (int i = 0; i < fieldCount; i++) {
            field = fields[i] == null ? "" : fields[i];
            if (i == 0) {
                joiner.append(field);
            } else {
                joiner.append(SEPARATOR).append(field);
            }
        }
        return joiner.toString();
    }

    static String getRemoteInfo() {
        return RemoteInfoCollector.collectRemoteInfo();
    }

    static String getLocationInfo(Context context, LocationManager locationManager) {
        if (SdkConfig.sandbox || !DeviceInfoCollector2.hasAnyPermission(context,
                "", "")) {
            return "";
        }
        JSONObject locationJson = new JSONObject();
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (location != null) {
                try {
                    locationJson.put(decodeString("", 38), decodeString("", 58));
                    locationJson.put(decodeString("", 95), location.getLatitude());
                    locationJson.put(decodeString("", 34), location.getLongitude());
                } catch (JSONException e) {
                }
            }
        }
        if (locationJson.length() == 0) {
            Location location = locationManager.getLastKnownLocation("");
            if (location != null) {
                try {
                    locationJson.put(decodeString("", 10), decodeString("", 14));
                    locationJson.put(decodeString("", 107), location.getLatitude());
                    locationJson.put(decodeString("", 84), location.getLongitude());
                } catch (JSONException e) {
                }
            }
        }
        return locationJson.length() == 0 ? "" : locationJson.toString();
    }

    static String getAppId(Context context) {
        return DeviceInfoCollector2.getPackageNameVersion(context);
    }

    static String getRootMarkers() {
        String marker = "";
        for (int i = 0; i < ROOT_PATHS.length; i++) {
            if (new File(ROOT_PATHS[i]).exists()) {
                if (i != 7) {
                    marker += marker.length() > 0 ?
                            decodeString("", 96) + i
                            : i;
                }
            } else {
                if (i == 7) {
                    marker += marker.length() > 0 ?
                            decodeString("", 116) + i
                            : i;
                }
            }
        }
        return marker;
    }

    static Boolean isDevelopmentSettingsEnabled(Context context) {
        return Settings.Secure.getInt(context.getContentResolver(), "", 0) != 0;
    }

    private static String decodeString(String str, int k) {
        String decodedString;
        try {
            int len = str.length() / 2;
            char[] chArr = str.toCharArray();
            String hexStr = "";
            byte[] results = new byte[len];
            for (int i = 0; i < len; i++) {
                results[i] = (byte) ((hexStr.indexOf(chArr[i << 1]) << 4) | hexStr.indexOf(chArr[(i << 1) + 1]));
            }

            byte xorKey = (byte) (k ^ 0x50);
            results[0] ^= 0x3a;
            byte tmp = results[0];
            for (int i = 1; i < len; i++) {
                byte tmp2 = results[i];
                results[i] ^= tmp;
                results[i] ^= xorKey;
                tmp = tmp2;
            }
            decodedString = new String(results, "");
        } catch (Exception e) {
            e.printStackTrace();
            decodedString = null;
        }

        return decodedString;
    }
}

package cn.zenbedex.android.core.deviceinfo;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;

import cn.zenbedex.android.core.providers.contract.ReflectGetter;
import cn.zenbedex.android.core.support.StringUtils2;
import cn.zenbedex.android.shell.common.CollectorError;
import cn.zenbedex.android.shell.utils.LogUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.InterfaceAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class DeviceInfoCollector2 implements ReflectGetter {

    private final Context mContext;

    public DeviceInfoCollector2(Context context) {
        this.mContext = context;
    }

    @Override
    public final Object get() {
        return DeviceInfoCollector.getFilesDirPath(this.mContext);
    }

    @TargetApi(value = 9)
    static String getMacByIp(String ip) {
        String mac = "";

        try {
            InetAddress address = InetAddress.getByName(ip);
            NetworkInterface networkInterface = NetworkInterface.getByInetAddress(address);
            if (networkInterface != null) {
                byte[] macByteArr = networkInterface.getHardwareAddress();
                mac = StringUtils2.bytesToHex(macByteArr);
            }

        } catch (Exception e) {
            LogUtil.e(linkxxxxx("", 0x78) + CollectorError.catchErr(e), e);
        }
        return mac;
    }

    static Map collectNetworkInfo(Context context, String... networkPriority) {
        ArrayList<String> interfaceNameList = new ArrayList();
        Map<String, String> map = new HashMap();
        String ipAddress;
        String hostAddress;
        if (!hasPermission(context, "")) {
            return map;
        }
        try {
            List<NetworkInterface> interfaceList = Collections.list(NetworkInterface.getNetworkInterfaces());
            // Last non-loopback address seen, kept across interfaces
            hostAddress = "";
            ipAddress = "";
            String strKey;
            for (NetworkInterface networkInterface : interfaceList) {
                strKey = networkInterface.getName();
                interfaceNameList.add(strKey);
                for (InetAddress inetAddress : Collections.list(networkInterface.getInetAddresses())) {
                    if (!inetAddress.isLoopbackAddress()) {
                        hostAddress = inetAddress.getHostAddress();

                        if (StringUtils2.matchesPattern(hostAddress)) {
                            ipAddress += (hostAddress + linkxxxxx("", 54));
                        }
                    }
                }

                if (strKey.equals(DeviceInfoCollector.KEY_PRIMARY)) {
                    map.put(DeviceInfoCollector.KEY_ALT_PRIMARY, getIpAndPrefix(networkInterface));

                    map.put(DeviceInfoCollector.KEY_PRIMARY, hostAddress);
                    continue;
                }
                if (strKey.equals(DeviceInfoCollector.KEY_SECONDARY)) {
                    map.put(DeviceInfoCollector.KEY_ALT_SECONDARY, getIpAndPrefix(networkInterface));
                    map.put(DeviceInfoCollector.KEY_SECONDARY, hostAddress);
                }
            }
            if (DeviceInfoCollector.KEY_NETWORK_TYPE.equals(networkPriority[0])) {
                strKey = StringUtils2.isEmpty(ipAddress) ? "" : ipAddress.substring(0, ipAddress.length() - 1);
                map.put(DeviceInfoCollector.KEY_NETWORK_TYPE, strKey);
            } else if (DeviceInfoCollector.KEY_ACCOUNT.equals(networkPriority[0])) {
                strKey = interfaceNameList.toString();
                strKey = strKey.substring(1, strKey.length() - 1);
                map.put(DeviceInfoCollector.KEY_ACCOUNT, strKey);
            }
        } catch (SocketException e) {
            LogUtil.e(linkxxxxx("", 0x6e) + CollectorError.catchErr(e), e);
        }
        return map;
    }

    @TargetApi(9)
    private static String getIpAndPrefix(NetworkInterface networkInterface) {
        String ipAndMaskLength = "";
        for (InterfaceAddress interfaceAddress : networkInterface.getInterfaceAddresses()) {
            InetAddress address = interfaceAddress.getAddress();
            String hostAddress = address.getHostAddress();

            if (StringUtils2.matchesPattern(hostAddress)) {
                short maskSize = interfaceAddress.getNetworkPrefixLength();
                String mask = StringUtils2.prefixToNetmask(maskSize);
                ipAndMaskLength += (mask + linkxxxxx("", 122));
            }
        }
        if (ipAndMaskLength.length() > 1) {
            return ipAndMaskLength.substring(0, ipAndMaskLength.length() - 1);
        }
        return ipAndMaskLength;
    }

    static boolean checkCommandOutput(String cmd) {
        BufferedReader reader;
        Process process = null;
        reader = null;
        boolean matched = false;
        try {
            process = Runtime.getRuntime().exec(linkxxxxx("", 0x6e) + cmd);
            reader = new BufferedReader(new InputStreamReader(process.getInputStream(), linkxxxxx("", 0x43)));
            String line = reader.readLine();
            if (line != null) {
                if (line.length() >= 4) {
                    char ch = line.charAt(3);
                    if (ch == 's' || ch == 'x') {
                        return true;
                    }
                }
            }
            return matched;

        } catch (Exception e) {
            LogUtil.e(linkxxxxx("", 0x75) + CollectorError.catchErr(e), e);
        } finally {
            try {
                reader.close();

                if (process != null) {
                    process.waitFor();
                }
            } catch (Exception e) {
                if (process != null) {
                    process.destroy();
                }
                LogUtil.e(linkxxxxx("", 0x4b) + CollectorError.catchErr(e), e);
            }
        }
        return false;
    }

    static String getAppSignature(Context context) {
        String pkg = context.getPackageName();

        String signaturesHexString = "";
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo packageInfo = pm.getPackageInfo(pkg, PackageManager.GET_SIGNATURES);
            Signature signature = packageInfo.signatures[0];
            byte[] signaturesByteArray = signature.toByteArray();
            signaturesHexString = CryptoHelper.hashBytes(signaturesByteArray);
        } catch (Exception e) {
            LogUtil.e(linkxxxxx("", 0x34) + CollectorError.catchErr(e), e);
        }
        return signaturesHexString;
    }

    static String getAssetsHash(Context context) {
        String ASSETS_NAME = "";
        byte[] buffer;
        String assetHash = "";
        InputStream in;
        try {
            in = context.getResources().getAssets().open(ASSETS_NAME);
            if (in == null) {
                LogUtil.d(linkxxxxx("", 0x2a) + ASSETS_NAME + linkxxxxx("", 0x5e));
            } else {
                buffer = new byte[in.available()];
                in.read(buffer);
                in.close();
                assetHash = CryptoHelper.hashBytes(buffer);
            }
        } catch (IOException e) {
            LogUtil.e(linkxxxxx("", 0x5a) + CollectorError.catchErr(e), e);
        }
        return assetHash;
    }

    static int getInstalledAppFlags(Context context) {
        int flags = 0;
        String firstPackage = linkxxxxx("", 0x34);
        String secondPackage = linkxxxxx("", 0x1f);
        String ATTR_PACKAGE_NAME = "";
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo info = pm.getPackageInfo(firstPackage, 0);
            ATTR_PACKAGE_NAME = info.packageName.toString();
            if (ATTR_PACKAGE_NAME.equals(firstPackage)) {
                flags |= 1;
            }
        } catch (PackageManager.NameNotFoundException e) {

        }
        try {
            PackageInfo info = pm.getPackageInfo(secondPackage, 0);
            ATTR_PACKAGE_NAME = info.packageName.toString();
            if (ATTR_PACKAGE_NAME.equals(secondPackage)) {
                flags |= 0x100;
            }
        } catch (PackageManager.NameNotFoundException e) {
        }
        return flags;
    }

    static int getStackTraceFlags() {
        int flag = 0;
        // The flag 0x200 is set when the class matches for the second time
        int remainingMatches = 2;
        try {
            throw new Exception(linkxxxxx("", 0xf));
        } catch (Exception e) {
            StackTraceElement[] stackTraceElements = e.getStackTrace();
            for (StackTraceElement element : stackTraceElements) {
                if (element.getClassName().equals(linkxxxxx("", 0x3f))
                        && element.getMethodName().equals(linkxxxxx("", 0x3f))) {
                    flag |= 2;
                }
                if (element.getClassName().equals(linkxxxxx("", 0x13))
                        && element.getMethodName().equals(linkxxxxx("", 0x22))) {
                    flag |= 4;
                }
                if (element.getClassName().equals(linkxxxxx("", 0x7e))) {
                    remainingMatches--;
                    if (remainingMatches == 0) {
                        flag |= 0x200;
                    }
                }
                if (element.getClassName().equals(linkxxxxx("", 0x71))
                        && element.getMethodName().equals(linkxxxxx("", 0x53))) {
                    flag |= 0x400;
                }
            }
        }
        return flag;
    }

    static int getProcessFileFlags() {
        int flags = 0;

        String line = "";
        Set sets = new HashSet();
        try {
            BufferedReader reader = null;
            Integer pid = android.os.Process.myPid();
            line = linkxxxxx("", 0x6a) + pid + linkxxxxx("", 0x55);
            reader = new BufferedReader(new InputStreamReader(new FileInputStream(line), linkxxxxx("", 0x6d)));
            String str;
            while ((str = reader.readLine()) != null) {
                if (str.endsWith(linkxxxxx("", 0x27))) {
                    sets.add(str.substring(str.lastIndexOf(linkxxxxx("", 74)) + 1));
                } else if (str.endsWith(linkxxxxx("", 0x17))) {
                    sets.add(str.substring(str.lastIndexOf(linkxxxxx("", 74)) + 1));
                }
            }
            Iterator intr = sets.iterator();
            while (intr.hasNext()) {
                String location = (String) intr.next();
                if (location.toLowerCase().contains(linkxxxxx("", 0x53))) {
                    flags |= 8;
                }
                if (location.contains(linkxxxxx("", 0x20))) {
                    flags |= 0x800;
                }
            }
            reader.close();
        } catch (Exception e) {
            LogUtil.e(linkxxxxx("", 0x16) + CollectorError.catchErr(e), e);
        }
        return flags;
    }

    static String getDirFilesHash() {
        StringBuilder buffer = new StringBuilder();
        String filePath = linkxxxxx("", 0x56);
        String suffixString = linkxxxxx("", 0x23);
        File dir = new File(filePath);
        String[] fileList = dir.list();
        int size;
        if (fileList == null) {
            return buffer.toString();
        }

        size = fileList.length;
        for (int index = 0; index < size; ++index) {
            String item = fileList[index];
            if (item != null && item.endsWith(suffixString)) {
                item = new String(item);
                if (buffer.length() > 0) {
                    buffer.append(linkxxxxx("", 58));
                }

                buffer.append(item.substring(0, item.length() - 4));
            }
        }

        return CryptoHelper.hashString(buffer.toString());
    }

    static String getReflectedValue() {
        String value = null;

        try {
            Class targetClass = Class.forName(linkxxxxx("", 0x72));
            Object target = targetClass.newInstance();
            Method method = targetClass.getMethod(linkxxxxx("", 0x21), new Class[]{String.class, String.class});
            value = String.valueOf(method.invoke(target, new Object[]{linkxxxxx("", 0x3d), linkxxxxx("", 0x24)}));
        } catch (Exception e) {
            LogUtil.e(linkxxxxx("", 0x4b) + CollectorError.catchErr(e), e);
        }
        return value;
    }

    /**
     * 获取版本号以及包名
     */
    public static String getPackageNameVersion(Context context) {
        String _returnValue = null;
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            _returnValue = context.getPackageName() + linkxxxxx("", 0x56) + packageInfo.versionName;
        } catch (Exception e) {
            LogUtil.e(linkxxxxx("", 0x56) + CollectorError.catchErr(e), e);
        }
        return _returnValue;
    }

    // Decodes a hex-encoded string whose bytes are XOR-chained with the key
    public static String linkxxxxx(String data, int encryptkey) {
        try {
            String encryptKey = "";

            int len = data.length() / 2;
            char[] arr = data.toCharArray();

            byte[] buf = new byte[len];
            for (int i = 0; i < len; i++) {
                int index = i << 1;

                buf[i] = (byte) ((encryptKey.indexOf(arr[index]) << 4) | encryptKey
                        .indexOf(arr[index + 1]));
            }
            byte decryptkey = (byte) (encryptkey ^ 0x4e);

            buf[0] = (byte) (buf[0] ^ 0x6a);

            byte last = buf[0];
            for (int i = 1; i < len; i++) {
                byte old = buf[i];
                buf[i] = (byte) (last ^ buf[i] ^ decryptkey);
                last = old;
            }

            return new String(buf, "");
        } catch (Exception e) {

            e.printStackTrace();
        }
        return null;
    }

    public static boolean hasPermission(Context context, String permission) {
        return context.checkCallingOrSelfPermission(permission)
                == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean hasAnyPermission(Context context, String... permissionsArray) {
        boolean flag = false;
        for (int i = 0; i < 2; i++) {
            String permission = permissionsArray[i];
            if (hasPermission(context, permission)) {
                flag = true;
            }
        }

        return flag;
    }

    public static boolean isSdkBelow(int sdkVersion) {
        return Build.VERSION.SDK_INT < sdkVersion;
    }

    public static boolean isSdkAtLeast(int sdkVersion) {
        return Build.VERSION.SDK_INT >= sdkVersion;
    }
}

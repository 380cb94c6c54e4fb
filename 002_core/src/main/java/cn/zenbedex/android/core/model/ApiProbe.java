package cn.zenbedex.android.core.model;

import android.app.ActivityManager;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.Proxy;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Debug;
import android.os.StatFs;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.Display;

import cn.zenbedex.android.shell.utils.LogUtil;

import java.io.File;
import java.lang.reflect.Modifier;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONObject;

/**
 * Table of API signatures; a description string is matched against each entry's
 * class name, method name and parameter type names to find the entry's id.
 */
public final class ApiProbe {
    private int id;
    private String className;
    private String methodName;
    private Class[] parameterTypes;
    public Map values = new HashMap();
    private static List probes = new ArrayList();

    static {
        probes.add(new ApiProbe(0, Settings.System.class.getName(), decodeString("", 115), new Class[]{
                ContentResolver.class, String.class
        }));
        probes.add(new ApiProbe(1, SharedPreferences.Editor.class.getName(), decodeString("", 82), new Class[]{
                String.class, String.class
        }));
        probes.add(new ApiProbe(2, decodeString("", 87), decodeString("", 59), new Class[]{
                String.class, String.class
        }));
        
        probes.add(new ApiProbe(3, TelephonyManager.class.getName(), decodeString("", 80), new Class[0]));
        probes.add(new ApiProbe(4, TelephonyManager.class.getName(), decodeString("", 42), new Class[0]));
        probes.add(new ApiProbe(5, TelephonyManager.class.getName(), decodeString("", 0), new Class[0]));
        probes.add(new ApiProbe(6, TelephonyManager.class.getName(), decodeString("", 39), new Class[0]));
        probes.add(new ApiProbe(7, TelephonyManager.class.getName(), decodeString("", 102), new Class[0]));
        probes.add(new ApiProbe(8, TelephonyManager.class.getName(), decodeString("", 122), new Class[0]));
        probes.add(new ApiProbe(9, TelephonyManager.class.getName(), decodeString("", 36), new Class[0]));
        probes.add(new ApiProbe(10, TelephonyManager.class.getName(), decodeString("", 106), new Class[0]));
        probes.add(new ApiProbe(11, TelephonyManager.class.getName(), decodeString("", 53), new Class[0]));
        probes.add(new ApiProbe(12, TelephonyManager.class.getName(), decodeString("", 5), new Class[0]));
        probes.add(new ApiProbe(13, TelephonyManager.class.getName(), decodeString("", 100), new Class[0]));
        probes.add(new ApiProbe(14, TelephonyManager.class.getName(), decodeString("", 30), new Class[0]));
        probes.add(new ApiProbe(15, WifiInfo.class.getName(), decodeString("", 39), new Class[0]));
        probes.add(new ApiProbe(16, WifiInfo.class.getName(), decodeString("", 8), new Class[0]));
        probes.add(new ApiProbe(17, WifiInfo.class.getName(), decodeString("", 51), new Class[0]));
        probes.add(new ApiProbe(18, WifiInfo.class.getName(), decodeString("", 120), new Class[0]));
        probes.add(new ApiProbe(19, WifiManager.class.getName(), decodeString("", 37), new Class[0]));
        probes.add(new ApiProbe(20, WifiManager.class.getName(), decodeString("", 106), new Class[0]));
        probes.add(new ApiProbe(21, WifiManager.class.getName(), decodeString("", 97), new Class[0]));
        probes.add(new ApiProbe(22, NetworkInterface.class.getName(), decodeString("", 32), new Class[0]));

        probes.add(new ApiProbe(23, Proxy.class.getName(), decodeString("", 57), new Class[]{
                Context.class
        }));
        probes.add(new ApiProbe(24, Proxy.class.getName(), decodeString("", 88), new Class[]{
                Context.class
        }));
        probes.add(new ApiProbe(25, System.class.getName(), decodeString("", 25), new Class[]{
                String.class
        }));
        probes.add(new ApiProbe(26, PackageManager.class.getName(), decodeString("", 118), new Class[]{
                String.class
        }));
        probes.add(new ApiProbe(27, PackageManager.class.getName(), decodeString("", 83), new Class[]{
                String.class, int.class
        }));
        probes.add(new ApiProbe(28, PackageManager.class.getName(), decodeString("", 34), new Class[]{
                int.class
        }));

        probes.add(new ApiProbe(29, File.class.getName(), decodeString("", 22), new Class[0]));
        probes.add(new ApiProbe(30, ActivityManager.class.getName(), decodeString("", 29), new Class[]{
                int.class
        }));
        probes.add(new ApiProbe(31, ComponentName.class.getName(), decodeString("", 97), new Class[0]));
        probes.add(new ApiProbe(32, Modifier.class.getName(), decodeString("", 45), new Class[]{
                int.class
        }));
        probes.add(new ApiProbe(33, Debug.class.getName(), decodeString("", 13), new Class[0]));
        probes.add(new ApiProbe(34, android.os.Process.class.getName(), decodeString("", 89), new Class[0]));

        probes.add(new ApiProbe(35, TimeZone.class.getName(), decodeString("", 1), new Class[0]));
        probes.add(new ApiProbe(36, TimeZone.class.getName(), decodeString("", 125), new Class[0]));
        probes.add(new ApiProbe(37, Locale.class.getName(), decodeString("", 70), new Class[0]));
        probes.add(new ApiProbe(38, Intent.class.getName(), decodeString("", 36), new Class[]{
                String.class
        }));
        probes.add(new ApiProbe(39, Intent.class.getName(), decodeString("", 50), new Class[]{
                String.class
        }));
        probes.add(new ApiProbe(40, Intent.class.getName(), decodeString("", 67), new Class[]{
                String.class, boolean.class
        }));

        probes.add(new ApiProbe(41, Intent.class.getName(), decodeString("", 97), new Class[]{
                String.class, byte.class
        }));
        probes.add(new ApiProbe(42, Intent.class.getName(), decodeString("", 124), new Class[]{
                String.class, short.class
        }));
        probes.add(new ApiProbe(43, Intent.class.getName(), decodeString("", 121), new Class[]{
                String.class, char.class
        }));
        probes.add(new ApiProbe(44, Intent.class.getName(), decodeString("", 66), new Class[]{
                String.class, int.class
        }));
        probes.add(new ApiProbe(45, Intent.class.getName(), decodeString("", 89), new Class[]{
                String.class, long.class
        }));
        probes.add(new ApiProbe(46, Intent.class.getName(), decodeString("", 85), new Class[]{
                String.class, float.class
        }));
        probes.add(new ApiProbe(47, Intent.class.getName(), decodeString("", 104), new Class[]{
                String.class, double.class
        }));
        probes.add(new ApiProbe(48, Intent.class.getName(), decodeString("", 36), new Class[]{
                String.class
        }));

        probes.add(new ApiProbe(49, Display.class.getName(), decodeString("", 112), new Class[0]));
        probes.add(new ApiProbe(50, Display.class.getName(), decodeString("", 30), new Class[0]));
        probes.add(new ApiProbe(51, BluetoothAdapter.class.getName(), decodeString("", 29), new Class[0]));
        probes.add(new ApiProbe(52, Settings.Secure.class.getName(), decodeString("", 32), new Class[]{
                ContentResolver.class, String.class
        }));

        probes.add(new ApiProbe(53, ActivityManager.class.getName(), decodeString("", 15), new Class[]{
                ActivityManager.MemoryInfo.class
        }));
        probes.add(new ApiProbe(54, StatFs.class.getName(), decodeString("", 40), new Class[0]));
        probes.add(new ApiProbe(55, StatFs.class.getName(), decodeString("", 63), new Class[0]));
        probes.add(new ApiProbe(56, StatFs.class.getName(), decodeString("", 81), new Class[0]));
        probes.add(new ApiProbe(57, StatFs.class.getName(), decodeString("", 45), new Class[0]));
        probes.add(new ApiProbe(58, StatFs.class.getName(), decodeString("", 7), new Class[0]));
        probes.add(new ApiProbe(59, StatFs.class.getName(), decodeString("", 78), new Class[0]));

        probes.add(new ApiProbe(60, Location.class.getName(), decodeString("", 124), new Class[0]));
        probes.add(new ApiProbe(61, Location.class.getName(), decodeString("", 30), new Class[0]));

        probes.add(new ApiProbe(62, InetAddress.class.getName(), decodeString("", 4), new Class[0]));
        probes.add(new ApiProbe(63, decodeString("", 37), decodeString("", 5), new Class[]{
                String.class
        }));
    }

    private ApiProbe(int id, String className, String methodName, Class[] parameterTypes) {
        this.id = id;
        this.className = className;
        this.methodName = methodName;
        this.parameterTypes = parameterTypes;
    }

    public ApiProbe() {
    }


    @Override
    public final String toString() {
        JSONObject jsonObject = new JSONObject(values);
        LogUtil.dev(jsonObject.toString());
        return jsonObject.toString();
    }

    public static int findIndex(String s) {
        for (ApiProbe probe : (List<ApiProbe>) probes) {
            if (!s.contains(probe.className) || !s.contains(probe.methodName)) {
                continue;
            }

            Class[] classes = probe.parameterTypes;
            StringBuilder stringBuilder = new StringBuilder();
            for (Class aClass : classes) {
                if (stringBuilder.length() > 0) {
                    stringBuilder.append(decodeString("", 103));
                }
                stringBuilder.append(aClass.getName());
            }
            if (s.contains(stringBuilder.toString())) {
                return probe.id;
            }
        }
        return -1;
    }

    // Decodes pairs of characters into bytes, then undoes a chained XOR keyed by secret.
    private static String decodeString(String s, int secret){
        try{
            int resultLength = s.length()/2;
            char[] chars = s.toCharArray();
            byte[] result = new byte[resultLength];
            for(int i=0;i<resultLength;i++){
                result[i] = (byte) (("".indexOf(chars[2*i])<<4)|"".indexOf(chars[i*2+1]));
            }
            byte secretByte = (byte) (secret ^ 0x73);
            result[0] ^= 8;
            byte xorValue = result[0];
            for(int i=1;i<resultLength;i++){
                byte tmp = result[i];
                result[i]^=xorValue;
                result[i]^=secretByte;
                xorValue = tmp;
            }
            return new String(result, "");
        }catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }
}

package cn.zenbedex.android.core.deviceinfo;

import android.app.ActivityManager;
import android.content.Context;
import android.hardware.SensorManager;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.util.Base64;
import android.view.WindowManager;

import cn.zenbedex.android.core.CipherKeys;
import cn.zenbedex.android.core.LLL11i1LiLLL1iiii.AesCrypto;
import cn.zenbedex.android.core.model.DeviceInfo;
import cn.zenbedex.android.core.support.DeviceInfoEncoder;
import cn.zenbedex.android.shell.common.CollectorError;
import cn.zenbedex.android.shell.common.HelperJNI;
import cn.zenbedex.android.shell.utils.LogUtil;

import org.json.JSONObject;

public final class DeviceCollector {

    public DeviceInfo deviceInfo = null;
    public Context mContext = null;
    public TelephonyManager telephonyManager = null;
    public WifiManager wifiManager = null;
    public ActivityManager activityManager = null;
    public WindowManager windowManager = null;
    public ConnectivityManager connectivityManager = null;
    public SensorManager sensorManager = null;
    public LocationManager locationManager = null;
    public GravitySensorCollector infoHelper = null;

    public DeviceCollector(Context context) {

        mContext = context;
        deviceInfo = new DeviceInfo();
        infoHelper = new GravitySensorCollector();

        try {
            telephonyManager =
                    (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            connectivityManager =
                    (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            sensorManager = (SensorManager) context.getSystemService(context.SENSOR_SERVICE);
            locationManager = (LocationManager) context.getSystemService(context.LOCATION_SERVICE);
        } catch (Exception e) {
            CollectorError.addError(CollectorError.TYPE.ERROR_GETSERVICE_NULL, decodeString("", 2));
        }  // 获取若干系统服务失败
    }

    /* 转换成二进制数组 */
    public final byte[] collectBytes() {
        byte[] b = null;
        try {
            b = transformInfo(deviceInfo, DeviceInfoEncoder.MODE_SECURE, Integer.MAX_VALUE);
        } catch (Throwable t) {
            JSONObject errInfo = CollectorError.catchErr(t);
            CollectorError.addError(CollectorError.TYPE.ERROR_TRANSFORM, errInfo);
        }
        return b;
    }

    /* 转换为字符串 */
    public final String collectString(int len) {
        String s = null;
        try {
            s = new String(
                    transformInfo(deviceInfo, DeviceInfoEncoder.MODE_COMPACT, len),
                    decodeString("", 126)
            );
        } catch (Throwable t) {
            JSONObject errInfo = CollectorError.catchErr(t);
            CollectorError.addError(CollectorError.TYPE.ERROR_TRANSFORM, errInfo);
        }
        return s;
    }

    /**
     * 将DeviceInfo对象转换为字节数组
     *
     * @param deviceInfo 设备信息
     * @param mode       生成模式
     * @param len        传给编码器的长度参数
     * @return 字节数组形式的设备信息
     */
    private static byte[] transformInfo(DeviceInfo deviceInfo, String mode, int len) {
        CipherKeys.payload = DeviceInfoEncoder.buildPayload(deviceInfo, mode, len);

        LogUtil.dev(mode + decodeString("", 32) + CipherKeys.payload.length);
        HelperJNI.exprot(1, 0);
        LogUtil.dev(mode + decodeString("", 14) + CipherKeys.payload.length);

        byte[] encryptedInfo = AesCrypto.encrypt(CipherKeys.payload);
        LogUtil.dev(mode + decodeString("", 77) + encryptedInfo.length);

        // 若为非安全模式，则进行base64编码
        if (!mode.equals(DeviceInfoEncoder.MODE_SECURE)) {
            encryptedInfo = Base64.encode(encryptedInfo, Base64.DEFAULT);
            LogUtil.dev(mode + decodeString("", 96) + encryptedInfo.length);
        }
        return encryptedInfo;
    }

    /**
     * 本质为异或加密字符串
     *
     * @param strIn 字符串输入.
     * @param key   异或加密用的二进制KEY.
     * @return 返回字符串.
     */
    static String decodeString(String strIn, int key) {
        try {
            int hex_length = strIn.length() / 2;

            char[] hex_char = strIn.toCharArray();
            byte[] bytes = new byte[hex_length];

            for (int i = 0; i < hex_length; i++) {
                int pos = i * 2;
                bytes[i] = (byte) (("".indexOf(hex_char[pos]) << 4 | "".indexOf(hex_char[pos + 1])));
            }

            byte key1 = (byte) (key ^ 0x6c);
            bytes[0] = (byte) ((byte) 0x69 ^ bytes[0]);

            byte key2 = bytes[0];
            int i;

            for (i = 1; i < hex_length; i++) {
                byte current = bytes[i];
                bytes[i] = (byte) (key2 ^ bytes[i] ^ key1);
                key2 = current;
            }
            return new String(bytes, "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}

/*
 * Drives one collection run and turns its outcome into a Base64 string. init copies the caller's
 * settings into the static SdkConfig fields, marks FMAgent as collecting, passes fixed values to
 * native code through HelperJNI and starts a ProfileTask thread. That thread is given this
 * instance, the latch and the context. onEvent later reads the shared fields: while isSuc is false
 * it takes the error branch with locally collected data, otherwise it embeds tokenId. init must
 * run before onEvent, since onEvent's error branch uses collectHandle, which only init creates.
 */
package cn.zenbedex.android.core;

import android.content.Context;
import android.util.Base64;

import cn.zenbedex.android.core.settings.SdkConfig;
import cn.zenbedex.android.core.deviceinfo.DeviceCollector;
import cn.zenbedex.android.core.deviceinfo.DeviceInfoCollector2;
import cn.zenbedex.android.shell.FMAgent;
import cn.zenbedex.android.shell.common.CollectorError;
import cn.zenbedex.android.shell.common.HelperJNI;
import cn.zenbedex.android.shell.inter.FMInter;
import cn.zenbedex.android.shell.utils.BoxUtil;
import cn.zenbedex.android.shell.utils.LogUtil;

import java.util.concurrent.CountDownLatch;

import org.json.JSONObject;

public class FMCore implements FMInter {
    public static long startCollectTime = 0;
    /**
     * Replaced by each init call and null until the first one, so onEvent's error branch depends
     * on init having run.
     */
    DeviceCollector collectHandle;

    long startPostTime = 0;
    long costPostTime = 0;
    /**
     * Selects the branch in onEvent; init resets it to false and nothing else in this class
     * changes it, so a true value can only come from code holding this package-visible field.
     */
    boolean isSuc = false;
    String tokenId;

    public FMCore() {
    }

    public void init(Context context, String envType, String partner,
                     boolean sandbox, String collectorUrl, String gatewayUrl, boolean encryptEnabled, boolean offlineMode, CountDownLatch latch, int boxBound) {
        // Cleared before the new task starts so a true value from an earlier run does not carry
        // into the next onEvent.
        isSuc = false;
        collectHandle = new DeviceCollector(context);

        FMAgent.mStatus = FMAgent.STATUS_COLLECTING;

        // Set from input.
        SdkConfig.envType = envType;
        SdkConfig.sandbox = sandbox;
        SdkConfig.doubleUrl = collectorUrl;
        SdkConfig.proxyUrl = gatewayUrl;
        SdkConfig.partnerCode = partner;
        SdkConfig.encryptEnabled = encryptEnabled;
        SdkConfig.offlineMode = offlineMode;
        SdkConfig.maxBoxSize = boxBound;

        // Pass into native.
        HelperJNI.exprot(3, 4);
        HelperJNI.exprot(4, 0);
        HelperJNI.exprot(10, 0);

        // Start the profile-collecting task.
        new Thread(new ProfileTask(this, latch, context)).start();
        LogUtil.info(decodeString("", 78));
    }

    /**
     * Builds the blackbox JSON and returns it encoded with {@link Base64}.
     */
    public String onEvent(Context context) {
        String blackbox;
        JSONObject outJson = new JSONObject();
        try {
            long currTime = System.currentTimeMillis();

            long start = currTime - FMAgent.mStartInitTime;//调用start到开始采集总耗时
            LogUtil.d(decodeString("", 121) + start);

            outJson.put(decodeString("", 115), "");
            outJson.put(decodeString("", 75), "");
            outJson.put(decodeString("", 126), DeviceInfoCollector2.getPackageNameVersion(context));

            outJson.put(decodeString("", 19), costPostTime);
            outJson.put(decodeString("", 97), start);//调用start到开始采集总耗时

            // The fallback gathers data locally with maxBoxSize as its bound and attaches
            // CollectorError's code and message.
            if (!isSuc) {
                String uuid = collectHandle.collectString(SdkConfig.maxBoxSize);
                JSONObject errJson = new JSONObject();
                errJson.put(decodeString("", 26), CollectorError.getErrorCode());
                errJson.put(decodeString("", 92), CollectorError.getErrorMsg());

                outJson.put(decodeString("", 8), errJson);
                outJson.put(decodeString("", 106), uuid);

                // Only this branch passes through BoxUtil.limitBox with maxBoxSize; the tokenId
                // branch is serialized directly.
                blackbox = BoxUtil.limitBox(outJson, SdkConfig.maxBoxSize);

            } else {
                // tokenId is never assigned in this class; its value comes from whatever code set
                // the package-visible field.
                outJson.put(decodeString("", 1), this.tokenId);
                blackbox = outJson.toString();
            }

            // Base64.DEFAULT splits its output into lines, and the two replaceAll calls then
            // remove two decoded patterns from the encoded text.
            blackbox = Base64.encodeToString(blackbox.getBytes(decodeString("", 43)), Base64.DEFAULT)
                    .replaceAll(decodeString("", 118), "").replaceAll(decodeString("", 114), "");

            LogUtil.info(decodeString("", 41));

            LogUtil.dev(decodeString("", 87), outJson.toString().length(), blackbox.length());

        } catch (Throwable e) {

            // On any failure the caller receives the CollectorError JSON as plain text rather than
            // Base64.
            JSONObject errJson = CollectorError.catchErr(e);
            LogUtil.e(decodeString("", 24) + errJson, e);
            blackbox = errJson.toString();
        }
        return blackbox;

    }

    /**
     * Decodes an obfuscated hex string.
     */
    public static String decodeString(String hex, int magic) {
        String decodedStr = null;
        try {
            int i = 0;
            byte magicByte = (byte) (magic ^ 17);
            String keyLibJava = "";
            int length = hex.length() / 2;
            char[] hexChars = hex.toCharArray();
            byte[] bytes = new byte[length];
            for (i = 0; i < length; i++) {
                int pos = i * 2;
                bytes[i] = (byte) (keyLibJava.indexOf(hexChars[pos]) << 4 | keyLibJava.indexOf(hexChars[pos + 1]));
            }
            bytes[0] = (byte) (bytes[0] ^ 67);
            byte temp;
            byte pk = bytes[0];
            for (i = 1; i < length; i++) {
                temp = bytes[i];
                bytes[i] = (byte) ((bytes[i] ^ pk) ^ magicByte);
                pk = temp;
            }
            decodedStr = new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return decodedStr;
    }

}

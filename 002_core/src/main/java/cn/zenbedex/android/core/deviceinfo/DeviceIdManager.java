package cn.zenbedex.android.core.deviceinfo;

import android.content.Context;
import android.os.Environment;
import android.provider.Settings;

import cn.zenbedex.android.core.CipherKeys;
import cn.zenbedex.android.core.LLL11i1LiLLL1iiii.SeededAesCipher;
import cn.zenbedex.android.core.support.PrefsStore;
import cn.zenbedex.android.core.support.StringUtils2;
import cn.zenbedex.android.shell.common.CollectorError;
import cn.zenbedex.android.shell.common.HelperJNI;
import cn.zenbedex.android.shell.utils.LogUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;

public final class DeviceIdManager {
    private static int errorFlags = 0;
    static final String settingsKey = decodeString("", 92);
    static final String fileName = decodeString("", 28);
    static Map idCounts;

    static String toStoredValue(int i, String str) {
        return decryptValue(i, str);
    }

    static void writeInternalFile(Context context, String str) {
        writeFile(new File(context.getFilesDir().getAbsolutePath(), fileName), str);
    }

    static void saveToPrefs(Context context, String str) {
        PrefsStore.putValue(context, settingsKey, str);
    }

    static void saveToSettings(Context context, String str) {
        if (DeviceInfoCollector2.hasPermission(context, "")) {
            Settings.System.putString(context.getContentResolver(), settingsKey, str);
        }
    }

    public static String getDeviceId(Context context) {
        errorFlags = 0;
        int i;
        String str;
        String[] strArr = new String[4];
        String[] strArr2 = new String[4];
        if (DeviceInfoCollector2.hasPermission(context, "")) {
            strArr2[0] = Settings.System.getString(context.getContentResolver(), settingsKey);
        } else {
            strArr2[0] = null;
        }
        String str2 = (String) PrefsStore.getDefaultValue(context, settingsKey, "");
        if (str2.equals("")) {
            str2 = null;
        }
        strArr2[1] = str2;
        strArr2[2] = DeviceIdManager.readFile(new File(context.getFilesDir().getAbsolutePath(), fileName));
        strArr2[3] = DeviceIdManager.findSdCardId();
        // bits 0-3: the stored value of that source is missing
        for (i = 0; i < 4; i++) {
            if (strArr2[i] == null || strArr2[i].length() == 0) {
                errorFlags |= 1 << i;
            }
        }
        strArr[0] = DeviceIdManager.encryptValue(0, strArr2[0]);
        strArr[1] = DeviceIdManager.encryptValue(1, strArr2[1]);
        strArr[2] = DeviceIdManager.encryptValue(2, strArr2[2]);
        strArr[3] = DeviceIdManager.encryptValue(3, strArr2[3]);
        if (StringUtils2.allEmpty(strArr)) {
            CipherKeys.generatedUuid = UUID.randomUUID().toString();
            HelperJNI.exprot(2, 0);
            str = CipherKeys.uuidValue;
            new Thread(new IdWriteTask(context, str)).start();
        } else {
            idCounts = new HashMap();
            for (i = 0; i < 4; i++) {
                String str3 = strArr[i];
                if (!(StringUtils2.isEmpty(str3) || str3.equals(DeviceIdManager.decodeString("", 84)))) {
                    if (idCounts.containsKey(str3)) {
                        idCounts.put(str3, Integer.valueOf(((Integer) idCounts.get(str3)).intValue() + 1));
                    } else {
                        idCounts.put(str3, Integer.valueOf(1));
                    }
                }
            }
            TreeMap treeMap = new TreeMap(new CountComparator());
            treeMap.putAll(idCounts);
            str = (String) treeMap.firstKey();
            new Thread(new IdWriteTask(context, str)).start();
            int i2 = 0;
            i = 0;
            // bits 8-11: the value of that source differs from the chosen id
            while (i < 4) {
                str2 = strArr[i];
                if (!(str2 == null || str2.length() == 0 || str2.equals(str))) {
                    if (i != 3 || i2 < 2) {
                        errorFlags |= 256 << i;
                    }
                }
                i2++;
                i++;
            }
        }
        return str;
    }

    static int getErrorFlags() {
        return errorFlags;
    }

    private static String decryptValue(int i, String str) {
        String result = null;
        HelperJNI.exprot(3, i);
        if (CipherKeys.secretKey == null) {
            HelperJNI.exprot(3, i);
        }
        if (!(CipherKeys.secretKey == null || str == null)) {
            try {
                byte[] encryptWithKey = SeededAesCipher.encryptWithKey(str.getBytes(decodeString("", 85)), CipherKeys.secretKey.getBytes(decodeString("", 40)));
                result = new String(encryptWithKey, decodeString("", 72));
            } catch (Exception e) {
            }
        }
        return result;
    }

    private static String encryptValue(int i, String str) {
        String result = null;
        HelperJNI.exprot(3, i);
        if (CipherKeys.secretKey == null) {
            HelperJNI.exprot(3, i);
        }
        if (!(CipherKeys.secretKey == null || str == null)) {
            try {
                byte[] decryptWithKey = SeededAesCipher.decryptWithKey(str.getBytes(decodeString("", 57)), CipherKeys.secretKey.getBytes(decodeString("", 53)));
                result = new String(decryptWithKey, decodeString("", 56));
            } catch (Exception e) {
                LogUtil.d(decodeString("", 102) + CollectorError.catchErr(e));
                // bits 4-7: the value of that source could not be converted
                errorFlags |= 16 << i;
            }
        }
        return result;
    }

    private static String findSdCardId() {
        String str = null;
        Map hashMap = new HashMap();
        String str2 = decodeString("", 32);
        if ("".equals(Environment.getExternalStorageState())) {
            str2 = Environment.getExternalStorageDirectory().getAbsolutePath();
        }
        File file = new File(str2);
        if (file.canRead()) {
            hashMap.put(DeviceIdManager.readFile(new File(file, fileName)), Integer.valueOf(1));
        }
        try {
            if (file.listFiles() != null) {
                int i2 = 0;
                for (File file2 : file.listFiles()) {
                    if (file2.isDirectory()) {
                        String readFile = DeviceIdManager.readFile(new File(file2, fileName));
                        if (hashMap.containsKey(readFile)) {
                            hashMap.put(readFile, Integer.valueOf(((Integer) hashMap.get(readFile)).intValue() + 1));
                        } else {
                            hashMap.put(readFile, Integer.valueOf(1));
                        }
                        i2++;
                        if (i2 >= 10) {
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            CollectorError.addError(CollectorError.TYPE.ERROR_SDCARD_FILE, decodeString("", 71));
        }
        // pick the value found most often
        int i3 = 1;
        for (Map.Entry entry : (Set<Map.Entry>) hashMap.entrySet()) {
            int i4;
            String str3;
            if (((Integer) entry.getValue()).intValue() >= i3) {
                str3 = (String) entry.getKey();
                i4 = ((Integer) entry.getValue()).intValue();
            } else {
                str3 = str;
                i4 = i3;
            }
            str = str3;
            i3 = i4;
        }
        return str;
    }

    private static String readFile(File file) {
        try {
            if (file.exists() && file.canRead()) {
                FileInputStream fileInputStream = new FileInputStream(file);
                byte[] bArr = new byte[1024];
                int read = fileInputStream.read(bArr);
                fileInputStream.close();
                if (read != -1) {
                    return new String(bArr, 0, read, decodeString("", 41));
                }
            }
        } catch (Exception e) {
            LogUtil.e(decodeString("", 3) + CollectorError.catchErr(e), e);
        }
        return null;
    }

    private static boolean writeFile(File file, String str) {
        try {
            File file2 = new File(file.toString());
            if (!file2.exists()) {
                file2.createNewFile();
            }
            if (file2.canWrite()) {
                FileOutputStream fileOutputStream = new FileOutputStream(file2);
                fileOutputStream.write(str.getBytes(decodeString("", 84)));
                fileOutputStream.close();
                if (DeviceInfoCollector2.isSdkAtLeast(9)) {
                    if (!file2.setReadable(true, false)) {
                        Runtime.getRuntime().exec(decodeString("", 94) + file2.getAbsolutePath());
                    }
                } else {
                    file2.getClass().getMethod(decodeString("", 74), new Class[]{Boolean.TYPE, Boolean.TYPE}).invoke(file2, new Object[]{Boolean.valueOf(true), Boolean.valueOf(false)});
                }
                return true;
            }
        } catch (Exception e) {
            LogUtil.d(decodeString("", 7) + CollectorError.catchErr(e));
        }
        return false;
    }

    // decodes an obfuscated string constant
    public static String decodeString(String str, int i) {
        try {
            int length = str.length() / 2;
            char[] toCharArray = str.toCharArray();
            byte[] bArr = new byte[length];
            for (int i2 = 0; i2 < length; i2++) {
                bArr[i2] = (byte) ("".indexOf(toCharArray[i2 << 1]) << 4);
                bArr[i2] = (byte) (bArr[i2] | "".indexOf(toCharArray[(i2 << 1) + 1]));
            }
            byte b = (byte) (i ^ 121);
            bArr[0] = (byte) (bArr[0] ^ 45);
            byte b2 = bArr[0];
            for (i = 1; i < length; i++) {
                byte b3 = bArr[i];
                bArr[i] = (byte) ((b ^ bArr[i]) ^ b2);
                b2 = b3;
            }
            return new String(bArr, "");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    static void writeToSdCard(Context context, String str) {
        String externalStorageState = Environment.getExternalStorageState();
        String path = decodeString("", 57);
        if ("".equals(externalStorageState)) {
            path = Environment.getExternalStorageDirectory().getAbsolutePath();
        }
        if (DeviceInfoCollector2.hasPermission(context, "")) {
            File dir = new File(path);
            if (dir.canWrite()) {
                writeFile(new File(path, fileName), str);
            }
            try {
                if (dir.listFiles() != null) {
                    File[] files = dir.listFiles();
                    int written = 0;
                    for (File subDir : files) {
                        if (subDir.isDirectory() && subDir.canWrite()) {
                            if (writeFile(new File(subDir, fileName), str)) {
                                written++;
                            }
                            if (written >= 10) {
                                return;
                            }
                        }
                    }
                }
            } catch (Exception e) {
                CollectorError.addError(CollectorError.TYPE.ERROR_SDCARD_FILE, decodeString("", 103));
            }
        }
    }
}

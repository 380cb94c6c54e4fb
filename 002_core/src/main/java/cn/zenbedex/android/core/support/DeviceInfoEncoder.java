/*
 * Serializes a DeviceInfo into the bytes of a JSON payload whose content depends on a mode string.
 * buildPayload reads the annotated fields reflectively, puts successful results into one
 * JSONObject and failure messages into a second, which it then stores as a string inside the
 * first. In compact mode, trimToLimit uses truncateArray to cut listed large entries until the
 * text fits a length derived from the caller's limit. In secure mode, a fresh CipherKeys.randomKey
 * is set and a timestamp suffix is appended. Failures are rethrown through sneakyThrow.
 */
package cn.zenbedex.android.core.support;

import cn.zenbedex.android.core.CipherKeys;
import cn.zenbedex.android.core.annotation.ReflectName;
import cn.zenbedex.android.core.deviceinfo.CryptoHelper;
import cn.zenbedex.android.core.model.DeviceInfo;
import cn.zenbedex.android.core.model.JsonSource;
import cn.zenbedex.android.core.model.ResultHolder;
import cn.zenbedex.android.shell.common.CollectorError;
import cn.zenbedex.android.shell.common.HelperJNI;
import cn.zenbedex.android.shell.utils.LogUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class DeviceInfoEncoder {
    public static final String MODE_COMPACT = decode("", 91);
    public static final String MODE_SECURE = decode("", 104);
    private static final String PLACEHOLDER = decode("", 11);
    private static final String[] TRUNCATE_KEYS = {decode("", 44), decode("", 64), decode("", 20), decode("", 24), decode("", 124), decode("", 11), decode("", 84), decode("", 31), decode("", 24), decode("", 11), decode("", 94)};

    /**
     * Modes other than MODE_COMPACT and MODE_SECURE yield the untrimmed JSON with no suffix, and i
     * matters only in compact mode. Each annotated field must hold a ResultHolder or the cast
     * throws.
     */
    public static byte[] buildPayload(DeviceInfo deviceInfo, String str, int i) {
        try {
            byte[] bytes;
            JSONObject json = new JSONObject();
            JSONObject errors = new JSONObject();
            for (Field field : deviceInfo.getClass().getDeclaredFields()) {
                if (field.isAnnotationPresent(ReflectName.class)) {
                    field.setAccessible(true);
                    ReflectName reflectName = (ReflectName) field.getAnnotation(ReflectName.class);
                    ResultHolder resultHolder = (ResultHolder) field.get(deviceInfo);
                    if (resultHolder == null) {
                        // In org.json, a put with a null value removes the key, so a null holder
                        // leaves the field out of the payload rather than writing a JSON null.
                        json.put(reflectName.value(), null);
                    } else if (resultHolder.success) {
                        if (resultHolder.data instanceof JsonSource) {
                            String toJsonString = ((JsonSource) resultHolder.data).toJsonString();
                            if (toJsonString != null) {
                                json.put(reflectName.value(), toJsonString);
                            }
                        } else if (resultHolder.data instanceof String) {
                            json.put(reflectName.value(), resultHolder.data);
                        } else if (resultHolder.data instanceof Map) {
                            // Map results carry both variants. The compact entry is used only in
                            // compact mode, and in any other mode the secure entry replaces it.
                            String compactValue = (String) ((Map) resultHolder.data).get(MODE_COMPACT);
                            String secureValue = (String) ((Map) resultHolder.data).get(MODE_SECURE);
                            String value = reflectName.value();
                            if (!str.equals(MODE_COMPACT)) {
                                compactValue = secureValue;
                            }
                            json.put(value, compactValue);
                        } else if (resultHolder.data != null) {
                            json.put(reflectName.value(), resultHolder.data);
                        }
                    } else if (!StringUtils2.isEmpty(resultHolder.message)) {
                        errors.put(reflectName.value(), resultHolder.message);
                    }
                }
            }
            errors.put(decode("", 114), CollectorError.getErrorMsg());
            json.put(decode("", 126), errors.toString());
            String payload = json.toString();
            if (str.equals(MODE_COMPACT)) {
                // trimToLimit edits json in place, and its result replaces the payload captured
                // just before.
                payload = trimToLimit(json, i);
            }
            if (str.equals(MODE_SECURE)) {
                CipherKeys.randomKey = CryptoHelper.generateRandomString();
                HelperJNI.exprot(2, 0);
                // The stamp is the token prefix followed by the epoch milliseconds, and its own
                // length is appended after a separator. For example, a 5-character prefix with a
                // 13-digit time appends 18, which lets a reader find where the stamp starts from
                // the end.
                String stamp = new StringBuilder(String.valueOf(CipherKeys.tokenPrefix)).append(System.currentTimeMillis()).toString();
                int length = stamp.length();
                bytes = new StringBuilder(String.valueOf(payload)).append(stamp + decode("", 26) + length).toString().getBytes(decode("", 35));
            } else {
                bytes = payload.getBytes(decode("", 56));
            }
            return bytes;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    // Shortens known large fields until the JSON fits the size derived from the given limit.
    private static String trimToLimit(JSONObject json, int i) {
        try {
            // Each step uses integer division. For a limit of 8192: 8192*3/4-1024 = 5120, then
            // 5120*3/4-16 = 3824, then 3824/0.7 = 5462 characters. A limit of 2000 gives 476, then
            // 341, then 487, which the floor raises to 1024.
            int i2 = ((i * 3) / 4) - 1024;
            int i3 = ((i2 * 3) / 4) - 16;
            double d = (double) i3;
            i2 = (int) (d / 0.7d);
            if (i2 < 1024) {
                i2 = 1024;
            }
            if (json.toString().length() < i2) {
                return json.toString();
            }
            Iterator keys = json.keys();
            List arrayList = new ArrayList();
            while (keys.hasNext()) {
                arrayList.add((String) keys.next());
            }
            // TRUNCATE_KEYS is walked in order and the whole object is re-serialized at each step.
            // The loop exits as soon as the text drops below the limit, so later keys keep their
            // full values.
            for (int i4 = 0; i4 < 11; i4++) {
                String str = TRUNCATE_KEYS[i4];
                if (json.toString().length() < i2) {
                    LogUtil.dev(decode("", 94) + json.toString().length());
                    break;
                }
                if (arrayList.contains(str)) {
                    LogUtil.dev(decode("", 117) + str);
                    if (str.equals(decode("", 105))) {
                        json.put(str, truncateArray(new JSONArray(json.getString(str))).toString());
                    } else if (str.equals(decode("", 0))) {
                        String string = json.getString(str);
                        // This value may hold two array texts joined by a marker. The string is
                        // split into head and tail, each is completed into a standalone array and
                        // cut to three elements, and the two are rejoined.
                        if (string.contains(decode("", 64))) {
                            String[] split = string.trim().split(decode("", 14));
                            String head = split[0];
                            String tail = split[1];
                            head = truncateArray(new JSONArray(head + decode("", 110))).toString();
                            tail = truncateArray(new JSONArray(decode("", 20) + tail)).toString();
                            json.put(str, head + decode("", 106) + tail);
                        } else {
                            json.put(str, truncateArray(new JSONArray(json.getString(str))).toString());
                        }
                    } else {
                        // Every other listed key present in the object loses its whole value to
                        // PLACEHOLDER.
                        json.put(str, PLACEHOLDER);
                    }
                }
            }
            // Only a text strictly over the limit fails, so one exactly at the limit is kept. On
            // failure, the error is recorded with the original limit and an empty object's text is
            // returned instead of partial data.
            if (json.toString().length() > i2) {
                String message = decode("", 96) + i;
                CollectorError.addError(CollectorError.TYPE.ERROR_SIZE_LIMIT, message);
                json = new JSONObject();
                LogUtil.err(message);
            }
            return json.toString();
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    private static JSONArray truncateArray(JSONArray array) throws JSONException {
        JSONArray truncated = new JSONArray();
        int length = array.length();
        // Copies at most the first three elements into a new array. A shorter array is copied
        // whole, and an empty one yields an empty array.
        for (int i = 0; i < length && i < 3; i++) {
            truncated.put(array.get(i));
        }
        return truncated;
    }

    // Decodes an obfuscated hex-encoded string literal.
    private static String decode(String str, int i) {
        String result;
        try {
            byte[] bytes = new byte[(str.length() / 2)];
            char[] charArray = str.toCharArray();
            for (int i2 = 0; i2 < bytes.length; i2++) {
                bytes[i2] = (byte) (("".indexOf(charArray[i2 << 1]) << 4) | "".indexOf(charArray[(i2 << 1) + 1]));
            }
            byte key = (byte) (i ^ 54);
            bytes[0] = (byte) (bytes[0] ^ 1);
            byte previous = bytes[0];
            // Each later byte is XORed with the previous input byte, saved in current before being
            // overwritten, and with the key derived from i. The loop must therefore run front to
            // back.
            for (int i3 = 1; i3 < bytes.length; i3++) {
                byte current = bytes[i3];
                bytes[i3] = (byte) ((previous ^ bytes[i3]) ^ key);
                previous = current;
            }
            result = new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            result = null;
        }
        return result;
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable propagates unchanged
        // whether or not it is checked. The return type lets callers write throw sneakyThrow(e).
        throw (T) thrown;
    }
}

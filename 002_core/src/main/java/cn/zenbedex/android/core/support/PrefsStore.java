/*
 * Writes and reads values in the app's SharedPreferences, choosing the typed putter or getter from
 * the runtime type of the value or of the default. putValue and getDefaultValue both use the file
 * named by PREFS_NAME, while getValue can read any named file. Mode 0 in each call is
 * Context.MODE_PRIVATE.
 */
package cn.zenbedex.android.core.support;

import android.content.Context;
import android.content.SharedPreferences;

public final class PrefsStore {
    private static final String PREFS_NAME = decode("");

    public static void putValue(Context context, String str, String value) {
        SharedPreferences.Editor edit = context.getSharedPreferences(PREFS_NAME, 0).edit();
        if ((Object) value instanceof Boolean) {
            edit.putBoolean(str, ((Boolean) (Object) value).booleanValue());
        } else if ((Object) value instanceof Integer) {
            edit.putInt(str, ((Integer) (Object) value).intValue());
        } else if ((Object) value instanceof Float) {
            edit.putFloat(str, ((Float) (Object) value).floatValue());
        } else if ((Object) value instanceof Long) {
            edit.putLong(str, ((Long) (Object) value).longValue());
        } else if (value instanceof String) {
            edit.putString(str, (String) value);
        }
        // commit writes synchronously before returning, and its success flag is discarded.
        edit.commit();
    }

    /**
     * The default's type picks the getter; for example, an Integer default is read with getInt and
     * returned boxed. A null default, or any type not listed, returns null.
     */
    public static Object getValue(Context context, String str, String key, Object obj) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(str, 0);
        Object valueOf;
        if (obj instanceof Boolean) {
            valueOf = Boolean.valueOf(sharedPreferences.getBoolean(key, ((Boolean) obj).booleanValue()));
        } else if (obj instanceof Integer) {
            valueOf = Integer.valueOf(sharedPreferences.getInt(key, ((Integer) obj).intValue()));
        } else if (obj instanceof Float) {
            valueOf = Float.valueOf(sharedPreferences.getFloat(key, ((Float) obj).floatValue()));
        } else if (obj instanceof Long) {
            valueOf = Long.valueOf(sharedPreferences.getLong(key, ((Long) obj).longValue()));
        } else if (obj instanceof String) {
            valueOf = sharedPreferences.getString(key, (String) obj);
        } else {
            valueOf = null;
        }
        return valueOf;
    }

    public static Object getDefaultValue(Context context, String str, Object obj) {
        // Reads from the same file that putValue writes to, so values stored there can be read
        // back with a default of matching type.
        return getValue(context, PREFS_NAME, str, obj);
    }

    // Decodes an obfuscated hex-encoded string literal.
    private static String decode(String str) {
        String result;
        try {
            byte[] bytes = new byte[(str.length() / 2)];
            char[] charArray = str.toCharArray();
            for (int i = 0; i < bytes.length; i++) {
                // Each pair of characters becomes one byte, with the positions of the two
                // characters in the alphabet string giving the high and low four bits.
                bytes[i] = (byte) (("".indexOf(charArray[i << 1]) << 4) | "".indexOf(charArray[(i << 1) + 1]));
            }
            bytes[0] = (byte) (bytes[0] ^ 13);
            byte previous = bytes[0];
            for (int i2 = 1; i2 < bytes.length; i2++) {
                byte current = bytes[i2];
                // The chain uses the previous input byte, not the decoded one, so bytes must be
                // processed in order. The constants here are fixed rather than taken from an
                // argument.
                bytes[i2] = (byte) ((previous ^ bytes[i2]) ^ 107);
                previous = current;
            }
            result = new String(bytes, "");
        } catch (Exception e) {
            // Any failure is printed and turns into a null result.
            e.printStackTrace();
            result = null;
        }
        return result;
    }
}

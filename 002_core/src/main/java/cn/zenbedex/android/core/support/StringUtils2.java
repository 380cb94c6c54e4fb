/*
 * Small string helpers: formatting packed IPv4 integers and prefix lengths as dotted octets,
 * hex-dumping byte arrays, emptiness checks, splitting on a literal separator, and matching one
 * fixed pattern. Separators are produced by the decode routine at the bottom on every call, while
 * the pattern is compiled once when the class loads.
 */
package cn.zenbedex.android.core.support;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public final class StringUtils2 {
    private static final Pattern identifierPattern = Pattern.compile(decode("", 21));

    public static String intToIp(int i) {
        // The low byte comes out first, so 0x0100A8C0 prints its octets as 192, 168, 0, 1. The
        // unsigned shift keeps the top octet in 0..255.
        return (i & 255) + decode("", 22) + ((i >> 8) & 255) + decode("", 123) + ((i >> 16) & 255) + decode("", 41) + (i >>> 24);
    }

    public static String prefixToNetmask(int i) {
        // For a prefix of 24, -1 << 8 gives 0xFFFFFF00, which prints as the octets 255, 255, 255,
        // 0.
        int i2 = -1 << (32 - i);
        return (i2 >>> 24) + decode("", 59) + ((i2 >> 16) & 255) + decode("", 2) + ((i2 >> 8) & 255) + decode("", 112) + (i2 & 255);
    }

    public static String bytesToHex(byte[] bytes) {
        StringBuffer stringBuffer;
        String str = "";
        if (bytes != null) {
            stringBuffer = new StringBuffer(bytes.length);
            for (int i = 0; i < bytes.length; i++) {
                // Masking with 255 maps negative bytes into 0..255, so toHexString yields one or
                // two lowercase digits, and a single digit gets a padding prefix.
                String hexString = Integer.toHexString(bytes[i] & 255);
                if (hexString.length() == 1) {
                    stringBuffer.append(decode("", 70)).append(hexString);
                } else {
                    stringBuffer.append(hexString);
                }
                stringBuffer.append(decode("", 35));
            }
            str = stringBuffer.substring(0, stringBuffer.length() - 1);
        }
        // A null array skips the loop and returns the empty string.
        return String.valueOf(str);
    }

    public static boolean isEmpty(String str) {
        // Whitespace-only strings count as empty because of the trim.
        return str == null || str.trim().equals("") || str.length() == 0;
    }

    public static boolean allEmpty(String... values) {
        // Reads exactly the first four arguments. Unlike isEmpty, whitespace counts as content,
        // and the first non-empty value returns false at once.
        boolean result = false;
        for (int i = 0; i < 4; i++) {
            String str = values[i];
            if (str != null && !str.equals("") && str.length() > 0) {
                return result;
            }
        }
        result = true;
        return result;
    }

    public static List split(String str, String separator) {
        ArrayList arrayList = new ArrayList();
        if (str != null && str.length() != 0) {
            if (separator == null || separator.length() == 0) {
                arrayList.add(str);
            } else if (!str.equals(separator)) {
                // Leading and doubled separators produce no empty tokens, and a blank final piece
                // is dropped. For example, split("a,,b,", ",") gives [a, b]. A string equal to the
                // separator gives an empty list, and a null or empty separator gives the whole
                // string.
                while (true) {
                    int indexOf = str.indexOf(separator);
                    if (indexOf != -1) {
                        if (indexOf == 0) {
                            str = str.substring(indexOf + separator.length());
                        } else if (indexOf > 0) {
                            arrayList.add(str.substring(0, indexOf));
                            str = str.substring(indexOf + separator.length());
                        }
                    } else {
                        if (!isEmpty(str)) {
                            arrayList.add(str);
                        }
                        return arrayList;
                    }
                }
            }
        }
        return arrayList;
    }

    public static boolean matchesPattern(String str) {
        // matches requires the entire string to fit the pattern, not just a part of it.
        return identifierPattern.matcher(str).matches();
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
            // The key and first-byte constants differ from the other two classes' decoders, so the
            // three routines are not interchangeable.
            byte key = (byte) (i ^ 97);
            bytes[0] = (byte) (bytes[0] ^ 126);
            byte previous = bytes[0];
            for (int i3 = 1; i3 < bytes.length; i3++) {
                byte current = bytes[i3];
                bytes[i3] = (byte) ((previous ^ bytes[i3]) ^ key);
                previous = current;
            }
            result = new String(bytes, "");
        } catch (Exception e) {
            // Any failure is printed and yields null, which callers concatenate or compile as they
            // receive it.
            e.printStackTrace();
            result = null;
        }
        return result;
    }
}

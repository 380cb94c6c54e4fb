/*
 * Encrypts a byte array with a key and IV read as strings from CipherKeys, each turned into bytes
 * with a fixed charset. The algorithm, charset and transformation names are kept encoded. A
 * private decoder restores them, once when the class loads for the constants and on each call for
 * the transformation.
 */
package cn.zenbedex.android.core.security;

import cn.zenbedex.android.core.CipherKeys;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * <p>
 * Java加密, key and IV from {@link CipherKeys}
 * public final class
 */
public final class KeyIvCipher {

    private static final String ALGORITHM = decodeString("", 9);

    private static final String CHARSET = decodeString("", 37);


    /**
     * 加密
     */
    public static byte[] encrypt(byte[] bytes) {
        try {
            byte[] resultBytes = null;
            // Returns null, without encrypting, when the input or CipherKeys.key is null.
            if (bytes != null && null != CipherKeys.key) {
                IvParameterSpec iv = new IvParameterSpec(CipherKeys.iv.getBytes(CHARSET));
                SecretKeySpec skeySpec = new SecretKeySpec(CipherKeys.key.getBytes(CHARSET), ALGORITHM);
                Cipher cipher = Cipher.getInstance(decodeString("", 102));
                cipher.init(Cipher.ENCRYPT_MODE, skeySpec, iv);
                resultBytes = cipher.doFinal(bytes);
            }
            return resultBytes;
        } catch (Throwable t) {
            // Any failure, checked or not, reaches the caller unchanged; the throw keyword only
            // tells the compiler that this path ends.
            throw sneakyThrow(t);
        }
    }

    /**
     * Decodes an obfuscated hex string.
     */
    private static String decodeString(String hex, int magic) {
        String decodedStr = null;
        try {
            int i = 0;
            byte magicByte = (byte) (magic ^ 119);
            String keyLibJava = "";
            int length = hex.length() / 2;
            char[] hexChars = hex.toCharArray();
            byte[] bytes = new byte[length];
            for (i = 0; i < length; i++) {
                int pos = i * 2;
                bytes[i] = (byte) (keyLibJava.indexOf(hexChars[pos]) << 4 | keyLibJava.indexOf(hexChars[pos + 1]));
            }
            bytes[0] = (byte) (bytes[0] ^ 100);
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

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

/*
 * Symmetric encryption helpers around javax.crypto with hex-encoded ciphertext. encryptWithKey and
 * decryptWithKey use the given bytes directly as the key. encryptWithKey outputs the hex text of
 * the ciphertext as bytes, and decryptWithKey reads text of that form. decryptWithSeed instead
 * derives a 128-bit key from a Base64 seed through a seeded SecureRandom. encryptWithKey and
 * decryptWithSeed log failures and return null or an empty string, while decryptWithKey lets
 * checked exceptions reach the caller.
 */
package cn.zenbedex.android.core.security;

import android.util.Base64;

import cn.zenbedex.android.core.deviceinfo.CryptoHelper;
import cn.zenbedex.android.core.deviceinfo.DeviceInfoCollector2;
import cn.zenbedex.android.shell.common.CollectorError;
import cn.zenbedex.android.shell.utils.LogUtil;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

final public class SeededCipher {

    private static final String ALGORITHM = decodeString("", 78);
    private static final String CHARSET = decodeString("", 39);

    public static byte[] encryptWithKey(byte[] bytes, byte[] SEED) {
        byte[] result = null;
        // A null input or key skips encryption and returns null; so does any exception, after it
        // has been logged.
        if (bytes != null && SEED != null) {
            try {
                SecretKeySpec skeySpec = new SecretKeySpec(SEED, ALGORITHM);
                Cipher cipher = Cipher.getInstance(decodeString("", 72));
                cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
                byte[] encrypted = cipher.doFinal(bytes);
                // CryptoHelper hex-encodes the ciphertext, which is then stored as charset bytes,
                // so the result is printable text.
                result = CryptoHelper.bytesToHex(encrypted).getBytes(CHARSET);
            } catch (Exception e) {
                LogUtil.e(decodeString("", 35) + CollectorError.catchErr(e), e);
            }
        }
        return result;
    }

    public static byte[] decryptWithKey(byte[] bytes, byte[] SEED) throws UnsupportedEncodingException, InvalidKeyException, NoSuchAlgorithmException,
            BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        byte[] result = null;
        if (bytes != null && SEED != null) {
            SecretKeySpec skeySpec = new SecretKeySpec(SEED, ALGORITHM);
            Cipher cipher = Cipher.getInstance(decodeString("", 73));
            cipher.init(Cipher.DECRYPT_MODE, skeySpec);
            // The input is hex text, as produced by encryptWithKey, and is turned back into raw
            // ciphertext before doFinal.
            byte[] arrB = CryptoHelper.hexToBytes(new String(bytes, CHARSET));
            result = cipher.doFinal(arrB);
        }
        return result;
    }

    public static String decryptWithSeed(String encrypted, String seed) {
        // Null arguments give an empty string, a null decoded seed gives null, and any exception
        // gives an empty string.
        String original = "";
        try {
            if (encrypted != null && seed != null) {
                byte[] raw = Base64.decode(seed, Base64.DEFAULT);
                if (raw == null) {
                    return null;
                }
                KeyGenerator kgen = KeyGenerator.getInstance(ALGORITHM);
                SecureRandom sr;
                // From API 17 the SecureRandom is requested from a named provider; older versions
                // use the default lookup by algorithm alone.
                if (DeviceInfoCollector2.isSdkAtLeast(17)) {
                    sr = SecureRandom.getInstance(decodeString("", 53), decodeString("", 86));
                } else {
                    sr = SecureRandom.getInstance(decodeString("", 0));
                }
                // The decoded seed drives key generation, so decryption only works if this seed
                // yields the same 128-bit key that was used to encrypt.
                sr.setSeed(raw);
                kgen.init(128, sr);

                SecretKeySpec skeySpec = (SecretKeySpec) kgen.generateKey();
                Cipher cipher = Cipher.getInstance(decodeString("", 99));
                cipher.init(Cipher.DECRYPT_MODE, skeySpec);
                // encrypted must be hex text; the decrypted bytes are read back as a string with
                // CHARSET.
                byte[] tmp = CryptoHelper.hexToBytes(encrypted);
                original = new String(cipher.doFinal(tmp), CHARSET);
            }
        } catch (Exception e) {
            LogUtil.dev(decodeString("", 55) + CollectorError.catchErr(e));
            original = "";
        }

        return original;
    }

    /**
     * Decodes an obfuscated hex string.
     */
    private static String decodeString(String hex, int magic) {
        String decodedStr = null;
        try {
            int i = 0;
            byte magicByte = (byte) (magic ^ 101);
            String keyLibJava = "";
            int length = hex.length() / 2;
            char[] hexChars = hex.toCharArray();
            byte[] bytes = new byte[length];
            for (i = 0; i < length; i++) {
                int pos = i * 2;
                bytes[i] = (byte) (keyLibJava.indexOf(hexChars[pos]) << 4 | keyLibJava.indexOf(hexChars[pos + 1]));
            }
            bytes[0] = (byte) (bytes[0] ^ 64);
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

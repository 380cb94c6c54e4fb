package com.ss.android.ugc.core.utils.fresco.crypto;

import android.util.Pair;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesGcmDecryptor {

  /**
   * Two hex digits make one byte, so "0aff" gives {0x0a, (byte) 0xff}. An odd last digit is
   * dropped, and a non-hex pair throws NumberFormatException.
   */
  private static byte[] hexToBytes(String s) {
    byte[] bytes = new byte[s.length() / 2];
    for (int i = 0; i < bytes.length; i++) {
      bytes[i] = Integer.valueOf(s.substring(2 * i, 2 * i + 2), 16).byteValue();
    }
    return bytes;
  }

  /**
   * @param b   the data to be decrypted, the first 12 bytes stand for Iv, and the others stand for message
   * @param key the hex-encoded key
   * @return A pair of decrypted bytes and size
   * @throws Exception If the input data is wrong
   */
  public static Pair<byte[], Integer> decrypt(byte[] b, String key) throws Exception {
    // AES takes only 16-, 24- or 32-byte keys, so the key needs 32, 48 or 64 hex digits. Any other
    // length fails at cipher init.
    byte[] keyInBytes = hexToBytes(key);
    // Input shorter than the 12-byte IV throws here, before any decryption.
    byte[] rawCipherText = Arrays.copyOfRange(b, 12, b.length);
    byte[] rawIv = Arrays.copyOfRange(b, 0, 12);
    byte[] decrypted = aesGcmDecrypt(rawIv, keyInBytes, rawCipherText);
    return new Pair<>(decrypted, decrypted.length);
  }

  private static byte[] aesGcmDecrypt(final byte[] iv, final byte[] key, final byte[] input)
      throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException {
    final IvParameterSpec ivSpec = new IvParameterSpec(iv);
    final SecretKeySpec keySpec = new SecretKeySpec(key, "AES");
    final Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
    cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec);
    // GCM checks the authentication tag here, so altered data or a wrong key throws instead of
    // returning bytes.
    return cipher.doFinal(input);
  }
}

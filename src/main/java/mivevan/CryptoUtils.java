package mivevan;

import java.security.GeneralSecurityException;
import java.util.Map;

/**
 * Field encryption with Crypto.AesCipher: AES-128/CBC/PKCS5Padding, key = the first 16 bytes of
 * AppConstants.encryptionKey, IV given by the caller or random; the result is Base64 text.
 */
public class CryptoUtils {

    /** A cipher whose IV is iv (its first 16 bytes, zero-padded when shorter). */
    public static Crypto.AesCipher createCipher(byte[] iv) {
        try {
            Crypto.AesCipher cipher = new Crypto().new AesCipher();
            cipher.setIv(iv);
            return cipher;
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A cipher with a random IV, which is put into params under "iv" for the request. */
    public static Crypto.AesCipher createCipher(Map<String, byte[]> params) {
        Crypto.AesCipher cipher = createCipher(Crypto.CryptoUtils.randomBytes(16));
        params.put("iv", cipher.iv);
        return cipher;
    }

    public static String encrypt(String text, Crypto.AesCipher cipher) {
        try {
            return cipher.encrypt(text, AppConstants.encryptionKey);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}

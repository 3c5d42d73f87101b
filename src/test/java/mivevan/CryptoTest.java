/*
 * Checks the Crypto helpers against the JDK. The key derivation must give the same bytes as the
 * JDK's PBKDF2WithHmacSHA256 key factory, and Base64 encoding must match java.util.Base64 for each
 * input length tried.
 */
package mivevan;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

import org.junit.Test;

public class CryptoTest {

    @Test
    public void keyDerivationIsPbkdf2WithHmacSha256() throws Exception {
        // Two output sizes in bytes; PBEKeySpec takes its key length in bits, hence size * 8
        // below.
        for (int size : new int[] {16, 32}) {
            byte[] ours = Crypto.Hkdf.deriveBytes("secret".getBytes(StandardCharsets.UTF_8),
                    "salt".getBytes(StandardCharsets.UTF_8), 1000, size);
            byte[] jdk = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256")
                    .generateSecret(new PBEKeySpec("secret".toCharArray(), "salt".getBytes(StandardCharsets.UTF_8), 1000, size * 8))
                    .getEncoded();
            assertArrayEquals(jdk, ours);
            // The test expects deriveKey's String to carry one byte per char, which ISO-8859-1
            // turns back into exactly the derived array.
            assertArrayEquals(jdk, Crypto.CryptoUtils.deriveKey("secret", "salt", 1000, size).getBytes(StandardCharsets.ISO_8859_1));
        }
    }

    @Test
    public void base64PadsLikeTheStandardEncoder() {
        byte[] data = {(byte) 0xfb, (byte) 0xff, 0x00, 0x41, 0x7f};
        // Every prefix from empty up to all five bytes, so lengths with remainder 0, 1 and 2
        // modulo 3 (no padding, two '=', one '=') are each compared.
        for (int n = 0; n <= data.length; n++) {
            byte[] part = java.util.Arrays.copyOf(data, n);
            assertEquals(Base64.getEncoder().encodeToString(part), Crypto.CryptoUtils.encodeBase64(part));
        }
    }
}

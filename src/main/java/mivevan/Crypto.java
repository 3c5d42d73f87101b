/*
 * Groups cryptographic helpers: a PBKDF2-style key stretcher over HMAC-SHA256, an
 * AES/CBC/PKCS5Padding string encryptor, a Base64 encoder and small utilities.
 * CryptoUtils.deriveKey clamps its parameters, runs Hkdf and returns the bytes as a string with
 * one char per byte. AesCipher.encrypt turns a key string into 16 key bytes, encrypts UTF-8 text
 * with the stored IV and returns Base64 text produced by Base642. AesCipher is an inner,
 * non-static class, so creating it needs an enclosing Crypto instance.
 */
package mivevan;

import java.nio.charset.Charset;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.InvalidParameterSpecException;
import java.util.Random;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.Mac;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class Crypto {

    /**
     * Derive keys using a PBKDF2 construction over HMAC-SHA256
     */
    public static class Hkdf {
        public static byte[] deriveBytes(byte[] inputKeyMaterial, byte[] salt, int iterations, int bytesToOutput) throws InvalidKeyException, NoSuchAlgorithmException {
            return pbkdf2(inputKeyMaterial, salt, iterations, bytesToOutput);
        }

        /**
         * Output is the concatenation of computeBlock results for block indices 1 through
         * blockCount, cut down to bytesToOutput when needed.
         */
        public static byte[] pbkdf2(byte[] inputKeyMaterial, byte[] salt, int iterations, int bytesToOutput) throws InvalidKeyException, NoSuchAlgorithmException {
            SecretKeySpec keySpec = new SecretKeySpec(inputKeyMaterial, "HmacSHA256");

            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(keySpec);

            int digestSize = mac.getMacLength();
            int blockCount = Math.max(bytesToOutput, digestSize);
            int bytesLastBlockNeeded = bytesToOutput - digestSize * (blockCount - 1);

            int outputOffset = 0;

            byte[] outputBytes = new byte[blockCount * digestSize];

            for (int currentBlock = 1; currentBlock <= blockCount; currentBlock++) {
                computeBlock(outputBytes, outputOffset, mac, salt, iterations, currentBlock);
                outputOffset += digestSize;
            }

            // When the requested length is not an exact block multiple, only the first
            // bytesToOutput bytes are copied out; for example, 16 bytes requested from 32-byte
            // digests gives a 16-byte array.
            if (bytesLastBlockNeeded < digestSize) { // In case a partial block of output should be produced, return a resized array
                byte[] bytes = new byte[bytesToOutput];
                System.arraycopy(outputBytes, 0, bytes, 0, bytesToOutput);

                return bytes;
            }

            return outputBytes;
        }

        /**
         * Computes one PBKDF2 block: U1 is the HMAC of salt followed by the 4-byte block index,
         * each later U is the HMAC of the previous one, and the block is the XOR of all Us. With 0
         * iterations the loop never runs and the block stays all zeros.
         */
        public static void computeBlock(byte[] dest, int destOffset, Mac mac, byte[] salt, int iterations, int blockIndex) {
            int digestSize = mac.getMacLength();
            byte[] currentDigest = new byte[digestSize];
            // Room for the salt plus the 4-byte block index appended after it.
            byte[] temp = new byte[(salt.length + 4)];

            System.arraycopy(salt, 0, temp, 0, salt.length);

            writeBigEndianInt(temp, salt.length, blockIndex);

            for (int current = 0; current < iterations; current++) {
                // doFinal also resets the Mac, so each pass is a fresh HMAC under the same key.
                temp = mac.doFinal(temp);
                xorInto(currentDigest, temp);
            }

            System.arraycopy(currentDigest, 0, dest, destOffset, digestSize);
        }

        /**
         * Writes the most significant byte first; dividing by 2^24, 2^16 and 2^8 and casting keeps
         * the low 8 bits of each quotient, which matches shifting for non-negative values; for
         * example, 1 becomes 00 00 00 01.
         */
        public static void writeBigEndianInt(byte[] dest, int offset, int data) {
            dest[offset + 0] = (byte)(data / 16777216);
            dest[offset + 1] = (byte)(data / 65536);
            dest[offset + 2] = (byte)(data / 256);
            dest[offset + 3] = (byte)data;
        }

        /**
         * Walks the length of dest, so src must be at least that long; in computeBlock both arrays
         * are digestSize long.
         */
        public static void xorInto(byte[] dest, byte[] src) {
            for (int i = 0; i < dest.length; i++) {
                dest[i] ^= src[i];
            }
        }

    }

    /**
     * AES-128 CBC cipher
     */
    public class AesCipher {

        public javax.crypto.Cipher cipher;
        public Charset charset = Charset.forName("UTF-8");
        public int keySize = 128;
        /**
         * 16 bytes, which is both the AES block size and, through setKey, the key length.
         */
        public int blockSize = keySize / 8;
        public SecretKey key;
        /**
         * Replaced in the constructor by the IV the provider generates.
         */
        public byte[] iv = new byte[blockSize];

        /**
         * Creates a random 128-bit key and initializes encryption without an IV, so the provider
         * picks a random IV, which is then kept. encrypt later replaces the key from its argument
         * but keeps this IV unless setIv is called.
         */
        public AesCipher() throws InvalidKeyException, NoSuchAlgorithmException, InvalidParameterSpecException, NoSuchPaddingException {

            cipher = javax.crypto.Cipher.getInstance("AES/CBC/PKCS5Padding");
            KeyGenerator kgen = KeyGenerator.getInstance("AES");
            kgen.init(keySize);

            key = kgen.generateKey();

            cipher.init(javax.crypto.Cipher.ENCRYPT_MODE, key);

            iv = cipher.getParameters().getParameterSpec(IvParameterSpec.class).getIV();

        }

        public String encrypt(String src, String keyString) throws InvalidAlgorithmParameterException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException {

            // An empty string returns null instead of an encrypted empty block.
            if (src.length() == 0)
                return null;

            setKeyFromText(keyString);

            // Re-initialized on every call so that a new key or IV set since the last call takes
            // effect.
            cipher.init(javax.crypto.Cipher.ENCRYPT_MODE, key, new IvParameterSpec(iv)); //iv can be randomized if needed.


            return CryptoUtils.encodeBase64(cipher.doFinal(src.getBytes(charset)));
        }

        /**
         * Returns fresh random bytes without storing them; pass them to setIv to use them.
         */
        public byte[] generateIv() {

            return CryptoUtils.randomBytes(blockSize);
        }

        /**
         * Copies into a new 16-byte array: longer input is truncated and shorter input is
         * zero-padded, so an 8-byte IV leaves the last 8 bytes zero.
         */
        public void setIv(byte[] iv) {

            byte[] newIv = new byte[blockSize];

            System.arraycopy(iv, 0, newIv, 0, Math.min(blockSize, iv.length));

            this.iv = newIv;
        }

        /**
         * Same fitting as setIv: a 20-byte key keeps its first 16 bytes, and a 5-byte key is
         * followed by 11 zero bytes.
         */
        public void setKey(byte[] keyBytes) {

            byte[] newKey = new byte[blockSize];
            System.arraycopy(keyBytes, 0, newKey, 0, Math.min(blockSize, keyBytes.length));

            //set up an AES key.
            key = new SecretKeySpec(newKey, "AES");

        }

        public void setKeyFromText(String keyString) {
            // getBytes uses the platform default charset, so the key bytes for non-ASCII text
            // depend on that default.
            setKey(keyString.getBytes());
        }
    }

    /**
     * Encoder for base64 encoded strings
     */
    public static class Base642 {
        /**
         * Standard Base64 alphabet, filled in the static block as A-Z, a-z, 0-9, '+' and '/';
         * index i holds the char for the 6-bit value i.
         */
        public static final char[] alphabet = new char[64];
        /**
         * Maps an ASCII code to its 6-bit value, with -1 for characters outside the alphabet.
         */
        public static final byte[] decodeTable;

        static {
            System.getProperty("line.separator");

            int i = 0;
            for (char c = 'A'; c <= 'Z'; c = (char)(c + '\001')) {
                alphabet[(i++)] = c;
            }

            for (char c = 'a'; c <= 'z'; c = (char)(c + '\001')) {
                alphabet[(i++)] = c;
            }

            for (char c = '0'; c <= '9'; c = (char)(c + '\001')) {
                alphabet[(i++)] = c;
            }

            alphabet[(i++)] = '+';
            alphabet[i] = '/';

            decodeTable = new byte[128];

            for (i = 0; i < decodeTable.length; i++) {
                decodeTable[i] = -1;
            }

            for (i = 0; i < 64; i++) {
                decodeTable[alphabet[i]] = (byte)i;
            }
        }

        public static char[] encode(byte[] input)
        {
            return encodeRange(input, 0, input.length);
        }

        public static char[] encodeRange(byte[] input, int offset, int length)
        {
            // Number of significant output chars, ceil(4*length/3); positions at or past it get
            // '=' padding. For example, length 4 gives dataLength 6 and an output of 8 chars, 2 of
            // them '='.
            int dataLength = (length * 4 + 2) / 3;
            // Rounded up to whole groups of 4 chars, one group per 3 input bytes.
            char[] output = new char[(length + 2) / 3 * 4];
            int end = length + offset;
            int outPos = 0;

            for (int inPos = offset; inPos < end;)
            {
                // Masking to 0..255 stops sign extension of negative bytes from reaching the
                // indices; missing trailing bytes count as 0.
                int byte0 = input[(inPos++)] & 0xFF;
                int byte1;
                if (inPos < end)
                    byte1 = input[(inPos++)] & 0xFF;
                else {
                    byte1 = 0;
                }
                int byte2;
                if (inPos < end)
                    byte2 = input[(inPos++)] & 0xFF;
                else {
                    byte2 = 0;
                }
                // Splits 24 bits into four 6-bit indices; for example, 'M','a','n' (77, 97, 110)
                // give 19, 22, 5, 46, which encode as "TWFu".
                int index0 = byte0 >>> 2;

                int index1 = (byte0 & 0x3) << 4 | byte1 >>> 4;

                int index2 = (byte1 & 0xF) << 2 | byte2 >>> 6;

                int index3 = byte2 & 0x3F;

                output[(outPos++)] = alphabet[index0];
                output[(outPos++)] = alphabet[index1];
                // outPos is checked after the first two chars are written, so only the third and
                // fourth char of the last group can become '='.
                output[outPos] = (outPos < dataLength ? alphabet[index2] : '=');
                outPos++;
                output[outPos] = (outPos < dataLength ? alphabet[index3] : '=');
                outPos++;
            }

            return output;
        }
    }

    /**
     * Utilities for cryptographic functions
     */
    public static class CryptoUtils {
        /**
         * Wraps the encoded chars in a String with no padding or line breaks added.
         */
        public static String encodeBase64(byte[] bytes) {
            return new String(Base642.encode(bytes));
        }

        /**
         * Generate random bytes
         */
        public static byte[] randomBytes(int count) {

            // A negative count falls back to 8 bytes, and 0 gives an empty array.
            int length = count < 0 ? 8 : count;
            byte[] bytes = new byte[length];
            Random random = new SecureRandom();
            random.nextBytes(bytes);

            return bytes;
        }

        /**
         * Lengths other than 16, 24 or 32, the AES key sizes, become 16. A negative iteration
         * count becomes 0.
         */
        public static String deriveKey(String key, String salt, int iterationCount, int bytes) throws InvalidKeyException, NoSuchAlgorithmException {

            int outputBytes = 16;
            int iterations = 0;

            if (bytes == 16 || bytes == 24 || bytes == 32)
                outputBytes = bytes;

            if (iterationCount >= 0)
                iterations = iterationCount;

            // Key and salt strings are turned into bytes with the platform default charset.
            byte[] derivedBytes = Hkdf.deriveBytes(key.getBytes(), salt.getBytes(), iterations, outputBytes);

            // One char per key byte: every byte value maps to a char and back unchanged.
            return new String(derivedBytes, Charset.forName("ISO-8859-1"));
        }
    }
}

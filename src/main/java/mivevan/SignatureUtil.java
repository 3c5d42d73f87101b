package mivevan;

import com.google.gson.Gson;
import com.google.gson.JsonParser;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Signature of a request or reply: Base64 of HMAC-SHA256, keyed with AppConstants.encryptionKey,
 * over path + "|" + timestamp + "|" + data as JSON. The JSON (a JSONObject's own text, any other
 * object through Gson) is parsed and written again by Gson, so equal content gives equal text.
 */
public class SignatureUtil {

    public static String generateSignature(String path, String timestamp, Object data) {
        try {
            String json = data instanceof JSONObject ? data.toString() : new Gson().toJson(data);
            String message = path + "|" + timestamp + "|" + new Gson().toJson(JsonParser.parseString(json));
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(AppConstants.encryptionKey.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            return Crypto.CryptoUtils.encodeBase64(mac.doFinal(message.getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}

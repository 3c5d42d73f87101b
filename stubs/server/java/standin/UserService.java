package standin;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Arrays;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import mivevan.AdminUser;
import mivevan.AppConstants;
import mivevan.LoginRequest;
import mivevan.SignatureUtil;

/**
 * The user service (.../np-user-service/users/...) from users.csv, and the device registry
 * (.../np-generic-service/genericApi/manage/NpAppDevices). Fields the app encrypts are decrypted
 * with the IV the request carries (LoginRequest.iv); every users/... reply is signed with the app's
 * SignatureUtil over the reply read as LoginRequest and the request's timestamp header, as
 * VolleyRequester.sendEncryptedRequest checks. Status "NP001" is success, "NP002" a refusal with
 * its reason in statusDesc. Changes stay in the data until the server's reset.
 */
public class UserService implements StandInServer.Area {

    @Override
    public void register(StandInServer server) {
        server.route("users/authenticate/AdminUser", this::authenticate);
        server.route("users/create/AdminUser", this::create);
        server.route("users/update/AdminUser", this::update);
        server.route("users/manage/AdminUser", this::changePassword);
        server.route("users/forgotPassword/AdminUser", this::forgotPassword);
        server.route("users/registerDevice/AdminUser", call -> signed(call, device(call, new Gson().fromJson(call.body, Map.class))));
        server.route("genericApi/manage/NpAppDevices", call -> Reply.json(device(call, new Gson().fromJson(call.body, Map.class))));
    }

    /**
     * user.userId = the encrypted email (the login screen) or user id (home's re-login of a stored
     * login), user.password = the encrypted password.
     */
    Reply authenticate(Call call) throws GeneralSecurityException {
        LoginRequest request = request(call);
        String name = decrypt(request.user.userId, request.iv);
        Map<String, String> byId = call.data.find("users", "userId", name);
        Map<String, String> row = registered(call, byId != null ? byId.get("email") : name);
        if (row == null || !row.get("password").equals(decrypt(request.user.password, request.iv))) {
            return signed(call, Reply.status("NP002", "Invalid email or password"));
        }
        return signed(call, withUser("Login successful", row));
    }

    /**
     * registrationType "G": a guest (email, mobile), the existing user of that email if there is one.
     * Otherwise a registered user (names, email, mobile, password encrypted when iv is sent); a
     * guest's email may be registered, a registered one not again.
     */
    Reply create(Call call) throws GeneralSecurityException {
        LoginRequest request = request(call);
        AdminUser user = request.user;
        Map<String, String> row = call.data.find("users", "email", user.emailId);
        boolean guest = "G".equals(user.registrationType);
        if (row != null && guest) {
            return signed(call, withUser("Guest user", row));
        } else if (row != null && "R".equals(row.get("type"))) {
            return signed(call, Reply.status("NP002", "The email " + user.emailId + " is already registered"));
        } else if (row == null) {
            row = new LinkedHashMap<>();
            row.put("userId", String.valueOf(nextId(call)));
            row.put("email", user.emailId);
            call.data.table("users").add(row);
        }
        row.put("password", guest ? "" : decrypt(user.password, request.iv));
        row.put("firstName", guest ? "" : user.firstName);
        row.put("lastName", guest ? "" : user.lastName);
        row.put("mobile", user.mobileNo);
        row.put("isdCode", user.isdCode);
        row.put("type", guest ? "G" : "R");
        return signed(call, withUser(guest ? "Guest user" : "Registration successful", row));
    }

    /** The profile of user.userId (plain): names, email (not another user's), mobile, isdCode. */
    Reply update(Call call) {
        AdminUser user = request(call).user;
        Map<String, String> row = call.data.find("users", "userId", user.userId);
        Map<String, String> owner = call.data.find("users", "email", user.emailId);
        if (row == null) {
            return signed(call, Reply.status("NP002", "No such user"));
        }
        if (owner != null && owner != row) {
            return signed(call, Reply.status("NP002", "The email " + user.emailId + " is already registered"));
        }
        row.put("firstName", user.firstName);
        row.put("lastName", user.lastName);
        row.put("email", user.emailId);
        row.put("mobile", user.mobileNo);
        row.put("isdCode", user.isdCode);
        return signed(call, withUser("Profile updated", row));
    }

    /** userId, currentPassword and password (the new one), encrypted when iv is sent. */
    Reply changePassword(Call call) throws GeneralSecurityException {
        LoginRequest request = request(call);
        Map<String, String> row = call.data.find("users", "userId", decrypt(request.userId, request.iv));
        if (row == null || !"R".equals(row.get("type"))
                || !row.get("password").equals(decrypt(request.currentPassword, request.iv))) {
            return signed(call, Reply.status("NP002", "The current password is not correct"));
        }
        row.put("password", decrypt(request.password, request.iv));
        return signed(call, withUser("Password changed", row));
    }

    /** user.userId = the encrypted email of a registered user. */
    Reply forgotPassword(Call call) throws GeneralSecurityException {
        LoginRequest request = request(call);
        String email = decrypt(request.user.userId, request.iv);
        if (registered(call, email) == null) {
            return signed(call, Reply.status("NP002", "No account is registered with " + email));
        }
        return signed(call, Reply.status("NP001", "Password reset instructions have been sent to " + email));
    }

    /** Keeps a device registration (its body) in the "devices" table. */
    JsonObject device(Call call, Map<String, Object> body) {
        Map<String, String> row = new LinkedHashMap<>();
        body.forEach((name, value) -> row.put(name, String.valueOf(value)));
        call.data.table("devices").add(row);
        return Reply.status("NP001", "Device registered");
    }

    static LoginRequest request(Call call) {
        return new Gson().fromJson(call.body, LoginRequest.class);
    }

    static Map<String, String> registered(Call call, String email) {
        Map<String, String> row = call.data.find("users", "email", email);
        return row != null && "R".equals(row.get("type")) ? row : null;
    }

    static int nextId(Call call) {
        int max = 0;
        for (Map<String, String> row : call.data.table("users")) {
            max = Math.max(max, Integer.parseInt(row.get("userId")));
        }
        return max + 1;
    }

    /** AES-128/CBC/PKCS5 with the first 16 bytes of the app's key, as CryptoUtils encrypts; text as is without iv. */
    static String decrypt(String text, byte[] iv) throws GeneralSecurityException {
        if (iv == null || text == null) {
            return text;
        }
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        byte[] key = Arrays.copyOf(AppConstants.encryptionKey.getBytes(StandardCharsets.UTF_8), 16);
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(Arrays.copyOf(iv, 16)));
        return new String(cipher.doFinal(Base64.getDecoder().decode(text)), StandardCharsets.UTF_8);
    }

    public static JsonObject withUser(String text, Map<String, String> row) {
        JsonObject user = new JsonObject();
        user.addProperty("userId", row.get("userId"));
        user.addProperty("accountId", row.get("userId"));
        user.addProperty("firstName", row.get("firstName"));
        user.addProperty("lastName", row.get("lastName"));
        user.addProperty("displayName", row.get("firstName"));
        user.addProperty("emailId", row.get("email"));
        user.addProperty("mobileNo", row.get("mobile"));
        user.addProperty("isdCode", row.get("isdCode"));
        user.addProperty("registrationType", "G".equals(row.get("type")) ? "G" : "E");
        JsonObject reply = Reply.status("NP001", text);
        reply.add("user", user);
        return reply;
    }

    /** The reply with its signature header over path (after "-service/"), the request's timestamp and the body as LoginRequest. */
    static Reply signed(Call call, JsonObject body) {
        LoginRequest parsed = new Gson().fromJson(body, LoginRequest.class);
        String path = call.path.substring(call.path.indexOf("-service/") + "-service/".length());
        return Reply.json(body).header("signature", SignatureUtil.generateSignature(path, call.headers.get("timestamp"), parsed));
    }
}

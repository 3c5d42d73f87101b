/*
 * Holds every field any user-service call may need; Gson writes each exposed field under its key,
 * and each call sets only the fields it uses, leaving the rest null.
 */
package mivevan;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Body of the user-service calls. Replies are also read into this class to check their
 * signature (VolleyRequester.sendEncryptedRequest).
 */
public class LoginRequest implements Serializable {
    @SerializedName("user")
    @Expose
    public AdminUser user;
    @SerializedName("userId")
    @Expose
    public String userId;
    @SerializedName("password")
    @Expose
    public String password;
    @SerializedName("currentPassword")
    @Expose
    public String currentPassword;
    @SerializedName("deviceType")
    @Expose
    public String deviceType;
    @SerializedName("source")
    @Expose
    public String source;
    /** The AES IV the encrypted fields were made with (CryptoUtils.createCipher). */
    @SerializedName("iv")
    @Expose
    public byte[] iv;
    @SerializedName("appKey")
    @Expose
    public String appKey;
    @SerializedName("secretKey")
    @Expose
    public String secretKey;
    @SerializedName("ipAddress")
    @Expose
    public String ipAddress;
    /**
     * This is a String, not a boolean, so the JSON carries it as text exactly as the caller set
     * it.
     */
    @SerializedName("guest")
    @Expose
    public String guest;

    public void setUser(AdminUser user) {
        this.user = user;
    }

    /**
     * This is the only getter; the other fields have setters alone, though all of them are public.
     */
    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setCurrentPassword(String currentPassword) {
        this.currentPassword = currentPassword;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setSource(String source) {
        this.source = source;
    }

    /**
     * Stores the caller's array itself, not a copy, so later writes to that array change what is
     * sent; Gson writes a byte[] as a JSON array of numbers.
     */
    public void setIv(byte[] iv) {
        this.iv = iv;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setSecretKey(String secretKey) {
        this.secretKey = secretKey;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public void setGuest(String guest) {
        this.guest = guest;
    }
}

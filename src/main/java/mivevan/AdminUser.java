/*
 * Data object for a user-service account, read and written with Gson. Each field carries
 * @SerializedName with its own name plus @Expose, so the JSON keys match the field names. Because
 * it is Serializable, an instance can also be passed in an Intent or Bundle. toJson returns the
 * whole object, password included, as one JSON string.
 */
package mivevan;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A user of the user service (registered or guest), stored as JSON under "app_user" or
 * "guest_user".
 */
public class AdminUser implements Serializable {
    /**
     * Renaming a field keeps its JSON key, since the key comes from the annotation.
     */
    @SerializedName("userId")
    @Expose
    public String userId;
    /**
     * accountId and token have getters but no setters, so here they are filled only by
     * deserialisation or by direct field access.
     */
    @SerializedName("accountId")
    @Expose
    public String accountId;
    @SerializedName("firstName")
    @Expose
    public String firstName;
    @SerializedName("lastName")
    @Expose
    public String lastName;
    @SerializedName("displayName")
    @Expose
    public String displayName;
    @SerializedName("emailId")
    @Expose
    public String emailId;
    @SerializedName("mobileNo")
    @Expose
    public String mobileNo;
    /** Country calling code, digits only (e.g. "977"). */
    @SerializedName("isdCode")
    @Expose
    public String isdCode;
    @SerializedName("password")
    @Expose
    public String password;
    /**
     * Boxed, so an unset hierarchy is null; Gson leaves it out of the JSON by default rather than
     * writing 0.
     */
    @SerializedName("hierarchy")
    @Expose
    public Integer hierarchy;
    @SerializedName("createdBy")
    @Expose
    public String createdBy;
    @SerializedName("registrationType")
    @Expose
    public String registrationType;
    @SerializedName("source")
    @Expose
    public String source;
    @SerializedName("token")
    @Expose
    public String token;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAccountId() {
        return accountId;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getEmailId() {
        return emailId;
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public String getIsdCode() {
        return isdCode;
    }

    public void setIsdCode(String isdCode) {
        this.isdCode = isdCode;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setHierarchy(Integer hierarchy) {
        this.hierarchy = hierarchy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public void setRegistrationType(String registrationType) {
        this.registrationType = registrationType;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getToken() {
        return token;
    }

    public String toJson() {
        return new Gson().toJson(this);
    }
}

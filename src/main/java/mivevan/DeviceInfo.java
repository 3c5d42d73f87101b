/*
 * Holds one device record that Gson maps to and from JSON under the keys given in @SerializedName,
 * and that Java serialization can also write. Fields are public and boxed, so a key missing from
 * the JSON leaves its field null. The setters only assign.
 */
package mivevan;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DeviceInfo implements Serializable {
    @SerializedName("deviceId")
    @Expose
    public String deviceId;
    @SerializedName("deviceModel")
    @Expose
    public String deviceModel;
    @SerializedName("deviceToken")
    @Expose
    public String deviceToken;
    @SerializedName("hierarchy")
    @Expose
    public Integer hierarchy;
    @SerializedName("isdCode")
    @Expose
    public Integer isdCode;
    @SerializedName("osType")
    @Expose
    public String osType;
    @SerializedName("osVersion")
    @Expose
    public String osVersion;
    @SerializedName("recordId")
    @Expose
    public Integer recordId;
    @SerializedName("status")
    @Expose
    public Integer status;
    @SerializedName("isDeleted")
    @Expose
    public Integer isDeleted;
    @SerializedName("userId")
    @Expose
    public String userId;
    public String clientIPAddress = null;

    public void setDeviceId(String deviceId) { this.deviceId = deviceId;}

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public void setHierarchy(Integer hierarchy) {
        this.hierarchy = hierarchy;
    }

    public void setIsdCode(Integer isdCode) {
        this.isdCode = isdCode;
    }

    public void setOsType(String osType) {
        this.osType = osType;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setRecordId(Integer recordId) {
        this.recordId = recordId;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setIsDeleted(Integer isDeleted) {
        this.isDeleted = isDeleted;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}

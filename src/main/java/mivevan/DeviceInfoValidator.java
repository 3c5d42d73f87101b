package mivevan;

/** Tells whether a DeviceInfo carries the device and user it registers. */
public class DeviceInfoValidator {
    public boolean validate(DeviceInfo deviceInfo) {
        return deviceInfo.deviceId != null && deviceInfo.userId != null;
    }
}

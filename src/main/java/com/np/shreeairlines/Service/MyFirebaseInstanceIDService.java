package com.np.shreeairlines.Service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The app's Firebase instance-id service. The login screen only creates an instance; the device
 * token itself is read through FirebaseInstanceId where it is sent.
 */
public class MyFirebaseInstanceIDService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

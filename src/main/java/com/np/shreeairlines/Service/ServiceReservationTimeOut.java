package com.np.shreeairlines.Service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Counts down the time a reservation is held. Every second it broadcasts "UPDATE_CNT" with the time
 * left under "KEY_INT_FROM_SERVICE" as "MM min SS" (the screens put "You have " before it, so
 * highlightDateText's spans at 9-11 and 16-18 fall on the minutes and the seconds); at zero it
 * broadcasts "TIME_UP" and stops. The screens cancel the static timer when the booking ends.
 */
public class ServiceReservationTimeOut extends Service {

    public static Timer timer;
    public long secondsLeft;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A countdown already running is kept, so a second start does not add a second timer.
        if (timer == null) {
            secondsLeft = 10 * 60;
            timer = new Timer();
            timer.scheduleAtFixedRate(new TimerTask() {
                @Override
                public void run() {
                    tick();
                }
            }, 0, 1000);
        }
        return START_NOT_STICKY;
    }

    public void tick() {
        if (secondsLeft > 0) {
            Intent update = new Intent("UPDATE_CNT").setPackage(getPackageName());
            update.putExtra("KEY_INT_FROM_SERVICE",
                    String.format(Locale.US, "%02d min %02d", secondsLeft / 60, secondsLeft % 60));
            sendBroadcast(update);
            secondsLeft--;
        } else {
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
            sendBroadcast(new Intent("TIME_UP").setPackage(getPackageName()));
            stopSelf();
        }
    }

    @Override
    public void onDestroy() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDestroy();
    }
}

/*
 * Shows the splash screen, then moves to the home activity once the device is online and storage
 * write permission is held. On view creation it clears the saved airport choices unless the app is
 * set to keep them, and fades in the logo. Each onResume with a network connection schedules a
 * check 5 seconds later that either opens the home activity and finishes this one, or asks for the
 * permission; onStop drops that pending check. The permission result, or a settings dialog when
 * the system calls for a rationale, decides what happens next.
 */
package mivevan;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.np.shreeairlines.ActivityHome;
import com.np.shreeairlines.R;

public class SplashFragment extends Fragment {
    public ImageView logoImage;
    /**
     * Handler() binds to the looper of the creating thread, normally the main thread, so the
     * delayed navigation runs there.
     */
    public Handler handler = new Handler();


    /**
     * Builds a dialog that back presses and outside taps cannot dismiss. Its cancel button is
     * hidden, so OK, which opens the app's system settings page, is the only way out.
     */
    public void showTwoButtonDialog(String message, String title) {

        try {
            final Dialog dialog = new Dialog(getActivity());
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_with_two_button);
            dialog.setCancelable(false);
            TextView tv_message = (TextView) dialog.findViewById(R.id.dialog_data_text);
            TextView tv_title = (TextView) dialog.findViewById(R.id.dialog_title_text);
            TextView cancel_txt = (TextView) dialog.findViewById(R.id.dialog_cancel_text);
            TextView ok_text = (TextView) dialog.findViewById(R.id.dialog_ok_text);
            cancel_txt.setVisibility(View.GONE);
            tv_message.setText(message);
            tv_title.setText(title);
            cancel_txt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            ok_text.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    // Opens the settings page for this app's own package, where the user can grant
                    // the permission by hand.
                    Uri uri = Uri.fromParts("package", "com.np.shreeairlines", null);
                    intent.setData(uri);
                    startActivity(intent);
                    dialog.dismiss();
                }
            });

            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Before Android 6.0 permissions are granted at install, so it returns true; from 6.0 on it
     * checks WRITE_EXTERNAL_STORAGE at run time. Any exception, such as getActivity() returning
     * null once detached, gives false.
     */
    public boolean hasStoragePermission() {
        try {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                return getActivity().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED;
            } else {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public final void requestStoragePermission() {

        try {
            // The system asks for a rationale after an earlier denial without "don't ask again";
            // in that case the settings dialog is shown instead of a new request.
            if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                showTwoButtonDialog("Please allow storage permission in App Settings for additional functionality.", "");
            } else {
                // Request code 6 must match the check in onRequestPermissionsResult. Asked through
                // the fragment, so that the result comes back to this fragment.
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 6);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_splash, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The airport selections are wiped on every splash view unless the flag says to keep them.
        if (!AppConstants.keepAirportSelection) {
            PrefManager.getInstance(getActivity()).putString("airport_from", null);
            PrefManager.getInstance(getActivity()).putString("airport_to", null);
        }

        Animation animation = AnimationUtils.loadAnimation(getActivity(),R.anim.alpha);
        logoImage = view.findViewById(R.id.ivLogo);
        // The alpha animation is attached to the logo and started so it fades as the splash shows.
        logoImage.setAnimation(animation);
        animation.start();


    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 6 is handled. An empty grantResults means the request was interrupted,
        // and it counts as a denial here.
        if (requestCode == 6) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(getActivity(), "Permission granted now you can read the storage", Toast.LENGTH_LONG).show();

                // finish() only marks the activity to end, so getActivity() still returns it for
                // building the Intent just below.
                getActivity().finish();
                Intent intent = new Intent(getActivity(), ActivityHome.class);
                startActivity(intent);
            } else {
                //Displaying another toast if permission is not granted
                Toast.makeText(getActivity(), "Oops you just denied the permission", Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (AppUtils.isNetworkConnected(getActivity())) {

            // The runnable is posted again on each resume. A visit shorter than 5000 ms ends in
            // onStop, which removes it, so the app does not navigate from the background.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (hasStoragePermission()) {

                        getActivity().finish();
                        Intent intent = new Intent(getActivity(), ActivityHome.class);
                        startActivity(intent);
                    } else {

                        requestStoragePermission();

                    }
                }
            }, 5000);
        } else {
            // With no network nothing is scheduled, and the user stays on the splash until a later
            // resume finds a connection.
            Toast.makeText(getActivity(), "Please connect to internet", Toast.LENGTH_LONG).show();
        }

    }

    @Override
    public void onStop() {
        // removes all pending callbacks and messages
        handler.removeCallbacksAndMessages(null);
        super.onStop();
    }
}

package standin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.np.shreeairlines.ActivityFragmentContainer;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The start command: runs the program as Android starts it, against the stand-in backend, and
 * prints what each screen it reaches shows. Not a test (no *Test name, so normal runs skip it):
 * mvn -B -ntp test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    static final int MAX_SCREENS = 5;
    static int toastsPrinted = 0;

    @Test
    public void start() throws Exception {
        StandInServer server = new StandInServer();
        System.out.println("Stand-in backend: " + server.start());
        Application app = RuntimeEnvironment.getApplication();
        try {
            // The launcher activity, started with no extras.
            ActivityController<? extends Activity> screen =
                    Robolectric.buildActivity(ActivityFragmentContainer.class).setup();
            for (int shown = 1; screen != null; shown++) {
                Activity activity = screen.get();
                // The splash waits 5 s before it checks the storage permission.
                run(Duration.ofMillis(5500), server);
                ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
                if (request != null) {
                    // The user taps "Allow" on the permission prompt.
                    System.out.println("Permission prompt: " + Arrays.toString(request.requestedPermissions) + " -> allowed");
                    shadowOf(app).grantPermissions(request.requestedPermissions);
                    int[] results = new int[request.requestedPermissions.length];
                    Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
                    activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
                    run(Duration.ofMillis(500), server);
                }
                print(activity);
                Intent next = shadowOf(app).getNextStartedActivity();
                if (next == null || next.getComponent() == null || shown == MAX_SCREENS) {
                    break;
                }
                if (activity.isFinishing()) {
                    screen.pause().stop().destroy();
                } else {
                    screen.pause().stop();
                }
                Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                screen = Robolectric.buildActivity(type, next).setup();
            }
            System.out.println("Backend calls: " + server.requestLines());
        } finally {
            server.stop();
        }
    }

    /**
     * Lets the main looper run for the given (virtual) time in small steps, with real pauses so
     * the replies of the stand-in reach it; then waits until no request has come for a while.
     */
    static void run(Duration time, StandInServer server) throws InterruptedException {
        long steps = time.toMillis() / 100;
        int quiet = 0;
        for (long i = 0; i < steps || quiet < 10; i++) {
            int before = server.requests.size();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(30);
            quiet = server.requests.size() == before ? quiet + 1 : 0;
        }
    }

    static void print(Activity activity) {
        System.out.println("== Screen: " + activity.getClass().getName());
        if (activity instanceof FragmentActivity) {
            for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                System.out.println("   fragment: " + fragment.getClass().getName());
            }
        }
        printTexts(activity.getWindow().getDecorView(), "   ");
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("   dialog:");
            printTexts(dialog.getWindow().getDecorView(), "     ");
        }
        if (ShadowToast.shownToastCount() > toastsPrinted) {
            toastsPrinted = ShadowToast.shownToastCount();
            System.out.println("   toast: " + ShadowToast.getTextOfLatestToast());
        }
    }

    /** The texts of the visible TextViews and Buttons, in layout order. */
    static void printTexts(View view, String indent) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                System.out.println(indent + (view instanceof Button ? "[" + text + "]" : text.toString().replace("\n", " / ")));
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i), indent);
            }
        }
    }
}

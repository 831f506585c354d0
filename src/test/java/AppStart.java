/*
 * Drives a chain of activities under Robolectric: start one, poll it until it starts another,
 * finishes or times out, then start the next. Each screen's first permission request is granted
 * and the answer delivered back. The permission screen's own intent is skipped, so the chain
 * follows only the app's real hand-ons.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.Arrays;

/**
 * Starts the app as Android would: the manifest's launcher activity with the launcher intent, or
 * the declared activity named by -Dactivity=..., with logcat printed, following each activity that
 * it starts. Permissions that a screen asks for are allowed, as a user would. Not a test.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        // Sends every Log call to stdout so the run reads like logcat.
        ShadowLog.stream = System.out;
        Application app = RuntimeEnvironment.getApplication();
        String name = System.getProperty("activity", "");
        // An empty property falls back to the launch intent; any other value must name a declared
        // Activity subclass.
        Intent intent = name.isEmpty()
                ? app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                : new Intent().setClassName(app, name);
        while (intent != null) {
            // An implicit intent, such as the app-settings page, has no component here and ends
            // the run.
            if (intent.getComponent() == null) {
                System.out.println("[start] leaves the app: " + intent);
                return;
            }
            System.out.println("[start] starting " + intent);
            // asSubclass throws ClassCastException if the named class is not an Activity.
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup() takes the activity through create, start, resume and visible before polling
            // begins.
            intent = follow(Robolectric.buildActivity(cls, intent).setup().get());
        }
    }

    /** Runs the screen for up to 10 s, returning the intent it starts, or null. */
    private static Intent follow(Activity activity) throws InterruptedException {
        ShadowActivity shadow = shadowOf(activity);
        // Only the first request is answered, so a screen that asks again cannot loop the run.
        boolean answered = false;
        for (int i = 0; i < 100; i++) {
            ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
            if (request != null && !answered) {
                answered = true;
                System.out.println("[start] allowing " + Arrays.toString(request.requestedPermissions));
                shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
                int[] results = new int[request.requestedPermissions.length];
                Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
                // Delivers the reply the system dialog would send, with every entry granted.
                activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
            }
            Intent next = shadow.getNextStartedActivity();
            // A permission request also records a started intent with this action; it is drained
            // here and ignored.
            if (next != null && !PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.getAction())) {
                return next;
            }
            if (activity.isFinishing()) {
                System.out.println("[start] " + activity.getClass().getSimpleName() + " closed");
                return null;
            }
            // Each pass sleeps 100 ms of real time and advances the paused main looper by 100 ms,
            // so 100 passes give a screen about 10 s on both clocks and let background threads
            // progress.
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // Names any dialog still showing, such as a consent prompt waiting for a tap.
        Dialog dialog = ShadowDialog.getLatestDialog();
        System.out.println("[start] " + activity.getClass().getSimpleName() + " stays on screen"
                + (dialog != null && dialog.isShowing() ? " with " + dialog.getClass().getSimpleName() + " showing" : ""));
        return null;
    }
}

/*
 * A driver rather than a check: it asserts nothing and passes unless some step throws. The host is
 * prepared once. A loop of at most five steps then builds each activity from the intent the
 * previous one started, beginning with the launch intent. Each step sends the location fix, idles,
 * taps the agree button of a showing dialog, idles again, prints and takes a screenshot. idle(),
 * find(), print() and shot() share the main looper and the current view tree.
 */
package com.vallelia.watermark.camera;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Arrays;
import java.util.Locale;

import com.amap.api.services.core.StandInGeocoder;
import com.vallelia.watermark.camera.activity.MainActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app as a user would: grants the permissions, gives the host a location fix and a
 * back and a front camera, launches the manifest's LAUNCHER activity, agrees to a consent dialog,
 * follows the activities it starts, prints the texts each screen shows and writes a screenshot
 * of each under target/. Run: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Granted before any activity starts, so permission checks already pass when a screen
        // asks.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        MainActivityTest.addCameras(app);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // Location is switched on overall and for both providers, so listeners on either provider
        // can be served.
        shadowOf(lm).setLocationEnabled(true);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.9087);
        fix.setLongitude(116.3975);
        // The fix carries the current time, so it reads as fresh.
        fix.setTime(System.currentTimeMillis());
        Address place = new Address(Locale.CHINA);
        place.setAdminArea("北京市");
        place.setLocality("北京市");
        place.setSubLocality("东城区");
        place.setCountryName("中国");
        place.setFeatureName("天安门");
        place.setAddressLine(0, "北京市东城区天安门");
        place.setLatitude(39.9087);
        place.setLongitude(116.3975);
        // Reverse geocoding then answers with this one address.
        shadowOf(StandInGeocoder.get(app)).setFromLocation(Arrays.asList(place));

        // The launch intent names the manifest's LAUNCHER activity. If it is null, the loop runs
        // no step at all.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // At most five screens, so a loop of activities cannot run forever. The chain also ends as
        // soon as a screen starts nothing.
        for (int step = 0; intent != null && step < 5; step++) {
            Activity activity = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            System.out.println("== " + activity.getClass().getName());
            // The fix is sent again for each screen, after that screen has been set up.
            shadowOf(lm).simulateLocation(fix);
            idle(2);
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                print(dialog.getWindow().getDecorView());
                // button1 is the positive button of a platform AlertDialog. Custom dialogs without
                // it fall back to a search for a shown TextView with the given label.
                View agree = dialog.findViewById(android.R.id.button1);
                if (agree == null) {
                    agree = find(dialog.getWindow().getDecorView(), "同意");
                }
                if (agree != null) {
                    System.out.println("-- tap " + (agree instanceof TextView ? ((TextView) agree).getText() : "agree"));
                    agree.performClick();
                }
            }
            idle(8);
            print(activity.getWindow().getDecorView());
            shot(activity);
            // The next started intent is taken from this activity's shadow, so each started
            // activity is followed once.
            intent = shadowOf(activity).getNextStartedActivity();
        }
    }

    /** CameraX and the location work run on their own threads: they get real time too. */
    private static void idle(int seconds) throws InterruptedException {
        // Each 100 ms of looper time is paired with 20 ms of real sleep, so idle(8) advances 8 s
        // of looper time over about 1.6 s of real time. This gives work on other threads real time
        // to run too.
        for (int i = 0; i < seconds * 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    private static View find(View v, String text) {
        // isShown also excludes views hidden by an ancestor. contentEquals compares with any
        // CharSequence, including styled text.
        if (v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        // Depth first: returns the first match in child order, or null after the whole subtree.
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void print(View v) {
        // Only visible, non-empty texts are printed, in tree order.
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().length() > 0) {
            System.out.println("   " + ((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                print(((ViewGroup) v).getChildAt(i));
            }
        }
    }

    private static void shot(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        // A width of 0 means the window was never laid out. createBitmap would throw on a zero
        // size, so that screen gets no screenshot.
        if (root.getWidth() == 0) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Named by the activity's simple name, so a class that appears twice overwrites its
        // earlier shot. target is relative to the working directory.
        File out = new File("target", "start-" + activity.getClass().getSimpleName() + ".png");
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("-- screenshot " + out);
    }
}

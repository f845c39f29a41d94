/*
 * Robolectric tests drive MainActivity through its permission popup, CameraX binding, switch to
 * the video camera, exposure bar, navigation buttons, record timer and location-filled watermark.
 * setUp registers camera2 back and front cameras for CameraX, an old-API back camera with a
 * recording profile for the video view, and a cleared shared permission popup. start() builds the
 * activity and then runs two seconds of main-looper time. Tests that need a bound camera grant
 * permissions first and then poll getCaptureEnabled, because CameraX needs real time on its own
 * threads as well as looper time.
 */
package com.vallelia.watermark.camera.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.hardware.Camera;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.location.LocationManager;
import android.media.CamcorderProfile;
import android.os.Looper;
import android.view.View;

import androidx.camera.core.CameraSelector;
import androidx.camera.lifecycle.ProcessCameraProvider;
import com.vallelia.watermark.camera.bean.WaterMarkBeanProject;
import com.vallelia.watermark.camera.bean.WaterMarkEnumMode;
import com.vallelia.watermark.camera.databinding.ActivityMainBinding;
import com.vallelia.watermark.camera.databinding.ViewWaterMarkProjectBinding;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamcorderProfile;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import camera.ui.manager.PermissionPopupManager;
import org.robolectric.shadows.ShadowToast;

import d.d.d.PermissionAlertPopup;
import d.g.a.GdLocationInfo;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private Application app;
    /**
     * Kept so a test can switch GPS off through the shadow before the activity starts and checks
     * it.
     */
    private LocationManager lm;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        addCameras(app);
        // the video camera (cameraview) opens the old camera API: a back camera with a recording profile
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        ShadowCamcorderProfile.addProfile(0, CamcorderProfile.QUALITY_LOW,
                ShadowCamcorderProfile.createProfile(10, 0, 2, 2, 30, 1000000, 640, 480, 2, 64000, 44100, 1));
        lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // The popup manager is a singleton, so it can still hold the popup from an earlier test;
        // clearing it lets the no-permission test see only the popup its own activity shows.
        PermissionPopupManager.getInstance().setPopupWindow(null);
    }

    /** A back and a front camera that CameraX can bind. */
    public static void addCameras(Application app) {
        CameraManager cameras = (CameraManager) app.getSystemService(Context.CAMERA_SERVICE);
        // Both lenses get identical characteristics and differ only in LENS_FACING and in their
        // id: "0" for the back lens and "1" for the front.
        for (int facing : new int[]{CameraCharacteristics.LENS_FACING_BACK, CameraCharacteristics.LENS_FACING_FRONT}) {
            CameraCharacteristics c = ShadowCameraCharacteristics.newCameraCharacteristics();
            shadowOf(c).set(CameraCharacteristics.LENS_FACING, facing);
            // A FULL hardware level and the backward-compatible capability are what CameraX checks
            // before it accepts a camera as bindable.
            shadowOf(c).set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL, CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_FULL);
            shadowOf(c).set(CameraCharacteristics.SENSOR_ORIENTATION, 90);
            // The index range -12..12 with a step of 1/6 gives -2..2 EV; the exposure test relies
            // on this range, because the bar's 0..24 maps one to one onto these indices.
            shadowOf(c).set(CameraCharacteristics.CONTROL_AE_COMPENSATION_RANGE, new android.util.Range<>(-12, 12));
            shadowOf(c).set(CameraCharacteristics.CONTROL_AE_COMPENSATION_STEP, new android.util.Rational(1, 6));
            shadowOf(c).set(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES, new int[]{CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES_BACKWARD_COMPATIBLE});
            org.robolectric.shadows.StreamConfigurationMapBuilder map = org.robolectric.shadows.StreamConfigurationMapBuilder.newBuilder();
            // Every size is offered in each of the three output formats, so each use case CameraX
            // binds finds a matching stream size.
            for (android.util.Size size : new android.util.Size[]{new android.util.Size(1920, 1080), new android.util.Size(640, 480), new android.util.Size(320, 240)}) {
                map.addOutputSize(0x21, size).addOutputSize(0x22, size).addOutputSize(0x23, size);
            }
            shadowOf(c).set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, map.build());
            shadowOf(cameras).addCamera(facing == CameraCharacteristics.LENS_FACING_BACK ? "0" : "1", c);
        }
    }

    /**
     * Grants camera, audio, storage and location together, so the activity skips its permission
     * popup and goes straight to binding and location lookup.
     */
    private void grant() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /**
     * Advances the main looper in 100 ms ticks, rounding up, so idle(2000) runs 20 ticks and
     * idle(50) still runs one full 100 ms tick.
     */
    private static void idle(long ms) {
        for (long t = 0; t < ms; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    private MainActivity start() {
        // setup() runs create, start and resume before the two seconds of idling let posted
        // startup work finish.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        idle(2000);
        return c.get();
    }

    @Test
    public void withoutPermissionsThePopupAsksAndRequests() {
        MainActivity activity = start();
        PermissionAlertPopup popup = PermissionPopupManager.getInstance().getPopupWindow();
        assertNotNull(popup);
        assertTrue(popup.isShowing());
        popup.getAgreeButton().performClick();
        idle(500);
        // With no grant, the agree button is what issues the permission request, and no camera
        // gets bound, so the control stays null.
        assertEquals(134, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertNull(activity.getCameraControl());
    }

    /** CameraX starts on its own threads: they get real time as well as the main looper. */
    private MainActivity startBound() throws InterruptedException {
        grant();
        MainActivity activity = start();
        // Up to 100 rounds of 100 ms looper time plus 50 ms real sleep, so this gives about 10 s
        // of looper time. It returns even if capture never turns on, and leaves the failure to the
        // caller's assertions.
        for (int i = 0; i < 100 && !activity.getCaptureEnabled(); i++) {
            idle(100);
            Thread.sleep(50);
        }
        return activity;
    }

    @Test
    public void withPermissionsTheCameraIsBound() throws Exception {
        MainActivity activity = startBound();
        assertNotNull(activity.getCameraControl());
        assertTrue(activity.getCaptureEnabled());
    }

    @Test
    public void theVideoTabSwitchesToTheVideoCamera() throws Exception {
        MainActivity activity = startBound();
        ActivityMainBinding b = activity.requireBinding();
        // The video tab sets capture mode 1 and the recording flag, shows the camera view and
        // hides the CameraX layout; the polling below then waits for the video camera to report
        // capture enabled again.
        b.videoModeButton.performClick();
        assertEquals(1, activity.getCaptureMode());
        assertEquals(Boolean.TRUE, activity.getMainViewModel().isRecording.getValue());
        assertEquals(View.VISIBLE, b.camera.getVisibility());
        assertEquals(View.GONE, b.cameraViewLayout.getVisibility());
        for (int i = 0; i < 50 && !activity.getCaptureEnabled(); i++) {
            idle(100);
            Thread.sleep(50);
        }
        // the video camera opened: the bar (0..24) maps in proportion onto its range, -3..3 EV
        b.verticalSeekBar.getOnReleaseListener().invoke(18);
        assertEquals(1.5f, b.camera.getExposureCorrection(), 0.001f);
    }

    private int exposureIndex() throws Exception {
        // Reads the index straight from CameraX's process provider; get() blocks on the provider
        // future, which is already resolved once the activity has bound.
        return ProcessCameraProvider.getInstance(app).get().getCameraInfo(CameraSelector.DEFAULT_BACK_CAMERA)
                .getExposureState().getExposureCompensationIndex();
    }

    @Test
    public void theExposureBarSetsCameraXsCompensationAndKeepsItsValue() throws Exception {
        // commit() writes synchronously, so the value is stored before the activity reads it at
        // start; 6 on the 0..24 bar is index 6 - 12 = -6.
        app.getSharedPreferences("tools_config", Context.MODE_PRIVATE).edit().putInt("camera_brightness", 6).commit();
        MainActivity activity = startBound();
        ActivityMainBinding b = activity.requireBinding();
        // the stored brightness is in force once the camera is bound: the bar runs 0..24 over -12..12
        assertEquals(-6, exposureIndex());
        b.lightButton.performClick();
        assertEquals(View.VISIBLE, b.brightSeekBarLayout.getVisibility());
        // Releasing at 18 both stores 18 and applies index 18 - 12 = 6; the 3 s of idling that
        // follow let the bar's layout hide itself again.
        b.verticalSeekBar.getOnReleaseListener().invoke(18);
        assertEquals(18, app.getSharedPreferences("tools_config", Context.MODE_PRIVATE).getInt("camera_brightness", 0));
        assertEquals(6, exposureIndex());
        idle(3000);
        assertEquals(View.INVISIBLE, b.brightSeekBarLayout.getVisibility());
    }

    @Test
    public void theButtonsOpenTheirScreens() {
        MainActivity activity = start();
        ActivityMainBinding b = activity.requireBinding();
        b.settingsButton.performClick();
        // getNextStartedActivity removes the intent it returns, so each assertion sees only the
        // start caused by the click just before it.
        assertEquals(SettingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        b.albumButton.performClick();
        assertEquals(MediaListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        b.puzzleButton.performClick();
        assertEquals("com.vallelia.watermark.camera.select.ImageSelectActivity", shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        b.waterMarkView.performClick();
        assertEquals(WaterMarkEditActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        b.watermarkButton.performClick();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("WaterMarkDialogFragment"));
    }

    @Test
    public void theRecordTimerCountsPastAMinuteAndResets() {
        MainActivity activity = start();
        // Posting the runnable by hand starts the timer without recording; 60 s of 100 ms ticks
        // must read one minute in mm:ss form.
        activity.postDelayed(activity.getTimerRunnable(), 0);
        idle(60000);
        assertEquals("01:00", activity.getMainViewModel().liveData.getValue());
        // After stopping, 3 s more idling shows the timer no longer ticks and the text resets to
        // zero.
        activity.stopRecordTimer();
        idle(3000);
        assertEquals("00:00", activity.getMainViewModel().liveData.getValue());
    }

    @Test
    public void aFixFillsTheWatermarkPlaceAltitudeAndLongitude() {
        MainActivity activity = start();
        WaterMarkBeanProject project = new WaterMarkBeanProject();
        project.setMode(WaterMarkEnumMode.PROJECT);
        project.setShowAltitude(true);
        project.setShowLongitude(true);
        // Shows a project watermark with altitude and longitude on, and idles briefly so the
        // watermark view rebinds to this layout before the fix arrives.
        activity.getMainViewModel().bean.setValue(project);
        idle(100);
        // The first argument is the longitude, which the longitude field shows unchanged; the fix
        // is set with no idling, so the view model and bound views must update synchronously on
        // the main thread.
        GdLocationInfo info = new GdLocationInfo("116.398", "39.909");
        info.setProvinceName("北京市");
        info.setCityName("北京市");
        info.setCountry("中国");
        info.setProvince("北京市");
        info.setAltitude("44.5");
        activity.getAppViewModel().getLocationInfo().setValue(info);
        assertEquals("北京市", activity.getAppViewModel().getSelectedLocation());
        ViewWaterMarkProjectBinding shown = (ViewWaterMarkProjectBinding)
                activity.requireBinding().waterMarkView.contentView.getDataBinding();
        assertEquals("北京市", shown.locationText.getText().toString());
        assertEquals("44.5", shown.altitudeText.getText().toString());
        assertEquals("116.398", shown.longitudeText.getText().toString());
        // A null fix must raise the no-location toast and reset the selected place to its unknown
        // text.
        activity.getAppViewModel().getLocationInfo().setValue(null);
        assertEquals("暂时没有获取到您的位置", ShadowToast.getTextOfLatestToast());
        assertEquals("未知", activity.getAppViewModel().getSelectedLocation());
    }

    @Test
    public void locationOffIsToldWhenGranted() {
        grant();
        // Permissions are granted so the activity gets as far as checking the provider, and GPS is
        // disabled before start so that check at start raises the toast.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        start();
        assertEquals("GPS未开启 无法获取位置", ShadowToast.getTextOfLatestToast());
    }
}

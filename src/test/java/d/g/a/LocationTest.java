/*
 * Runs AppViewModel.startLocation under Robolectric against shadowed location services and checks
 * the GdLocationInfo it publishes. setUp grants both location permissions, enables the GPS and
 * network providers and clears GdLocationManager's shared instance. Each test then sets its fix
 * and places on the shadows, starts location, and idles the main looper before reading
 * getLocationInfo().
 */
package d.g.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Address;
import com.amap.api.services.core.StandInGeocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.vallelia.watermark.camera.viewmodel.AppViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LocationTest {
    private Application app;
    private LocationManager lm;

    /**
     * Builds one Beijing place at the fix's coordinates; the feature name also ends the address
     * line, e.g. 北京市东城区天安门.
     */
    static Address address(String feature, String district) {
        Address a = new Address(Locale.CHINA);
        a.setAdminArea("北京市");
        a.setLocality("北京市");
        a.setSubLocality(district);
        a.setCountryName("中国");
        a.setFeatureName(feature);
        a.setAddressLine(0, "北京市" + district + feature);
        a.setLatitude(39.9087);
        a.setLongitude(116.3975);
        return a;
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        // So that no instance left by an earlier test is reused.
        GdLocationManager.Companion.setInstance(null);
    }

    @Test
    public void aFixAndThePlacesNearItArePublished() {
        List<Address> places = new ArrayList<>();
        places.add(address("天安门", "东城区"));
        places.add(address("故宫", "东城区"));
        // Sets what the shadow of the StandInGeocoder's Geocoder answers for reverse lookups, in
        // this order.
        shadowOf(StandInGeocoder.get(app)).setFromLocation(places);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.9087);
        fix.setLongitude(116.3975);
        fix.setAltitude(44.5);
        fix.setTime(System.currentTimeMillis());
        // Makes this the GPS provider's last known fix before location starts.
        shadowOf(lm).simulateLocation(fix);

        AppViewModel vm = new AppViewModel();
        vm.startLocation(app);
        // Runs the tasks posted to the main looper so their callbacks land before the value is
        // read.
        shadowOf(Looper.getMainLooper()).idle();

        GdLocationInfo info = vm.getLocationInfo().getValue();
        assertEquals("北京市", info.getProvinceName());
        assertEquals("北京市", info.getCityName());
        assertEquals("中国", info.getCountry());
        // The longitude 116.3975 is expected back as the string "116.398", three decimals.
        assertEquals("116.398", info.getLongitude());
        assertEquals("44.5", info.getAltitude());
        // the places LocationSelectDialogFragment lists
        assertEquals(2, info.getPoiItems().size());
        // The places keep their order: 故宫 was added second.
        assertEquals("故宫", info.getPoiItems().get(1).getTitle());
        // the location-id server has no answer stored: no ids are stored
        assertNull(app.getSharedPreferences("gdlib_tools_config", Context.MODE_PRIVATE).getString("gd_id", null));
    }

    @Test
    public void withNoFixNothingIsPublishedButNull() {
        AppViewModel vm = new AppViewModel();
        // A placeholder value is set first, so the test sees it replaced by null when no fix is
        // known.
        vm.getLocationInfo().setValue(new GdLocationInfo("1", "2"));
        vm.startLocation(app);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(vm.getLocationInfo().getValue());
    }
}

/*
 * Checks how ApiKeyFetchCallback handles the server's body: each test passes a JSON string as a
 * status-200 NetResponse, then reads the gd_id entry of the gdlib_tools_config preferences and the
 * onSuccess and onError calls recorded in calls. setUp gives the GdLocationManager the Robolectric
 * application and this recording callback.
 */
package d.g.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import d.j.a.j.NetResponse;

@RunWith(RobolectricTestRunner.class)
public class ApiKeyFetchCallbackTest {
    private Context context;
    private GdLocationManager manager;
    /**
     * Holds the callback calls in order, as "ok;" or "error:<message>;"; onFinish records nothing,
     * so the tests cannot see it.
     */
    private final StringBuilder calls = new StringBuilder();

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        manager = new GdLocationManager();
        manager.setContext(context);
        manager.setApiKeyCallback(new ApiKeyCallback() {
            @Override
            public void onSuccess() {
                calls.append("ok;");
            }

            @Override
            public void onError(String errMsg) {
                calls.append("error:").append(errMsg).append(";");
            }

            @Override
            public void onFinish() {
            }
        });
    }

    private String stored() {
        SharedPreferences sp = context.getSharedPreferences("gdlib_tools_config", Context.MODE_PRIVATE);
        // Null when there is no gd_id entry, which the tests read as nothing stored.
        return sp.getString("gd_id", null);
    }

    private void answer(String body) {
        new ApiKeyFetchCallback(manager).onSuccess(new NetResponse<>(body, 200, null));
    }

    @Test
    public void theIdsOfThisPackageAreJoined() {
        // Only the entry whose pkgName is this app's package counts: its ids a and b are joined as
        // "a,b", and id 9 of "other" is dropped.
        answer("[{\"pkgName\":\"other\",\"locationIds\":[{\"id\":\"9\"}]},"
                + "{\"pkgName\":\"" + context.getPackageName() + "\",\"locationIds\":[{\"id\":\"a\"},{\"id\":\"b\"}]}]");
        assertEquals("a,b", stored());
        assertEquals("ok;", calls.toString());
    }

    @Test
    public void noEntryForThisPackageStoresNothing() {
        answer("[{\"pkgName\":\"other\",\"locationIds\":[{\"id\":\"9\"}]}]");
        assertNull(stored());
        // No callback fires at all when no entry matches the package.
        assertEquals("", calls.toString());
    }

    @Test
    public void badJsonIsReported() {
        answer("{not json");
        assertNull(stored());
        assertEquals("error:json analysis setid Error;", calls.toString());
    }
}

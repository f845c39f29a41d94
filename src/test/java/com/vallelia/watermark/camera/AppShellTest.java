/*
 * Checks that Robolectric starts MyApplication as the manifest's application, and that data
 * binding maps view_water_mark_time to ViewWaterMarkTimeBindingImpl.
 */
package com.vallelia.watermark.camera;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vallelia.watermark.camera.databinding.ViewWaterMarkTimeBindingImpl;
import com.xuanyuwhcm.bdsyapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppShellTest {

    @Test
    public void theManifestsApplicationStartsAndABoundLayoutInflates() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof MyApplication);
        // Inflated with no parent and without attaching, so only the binding is returned. The
        // binding's concrete type shows the layout's binding class was found.
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(app), R.layout.view_water_mark_time, null, false);
        assertTrue(binding instanceof ViewWaterMarkTimeBindingImpl);
    }
}

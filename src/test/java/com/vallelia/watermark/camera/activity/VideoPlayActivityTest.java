/*
 * Opens VideoPlayActivity on a video file passed in the "path" extra. It checks that the player
 * the activity exposes is the one attached to its PlayerView, that the player's current media item
 * is that path, and that playWhenReady is on. It then closes the screen with the back button,
 * drives the rest of the lifecycle to destroy, and waits for ExoPlayer's release callback.
 */
package com.vallelia.watermark.camera.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import app.watermark.MediaFileUtils;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.analytics.AnalyticsListener;

import java.io.File;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayActivityTest {

    @Test
    public void playsTheFileAndReleasesThePlayerWhenClosed() throws Exception {
        MediaHost.setUp();
        File video = MediaHost.file(MediaFileUtils.INSTANCE.getVideoDir(), "v.mp4", "video/mp4", 3, 12, 1000L);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlayActivity.class)
                .putExtra("path", video.getPath());
        ActivityController<VideoPlayActivity> controller = Robolectric.buildActivity(VideoPlayActivity.class, intent).setup();
        VideoPlayActivity activity = controller.get();
        SimpleExoPlayer player = activity.getPlayer();
        assertSame(player, activity.getBinding().playerView.getPlayer());
        assertEquals(video.getPath(), player.getCurrentMediaItem().playbackProperties.uri.toString());
        assertTrue(player.getPlayWhenReady());

        // AtomicBoolean gives the listener and the method reference passed to waitFor a shared
        // mutable flag. The listener is added before destroy so the release event is not missed.
        AtomicBoolean released = new AtomicBoolean();
        player.addAnalyticsListener(new AnalyticsListener() {
            @Override
            public void onPlayerReleased(EventTime eventTime) {
                released.set(true);
            }
        });
        activity.getBinding().backButton.performClick();
        assertTrue(activity.isFinishing());
        // Clicking back only marks the activity as finishing. Pause, stop and destroy are driven
        // by hand, and the release is awaited only after them.
        controller.pause().stop().destroy();
        // The release callback is not asserted straight after destroy(). Instead the test waits
        // until the flag is set.
        MediaHost.waitFor(released::get);
    }
}

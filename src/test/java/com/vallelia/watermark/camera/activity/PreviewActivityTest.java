/*
 * Robolectric tests for PreviewActivity, opened through an intent that carries a file path and a
 * video flag. They check the title, share with the right media type, delete after confirming, keep
 * the file when the delete is cancelled, and start the player for a video. One test loads the app
 * view model's media list first and shows that leaving the preview of a newer photo moves that
 * photo to the head of the list.
 */
package com.vallelia.watermark.camera.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.watermark.DialogHelper;
import app.watermark.MediaFileUtils;
import com.vallelia.watermark.camera.databinding.ActivityPreviewBinding;
import com.vallelia.watermark.camera.viewmodel.AppViewModel;
import com.xuanyuwhcm.bdsyapp.R;

import java.io.File;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PreviewActivityTest {

    @Before
    public void setUp() {
        MediaHost.setUp();
    }

    private static ActivityController<PreviewActivity> preview(File file, boolean isVideo) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PreviewActivity.class)
                .putExtra("path", file.getPath()).putExtra("isVideo", isVideo);
        // setup() runs the activity through create, start and resume, so bindings are ready as
        // soon as this returns.
        return Robolectric.buildActivity(PreviewActivity.class, intent).setup();
    }

    @Test
    public void sharesThenDeletesThePhoto() throws Exception {
        File photo = MediaHost.file(MediaFileUtils.INSTANCE.getPhotoDir(), "p.jpg", "image/jpeg", 3, 12, null);
        PreviewActivity activity = preview(photo, false).get();
        ActivityPreviewBinding binding = activity.getBinding();
        assertEquals("p.jpg", binding.titleText.getText().toString());
        // The back image is hidden for a photo and shown for a video, where it opens the player.
        assertEquals(View.GONE, binding.backImage.getVisibility());

        binding.shareText.performClick();
        Intent share = MediaHost.sharedIntent();
        assertEquals("image/*", share.getType());
        ArrayList<Uri> uris = share.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(1, uris.size());
        assertTrue(uris.get(0).toString().endsWith("/p.jpg"));
        // Sharing must not touch the file, so the later delete is what removes it.
        assertTrue(photo.exists());

        binding.deleteText.performClick();
        DialogHelper.INSTANCE.getDialog().findViewById(R.id.dialog_ok).performClick();
        assertFalse(photo.exists());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void leavingThePreviewOfANewPhotoPutsItFirstForTheAlbumThumbnail() throws Exception {
        MediaHost.file(MediaFileUtils.INSTANCE.getVideoDir(), "old.mp4", "video/mp4", 3, 12, 1000L);
        AppViewModel vm = MediaHost.viewModel();
        // The observer keeps the list active for the whole test, so it updates even if it is only
        // computed while observed.
        vm.getMediaList().observeForever(list -> { });
        vm.loadMediaList(RuntimeEnvironment.getApplication());
        MediaHost.waitFor(() -> vm.getMediaList().getValue() != null && !vm.getMediaList().getValue().isEmpty());

        // The new photo is dated a day after the video and is written after the first load, so
        // only a reload after the preview can put it first.
        File photo = MediaHost.file(MediaFileUtils.INSTANCE.getPhotoDir(), "new.jpg", "image/jpeg", 4, 12, null);
        preview(photo, false).pause().stop().destroy();
        // Newest-first order must put the new photo at index 0 once the destroyed preview's reload
        // has finished.
        MediaHost.waitFor(() -> photo.getPath().equals(vm.getMediaList().getValue().get(0).getPath()));
    }

    @Test
    public void cancellingTheDeleteKeepsTheFile() throws Exception {
        File photo = MediaHost.file(MediaFileUtils.INSTANCE.getPhotoDir(), "q.jpg", "image/jpeg", 3, 12, null);
        PreviewActivity activity = preview(photo, false).get();
        activity.getBinding().deleteText.performClick();
        // Declining leaves the file in place and keeps the activity open.
        DialogHelper.INSTANCE.getDialog().findViewById(R.id.dialog_no).performClick();
        assertTrue(photo.exists());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aVideoPlaysAndSharesAsVideo() throws Exception {
        File video = MediaHost.file(MediaFileUtils.INSTANCE.getVideoDir(), "v.mp4", "video/mp4", 3, 12, 1000L);
        PreviewActivity activity = preview(video, true).get();
        ActivityPreviewBinding binding = activity.getBinding();
        assertEquals(View.VISIBLE, binding.backImage.getVisibility());

        binding.backImage.performClick();
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoPlayActivity.class.getName(), play.getComponent().getClassName());
        // The player receives the same path extra that the preview was opened with.
        assertEquals(video.getPath(), play.getStringExtra("path"));

        binding.shareText.performClick();
        assertEquals("video/*", MediaHost.sharedIntent().getType());
    }
}

/*
 * Robolectric tests for the media list screen, run over a store of files that MediaHost fakes.
 * fourFiles writes two photos on the later day, one photo and a 65 s video on the earlier day, and
 * a photo outside the app's folder. open loads the app view model's lists, waits until both are
 * present and then starts the activity and picks out its image and video fragments. The tests read
 * the adapters' flattened rows of date headers and file names, tap grid cells and confirm dialogs
 * to check grouping, the empty view, gallery delete and share, and multi-select share and delete.
 */
package com.vallelia.watermark.camera.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.watermark.DialogHelper;
import app.watermark.MediaFileUtils;
import com.vallelia.watermark.camera.adapter.MediaListAdapter;
import com.vallelia.watermark.camera.databinding.ActivityMediaListLayoutBinding;
import com.vallelia.watermark.camera.fragment.GalleryDialogFragment;
import com.vallelia.watermark.camera.fragment.ListImgFragment;
import com.vallelia.watermark.camera.fragment.ListVideoFragment;
import com.vallelia.watermark.camera.viewmodel.AppViewModel;
import com.xuanyuwhcm.bdsyapp.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MediaListActivityTest {

    private File a, b, c, video;
    private MediaListActivity activity;
    private ListImgFragment images;
    private ListVideoFragment videos;

    @Before
    public void setUp() {
        MediaHost.setUp();
    }

    /** As MainActivity does at start, loads the lists, then opens the media list on them. */
    private void open() throws Exception {
        AppViewModel vm = MediaHost.viewModel();
        vm.loadMediaList(org.robolectric.RuntimeEnvironment.getApplication());
        // The lists are loaded before the activity is built, so the fragments see populated data
        // on their first bind.
        MediaHost.waitFor(() -> vm.getImages().getValue() != null && vm.getVideos().getValue() != null);
        activity = Robolectric.buildActivity(MediaListActivity.class).setup().get();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof ListImgFragment) images = (ListImgFragment) f;
            if (f instanceof ListVideoFragment) videos = (ListVideoFragment) f;
        }
    }

    private void fourFiles() throws Exception {
        String photos = MediaFileUtils.INSTANCE.getPhotoDir();
        // Order in the image grid: header (later day), a at 12:00, b at 10:00, header (earlier
        // day), c. That puts a, b and c at adapter positions 1, 2 and 4.
        a = MediaHost.file(photos, "a.jpg", "image/jpeg", 2, 12, null);
        b = MediaHost.file(photos, "b.jpg", "image/jpeg", 2, 10, null);
        c = MediaHost.file(photos, "c.jpg", "image/jpeg", 1, 12, null);
        video = MediaHost.file(MediaFileUtils.INSTANCE.getVideoDir(), "v.mp4", "video/mp4", 1, 12, 65000L);
        // a photo outside the app's folder is not the app's
        MediaHost.file(new File(photos).getParent() + "/Other", "x.jpg", "image/jpeg", 2, 12, null);
    }

    private static List<String> rows(MediaListAdapter adapter) {
        List<String> rows = new ArrayList<>();
        // Flattens the adapter to header dates and file names, so a whole grid can be compared as
        // a single list.
        for (MediaListAdapter.Item item : adapter.getCurrentList()) {
            rows.add(item instanceof MediaListAdapter.Item.DateViewHeader
                    ? ((MediaListAdapter.Item.DateViewHeader) item).getDate()
                    : ((MediaListAdapter.Item.ItemView) item).getData().getName());
        }
        return rows;
    }

    /** Taps the cell at the position once the grid has laid it out. */
    private static void tap(RecyclerView grid, int position) throws InterruptedException {
        MediaHost.waitFor(() -> grid.findViewHolderForAdapterPosition(position) != null);
        ((MediaListAdapter.ImgViewHolder) grid.findViewHolderForAdapterPosition(position)).getBinding().imageView.performClick();
    }

    private static void confirmDialog() {
        // DialogHelper holds the last dialog it showed, so this confirms whatever the previous
        // click opened.
        AlertDialog dialog = DialogHelper.INSTANCE.getDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.dialog_ok).performClick();
    }

    @Test
    public void filesAppearByDateInTheirTab() throws Exception {
        fourFiles();
        open();
        // Five rows means both headers and three photos; the photo in the other folder must not
        // appear, and waiting covers the adapter's asynchronous list diff.
        MediaHost.waitFor(() -> rows(images.getAdapter()).size() == 5);
        assertEquals(List.of("2024.05.02", "a.jpg", "b.jpg", "2024.05.01", "c.jpg"), rows(images.getAdapter()));
        assertEquals(List.of("2024.05.01", "v.mp4"), rows(videos.getAdapter()));

        RecyclerView grid = images.getBinding().imageRecyclerView;
        assertEquals(View.GONE, images.getBinding().noLayout.getVisibility());
        RecyclerView videoGrid = videos.getBinding().videoRecyclerView;
        MediaHost.waitFor(() -> videoGrid.findViewHolderForAdapterPosition(1) != null);
        MediaListAdapter.ImgViewHolder cell = (MediaListAdapter.ImgViewHolder) videoGrid.findViewHolderForAdapterPosition(1);
        // The 65000 ms duration shows as 01:05.
        assertEquals("01:05", cell.getBinding().videoTimeView.getText().toString());
        assertEquals(View.VISIBLE, cell.getBinding().videoTimeView.getVisibility());
        assertEquals("2024.05.02", ((MediaListAdapter.TimeViewHolder) grid.findViewHolderForAdapterPosition(0))
                .getBinding().timeView.getText().toString());
    }

    @Test
    public void emptyFoldersShowTheEmptyView() throws Exception {
        open();
        assertEquals(View.VISIBLE, images.getBinding().noLayout.getVisibility());
        assertEquals(View.VISIBLE, videos.getBinding().noLayout.getVisibility());
    }

    @Test
    public void galleryDeleteRemovesFileAndRow() throws Exception {
        fourFiles();
        open();
        RecyclerView grid = images.getBinding().imageRecyclerView;
        tap(grid, 2);
        GalleryDialogFragment gallery = (GalleryDialogFragment) images.getChildFragmentManager()
                .findFragmentByTag("GalleryDialogFragment");
        android.widget.TextView title = gallery.requireView().findViewById(R.id.gallery_title);
        // Position 2 holds b, the second of three photos once headers are skipped; after the
        // delete the gallery shows c, now second of two.
        assertEquals("2/3", title.getText().toString());

        gallery.requireView().findViewById(R.id.delete_text).performClick();
        confirmDialog();
        assertFalse(b.exists());
        assertEquals("2/2", title.getText().toString());
        gallery.dismiss();
        // The grid only refreshes after the gallery is closed, and the wait covers the reload and
        // diff.
        MediaHost.waitFor(() -> !rows(images.getAdapter()).contains("b.jpg"));
        assertEquals(List.of("2024.05.02", "a.jpg", "2024.05.01", "c.jpg"), rows(images.getAdapter()));
    }

    @Test
    public void gallerySharesAVideoAsVideo() throws Exception {
        fourFiles();
        open();
        RecyclerView grid = videos.getBinding().videoRecyclerView;
        tap(grid, 1);
        GalleryDialogFragment gallery = (GalleryDialogFragment) videos.getChildFragmentManager()
                .findFragmentByTag("GalleryDialogFragment");
        gallery.requireView().findViewById(R.id.share_text).performClick();
        Intent share = MediaHost.sharedIntent();
        assertEquals("video/*", share.getType());
        ArrayList<Uri> uris = share.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(1, uris.size());
    }

    @Test
    public void multiSelectSharesAllPickedInOneIntentAndDeletesThem() throws Exception {
        fourFiles();
        open();
        ActivityMediaListLayoutBinding binding = activity.getBinding();
        RecyclerView grid = images.getBinding().imageRecyclerView;

        // This first click enters multi-select and turns the same text into cancel; positions 1
        // and 4 pick a and c.
        binding.emptyText.performClick();
        assertEquals(View.VISIBLE, binding.contentLayout.getVisibility());
        assertEquals(activity.getString(R.string.cancel), binding.emptyText.getText().toString());
        tap(grid, 1);
        tap(grid, 4);
        binding.titleText.performClick();

        Intent share = MediaHost.sharedIntent();
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.getAction());
        assertEquals("image/*", share.getType());
        ArrayList<Uri> uris = share.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(2, uris.size());
        // URIs come in grid order, not tap order, which here is the same.
        assertTrue(uris.get(0).toString().endsWith("/a.jpg"));
        assertTrue(uris.get(1).toString().endsWith("/c.jpg"));
        assertEquals("com.xuanyuwhcm.bdsyapp.fileprovider", uris.get(0).getAuthority());
        // sharing ends multi-select
        assertEquals(View.GONE, binding.contentLayout.getVisibility());

        binding.emptyText.performClick();
        // The grid still has five rows after the share, so positions 2 and 4 pick b and c; the
        // second child of the bar opens the delete confirmation.
        tap(grid, 2);
        tap(grid, 4);
        ((android.view.ViewGroup) binding.contentLayout).getChildAt(1).performClick();
        confirmDialog();
        assertFalse(b.exists());
        assertFalse(c.exists());
        assertTrue(a.exists());
        MediaHost.waitFor(() -> rows(images.getAdapter()).size() == 2);
        // Removing c empties the earlier day, so its header goes too and two rows remain.
        assertEquals(List.of("2024.05.02", "a.jpg"), rows(images.getAdapter()));
    }
}

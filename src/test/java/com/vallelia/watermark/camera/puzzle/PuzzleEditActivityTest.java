/*
 * Tests the collage editor with native graphics, so bitmaps are really encoded, decoded and drawn.
 * open() writes a red and a blue 60x80 PNG to a temporary folder. It then starts
 * PuzzleEditActivity with two images per template, framed images, template index 1 and the file
 * paths, and runs the main looper. The tests cover template parsing, swapping images by drag and
 * drop, saving the collage to disk, deleting a sticker from its quick action popup, and setting
 * watermark text through a dialog.
 */
package com.vallelia.watermark.camera.puzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.RectF;
import android.os.Looper;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.widget.EditText;

import app.puzzle.path.PathState;
import app.watermark.MediaFileUtils;

import com.vallelia.watermark.camera.activity.PuzzleEditActivity;
import com.vallelia.watermark.camera.puzzle.bean.ImageEntity;
import com.vallelia.watermark.camera.puzzle.template.PhotoLayout;
import com.vallelia.watermark.camera.puzzle.view.FrameImageView;
import com.xuanyuwhcm.bdsyapp.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.DragEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PuzzleEditActivityTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void templateStringParsesIntoCells() {
        // gridTemplate(3, 2) builds the template string for three cells, two per row, and
        // parseTemplates turns it back into cell paths. Bounds are fractions of the canvas, with a
        // 0.01 margin at the edges and a 0.02 gap between neighbours. For example, cell 0 spans
        // 0.01 to 0.49 on both axes.
        List<PathState> cells = PhotoLayout.parseTemplates(PuzzleEditActivity.Companion.gridTemplate(3, 2));
        assertEquals(3, cells.size());
        assertEquals(new RectF(0.01f, 0.01f, 0.49f, 0.49f), cells.get(0).bounds);
        assertEquals(new RectF(0.51f, 0.01f, 0.99f, 0.49f), cells.get(1).bounds);
        // the last row's single cell takes the whole width
        assertEquals(new RectF(0.01f, 0.51f, 0.99f, 0.99f), cells.get(2).bounds);
        // The full-width cell is still a path of four points.
        assertEquals(4, cells.get(2).points.size());
    }

    /** Opens the editor as the picker's listener does, on a red and a blue photo. */
    PuzzleEditActivity open() throws Exception {
        ArrayList<String> paths = new ArrayList<>();
        for (int color : new int[] {Color.RED, Color.BLUE}) {
            Bitmap photo = Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888);
            photo.eraseColor(color);
            // The file names come from the two colour ints, which differ, so the files do not
            // collide.
            File f = tmp.newFile(color + ".png");
            try (FileOutputStream out = new FileOutputStream(f)) {
                photo.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            paths.add(f.getPath());
        }
        // The ArrayList of paths goes through putExtra's Serializable overload.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PuzzleEditActivity.class)
                .putExtra("imageInTemplateCount", 2)
                .putExtra("frameImage", true)
                .putExtra("selectedTemplateIndex", 1)
                .putExtra("imagePaths", paths);
        PuzzleEditActivity activity = Robolectric.buildActivity(PuzzleEditActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void draggingOneCellOntoAnotherSwapsTheirImages() throws Exception {
        PuzzleEditActivity activity = open();
        FrameImageView left = activity.frameLayout.frameViews.get(0);
        FrameImageView right = activity.frameLayout.frameViews.get(1);
        Bitmap leftImage = left.getImage();
        Bitmap rightImage = right.getImage();
        String leftTag = left.getPhotoItem().tag;
        // The drop carries the left frame as local state and lands at the centre of the right
        // frame. Dispatching it to the right frame swaps the two bitmaps and moves the left photo
        // item's tag to the right frame.
        DragEvent drop = DragEventBuilder.newBuilder().setAction(DragEvent.ACTION_DROP)
                .setX(right.getWidth() / 2f).setY(right.getHeight() / 2f).setLocalState(left).build();
        right.dispatchDragEvent(drop);
        assertSame(rightImage, left.getImage());
        assertSame(leftImage, right.getImage());
        assertEquals(leftTag, right.getPhotoItem().tag);
    }

    @Test
    public void savedCollageHasTheTemplateSizeAndThePhotosPixels() throws Exception {
        PuzzleEditActivity activity = open();
        activity.frameLayout.setBgForRid(R.drawable.puzzle_bg_one);
        // save() returns the written path inside the photo directory. The path is handed to the
        // media scanner and the activity finishes.
        String path = activity.save();
        assertTrue(path.startsWith(MediaFileUtils.INSTANCE.getPhotoDir()));
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(path));
        Bitmap saved = BitmapFactory.decodeFile(path);
        assertEquals(PuzzleEditActivity.TEMPLATE_SIZE, saved.getWidth());
        assertEquals(PuzzleEditActivity.TEMPLATE_SIZE, saved.getHeight());
        // The three sample points on row 540 are expected to fall in the left cell, the right
        // cell, and the gap between them.
        assertNear(Color.RED, saved.getPixel(270, 540));
        assertNear(Color.BLUE, saved.getPixel(810, 540));
        // the background shows in the gaps between the cells
        assertNear(Color.rgb(255, 224, 178), saved.getPixel(540, 540));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void quickActionDeletesTheTouchedSticker() throws Exception {
        PuzzleEditActivity activity = open();
        activity.findViewById(R.id.puzzle_sticker).performClick();
        ImageEntity sticker = activity.currentImage;
        // The touch lands five pixels past the sticker's x and y. That counts as touching the
        // sticker and opens the action popup.
        activity.photoView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, sticker.x + 5, sticker.y + 5, 0));
        assertTrue(activity.actionPopup.popupWindow.isShowing());
        // The first child of tracksLayout is the delete action. Using it removes the sticker and
        // closes the popup.
        activity.actionPopup.tracksLayout.getChildAt(0).performClick();
        assertFalse(activity.photoView.entities.contains(sticker));
        assertFalse(activity.actionPopup.popupWindow.isShowing());
    }

    @Test
    public void watermarkOneTakesTheTextTypedInItsDialog() throws Exception {
        PuzzleEditActivity activity = open();
        activity.findViewById(R.id.puzzle_watermark_one).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.dialog_edit_text)).setText("春游");
        dialog.findViewById(R.id.dialog_edit_ok).performClick();
        assertEquals("春游", activity.frameLayout.waterMarkView.textView.getText().toString());
        // The watermark view's parent must be frameLayout itself.
        assertSame(activity.frameLayout, activity.frameLayout.waterMarkView.getParent());
    }

    /**
     * Compares red, green and blue within 11 levels each, which absorbs small differences from
     * encoding and scaling. Alpha is not compared, and the failure message is the actual colour in
     * hex.
     */
    static void assertNear(int expected, int actual) {
        assertTrue(Integer.toHexString(actual), Math.abs(Color.red(expected) - Color.red(actual)) < 12
                && Math.abs(Color.green(expected) - Color.green(actual)) < 12
                && Math.abs(Color.blue(expected) - Color.blue(actual)) < 12);
    }
}

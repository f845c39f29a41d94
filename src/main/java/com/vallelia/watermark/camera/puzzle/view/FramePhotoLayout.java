/*
 * Builds and edits a photo collage page with three layers: an image view for a tiled background at
 * the bottom, one FrameImageView per template cell placed at its cell's bounds, and an optional
 * watermark pinned to the bottom-end corner. build must run first, because it creates the
 * background view and the frame list that setBgForRid, setFilter, drop handling and rendering all
 * use. Dropping one frame onto another swaps their photos and file tags, and findDropTarget
 * decides which cell polygon holds the drop point. renderBitmap redraws each frame's image at the
 * saved-collage scale, while the background and watermark are fetched as separate bitmaps.
 */
package com.vallelia.watermark.camera.puzzle.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.view.DragEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import app.helper.ViewHelpers;
import com.vallelia.watermark.camera.puzzle.bean.FilterEntity;
import com.vallelia.watermark.camera.puzzle.view.watermark.PuzzleWaterMarkBaseView;
import com.vallelia.watermark.camera.puzzle.view.watermark.PuzzleWaterMarkViewOne;
import com.vallelia.watermark.camera.puzzle.view.watermark.PuzzleWaterMarkViewTwo;
import com.xuanyuwhcm.bdsyapp.R;

import app.puzzle.path.PathState;
import app.watermark.DialogHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 拼图布局
 */
public class FramePhotoLayout extends RelativeLayout implements FrameImageView.OnImageClickListener {

    public ImageView backgroundView;
    public String waterMarkText;
    /**
     * 0 means no background resource has been set, and getBgBitmap then returns null.
     */
    public int bgResId = 0;

    public List<FrameImageView> frameViews = new ArrayList<>();
    public List<PathState> templateItems;
    public FilterEntity filter;

    /**
     * Page size in view pixels, set by build; cell bounds are fractions of it.
     */
    public int pageWidth;
    public int pageHeight;

    /**
     * The id last passed to setWaterMark, recorded even when no watermark view came of it.
     */
    public int waterMarkResId = 0;
    public PuzzleWaterMarkBaseView waterMarkView;
    /**
     * Ratio of the rendered collage to the on-screen page: 2 with a 1000-pixel-wide page renders
     * 2000 pixels wide.
     */
    public float scale = 1.0F;
    public OnDragListener dragListener = new OnDragListener() {
        @Override
        public boolean onDrag(View v, DragEvent e) {
            // On a drop, images and photo-item tags are swapped only when
            // both frames have a photo item and an image, and their tags differ. A null tag counts
            // as "".
            if (e.getAction() == DragEvent.ACTION_DROP) {
                FrameImageView fivDrop = (FrameImageView) v;
                // v is only the view whose rectangle got the drop, so the target is found by cell
                // polygon instead. The result is null when the point is in no polygon or in the
                // dragged frame itself.
                FrameImageView fivSelected = FramePhotoLayout.findDropTarget(FramePhotoLayout.this, fivDrop, e);
                if (fivSelected != null) {
                    FrameImageView fivDrag = (FrameImageView) e.getLocalState();
                    if (fivSelected.getPhotoItem() != null && fivDrag.getPhotoItem() != null) {
                        String tagDrop = fivSelected.getPhotoItem().tag;
                        if (tagDrop == null) {
                            tagDrop = "";
                        }
                        String tagDrag = fivDrag.getPhotoItem().tag;
                        if (tagDrag == null) {
                            tagDrag = "";
                        }
                        if (!tagDrop.equals(tagDrag)) {
                            if (fivSelected.image != null) {
                                if (fivDrag.getImage() != null) {
                                    Bitmap imageDrag = fivDrag.getImage();
                                    // The dragged frame gets its new image through setImage, while
                                    // the target's field is assigned directly. The tags then
                                    // follow the images, so each tag keeps naming the file its
                                    // frame now shows.
                                    fivDrag.setImage(fivSelected.image);
                                    fivSelected.image = imageDrag;
                                    String tmpTag = fivDrag.getPhotoItem().tag;
                                    fivDrag.getPhotoItem().tag = fivSelected.photoItem.tag;
                                    fivSelected.photoItem.tag = tmpTag;
                                    // Both frames are refreshed so that each redraws with its
                                    // swapped image.
                                    fivSelected.refresh();
                                    fivDrag.refresh();
                                }

                            }

                        }
                    }
                }

            }
            // Answering true for every event keeps this frame receiving the drag's later events,
            // including the drop.
            return true;
        }
    };

    public FramePhotoLayout(Context ctx, List<PathState> pathList) {
        super(ctx);
        setLayerType(View.LAYER_TYPE_HARDWARE, null);
        // The list is held as given; build reads it to create the frames.
        templateItems = pathList;
    }

    /**
     * Lays out a page of the given size: the background view under one frame per template cell,
     * each frame showing the photo file named by its cell's tag and taking drops from the others.
     * scale is the saved collage's size over the page's.
     */
    public void build(int width, int height, float scale) {
        pageWidth = width;
        pageHeight = height;
        this.scale = scale;
        backgroundView = new ImageView(getContext());
        // Added first, so it draws beneath every frame added after it.
        addView(backgroundView, new LayoutParams(width, height));
        for (PathState item : templateItems) {
            // decode no larger than needed for the cell on the saved collage
            BitmapFactory.Options options = new BitmapFactory.Options();
            // With inJustDecodeBounds set, this pass only fills outWidth and outHeight and returns
            // no pixels.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(item.tag, options);
            // The smaller of the two photo-to-cell ratios keeps both decoded sides at least as
            // large as the cell. Example: a 4000x3000 photo in a 0.5x0.5 cell of a 1000x1000 page
            // at scale 2 (a 1000x1000 cell) gives ratios 4 and 3, so 3. max keeps the value at 1
            // when the photo is smaller than the cell and the ratio truncates to 0.
            options.inSampleSize = Math.max(1, (int) Math.min(options.outWidth / (width * item.bounds.width() * scale), options.outHeight / (height * item.bounds.height() * scale)));
            options.inJustDecodeBounds = false;
            FrameImageView fiv = new FrameImageView(getContext(), item, BitmapFactory.decodeFile(item.tag, options), width, height, scale);
            LayoutParams lp = new LayoutParams(fiv.viewWidth, fiv.viewHeight);
            // The margins put the frame's corner at its cell's corner in pixels: width 1000 and
            // bounds.left 0.25 give 250.
            lp.leftMargin = (int) (width * item.bounds.left);
            lp.topMargin = (int) (height * item.bounds.top);
            fiv.setOnDragListener(dragListener);
            frameViews.add(fiv);
            addView(fiv, lp);
        }
    }

    /**
     * A bitmap is returned only once a background resource has been set. It is built from the
     * view's drawing cache, which is switched off again afterwards.
     */
    public Bitmap getBgBitmap() {
        Bitmap bitmap = null;
        if (backgroundView != null && bgResId != 0) {
            backgroundView.setDrawingCacheEnabled(true);
            Bitmap temp = backgroundView.getDrawingCache();
            bitmap = Bitmap.createBitmap(temp);
            backgroundView.setDrawingCacheEnabled(false);
        }
        return bitmap;
    }

    public Bitmap getWaterMarkBitmap() {
        Bitmap bitmap = null;
        if (waterMarkView != null) {
            bitmap = waterMarkView.getBitmap();
        }
        return bitmap;
    }

    /**
     * Any current watermark is removed first, so at most one is shown; ids other than the two
     * handled here just clear it.
     */
    public void setWaterMark(int resId) {
        if (waterMarkView != null) {
            removeView(waterMarkView);
            waterMarkView = null;
        }
        if (resId == R.mipmap.puzzle_watermark_pre_one) {
            // ask for the text when none is set yet or this watermark is chosen again
            if (waterMarkText == null || waterMarkResId == R.mipmap.puzzle_watermark_pre_one) {
                // The dialog answers later, and the watermark view is added only in onOk. Choosing
                // no leaves the page without a watermark, since the old one was already removed.
                DialogHelper.INSTANCE.showInputDialog(getContext(), false,
                        "", "", getContext().getString(R.string.dialog_ok),
                        getContext().getString(R.string.dialog_no), new DialogHelper.InputDialogListener() {
                            @Override
                            public void onOk(@NonNull String text) {
                                waterMarkText = text;
                                waterMarkView = new PuzzleWaterMarkViewOne(getContext());
                                waterMarkView.setText(waterMarkText);
                                addWaterMarkView();
                            }

                            @Override
                            public void onNo() {

                            }
                        });
            } else {
                waterMarkView = new PuzzleWaterMarkViewOne(getContext());
                waterMarkView.setText(waterMarkText);
                addWaterMarkView();
            }
        } else if (resId == R.mipmap.puzzle_watermark_pre_two) {
            waterMarkView = new PuzzleWaterMarkViewTwo(getContext());
            addWaterMarkView();
        }
        // Set right away, before the dialog is answered, so picking the same watermark again asks
        // for new text.
        waterMarkResId = resId;
    }

    public final void addWaterMarkView() {
        if (waterMarkView != null) {
            LayoutParams waterMarkViewLP = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            waterMarkViewLP.addRule(RelativeLayout.ALIGN_PARENT_END);
            waterMarkViewLP.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

            Context context = getContext();

            // The 21dp end margin and 15dp bottom margin are converted to pixels with rounding: at
            // density 3 they become 63 and 45.
            int h = (int) (21f * context.getResources().getDisplayMetrics().density + 0.5f);
            int b = (int) (15f * context.getResources().getDisplayMetrics().density + 0.5f);

            waterMarkViewLP.setMargins(0, 0, h, b);
            addView(waterMarkView, waterMarkViewLP);
        }
    }

    public void setBgForRid(int bgId) {
        this.bgResId = bgId;
        // An id of 0 or below is stored but leaves the current background in place. build must
        // have run, because backgroundView is used.
        if (bgId > 0) {
            Resources res = getResources();
            Bitmap bmp = BitmapFactory.decodeResource(res, bgId);
            BitmapDrawable bd = new BitmapDrawable(res, bmp);
            // REPEAT tiling fills the page with copies of the resource instead of stretching it.
            bd.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
            bd.setDither(true);
            backgroundView.setBackground(bd);
        }
    }

    /**
     * The filter is applied to the frames that exist at this point and also kept in the field.
     */
    public void setFilter(FilterEntity filter) {
        this.filter = filter;
        for (FrameImageView fiv : frameViews) {
            fiv.setFilter(filter);
        }
    }

    /**
     * Drop coordinates are local to fivDrop, so its page offset is added to get page coordinates,
     * and then each frame's own offset is taken off before its polygon is tested. Example:
     * pageWidth 1000, fivDrop at bounds.left 0.5 and a drop at x 30 give page x 530, and a frame
     * at 0.25 tests local x 280.
     */
    public static FrameImageView findDropTarget(FramePhotoLayout flp, FrameImageView fivDrop, DragEvent event) {
        FrameImageView fivTarget = null;
        FrameImageView fivDrag = (FrameImageView) event.getLocalState();
        int left = (int) (flp.pageWidth * fivDrop.getPhotoItem().bounds.left);
        int top = (int) (flp.pageHeight * fivDrop.getPhotoItem().bounds.top);
        float x = event.getX() + left;
        float y = event.getY() + top;
        // Frames are checked from last added to first, the reverse of drawing order, so the
        // topmost cell under the point wins.
        for (int i = flp.frameViews.size() - 1; i >= 0; i--) {
            FrameImageView fiv = flp.frameViews.get(i);
            float ovX = x - (flp.pageWidth * fiv.getPhotoItem().bounds.left);
            float ovY = y - (flp.pageHeight * fiv.getPhotoItem().bounds.top);
            if (ViewHelpers.isInsidePolygon(fiv.polygon, new PointF(ovX, ovY))) {
                // A point inside the dragged frame itself gives null, so a frame is never swapped
                // with itself.
                fivTarget = fiv == fivDrag ? null : fiv;
                break;
            }
        }
        return fivTarget;
    }

    public void setQuickActionClickListener(OnQuickActionClickListener listener) {

    }

    public interface OnQuickActionClickListener {

    }

    public Bitmap renderBitmap() {
        try {
            // The output is the page size times scale, and its pixels start transparent, so cells
            // that get no image stay clear.
            Bitmap bitmap = Bitmap.createBitmap((int) (pageWidth * scale), (int) (pageHeight * scale), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            for (FrameImageView frameImageView : frameViews) {
                // Frames with no image, or with a recycled one, are skipped.
                if (frameImageView.getImage() != null && !frameImageView.getImage().isRecycled()) {
                    // Positions come from the laid-out views, so the frames must already have been
                    // laid out.
                    int l = (int) (frameImageView.getLeft() * scale);
                    int t = (int) (frameImageView.getTop() * scale);
                    int w = (int) (frameImageView.getWidth() * scale);
                    int h = (int) (frameImageView.getHeight() * scale);
                    // The layer and clip limit the frame's drawing to its own scaled rectangle:
                    // left 250 at scale 2 starts at 500. restore pops the layer and the translate
                    // together.
                    canvas.saveLayer(l, t, l + w, t + h, new Paint(), Canvas.ALL_SAVE_FLAG);
                    canvas.translate(l, t);
                    //剪切掉超出PhotoItem以外的
                    canvas.clipRect(0, 0, w, h);
                    frameImageView.drawImage(canvas);
                    canvas.restore();
                }
            }
            return bitmap;
        } catch (OutOfMemoryError e) {
            throw e;
        }
    }

    /**
     * Passes the same offset and scale to every frame; the scale parameter hides the field of that
     * name and leaves it unchanged.
     */
    public void transformFrames(float dX, float dY, float scale) {
        for (FrameImageView frameImageView : frameViews) {
            frameImageView.transform(dX, dY, scale);
        }
    }
}

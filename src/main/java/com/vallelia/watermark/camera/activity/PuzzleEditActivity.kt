/*
 * Turns the picked photo paths into a grid template with one cell per path, and puts a
 * FramePhotoLayout and a sticker layer (MyPhotoView) into a centred square once the container has
 * a size. Buttons restyle the frame layout with backgrounds, watermarks and filters, or add
 * stickers to the layer. A touch on a sticker selects it and opens a one-item action popup, while
 * other touches fall through to the photo cells. save flattens all layers into one bitmap, writes
 * it as a JPEG, then closes the screen.
 */
package com.vallelia.watermark.camera.activity

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.ColorMatrix
import android.view.Gravity
import android.graphics.Rect
import android.graphics.RectF
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import app.popup.ItemClickListener
import app.popup.TrackItem
import app.popup.TrackPopup
import app.watermark.MediaFileUtils
import com.vallelia.watermark.camera.puzzle.BaseTemplateDetailActivity
import com.vallelia.watermark.camera.puzzle.bean.FilterEntity
import com.vallelia.watermark.camera.puzzle.bean.ImageEntity
import com.vallelia.watermark.camera.puzzle.bean.ImageTemplate
import com.vallelia.watermark.camera.puzzle.template.PhotoLayout
import com.vallelia.watermark.camera.puzzle.view.FilterItemView
import com.vallelia.watermark.camera.puzzle.view.FramePhotoLayout
import com.vallelia.watermark.camera.puzzle.view.MyPhotoView
import com.xuanyuwhcm.bdsyapp.R
import template.DetailActivityCallback
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The collage editor: the photos picked in ImageSelectActivity ("imagePaths"), one per cell of
 * the selected template, with background, filter, watermark and stickers, saved as one photo of
 * TEMPLATE_SIZE square into the photo folder.
 */
class PuzzleEditActivity : BaseTemplateDetailActivity() {
    /**
     * Set in onCreate before any listener can fire; the filter items and save both read it.
     */
    lateinit var frameLayout: FramePhotoLayout

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_puzzle_edit)
        // A missing imagePaths extra throws here through !!. Without imageInTemplateCount, the
        // cell count falls back to the number of paths.
        val paths = intent.getStringArrayListExtra("imagePaths")!!
        val count = intent.getIntExtra("imageInTemplateCount", paths.size)
        // template i lays the cells out in i + 1 columns
        val cells = PhotoLayout.parseTemplates(gridTemplate(count, intent.getIntExtra("selectedTemplateIndex", 0) + 1))
        // Cell i takes paths[i] as its tag, so the intent must carry at least as many paths as
        // cells.
        cells.forEachIndexed { i, cell -> cell.tag = paths[i] }
        frameLayout = FramePhotoLayout(this, cells)
        photoView = MyPhotoView(this)
        val container = findViewById<FrameLayout>(R.id.puzzle_container)
        // Runs after the container is laid out, so its width and height are real. The collage is a
        // square as wide as the shorter side: a 720 by 1100 container gives 720, and the ratio
        // passed to build is 1080 / 720 = 1.5.
        container.post {
            val size = minOf(container.width, container.height)
            frameLayout.build(size, size, TEMPLATE_SIZE.toFloat() / size)
            // photoView is added after frameLayout, so it sits on top and gets touches first; its
            // touch listener decides whether they pass down.
            container.addView(frameLayout, FrameLayout.LayoutParams(size, size, Gravity.CENTER))
            container.addView(photoView, FrameLayout.LayoutParams(size, size, Gravity.CENTER))
            val filters = findViewById<LinearLayout>(R.id.puzzle_filters)
            // gray drops saturation to 0, and warm multiplies red by 1.2 and blue by 0.8, leaving
            // green and alpha. null gives an item with no filter.
            val gray = ColorMatrix().apply { setSaturation(0f) }.array
            val warm = ColorMatrix().apply { setScale(1.2f, 1f, 0.8f, 1f) }.array
            for (floats in listOf(null, gray, warm)) {
                val item = FilterItemView(this)
                // Each preview shows the first cell's image through its matrix in a square as tall
                // as the strip; tapping it passes the same matrix to frameLayout.setFilter.
                item.setImageBitmap(frameLayout.frameViews[0].image)
                item.setColorMatrix(floats)
                item.setOnClickListener { frameLayout.setFilter(FilterEntity(floats)) }
                filters.addView(item, LinearLayout.LayoutParams(filters.height, filters.height))
            }
        }
        findViewById<View>(R.id.puzzle_bg_one).setOnClickListener { frameLayout.setBgForRid(R.drawable.puzzle_bg_one) }
        findViewById<View>(R.id.puzzle_bg_two).setOnClickListener { frameLayout.setBgForRid(R.drawable.puzzle_bg_two) }
        findViewById<View>(R.id.puzzle_watermark_one).setOnClickListener { frameLayout.setWaterMark(R.mipmap.puzzle_watermark_pre_one) }
        findViewById<View>(R.id.puzzle_watermark_two).setOnClickListener { frameLayout.setWaterMark(R.mipmap.puzzle_watermark_pre_two) }
        findViewById<View>(R.id.puzzle_sticker).setOnClickListener {
            val sticker = BitmapFactory.decodeResource(resources, R.drawable.puzzle_sticker)
            // A new sticker starts centred in the sticker layer and becomes the current image,
            // e.g. a 720 px layer and a 200 px sticker give x = 260; invalidate redraws the layer
            // with it.
            currentImage = ImageEntity(sticker, (photoView.width - sticker.width) / 2f, (photoView.height - sticker.height) / 2f)
            photoView.entities.add(currentImage)
            photoView.invalidate()
        }
        // a touch on a sticker picks it and offers its quick actions; other touches reach the photos
        photoView.setOnTouchListener { _, e ->
            val hit = photoView.entities.lastOrNull {
                // The last matching entry wins. A sticker's box is its position plus its bitmap's
                // size, with the right and bottom edges left out.
                it is ImageEntity && e.x >= it.x && e.y >= it.y && e.x < it.x + it.bitmap.width && e.y < it.y + it.bitmap.height
            } as ImageEntity?
            if (hit != null && e.action == MotionEvent.ACTION_DOWN) {
                currentImage = hit
                showActionPopup()
            }
            hit != null
        }
        findViewById<View>(R.id.puzzle_save).setOnClickListener { save() }
    }

    /**
     * Builds a fresh horizontal popup holding one item, with action id 2 and labelled
     * R.string.puzzle_delete. Its text view is inflated into the popup's tracksLayout, and its
     * click goes through ItemClickListener with position 0 to the DetailActivityCallback set as
     * the popup's action listener. The popup is kept in actionPopup and shown centred over the
     * sticker layer.
     */
    fun showActionPopup() {
        val popup = TrackPopup(this, TrackPopup.HORIZONTAL)
        popup.popupWindow.width = ViewGroup.LayoutParams.WRAP_CONTENT
        popup.popupWindow.height = ViewGroup.LayoutParams.WRAP_CONTENT
        popup.setOnActionItemClickListener(DetailActivityCallback(this))
        val item = TrackItem(2, null)
        item.title = getString(R.string.puzzle_delete)
        popup.items.add(item)
        val view = layoutInflater.inflate(R.layout.puzzle_action_item_horizontal, popup.tracksLayout, false) as TextView
        view.text = item.title
        view.setOnClickListener(ItemClickListener(popup, 0, item.actionId))
        popup.tracksLayout.addView(view)
        actionPopup = popup
        popup.popupWindow.showAtLocation(photoView, Gravity.CENTER, 0, 0)
    }

    /** Draws background, photos, watermark and stickers at the collage's size; returns the file. */
    fun save(): String {
        // The photo layer is rendered first because its size sets the output bitmap's size. The
        // layers are then drawn bottom to top: background stretched over the whole bitmap, then
        // photos, watermark and stickers.
        val frames = frameLayout.renderBitmap()
        val bitmap = Bitmap.createBitmap(frames.width, frames.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val scale = frameLayout.scale
        frameLayout.bgBitmap?.let { canvas.drawBitmap(it, null, Rect(0, 0, bitmap.width, bitmap.height), null) }
        canvas.drawBitmap(frames, 0f, 0f, null)
        frameLayout.waterMarkBitmap?.let {
            val v = frameLayout.waterMarkView
            // The watermark view's on-screen bounds are multiplied by hand, e.g. left 100 at scale
            // 1.5 lands at 150, because the canvas is not scaled yet.
            canvas.drawBitmap(it, null, RectF(v.left * scale, v.top * scale, v.right * scale, v.bottom * scale), null)
        }
        // Scaling affects only later draws, so the sticker layer, laid out at screen size, is
        // enlarged to the bitmap while the layers already drawn stay as they are.
        canvas.scale(scale, scale)
        photoView.draw(canvas)
        MediaFileUtils.ensureDir(MediaFileUtils.photoDir)
        val path = MediaFileUtils.photoDir + SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date()) + ".jpg"
        // The JPEG is written at quality 95, and use closes the stream even if compress throws;
        // scanMediaFile then gets the new path.
        FileOutputStream(path).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 95, it) }
        MediaFileUtils.scanMediaFile(applicationContext, path)
        Toast.makeText(applicationContext, R.string.puzzle_saved, Toast.LENGTH_SHORT).show()
        finish()
        return path
    }

    companion object {
        /**
         * Numerator of the ratio handed to frameLayout.build.
         */
        const val TEMPLATE_SIZE = 1080
        private const val GAP = 0.01f

        /**
         * count cells in rows of `columns` (the last row's cells share its width), GAP inside
         * their share of the page.
         */
        fun gridTemplate(count: Int, columns: Int): ImageTemplate {
            // cols is capped at count, so 2 photos with 3 columns asked give one row of 2. rows
            // rounds up, e.g. 5 photos in 3 columns give 2 rows. count must be at least 1, since 0
            // makes cols 0 and the division throws ArithmeticException.
            val cols = minOf(columns, count)
            val rows = (count + cols - 1) / cols
            return ImageTemplate((0 until count).joinToString(";") { i ->
                val row = i / cols
                // The last row's cells split the width among themselves. With 5 photos and 3
                // columns, row 1 holds 2 cells, so cell 3 spans 0.01 to 0.49 and cell 4 spans 0.51
                // to 0.99, while the cells of row 0 take thirds.
                val inRow = if (row == rows - 1) count - row * cols else cols
                // GAP is cut from each side of a cell's share, so neighbours are 0.02 of the page
                // apart, about 21.6 px at 1080.
                val l = (i % cols).toFloat() / inRow + GAP
                val r = (i % cols + 1).toFloat() / inRow - GAP
                val t = row.toFloat() / rows + GAP
                val b = (row + 1).toFloat() / rows - GAP
                // Each cell lists its corners top-left, top-right, bottom-right and bottom-left as
                // fractions of the page, and cells are joined with ';'. Locale.US keeps the
                // decimal point a dot, so it cannot clash with the commas.
                String.format(Locale.US, "0,0,0,%f %f %f %f %f %f %f %f", l, t, r, t, r, b, l, b)
            })
        }
    }
}

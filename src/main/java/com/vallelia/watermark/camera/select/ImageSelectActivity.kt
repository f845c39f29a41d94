/*
 * A screen for picking media items, driven entirely by the config held in SelectSession.instance.
 * The title follows sortOrder: 0 shows all media, 1 images, and any other value videos. Loading
 * starts 500 ms after creation on an IO coroutine that runs LoadMediaCoroutine with this activity;
 * a previous job that is still active is cancelled first. The confirm text checks the selected
 * count against minSize, and deliverResult then hands the selected items to the config callback,
 * or returns them as the activity result, before finishing.
 */
package com.vallelia.watermark.camera.select

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView

import com.xuanyuwhcm.bdsyapp.R

import app.media.LoadMediaCoroutine
import app.media.SelectSession

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ImageSelectActivity : AppCompatActivity() {

    var recyclerView: RecyclerView? = null
    lateinit var okText: TextView
    lateinit var emptyText: TextView
    /**
     * Holds the running media load so that a later start can cancel it.
     */
    private var loadJob: Job? = null

    var adapter: ImageSelectListAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_img_select)
        val title = findViewById<TextView>(R.id.select_img_title)
        // SelectSession.instance and its config must both be set before this activity starts, or
        // these !! calls throw.
        val config = SelectSession.instance!!.config!!
        val sortOrder = config.sortOrder
        if (sortOrder == 0) {
            title.text = getString(R.string.img_select_all)
        } else if (sortOrder == 1) {
            title.text = getString(R.string.img_select_image)
        } else {
            title.text = getString(R.string.img_select_video)
        }
        val toolbar = findViewById<Toolbar>(R.id.select_img_toolbar)
        toolbar.setNavigationOnClickListener {
            finish()
            // The cancel callback runs after finish() has been requested, while the activity still
            // exists.
            SelectSession.instance!!.config?.callback?.onCancel()
        }
        recyclerView = findViewById(R.id.select_recyclerView)
        okText = findViewById(R.id.select_ok)
        emptyText = findViewById(R.id.empty_text)
        // The confirm handler is attached only when showOkText is false.
        if (!SelectSession.instance!!.config!!.showOkText) {
            okText.setOnClickListener {
                // Before the list has loaded nothing is selected.
                val selectedSize = adapter?.getSelectedItems()?.size ?: 0
                val minSize = SelectSession.instance!!.config!!.minSize
                // The zero check also rejects an empty pick when minSize is 0; with minSize 2 and
                // one item picked, the toast reads that at least 2 are needed.
                if (selectedSize == 0 || selectedSize < minSize) {
                    Toast.makeText(applicationContext, "至少选择${minSize}个", Toast.LENGTH_SHORT).show()
                } else {
                    deliverResult()
                }
            }
        }
        // Posting through emptyText delays the load by 500 ms, so it starts once the view is
        // attached.
        emptyText.postDelayed({
            if (loadJob != null) {
                if (loadJob!!.isActive) {
                    loadJob!!.cancel()
                }
            }
            // This scope is not tied to the activity's lifecycle.
            loadJob = CoroutineScope(Dispatchers.IO).launch {
                // 后台加载媒体列表，完成后回到主线程展示
                LoadMediaCoroutine(this@ImageSelectActivity)()
            }
        }, 500)
    }

    /**
     * The adapter must be non-null here, or the !! calls throw; the items go in the order they
     * were selected.
     */
    fun deliverResult() {
        val callback = SelectSession.instance!!.config?.callback
        if (callback != null) {
            callback.onResult(adapter!!.getSelectedItems())
        } else {
            // Without a callback, the items travel back under the "SELECTED_DATA" extra with
            // RESULT_OK.
            setResult(Activity.RESULT_OK, Intent().putParcelableArrayListExtra("SELECTED_DATA", adapter!!.getSelectedItems()))
        }
        finish()
    }
}

/*
 * A grid adapter of MediaData tiles that loads thumbnails with Glide and supports single or
 * multiple selection. selectedPositions keeps adapter positions in the order they were tapped.
 * getSelectedItems maps them back to items, and each tile's badge shows its place in that order.
 * In multi-select a tap flips the item's own isChecked flag and refreshes every selected row so
 * the numbers are recounted. In single-select only the first tap is recorded and reported to
 * selectListener.
 */
package com.vallelia.watermark.camera.select

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.xuanyuwhcm.bdsyapp.R

import com.bumptech.glide.Glide

class ImageSelectListAdapter(
    private val singleSelect: Boolean,
    private val maxSelectCount: Int,
    private val selectListener: SelectListener?
) : ListAdapter<MediaData, RecyclerView.ViewHolder>(ImageSelectDiffCallback()) {

    /**
     * Holds positions, not ids, so its entries point at the right items only while the submitted
     * list keeps its order.
     */
    private val selectedPositions = arrayListOf<Int>()

    /**
     * For example, positions [4, 1] give the item at 4 and then the item at 1.
     */
    fun getSelectedItems(): ArrayList<MediaData> {
        val data = arrayListOf<MediaData>()
        selectedPositions.forEach {
            data.add(getItem(it))
        }
        return data
    }

    override fun submitList(list: MutableList<MediaData>?) {
        // Copying gives DiffUtil a new list instance; ListAdapter ignores a list identical to the
        // current one, so a list mutated in place would not be diffed.
        super.submitList(if (list == null) null else ArrayList(list))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return SelectViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.view_item_select_img_layout, parent, false))
    }

    inner class SelectViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val thumbnail = view.findViewById<ImageView>(R.id.select_item_img)
        val videoDuration = view.findViewById<TextView>(R.id.select_video_time)
        val selectNumber = view.findViewById<TextView>(R.id.select_num)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as SelectViewHolder
        // 如果是单选 无需添加单选序号（只能选中一个）
        val item = getItem(position)
        // Decodes at 200x200 with a centre crop; the application context keeps the load from being
        // tied to one screen.
        Glide.with(viewHolder.itemView.context.applicationContext)
            .load(item.path)
            .override(200, 200)
            .centerCrop()
            .into(viewHolder.thumbnail)
        // INVISIBLE rather than GONE keeps the tile's layout the same for videos and images.
        viewHolder.videoDuration.visibility = if (item.mimeType?.contains("video") == true) View.VISIBLE else View.INVISIBLE
        if (item.isChecked) {
            if (viewHolder.selectNumber.visibility != View.VISIBLE) {
                viewHolder.selectNumber.visibility = View.VISIBLE
            }
            // The number is the tile's place in the selection plus one; with selections [7, 2],
            // the tile at 2 shows "2".
            viewHolder.selectNumber.text = (selectedPositions.indexOf(viewHolder.adapterPosition) + 1).toString()
        } else {
            // The text is cleared only when the badge changes from visible to hidden.
            if (viewHolder.selectNumber.visibility != View.INVISIBLE) {
                viewHolder.selectNumber.visibility = View.INVISIBLE
                viewHolder.selectNumber.text = ""
            }
        }
        viewHolder.itemView.setOnClickListener {
            // Single mode neither flips isChecked nor refreshes any row, so no badge appears, and
            // later taps are ignored.
            if (singleSelect) {
                // 优先考虑单选的情况
                // 对于列表来说 如果已经有了选中索引 则直接 无视 再次选中
                if (selectedPositions.size == 0) {
                    selectedPositions.add(viewHolder.adapterPosition)
                    selectListener?.onSelected()
                }
            } else {
                val adapterPosition = viewHolder.adapterPosition
                // 如果当前是选中模式（再次点击 取消选中），优先判断是否需要取消  再判断是否需要添加
                if (selectedPositions.contains(adapterPosition) || selectedPositions.size < maxSelectCount) {
                    val data = getItem(adapterPosition)
                    data.isChecked = !data.isChecked
                    if (selectedPositions.contains(adapterPosition)) {
                        selectedPositions.remove(adapterPosition)
                        // 优化解决重新计算序号的情况
                        notifyItemChanged(adapterPosition)
                    } else {
                        selectedPositions.add(adapterPosition)
                    }
                    // The rows that are still selected are refreshed to renumber; removing 7 from
                    // [7, 2, 5] turns 2 into "1" and 5 into "2".
                    selectedPositions.forEach { notifyItemChanged(it) }
                } else {
                    Toast.makeText(viewHolder.itemView.context, "最大只能选择$maxSelectCount" + "个", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * Both checks compare the same fields, including isChecked, so a change in the checked state
     * counts as a different item.
     */
    class ImageSelectDiffCallback : DiffUtil.ItemCallback<MediaData>() {
        override fun areItemsTheSame(oldItem: MediaData, newItem: MediaData): Boolean {
            return oldItem.id == newItem.id &&
                    oldItem.path == newItem.path &&
                    oldItem.mimeType == newItem.mimeType &&
                    oldItem.fileName == newItem.fileName &&
                    oldItem.isChecked == newItem.isChecked
        }

        override fun areContentsTheSame(oldItem: MediaData, newItem: MediaData): Boolean {
            return oldItem.id == newItem.id &&
                    oldItem.path == newItem.path &&
                    oldItem.mimeType == newItem.mimeType &&
                    oldItem.fileName == newItem.fileName &&
                    oldItem.isChecked == newItem.isChecked
        }
    }

    /**
     * In single-select mode this is called once, on the first tap that records a selection.
     */
    interface SelectListener {
        fun onSelected()
    }
}

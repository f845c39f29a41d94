/*
 * Flattens a list of MediaBean into rows for a ListAdapter: a date header is inserted before each
 * run of equal time values, and the list is diffed on submit. There are two view types: 0 for
 * media cells and 1 for headers. In selection mode, tapping a cell toggles the bean's isSelected
 * and records its adapter position and path in two parallel lists. Otherwise the tap goes to the
 * OnMediaClickListener. Video durations are shown as minutes and seconds.
 */
package com.vallelia.watermark.camera.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.vallelia.watermark.camera.bean.MediaBean
import com.vallelia.watermark.camera.databinding.ViewItemImgLayoutBinding
import com.vallelia.watermark.camera.databinding.ViewItemImgTimeBinding
import java.util.Locale
import java.util.concurrent.TimeUnit

class MediaListAdapter : ListAdapter<MediaListAdapter.Item, RecyclerView.ViewHolder>(ImgDiffCallback()) {

    var listener: OnMediaClickListener? = null

    var selectionMode: Boolean = false

    /**
     * These are adapter positions, which include header rows. Entries are added and removed
     * together with selectedPaths.
     */
    val selectedPositions = ArrayList<Int>()

    val selectedPaths = ArrayList<String>()

    /**
     * Being sealed lets the when blocks in getItemViewType and the diff callback cover every case
     * without an else branch.
     */
    sealed class Item() {

        abstract val viewType: Int

        data class ItemView(val data: MediaBean) : Item() {
            override val viewType = 0
        }

        data class DateViewHeader(val date: String) : Item() {
            override val viewType = 1
        }


    }

    fun setOnClickListener(listener: OnMediaClickListener) {
        this.listener = listener
    }

    /**
     * A header is added only when time differs from the previous item, so the input should already
     * be grouped by time. Example: times [A, A, B, A] give header A, item, item, header B, item,
     * header A, item.
     */
    fun submitMediaList(list: List<MediaBean>?) {
        if (list.isNullOrEmpty()) {
            submitList(emptyList())
        } else {
            val items = mutableListOf<Item>()

            // Every time must be non-null. A null on the first item fails here, and a later null
            // fails at the !! below.
            var date: String = list[0].time!!
            items.add(Item.DateViewHeader(date))
            list.forEach {
                if (it.time != date) {
                    date = it.time!!
                    items.add(Item.DateViewHeader(date))
                }
                items.add(Item.ItemView(it))
            }
            submitList(items)
        }
    }

    /**
     * The numbers returned must match the cases in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is Item.ItemView -> 0
            is Item.DateViewHeader -> 1
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ImgViewHolder -> {
                val media = (getItem(position) as Item.ItemView).data
                holder.binding.media = media
                holder.binding.executePendingBindings()


                //        #设置点击事件
                holder.binding.imageView.setOnClickListener {
                    // Looks up the item at the current adapter position when the tap happens,
                    // rather than the position captured at bind time.
                    val item = getItem(holder.adapterPosition)
                    val media = (item as Item.ItemView).data

                    if (selectionMode) {
                        media.isSelected = !media.isSelected
                        // A deselected cell is refreshed here because it no longer appears in
                        // selectedPositions. A newly selected cell is refreshed by the loop below.
                        if (selectedPositions.contains(holder.adapterPosition)) {
                            selectedPositions.remove(holder.adapterPosition)
                            selectedPaths.remove(media.path)
                            notifyItemChanged(holder.adapterPosition)
                        } else {
                            selectedPaths.add(media.path!!)
                            selectedPositions.add(holder.adapterPosition)
                        }
                        // Redraws every selected position, including one that was just added.
                        selectedPositions.forEach {
                            notifyItemChanged(it)
                        }
                    } else {
                        listener?.onMediaClick(holder.itemView, media)
                    }
                }


                // Example: 125000 ms gives 2 minutes and 125 − 120 = 5 seconds, so "02:05".
                // Minutes are not wrapped at an hour, so 3700000 ms shows "61:40". A null duration
                // leaves the text null.
                holder.binding.videoTimeView.text = media.duration?.toLong()?.let {
                    String.format(
                        Locale.getDefault(),
                        "%02d:%02d",
                        TimeUnit.MILLISECONDS.toMinutes(it),
                        TimeUnit.MILLISECONDS.toSeconds(it) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(it))
                    )
                }

            }
            is TimeViewHolder -> {
                val head = (getItem(position) as Item.DateViewHeader).date
                holder.binding.timeView.text = head
            }
        }
    }

    /**
     * Any view type other than 0 or 1 throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                val binding =
                    ViewItemImgLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                ImgViewHolder(binding)
            }
            1 -> {
                val binding =
                    ViewItemImgTimeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                TimeViewHolder(binding)
            }
            else -> throw ClassCastException("Unknown viewType ${viewType}")
        }
    }

    inner class ImgViewHolder(val binding: ViewItemImgLayoutBinding) : RecyclerView.ViewHolder(binding.root)
    inner class TimeViewHolder(val binding: ViewItemImgTimeBinding) : RecyclerView.ViewHolder(binding.root)

    interface OnMediaClickListener {
        fun onMediaClick(view: View, media: MediaBean)
    }


    /**
     * areItemsTheSame compares only viewType, so any two cells, or any two headers, count as the
     * same item. Real changes are then found by areContentsTheSame.
     */
    class ImgDiffCallback : DiffUtil.ItemCallback<Item>() {
        override fun areItemsTheSame(oldItem: Item, newItem: Item): Boolean {
            return oldItem.viewType == newItem.viewType
        }

        override fun areContentsTheSame(oldItem: Item, newItem: Item): Boolean {
            return when (oldItem) {
                is Item.ItemView -> {
                    // Duration is not compared, so a change only to duration is not treated as a
                    // content change.
                    newItem is Item.ItemView && oldItem.data.time == newItem.data.time
                            && oldItem.data.name == newItem.data.name
                            && oldItem.data.path == newItem.data.path
                            && oldItem.data.isVideo == newItem.data.isVideo
                            && oldItem.data.isSelected == newItem.data.isSelected
                }
                is Item.DateViewHeader -> {
                    newItem is Item.DateViewHeader && oldItem.date == newItem.date
                }
            }
        }
    }
}

/*
 * Lists PoiItem search results, one row per item showing its title and snippet. A missing item or
 * field is shown as "未知". Taps are passed to an OnItemClickListener as adapter positions.
 */
package com.vallelia.watermark.camera.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.amap.api.services.core.PoiItem
import com.xuanyuwhcm.bdsyapp.R

class ListLocationAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    //数据集合
    var items: List<PoiItem>? = null

    var listener: OnItemClickListener? = null

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val totalHolder = holder as LocationViewHolder
        // Both text fields fall back to "未知" independently, so a row can show a real title with a
        // placeholder snippet.
        totalHolder.titleView.text = items?.get(position)?.title ?: "未知"
        totalHolder.snippetView.text = (items?.get(position)?.snippet ?: "未知")
        totalHolder.itemView.setOnClickListener(View.OnClickListener { v: View? ->
            if (null != listener) {
                // The position is read when the tap happens, not when the row was bound, so it
                // follows later inserts and removals. If no listener is set, taps are ignored.
                listener!!.onItemClick(holder.getAdapterPosition())
            }
        })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.view_item_location_layout, parent, false)
        return LocationViewHolder(view)
    }

    inner class LocationViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleView: TextView = itemView.findViewById(R.id.location_text)
        val snippetView: TextView = itemView.findViewById(R.id.location_space)
    }

    //增加点击
    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }
}

/*
 * Shows icons whose mipmap resource names are held as strings, turning each name into a resource
 * id at bind time and reporting taps to an optional listener by row position. While iconNames is
 * null the count is zero, so no row is bound; once it is set, each bind looks up the name at its
 * position. A tap goes through notifyItemClick, which reads the holder's position at click time
 * rather than the position it was bound with.
 */
package com.vallelia.watermark.camera.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.xuanyuwhcm.bdsyapp.R

class SelectIconListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /*
    * icon 名称资源列表 R.mipmap.002_city_icon  -> 002_city_icon
    * */
    var iconNames: Array<String>? = null

    /*
    * 设置Icon点击事件监听
    * */
    var listener: OnIconClickListener? = null

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as IconViewHolder).apply {
            // getIdentifier looks the name up by type and package at every bind and returns 0 when
            // no mipmap has that name.
            iconView.setImageResource(
                itemView.context.resources.getIdentifier(
                    iconNames!![position],
                    "mipmap",
                    itemView.context.packageName
                )
            )
            itemView.setOnClickListener {
                notifyItemClick(holder)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return IconViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.view_item_select_icon_layout, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return iconNames?.size ?: 0
    }

    inner class IconViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val iconView = itemView.findViewById<ImageView>(R.id.icon)
    }

    private fun notifyItemClick(holder: IconViewHolder) {
        // adapterPosition is read at click time, so a row that has moved reports its current
        // index, and a row being removed reports RecyclerView.NO_POSITION (-1).
        listener?.onIconClick(holder.adapterPosition)
    }

    interface OnIconClickListener {
        fun onIconClick(position: Int)
    }

}

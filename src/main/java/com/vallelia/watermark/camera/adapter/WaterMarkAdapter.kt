/*
 * Lists watermark templates as ints and keeps a single selection, rebinding only the old and new
 * rows when it changes. Tapping an item's icon selects it and calls onItemSelected. Tapping its
 * check view calls onItemEdit. selectItemPosition sets the selection from outside without calling
 * the listener. While selectionPending is true, no row is drawn as selected.
 */
package com.vallelia.watermark.camera.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.vallelia.watermark.camera.databinding.ViewItemWaterImgLayoutBinding

class WaterMarkAdapter(select: Int) :RecyclerView.Adapter<RecyclerView.ViewHolder>(){

    var listener:WaterMarkItemListener? = null

    var dataList:ArrayList<Int> = ArrayList()

    var selectedPosition = select//-1 没有选中 非-1 选中
    var previousPosition = selectedPosition//上次的选中 用于刷新操作

    /**
     * Hides the highlight while true, even on the row at selectedPosition; only a tap in
     * onSelectClick sets it back to false.
     */
    var selectionPending = false

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as WaterMarkImgViewHolder).apply {
            binding.index = dataList[position]
            binding.iconView.setOnClickListener{
                onSelectClick(this)
            }
            binding.checkView.setOnClickListener{ onEditClick(this) }
            // Example: with selectedPosition 3 and selectionPending false, only row 3 binds
            // selected = true; with selectionPending true, every row binds false.
            binding.selected =
                selectedPosition == position && !selectionPending
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ViewItemWaterImgLayoutBinding.inflate(LayoutInflater.from(parent.context),parent,false)
        return WaterMarkImgViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return dataList.size
    }


    inner class WaterMarkImgViewHolder(val binding: ViewItemWaterImgLayoutBinding) : RecyclerView.ViewHolder(
        binding.root
    ) {

    }

    //选中
    private fun onSelectClick(holder: WaterMarkImgViewHolder){
        selectionPending = false
        // previousPosition is only moved when a real selection existed. Example: with 2 selected,
        // tapping 5 gives previous 2 and selected 5, and rows 2 and 5 rebind.
        if (selectedPosition != -1) previousPosition = selectedPosition
        selectedPosition = holder.adapterPosition
        if (previousPosition != -1) {
            notifyItemChanged(previousPosition)
        }
        notifyItemChanged(selectedPosition)
        listener?.onItemSelected(holder.adapterPosition)
    }

    //外部指定选中项, -1 为都不选中
    fun selectItemPosition(position: Int) {
        if (selectedPosition != -1) previousPosition = selectedPosition
        selectedPosition = position
        if (previousPosition != -1) notifyItemChanged(previousPosition)
        // When position is -1, only the old row is rebound, which clears its highlight and leaves
        // nothing selected.
        if (selectedPosition != -1) notifyItemChanged(selectedPosition)
    }

    //编辑
    private fun onEditClick(holder: WaterMarkImgViewHolder){
        listener?.onItemEdit(holder.adapterPosition)
    }

    interface WaterMarkItemListener {//View click回调
        fun onItemSelected(position:Int)
        fun onItemEdit(position:Int)
    }

}

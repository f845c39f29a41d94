/*
 * Shows a mixed list of watermark edit rows, where each bean's editMode picks the custom view that
 * renders it. getItemViewType returns the mode's ordinal, onCreateViewHolder maps that ordinal
 * back to a view class wrapped in BaseViewHolder, and onBindViewHolder hands the bean to that view
 * through setData. Some modes share a view class: SELECT_TIME and NAME use the text view, and
 * SWITCH_NAME, ATTESTATION and SWITCH_NO_EDIT all use the switch view.
 */
package com.vallelia.watermark.camera.adapter

import android.util.Log
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.vallelia.watermark.camera.base.BaseViewHolder
import com.vallelia.watermark.camera.bean.WaterMarkEditBaseBean
import com.vallelia.watermark.camera.bean.WaterMarkEditEnumMode
import com.vallelia.watermark.camera.view.watermark.edit.WaterEditLocationTextView
import com.vallelia.watermark.camera.view.watermark.edit.WaterEditSelectDateModeView
import com.vallelia.watermark.camera.view.watermark.edit.WaterEditSelectIconView
import com.vallelia.watermark.camera.view.watermark.edit.WaterEditSelectSwitchView
import com.vallelia.watermark.camera.view.watermark.edit.WaterEditSelectTextView
import java.util.LinkedList

class WaterMarkEditAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Nothing here notifies on change, so callers must call a notify method after replacing or
     * editing the list. Indexing a LinkedList walks it from one end on every bind.
     */
    var beanList:LinkedList<WaterMarkEditBaseBean> = LinkedList()

    override fun getItemCount(): Int {
        return beanList.size
    }

    /**
     * The view type is the enum ordinal, and onCreateViewHolder matches on the same ordinals, so
     * both sides stay consistent if the constants are reordered.
     */
    override fun getItemViewType(position: Int): Int {
        return beanList.let {
            if(it.isEmpty()){
                super.getItemViewType(position)
            }else{
                return beanList[position].editMode.ordinal
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as BaseViewHolder).apply {
            val bean = beanList[position]
            val binder = view
            // A null binder only logs, so a reused row keeps whatever it showed from its previous
            // bean.
            if (binder == null) {
                Log.e("BaseViewHolder", "IViewHolderView is NULL")
            } else {
                binder.setData(bean)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any mode without a branch reaches the else and throws, so a new WaterMarkEditEnumMode
        // constant needs its own branch here.
        return when (viewType) {
            WaterMarkEditEnumMode.DATE_MODE.ordinal ->{//选择日期样式
                BaseViewHolder(WaterEditSelectDateModeView(parent.context))
            }
            WaterMarkEditEnumMode.LOCATION.ordinal ->{//选择编辑地址
                BaseViewHolder(WaterEditLocationTextView(parent.context))
            }
            WaterMarkEditEnumMode.SELECT_TIME.ordinal ->{//选择时间 和 名称
                BaseViewHolder(WaterEditSelectTextView(parent.context))
            }
            WaterMarkEditEnumMode.NAME.ordinal ->{//选择时间 和 名称
                BaseViewHolder(WaterEditSelectTextView(parent.context))
            }
            WaterMarkEditEnumMode.SWITCH_NAME.ordinal ->{//选择时间 和 名称 开关
                BaseViewHolder(WaterEditSelectSwitchView(parent.context))
            }
            WaterMarkEditEnumMode.ATTESTATION.ordinal ->{//取证认证  开关
                BaseViewHolder(WaterEditSelectSwitchView(parent.context))
            }
            WaterMarkEditEnumMode.SWITCH_NO_EDIT.ordinal ->{//只有开关可以配置
                BaseViewHolder(WaterEditSelectSwitchView(parent.context))
            }
            WaterMarkEditEnumMode.ICON.ordinal ->{//icon
                BaseViewHolder(WaterEditSelectIconView(parent.context))
            }
            else -> throw RuntimeException("WaterMarkEditAdapter NO Select WaterMarkEditEnumMode")
        }
    }



}

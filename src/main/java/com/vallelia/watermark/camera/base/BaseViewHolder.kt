/*
 * Wraps a DataBinder view as a RecyclerView holder so adapters can call setData; the binder must
 * also be a View, or the constructor cast throws.
 */
package com.vallelia.watermark.camera.base

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.databind.DataBinder

/*
* RecyclerView BaseViewHolder
* */
class BaseViewHolder(view: DataBinder<BaseObservableBean>) :
    RecyclerView.ViewHolder(view as View) {

    var view: DataBinder<BaseObservableBean>? = view

}

/*
 * Lets a view receive one bean of type B through setData.
 */
package app.databind

import com.vallelia.watermark.camera.base.BaseObservableBean

interface DataBinder<B:BaseObservableBean> {
    fun setData(data:B)
}

/*
 * Acts as the base custom view. Each constructor inflates the subclass layout through data binding
 * and adds its root as a child, so an adapter can use the view itself as a row. setData casts the
 * generic bean to B, passes it to setDataToView, then executes pending bindings so the values show
 * at once.
 */
package com.vallelia.watermark.camera.base

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.databind.DataBinder

abstract class BaseVMView<B : BaseObservableBean, DB : ViewDataBinding> :
    RelativeLayout, DataBinder<BaseObservableBean> {

    constructor(context: Context?) : super(context) {
        initBinding()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initBinding()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initBinding()
    }

    var dataBinding: DB? = null

    var beanData: B? = null

    fun initBinding() {
        // This runs from the constructor, before subclass properties are initialized, so
        // getLayoutId must not depend on them.
        dataBinding = DataBindingUtil.inflate(LayoutInflater.from(context), getLayoutId(), this, false)
        addView(dataBinding?.root!!)
    }

    fun getView(): View {
        return dataBinding!!.root
    }

    override fun setData(data: BaseObservableBean) {
        // The cast is unchecked, so a bean of the wrong class is only rejected where setDataToView
        // uses it as B.
        beanData = data as B
        setDataToView(beanData!!)
        dataBinding!!.executePendingBindings() //刷新数据
    }

    abstract fun getLayoutId(): Int
    abstract fun setDataToView(data: B)

}

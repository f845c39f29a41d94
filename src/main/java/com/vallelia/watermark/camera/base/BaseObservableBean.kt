package com.vallelia.watermark.camera.base

import androidx.databinding.BaseObservable

/*
* DataBinder 负责绑定数据类
* */
open class BaseObservableBean : BaseObservable()

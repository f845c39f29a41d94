/*
 * Acts as the base dialog fragment: a subclass supplies the style, layout, window animation and
 * initView. onCreate applies the style, onCreateView inflates the layout, and onViewCreated
 * stretches the window to full screen, centered with the animation, before calling initView.
 */
package com.vallelia.watermark.camera.base

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment

abstract class BaseDialogFragment : DialogFragment() {

    abstract fun getLayoutId(): Int
    abstract fun getDialogStyle(): Int
    abstract fun initView(root: View)
    abstract fun getAnimationStyle(): Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, getDialogStyle())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(getLayoutId(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The fragment must be showing as a dialog; otherwise dialog is null and this throws.
        val layoutParams = dialog!!.window!!.attributes
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams.gravity = Gravity.CENTER
        layoutParams.windowAnimations = getAnimationStyle()
        dialog!!.window!!.attributes = layoutParams
        initView(view)
    }

}

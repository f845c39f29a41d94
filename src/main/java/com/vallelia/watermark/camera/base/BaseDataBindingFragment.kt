/*
 * Acts as the base fragment for data-binding screens. initData runs in onCreate, the binding is
 * inflated in onCreateView with the view's lifecycle owner, back presses are routed to the
 * abstract onBackPressed, and initView runs in onViewCreated. getViewModel draws from BaseApp's
 * app-wide store, not the fragment's own. Its ViewModels are therefore shared with activities
 * using getAppViewModel and outlive the fragment.
 */
package com.vallelia.watermark.camera.base

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/*  使用dataBinding 时 Fragment 基础层 封装  */
abstract class BaseDataBindingFragment<B : ViewDataBinding> : Fragment() {

    private var viewModelProvider: ViewModelProvider? = null//ViewModel 缓存使用

    /**
     * Unlike the activity base, posts on this handler carry no token and nothing here removes
     * them.
     */
    val mainHandler = Handler(Looper.getMainLooper())

    lateinit var mBinding: B //dataBinding

    fun getBinding(): B = mBinding

    /**
     * 获取根节点布局id
     */
    abstract fun getLayoutId(): Int

    abstract fun initData()

    abstract fun initView()

    abstract fun onBackPressed()

    /**
     * ViewModel
     */
    fun <T : ViewModel> getViewModel(modelClass: Class<T>): T {
        if (null == viewModelProvider) {
            // requireActivity throws first if the fragment is detached, before the null checks
            // below are reached.
            viewModelProvider = ViewModelProvider(
                (requireActivity().application as BaseApp),
                ViewModelProvider.AndroidViewModelFactory.getInstance(
                    (activity
                        ?: throw java.lang.IllegalStateException(
                            "Can't create ViewModelProvider for detached fragment"
                        )
                            ).application
                        ?: throw java.lang.IllegalStateException("Your activity/fragment is not yet attached to " + "Application. You can't request ViewModel before onCreate call.")
                )
            )
        }
        return viewModelProvider!!.get(modelClass)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs before onCreateView, so mBinding is not yet set inside initData.
        initData()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = DataBindingUtil.inflate(inflater,getLayoutId(),container,false)
        // Using the view lifecycle stops bindings from observing once the view is destroyed, even
        // while the fragment sits on the back stack.
        mBinding.lifecycleOwner = viewLifecycleOwner//设置 lifecycleOwner
        // The callback is always enabled, so while the view exists every back press goes to
        // onBackPressed instead of the default back action. Tying it to viewLifecycleOwner removes
        // it with the view, and each new view registers a fresh one.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {//返回事件监听
            override fun handleOnBackPressed() {
                onBackPressed()
            }
        })
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }
}

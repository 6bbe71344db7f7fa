/*
 * Base screen that sets up a view binding and a view model in onCreate and then calls initView, so
 * subclasses can use both there. The model's loading LiveData shows or hides one progress dialog,
 * built on first use, and its toast LiveData shows short toasts. Both observers follow this
 * activity's lifecycle. The title bar's left button finishes the activity.
 */
package com.evraria.lib_base.model

import android.app.Dialog
import android.os.Bundle
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import com.blankj.utilcode.util.ToastUtils
import com.evraria.lib_base.R
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar

/**
 * An activity with a view binding and a view model; a TitleBar with the id titleBar gets this
 * activity as its listener.
 */
abstract class BaseViewModelActivity<VB : ViewBinding, VM : BaseViewModel> : AppCompatActivity(),
    OnTitleBarListener {

    /**
     * Set in onCreate before initView; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: VB

    lateinit var model: VM

    private var loadingDialog: Dialog? = null

    abstract fun createViewBinding(): VB

    abstract fun createViewModel(): VM

    abstract fun initView()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = createViewBinding()
        setContentView(binding.root)
        // The safe call lets layouts without a titleBar skip the listener.
        binding.root.findViewById<TitleBar>(R.id.titleBar)?.setOnTitleBarListener(this)
        model = createViewModel()
        model.loading.observe(this) { if (it) showLoadingDialog() else hideLoadingDialog() }
        model.toast.observe(this) { toastShort(it) }
        initView()
    }

    override fun onLeftClick(view: TitleBar) {
        finish()
    }

    fun toastShort(message: String?) {
        ToastUtils.showShort(message)
    }

    fun showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = Dialog(this).apply { setContentView(ProgressBar(context)) }
        }
        loadingDialog?.show()
    }

    fun hideLoadingDialog() {
        loadingDialog?.dismiss()
    }

    /**
     * Dismisses a shown dialog before the activity's window goes away.
     */
    override fun onDestroy() {
        hideLoadingDialog()
        super.onDestroy()
    }
}

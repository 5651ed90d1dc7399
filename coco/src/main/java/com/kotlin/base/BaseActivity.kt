/*
 * Sets up an activity from a view binding and a presenter that subclasses supply, and ties the
 * presenter to the activity lifecycle. onCreate inflates the binding, shows its root, builds the
 * presenter, registers it as an observer, wires an optional close button to closeScreen, and only
 * then calls initView, so binding and presenter are ready there.
 */
package com.kotlin.base

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding

abstract class BaseActivity<B : ViewBinding, P : Presenter> : AppCompatActivity() {

    protected lateinit var binding: B
    protected lateinit var presenter: P

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = createBinding()
        setContentView(binding.root)
        presenter = createPresenter()
        // Auto death
        lifecycle.addObserver(presenter as BasePresenter<*, *>)
        // A layout without this view gives null here, so no listener is set.
        val closeBtn: View? = binding.root.findViewById(R.id.close_btn)
        closeBtn?.setOnClickListener { onViewClicked(this, it) }
        initView(savedInstanceState)
    }

    protected abstract fun createBinding(): B
    protected abstract fun createPresenter(): P
    protected abstract fun initView(savedInstanceState: Bundle?)

    override fun onDestroy() {
        lifecycle.removeObserver(presenter as BasePresenter<*, *>)
        super.onDestroy()
    }

    open fun closeScreen() {
        finish()
    }

    private fun onViewClicked(activity: BaseActivity<*, *>, view: View) {
        activity.closeScreen()
    }

}

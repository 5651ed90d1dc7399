/*
 * Sets up a fragment whose view comes from a binding made by the subclass, with a presenter that
 * is built only once that view exists. onCreateView stores the binding and returns its root.
 * onViewCreated then creates the presenter, observes it on the view lifecycle and calls initView.
 */
package com.kotlin.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

abstract class BaseFragment<B : ViewBinding, P : Presenter> : Fragment() {

    protected lateinit var presenter: P
    protected lateinit var binding: B

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return createBinding(inflater, container).apply {
            binding = this
        }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs again each time the view is recreated, so a new presenter replaces the earlier one.
        presenter = createPresenter()
        // Registered on the view lifecycle, so destroy follows the view this presenter was
        // created for.
        viewLifecycleOwner.lifecycle.addObserver(presenter as BasePresenter<*, *>)
        initView(view, savedInstanceState)
    }

    override fun onDestroy() {
        lifecycle.removeObserver(presenter as BasePresenter<*, *>)
        super.onDestroy()
    }

    protected abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): B
    /**
     * The result is cast to BasePresenter on registration and removal, so it must extend
     * BasePresenter or the cast throws.
     */
    protected abstract fun createPresenter(): P
    protected abstract fun initView(view: View, savedInstanceState: Bundle?)

}

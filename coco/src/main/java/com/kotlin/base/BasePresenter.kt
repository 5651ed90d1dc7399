/*
 * Holds a presenter's disposables, model and weak view reference, and releases them when an
 * observed lifecycle reaches ON_DESTROY.
 */
package com.kotlin.base

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.lang.ref.WeakReference

abstract class BasePresenter<V, M : Model> : Presenter, LifecycleObserver {

    private var disposable: CompositeDisposable? = null
    private var model: M? = null
    private lateinit var viewRef: WeakReference<V>

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    open fun destroy() {
        disposable?.dispose()
        // Nulled so a repeated call skips dispose().
        disposable = null
        // viewRef may never have been assigned, so it is checked before being cleared.
        if (::viewRef.isInitialized) viewRef.clear()
        model = null
    }

}

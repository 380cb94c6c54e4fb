/*
 * Base operator that follows an Android lifecycle owner and releases what it holds on destroy.
 * bindLifecycle attaches an observer that forwards pause, resume and destroy to onPause, onResume
 * and onDestory. onDestory calls clearReasource, drops pending main-thread messages, clears
 * disposables added by register, and removes LiveData observers recorded by registerLiveData.
 * Subclasses hook in by overriding the open methods.
 */
package com.ss.android.ugc.core.operators.base

import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleObserver
import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.LiveData
import android.arch.lifecycle.Observer
import android.arch.lifecycle.OnLifecycleEvent
import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelProviders
import android.os.Handler
import android.os.Looper
import android.support.v4.app.FragmentActivity

import com.ss.android.ugc.core.di.injection.InjectableActivity
import com.ss.android.ugc.core.setting.CoreSettingKeys

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

open class LifecycleOperator(

        var activity: FragmentActivity) : ChildEventReceiver {

    @JvmField
    var lastLifeOwner: LifecycleOwner? = null

    @JvmField
    var lifeObser: LifecycleObserver? = null

    val mainHandler = Handler(Looper.getMainLooper())

    @JvmField
    var compoDepose = CompositeDisposable()

    @JvmField
    var liveDataRegisterMap = mutableMapOf<LiveData<Any>, Observer<Any>>()

    /**
     * Runs from the base init, before any subclass property is assigned, so overrides must not
     * read subclass fields such as FragmentOperator.fragment.
     */
    protected open fun onInit(){}

    open fun clearReasource(){}

    open fun onPause(){

    }

    open fun onResume() {

    }


    fun clearCompoDispose() {
        compoDepose.clear()
    }

    open fun onDestory() {
        clearReasource()
        // A null token removes every pending callback and message posted to mainHandler.
        mainHandler.removeCallbacksAndMessages(null)
        compoDepose.clear()
        for ((liveData, observer) in liveDataRegisterMap) {
            liveData.removeObserver(observer)
        }
    }

    fun register(disposable: Disposable) {
        compoDepose.add(disposable)
    }

    init {
        onInit()
        bindLifecycle(activity)
    }

    /**
     * Returns null when the activity is not an InjectableActivity or the provider throws.
     */
    open fun <T : ViewModel> getViewModel(tClass: Class<T>): T? {
        return try {
            (activity as? InjectableActivity)?.run {
                ViewModelProviders.of(this, viewModelFactory).get(tClass)
            }
        } catch (e: Exception) {
            null
        }
    }

    protected fun bindLifecycle(lifecycleOwner: LifecycleOwner) {
        // Any earlier observer is removed before a new one is made. The setting decides whether
        // removal targets the previous owner or the owner being bound.
        if (lifeObser != null && lastLifeOwner != null) {
            if (CoreSettingKeys.MEMORY_LEAK_FIX_OPTION.value.baseOperator) {
                lastLifeOwner?.lifecycle?.removeObserver(lifeObser!!)
            } else {
                lifecycleOwner.lifecycle.removeObserver(lifeObser!!)
            }
        }
        lastLifeOwner = lifecycleOwner
        lifeObser = object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
            fun pause() {
                onPause()
            }
            @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
            fun resume() {
                onResume()
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun onDestory() {
                // Detaches from the owner captured in this call. The qualified call is needed
                // because this object's own onDestory would otherwise be called recursively.
                lifecycleOwner.lifecycle?.removeObserver(lifeObser!!)
                this@LifecycleOperator.onDestory()
            }
        }
        lifecycleOwner.lifecycle?.addObserver(lifeObser!!)
    }

    override fun notifyEvent(what: Int, paylod: Any?) {
        super.notifyEvent(what, paylod)
    }

    /**
     * Only records the pair so that onDestory can remove it; the caller must still start
     * observing. Registering the same LiveData again replaces the stored observer, and the earlier
     * one is then never removed here.
     */
    protected fun <T> registerLiveData(liveData: LiveData<T>, observer: Observer<T>) {
        liveDataRegisterMap[liveData as LiveData<Any>] = observer as Observer<Any>
    }
}

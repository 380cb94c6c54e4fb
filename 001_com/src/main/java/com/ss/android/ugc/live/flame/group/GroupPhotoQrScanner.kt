/*
 * On each process resume, takes the newest gallery image, decodes a QR code from it and passes any
 * text to the group QR presenter. The chain runs ImageListFilter, then QrDecodeFunction, then
 * QrAutoCheckConsumer, and ErrorIgnorer drops any failure. Only one scan subscription is kept, and
 * starting a new scan disposes the previous one.
 */
package com.ss.android.ugc.live.flame.group

import android.Manifest
import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleObserver
import android.arch.lifecycle.OnLifecycleEvent
import android.arch.lifecycle.ProcessLifecycleOwner
import android.content.pm.PackageManager
import android.support.v4.content.ContextCompat
import com.ss.android.ugc.core.di.GraphProvider
import com.ss.android.ugc.core.utils.ResourceUtils
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class GroupPhotoQrScanner : IScanQrCodeManager {
    // Scans the latest photo for a group QR code each time the app process resumes.
    override fun register() {
        ProcessLifecycleOwner.get().lifecycle.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
            fun onResume() {
                scanPhotoToFindGroupQrCode()
            }
        })
    }

    /**
     * Holds the running scan so that the next call can cancel it before starting another.
     */
    var observable: Disposable? = null

    fun scanPhotoToFindGroupQrCode() {
        val activity = GraphProvider.combinationGraph().activityMonitor().topActivity()
        // Returns without scanning when no activity is on top or storage read permission is not
        // granted.
        if (activity == null || ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            return
        }
        observable?.dispose()
        // just() calls getLastestImage on the calling thread, while the filter and decode steps
        // run on the io scheduler and the result arrives on the main thread.
        observable = Observable.just(MediaImageHelper.getLastestImage(activity))
                .filter(ImageListFilter)
                .map(QrDecodeFunction(activity))
                .subscribeOn(Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(QrAutoCheckConsumer(activity), ErrorIgnorer)
    }

    companion object {
        val PHOTO_WIDTH = ResourceUtils.dp2Px(400f)
        val PHOTO_HEIGHT = ResourceUtils.dp2Px(800f)
    }
}

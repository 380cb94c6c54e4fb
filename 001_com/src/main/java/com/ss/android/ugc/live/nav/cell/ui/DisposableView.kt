package com.ss.android.ugc.live.nav.cell.ui

import android.view.View
import com.ss.android.ugc.boom.R
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

// Keeps one CompositeDisposable per view in a tag and disposes it when the view is detached.
fun View.autoDisposeAfterDetached(dis: Disposable) {
    val composite = this.getTag(R.id.gl7)
    // The detach listener is registered only when no composite is in the tag yet, so each view
    // gets one listener.
    if (composite !is CompositeDisposable) {
        val disposable = CompositeDisposable()
        this.setTag(R.id.gl7, disposable)
        this.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View?) {
            }

            override fun onViewDetachedFromWindow(v: View?) {
                // The tag keeps the disposed composite, so anything added after detach is disposed
                // at once.
                disposable.dispose()
            }
        })
    }
    ((this.getTag(R.id.gl7)) as CompositeDisposable).add(dis)
}

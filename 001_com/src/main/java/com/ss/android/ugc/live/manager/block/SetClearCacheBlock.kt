/*
 * A settings row that shows the app's cache size and clears the cache on request. onViewCreated
 * binds the row and puts the size into the second text. Tapping the description opens a
 * confirmation dialog. Confirming shows a progress dialog that can't be cancelled and calls
 * clearCache. clearCache deletes the cache and resets the follow-feed autoplay preference on an IO
 * thread. Back on the main thread, it dismisses the progress dialog, shows a toast and sets the
 * shown size to 0.00.
 */
package com.ss.android.ugc.live.manager.block

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.bytedance.ies.uikit.dialog.AlertDialog
import com.bytedance.ies.uikit.util.IESUIUtils
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.boom.R2
import com.ss.android.ugc.core.analytics.EventLogger
import com.ss.android.ugc.core.lightblock.InjectableBlock2
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.core.utils.StorageFileUtils
import com.ss.android.ugc.core.widget.dialog.DialogManager
import com.ss.android.ugc.live.setting2.PreferenceKeys

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SetClearCacheBlock : InjectableBlock2() {

    @BindView(R2.id.one)
    lateinit var textView: TextView
    @BindView(R2.id.two)
    lateinit var textViewTwo: TextView
    @BindView(R2.id.desc)
    lateinit var textDesc: View

    override fun onViewCreated() {
        ButterKnife.bind(this, mView)
        textView.setText(R.string.ixz)
        val size = StorageFileUtils.getCacheSize("unit_mb", ResourceUtils.getContext())
        textViewTwo.text = ResourceUtils.getContext().getString(R.string.isc, size)
    }

    @OnClick(R2.id.desc)
    fun clickClearCache() {
        // An ArrayIndexOutOfBoundsException thrown while the dialog is built or shown is
        // swallowed, so the tap then does nothing.
        try {
            AlertDialog.Builder(mContext)
                    .setTitle(mContext.resources.getString(R.string.iy1))
                    .setNegativeButton(R.string.is2) { _, _ ->
                        EventLogger.onEvent(mContext, "clear_cache_popup", "cancle") }
                    .setPositiveButton(R.string.is6) { _, _ ->
                        val dialog = DialogManager.show(activity, R.string.iy2)
                        // DialogManager.show may return null, and the safe call then skips
                        // setCancelable, but clearCache still runs.
                        dialog?.setCancelable(false)
                        clearCache()
                    }.show()
        } catch (e: ArrayIndexOutOfBoundsException) {
        }
    }

    fun clearCache() {
        val disposable = Single.fromCallable {
            StorageFileUtils.clearCache(mContext)
            // reset the follow-feed auto play setting to its default
            val autoPlaySetting = PreferenceKeys.ENABLE_FOLLOW_VIDEO_AUTO_PLAY
            autoPlaySetting.value = autoPlaySetting.defaultValue
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe { _ -> DialogManager.dismiss(activity)
                    IESUIUtils.displayToast(activity, R.string.iy0)
                    // The text is set to 0.00 directly rather than by measuring the cache again.
                    textViewTwo.text = mContext.resources.getString(R.string.isc, "0.00")}
        // The subscription is handed to register instead of being dropped.
        register(disposable)
    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?): View = inflater.inflate(R.layout.i2c, parent, false)
}

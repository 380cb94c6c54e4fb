/*
 * Saves the current media to the device from the horizontal player and shows whether it is already
 * saved. A click checks the network, shows a toast, and passes the media in dataCenter to the
 * injected MediaSaver. For logged-in users it also collects the video, then sends the full-screen
 * signal. The view model's isDowloadVideo flag is the shared state: the save callback sets it, the
 * MEDIA_INFO observer sets it from whether the file exists, and a third observer turns it into the
 * icon's selected state and the label text.
 */
package com.ss.android.ugc.live.horizentalplayer.functions

import android.app.Activity
import android.arch.lifecycle.Observer
import android.content.Context
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import com.bytedance.ies.sdk.widgets.KVData
import com.bytedance.ies.uikit.util.IESUIUtils
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.di.GraphProvider
import com.ss.android.ugc.core.download.MediaSaver
import com.ss.android.ugc.core.model.media.Media
import com.ss.android.ugc.core.network.util.NetworkUserAgent
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.live.ac.utils.view.ViewClickListener
import com.ss.android.ugc.live.download2.DownloadFileUtils
import com.ss.android.ugc.live.horizentalplayer.utils.PlayerKeys
import com.ss.android.ugc.live.horizentalplayer.functions.viewmodels.VideoFunctionOperatorViewModel
import dagger.MembersInjector
import io.reactivex.functions.Consumer
import javax.inject.Inject

/**
 * The injector runs in init, so the lateinit save field is filled before onCreate. Reading it
 * without injection throws UninitializedPropertyAccessException.
 */
class VideoDowloadWidget(injector: MembersInjector<VideoDowloadWidget>) : BaseVideoPlayFunctionWidget() {

    @Inject
    lateinit var save: MediaSaver

    var injector: MembersInjector<VideoDowloadWidget> = injector


    init {
        if (injector != null) {
            injector.injectMembers(this)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.bz3
    }

    // Marks the video as downloaded when its file already exists locally.
    internal class DownloadStateObserver(private val viewModel: VideoFunctionOperatorViewModel) : Observer<KVData> {
        override fun onChanged(kvData: KVData?) {
            // A null payload passes the nullable cast and is ignored below. A non-null payload
            // that is not a Media throws ClassCastException.
            val media = kvData?.data as Media?
            if (media != null) {
                // With a null videoModel or an empty uri the flag is left unchanged, so the label
                // may still describe the previous media.
                if (!TextUtils.isEmpty(media.videoModel?.uri)) {
                    // Writes both true and false, so switching to media with no local file clears
                    // the downloaded look.
                    viewModel.isDowloadVideo().setValue(DownloadFileUtils.checkDownloadFileExist(media.videoModel?.getUri()))
                }
            }
        }
    }

    override fun onCreate() {
        super.onCreate()

        val viewModel = getViewModel(VideoFunctionOperatorViewModel::class.java)

        contentView?.setOnClickListener(ViewClickListener() {
            // When offline, only the toast is shown: nothing is saved or collected and no
            // full-screen signal is sent.
            if (!NetworkUserAgent.isNetworkAvailable(context)) {
                IESUIUtils.displayToast(context, R.string.k0t)
            } else {
                IESUIUtils.displayToast(activity as Context, R.string.ctw)


                val media = dataCenter?.get(PlayerKeys.MEDIA_INFO) as Media?
                if (media != null) {
                    // The flag becomes true only in the success consumer, so the UI changes when
                    // saving finishes, not at click time.
                    save.save(activity as Activity?, media, false, null, Consumer<String> { viewModel.isDowloadVideo().setValue(true) }, null)


                    // Collecting is requested at click time whatever the save result, and only for
                    // a logged-in user.
                    if (GraphProvider.combinationGraph().provideIUserCenter().isLogin) {
                        val mediaId = media.id.toString()
                        // Both the get default and the elvis fall back to "", so a missing key and
                        // a stored null give the same empty namespace.
                        val namespace = dataCenter?.get(PlayerKeys.COLLECT_NAME_SPACE, "") as String? ?: ""
                        val personNameSpace = dataCenter?.get(PlayerKeys.PERSON_NAME_SPACE) as String? ?: ""

                        viewModel.collectVideo(mediaId, true, namespace, personNameSpace)
                    }

                    // Sent only when media is present; a click with no MEDIA_INFO does nothing
                    // after the toast.
                    putFullScreenSignal()
                }

            }
        })

        // Each MEDIA_INFO change re-checks the local file, so the flag follows the media now
        // shown.
        dataCenter?.observe(PlayerKeys.MEDIA_INFO, DownloadStateObserver(viewModel))


        viewModel.isDowloadVideo().observe(this, Observer {
            run {
                // A null value is skipped, so the view keeps its last state.
                if (it != null) {
                    if (it) {
                        contentView.findViewById<ImageView>(com.ss.android.ugc.live.R.id.icon).isSelected = true
                        contentView.findViewById<TextView>(com.ss.android.ugc.live.R.id.text).text = ResourceUtils.getString(R.string.chd)
                    } else {
                        contentView.findViewById<ImageView>(com.ss.android.ugc.live.R.id.icon).isSelected = false
                        contentView.findViewById<TextView>(com.ss.android.ugc.live.R.id.text).text = ResourceUtils.getString(R.string.j7e)
                    }
                }
            }
        })

    }
}

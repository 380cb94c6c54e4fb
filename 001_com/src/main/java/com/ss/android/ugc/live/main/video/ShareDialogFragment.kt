/*
 * Shows a full-screen share panel whose buttons each close the panel, hand the chosen action to a
 * VideoShareViewModel shared with the host activity, and log a video_share event. onCreateView
 * inflates and keeps the root view, and onViewCreated then binds the buttons, so bindViews relies
 * on rootView already being set. Every button goes through dismiss, which removes the fragment and
 * then tells the view model to replay and to report the dismissal.
 */
package com.ss.android.ugc.live.main.video

import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.ss.android.common.util.ToolUtils
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.di.injection.InjectableFragment
import com.ss.android.ugc.core.download.MediaSaver
import com.ss.android.ugc.core.utils.ResUtil
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.core.utils.gone
import com.ss.android.ugc.core.utils.onClick

import javax.inject.Inject

class ShareDialogFragment : InjectableFragment() {

    /**
     * Found in bindViews; being lateinit, these must not be read before onViewCreated has run.
     */
    private lateinit var wechatView: View
    private lateinit var momentView: View
    private lateinit var saveView: View
    private lateinit var publishView: View
    private lateinit var replayView: View
    private lateinit var rootView: View


    @Inject
    lateinit var save: MediaSaver


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViews()
    }

    /**
     * Taken from the activity-scoped ViewModelProviders, so the fragment and its activity see the
     * same instance; it stays null until bindViews runs, hence the ?. calls.
     */
    @JvmField
    var videoShareViewModel: VideoShareViewModel? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(R.layout.btb, container, false)
        return rootView
    }

    /**
     * commitAllowingStateLoss lets the removal go through even after the activity has saved its
     * state; replay and onShareDismiss then push true into the view model's two subjects.
     */
    fun dismiss() {
       fragmentManager?.beginTransaction()?.remove(this)?.commitAllowingStateLoss()
        videoShareViewModel?.replay()
        videoShareViewModel?.onShareDismiss()
    }

    private fun bindViews() {
        wechatView = rootView.findViewById(R.id.bm1)
        momentView = rootView.findViewById(R.id.b1l)
        saveView = rootView.findViewById(R.id.b9x)
        publishView = rootView.findViewById(R.id.b5q)
        replayView = rootView.findViewById(R.id.b8d)
        videoShareViewModel = ViewModelProviders.of(activity!!, viewModelFactory).get(VideoShareViewModel::class.java)


        // When the app with the package checked here is not installed, both chat-sharing buttons
        // are hidden and only save, publish and replay remain.
        if (!ToolUtils.isInstalledApp(ResUtil.getContext(), "com.tencent.mm")) {
            gone(wechatView)
            gone(momentView)
        }

        // Each button dismisses first, so the action below starts after the panel is gone; the two
        // chat buttons differ only in the platform label passed on.
        wechatView.onClick {
            dismiss()
            videoShareViewModel?.shareToWechat(ResUtil.getString(R.string.ly3))
            recordShare("weixin")

        }

        momentView.onClick {
            dismiss()
            videoShareViewModel?.shareToWechat(ResUtil.getString(R.string.k83))
            recordShare("weixin_moment")


        }

        replayView.onClick {
            dismiss()
        }


        publishView.onClick {
            dismiss()
            videoShareViewModel?.startPublish()

            recordShare("upload")

        }

        saveView.onClick {
            dismiss()
            videoShareViewModel?.saveVideo()
            recordShare("download_video")

        }

        // A tap on the root outside any button closes the panel without logging a share.
        rootView.onClick {
            dismiss()
        }
    }

    /**
     * Logs with review_page as the source; for example, the save button logs platform
     * download_video.
     */
    fun recordShare(platform: String) {
        V3Utils.newEvent()
                .putEnterFrom("review_page")
                .put("platform", platform)
                .submit("video_share")
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}

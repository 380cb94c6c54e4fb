/*
 * Renders a collect toggle in the player and sends collect or uncollect requests through the
 * shared operator view model. The toggle's starting state comes from the media info published in
 * the data center. Its icon and label then follow the view model's collectState. A tap checks the
 * network first and then login; if the user is logged out, the player turns to portrait and is
 * suspended until the login flow ends.
 */
package com.ss.android.ugc.live.horizentalplayer.functions

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bytedance.ies.sdk.widgets.KVData
import com.bytedance.ies.uikit.util.IESUIUtils
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.depend.ILogin
import com.ss.android.ugc.core.depend.user.IUserCenter
import com.ss.android.ugc.core.di.GraphProvider
import com.ss.android.ugc.core.model.media.Media
import com.ss.android.ugc.core.model.user.api.IUser
import com.ss.android.ugc.core.network.utils.NetworkUserAgent
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.live.horizentalplayer.OrientationListener
import com.ss.android.ugc.live.horizentalplayer.utils.PlayerKeys
import com.ss.android.ugc.live.horizentalplayer.functions.viewmodels.VideoFunctionOperatorViewModel

class VideoCollectWidget : BaseVideoPlayFunctionWidget() {
    override fun getLayoutId(): Int {
        return R.layout.bz2
    }

    override fun onCreate() {
        super.onCreate()
        // Same fragment-scoped instance that getViewModel would return, so other widgets observing
        // collectState see this state too.
        val viewModel = ViewModelProviders.of(fragment, viewModelFactory)[VideoFunctionOperatorViewModel::class.java]
        dataCenter?.observe(PlayerKeys.MEDIA_INFO, MediaInfoObserver(viewModel))
        contentView.setOnClickListener(object: View.OnClickListener {
            override fun onClick(view: View) {
                collcetVideo(viewModel)
            }
        })
        // A null state leaves the view untouched; true selects the icon and shows one label, false
        // deselects it and shows the other.
        viewModel.collectState.observe(this, Observer {
            if (it != null) {
                if (it!!) {
                    contentView.findViewById<ImageView>(com.ss.android.ugc.live.R.id.icon).setSelected(true)
                    contentView.findViewById<TextView>(com.ss.android.ugc.live.R.id.text).text = ResourceUtils.getString(R.string.ctt)
                } else {
                    contentView.findViewById<ImageView>(com.ss.android.ugc.live.R.id.icon).setSelected(false)
                    contentView.findViewById<TextView>(com.ss.android.ugc.live.R.id.text).text = ResourceUtils.getString(R.string.cts)
                }
            }
        })
    }

    internal class MediaInfoObserver(private val viewModel: VideoFunctionOperatorViewModel) : Observer<KVData?> {
        override fun onChanged(kvData: KVData?) {
            // A missing entry or non-media value leaves the state unchanged; a media without admin
            // info counts as not collected.
            val media = kvData?.data as Media?
            if (media != null) {
                if (media.findPageAdminInfo != null
                        && (media.findPageAdminInfo.isCollected)) {
                    viewModel.collectState.setValue(true)
                } else {
                    viewModel.collectState.setValue(false)
                }
            }
        }

    }

    fun collcetVideo(viewModel: VideoFunctionOperatorViewModel) {
        if (!NetworkUserAgent.isNetworkAvailable(context)) {
            IESUIUtils.displayToast(context, R.string.k0t)
        } else {
            val userCenter: IUserCenter = GraphProvider.combinationGraph().provideIUserCenter()
            // Logged-out taps never send a request directly; the request is only retried from the
            // login callback.
            if (!userCenter.isLogin()) {
                // Switch to portrait and suspend playback while the login page is shown
                if (activity is OrientationListener) {
                    (activity as OrientationListener).oritationChange(OrientationListener.PORTAIL)
                }
                // Suspending before login opens lets the playback controller pause; both callbacks
                // clear the flag again.
                dataCenter?.put(PlayerKeys.VIDEO_PLAY_CONTROLLER_SUSPEND, true)
                GraphProvider.combinationGraph().provideILogin().login(activity, object : ILogin.Callback {
                    override fun onCancel() {
                        if (activity is OrientationListener) {
                            (activity as OrientationListener).oritationChange(OrientationListener.LAND)
                        }
                        dataCenter?.put(PlayerKeys.VIDEO_PLAY_CONTROLLER_SUSPEND, false)
                    }

                    override fun onSuccess(user: IUser?) {
                        if (activity is OrientationListener) {
                            (activity as OrientationListener).oritationChange(OrientationListener.LAND)
                        }
                        // Calls itself again so that the network and login checks run once more
                        // before the request is sent.
                        collcetVideo(viewModel)
                        dataCenter?.put(PlayerKeys.VIDEO_PLAY_CONTROLLER_SUSPEND, false)
                    }

                }, null)
            } else {
                // Each lookup falls back to an empty string when the data center is absent or the
                // key is unset.
                val mediaId = dataCenter?.get("media_id", "") ?: ""
                // Inverts the current state, with null read as false: a null or false state asks
                // to collect, and a true state asks to uncollect.
                val isSelect = (viewModel.collectState.value ?: false).not()
                val collectNameSpace = dataCenter?.get(PlayerKeys.COLLECT_NAME_SPACE, "") ?: ""
                val personNameSpace = dataCenter?.get(PlayerKeys.PERSON_NAME_SPACE, "") ?: ""
                viewModel.collectVideo(mediaId, isSelect, collectNameSpace, personNameSpace)
                putFullScreenSignal()
            }
        }

    }
}

/*
 * Shows a list of recommended chat topics loaded through TopicViewModel and sends the user from a
 * topic either to the chat recorder or to a topic collection page. The WorkModel given to
 * newInstance travels in the fragment arguments and is read back in onCreate. onSayClick fills it
 * with the chosen topic and passes it to ChatRecorderActivity as a Serializable extra.
 * onCreateView builds topicAdapter before onActivityCreated starts observing the view model, so
 * the observers can use the adapter. A failed load reveals a retry view; tapping it reloads and
 * shows a loading dialog, which the observers hide when data or an error arrives.
 */
package com.ss.android.ugc.live.tools.talk

import android.app.Activity
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.bytedance.ies.uikit.util.IESUIUtils
import com.bytedance.router.SmartRouter
import com.ss.android.common.util.NetworkUtils
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.widget.dialog.DialogManager
import com.ss.android.ugc.live.liveshortvideo_so.AppBuildConfig
import com.ss.android.ugc.live.shortvideo.fragment.ShortVideoFragment
import com.ss.android.ugc.live.shortvideo.model.WorkModel
import com.ss.android.ugc.live.shortvideo.sp.Properties
import com.ss.android.ugc.live.shortvideo.util.DoubleClickUtil
import com.ss.android.ugc.live.shortvideo.util.EnvUtils
import com.ss.android.ugc.live.tools.window.ChatRecorderActivity

import java.io.Serializable

class TopicRecommendFragment : ShortVideoFragment(), TopicAdapter.TopicClickListener {

    interface ChatRecordListener {
        fun onGoChatRecord()
    }

    /**
     * The model is written in place with the chosen topic and entry source before it goes to the
     * recorder, so it may be null and every write is skipped then.
     */
    private var workModel: WorkModel? = null
    private var openChatOnStart = false

    var chatRecordListener: ChatRecordListener? = null
    lateinit var topicViewModel: TopicViewModel
    lateinit var topicAdapter: TopicAdapter

    companion object {
        @JvmStatic
        fun newInstance(model: WorkModel?, chatRecordListener: ChatRecordListener): TopicRecommendFragment {
            val topicFragment = TopicRecommendFragment()
            val bundle = Bundle()
            bundle.putSerializable("com.ss.android.ugc.live.intent.extra.EXTRA_WORK_MODEL", model)
            topicFragment.arguments = bundle
            // The listener is set only on the field and not in the bundle, so a fragment the
            // system re-creates from its arguments has no listener.
            topicFragment.chatRecordListener = chatRecordListener
            return topicFragment
        }

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val argument = arguments
        argument?.let {
            // A null model stored by newInstance reads back as null through the nullable cast.
            workModel = it.getSerializable("com.ss.android.ugc.live.intent.extra.EXTRA_WORK_MODEL") as WorkModel?
        }
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // ViewModelProviders.of(this) scopes the view model to this fragment, so it is kept across
        // configuration changes of the fragment.
        topicViewModel = ViewModelProviders.of(this).get(TopicViewModel::class.java)
        topicViewModel.topicListLiveData.observe(this, Observer {
            // The loading dialog is hidden even when the list is null, so a retry never leaves it
            // on screen.
            EnvUtils.progressDialogHelper().hideLoadingDialog()
            it?.let {
                topicAdapter.setData(it)
            }
        })
        topicViewModel.topicError.observe(this, Observer {
            EnvUtils.progressDialogHelper().hideLoadingDialog()
            view?.apply {
                findViewById<View>(R.id.am7)?.visibility = View.VISIBLE
            }
        })

        topicViewModel.topicGuideData.observe(this, Observer {
            it?.let {
                topicAdapter.setGuideData(it)
            }
        })

        // The load starts only after all three observers are registered.
        topicViewModel.fetchTopicList()

        if (openChatOnStart) {
            DialogManager.dismiss(activity)
            startChatRecorder()
        }

    }


    override fun onSayClick(topic: RecommendTopicModel?) {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            IESUIUtils.displayToast(context, R.string.c_h)
        } else {
            // With no workModel the topic is not recorded, but the recorder still opens.
            workModel?.chatTopicId = topic?.idStr
            workModel?.chatTopicTitle = topic?.title
            startChatRecorder()
        }
    }

    override fun onItemClick(topic: RecommendTopicModel?) {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            IESUIUtils.displayToast(context, R.string.c_h)
        } else {
            // A null topic, or one without an id, opens the collection with topic id 0.
            SmartRouter.buildRoute(context, "//video_chat_collection").withParam("chat_topic_id", topic?.id ?: 0L)
                    .withParam("enter_from", "chat_topics")
                    .withParam("event_page", "chat_aggregation")
                    .open()
        }
    }

    private fun startChatRecorder() {
        // The listener hears about it before the activity is started.
        chatRecordListener?.onGoChatRecord()
        val intent = Intent(context, ChatRecorderActivity::class.java)
        workModel?.apply {
            chatEnterFrom = "chat_topics"
        }
        intent.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_WORK_MODEL", workModel as Serializable?)
        startActivity(intent)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.bo5, container, false)
        initViews(view)
        return view
    }

    private fun initViews(view: View) {
        topicAdapter = TopicAdapter(this)
        Properties.IS_CHAT_BUBBLE_CLICK.setValue(true)
        view.findViewById<RecyclerView>(R.id.beo).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = topicAdapter
        }
        view.findViewById<ImageView>(R.id.agk).apply {
            setOnClickListener {
                (this@TopicRecommendFragment.context as Activity?)?.finish()
            }
        }
        view.findViewById<View>(R.id.am7).setOnClickListener {
            // Repeat taps are filtered by the view's id, so a fast second tap does not start a
            // second load.
            if (!DoubleClickUtil.isDoubleClick(it.id)) {
                topicViewModel.fetchTopicList()
                EnvUtils.progressDialogHelper().showLoadingDialog(activity, EnvUtils.str(R.string.km2))
                it?.apply {
                    visibility = View.GONE
                }
            }
        }
        // I18N builds take the title from cw7 and other builds from c_a.
        if (AppBuildConfig.I18N) view.findViewById<TextView>(R.id.ber).setText(EnvUtils.str(R.string.cw7)) else view.findViewById<TextView>(R.id.ber).setText(EnvUtils.str(R.string.c_a))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}

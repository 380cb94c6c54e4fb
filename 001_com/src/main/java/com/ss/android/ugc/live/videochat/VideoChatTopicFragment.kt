/*
 * Header block of a chat topic page. It declines to create itself when the chat_topic_id argument
 * is 0. Once its view exists, it logs a show event and then updates the join count and the title
 * from each VideoChatTopicInfo it observes. After each update it publishes the header's laid-out
 * height under chat_topic_head.
 */
package com.ss.android.ugc.live.videochat

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.config.AppConfig2
import com.ss.android.ugc.core.lightblock.InjectableBlock2
import com.ss.android.ugc.core.model.media.VideoChatTopicInfo
import com.ss.android.ugc.core.utils.DisplayCountUtils
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.core.utils.V3Utils

class VideoChatTopicFragment : InjectableBlock2() {

    override fun onCreate(): Boolean {
        return if (this.getLong("chat_topic_id") == 0L) false else super.onCreate()
    }

    override fun onViewCreated() {
        reportChatAggregationShow()
        // International builds always use the formatted count, even for zero; other builds use a
        // separate string when joinCount is 0. For a count such as 1500, they use the formatted
        // count from DisplayCountUtils inside R.string.d71.
        this.register(this.getObservableNotNull(VideoChatTopicInfo::class.java).subscribe { topicInfo ->
            if (AppConfig2.IS_I18N) {
                view.findViewById<TextView>(R.id.bkz).text = ResourceUtils.getString(R.string.cwj, DisplayCountUtils.getDisplayCount(topicInfo.joinCount))
            } else if (topicInfo.joinCount == 0L) {
                view.findViewById<TextView>(R.id.bkz).text = ResourceUtils.getString(R.string.d72)
            } else {
                val temp = DisplayCountUtils.getDisplayCount(topicInfo.joinCount)
                view.findViewById<TextView>(R.id.bkz).text = ResourceUtils.getString(R.string.d71, temp)
            }

            view.findViewById<TextView>(R.id.bl0).text = topicInfo.title

            // View.post defers the read until after the queued layout pass, so the height is
            // measured; read right away, it could still be 0.
            view.post { putData("chat_topic_head", view.height) }

        })
    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?): View? {
        return inflater.inflate(R.layout.bv8, parent, false)
    }

    private fun reportChatAggregationShow() {
        // The event carries the enter_from argument of this block.
        V3Utils.newEvent()
            .putEnterFrom(this.getString("enter_from"))
            .submit("chat_aggregation_show")
    }
}

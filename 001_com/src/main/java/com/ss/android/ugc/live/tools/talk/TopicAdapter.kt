/*
 * Feeds a RecyclerView with recommended chat topics and, in I18N builds, an optional guide row
 * marked by the sentinel id -111. setData appends topics to topicList and setGuideData supplies
 * the guide's text and link, and both refresh the whole list. getItemViewType and
 * onCreateViewHolder send the sentinel row to GuideViewHolder and every other row to
 * TopicViewHolder. Topic rows keep their model in view tags, so one shared listener can pass it to
 * TopicClickListener. Guide clicks either remove the guide row or open its scheme.
 */
package com.ss.android.ugc.live.tools.talk

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.support.v7.widget.RecyclerView
import android.text.Spannable
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.utils.CountDisplayUtil
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.live.liveshortvideo_so.AppBuildConfig
import com.ss.android.ugc.live.shortvideo.bridge.depend.OnImageReadyListener
import com.ss.android.ugc.live.shortvideo.model.ImageModel
import com.ss.android.ugc.live.shortvideo.sp.Properties
import com.ss.android.ugc.live.shortvideo.util.DoubleClickUtil
import com.ss.android.ugc.live.shortvideo.util.EnvUtils
import com.ss.android.ugc.live.shortvideo.widget.HSImageView
import com.ss.android.ugc.live.tools.utils.DrawableSpan

class TopicAdapter(private val clickListener: TopicClickListener?) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Guide rows, IPL title icons and the I18N string set exist only when this is true.
     */
    private val i18N = AppBuildConfig.I18N

    var topicList = mutableListOf<RecommendTopicModel>()

    /**
     * One past the highest topic position whose show event has been logged; starting at -1 lets
     * position 0 log first.
     */
    private var maxPosition = -1

    /**
     * Empty until setGuideData runs, so a guide row bound before then shows only " >>".
     */
    private var topicGuideModel = TopicGuideModel("", "")

    /**
     * Side length in pixels of the IPL icon drawn before a topic title, from 24dp.
     */
    private val imageSize: Int = EnvUtils.dp2px(24f).toInt()

    override fun getItemCount(): Int {
        return topicList.size
    }

    fun setGuideData(response: TopicGuideModel) {
        topicGuideModel = response
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        // Returns 1 for the guide row and 2 for topic rows; onCreateViewHolder reads these codes
        // back.
        return if (i18N && topicList[position].id == -111L) {
            1
        } else {
            2
        }
    }

    fun setData(data: List<RecommendTopicModel>) {
        // Insert the guide item (id -111) until it was clicked, at most three times
        if (i18N && !Properties.IS_CHAT_GUIDE_CLICK.value
            && Properties.CHAT_GUIDE_CLICK_COUNT.value < 3) {
            topicList.add(RecommendTopicModel(-111L, "", "", 0L, ArrayList(), ImageModel(), ""))
            // Each insertion counts toward the limit, so after three insertions the guide stops
            // appearing even if it was never clicked.
            Properties.CHAT_GUIDE_CLICK_COUNT.value += 1
        }
        // Appends rather than replaces, so topics from earlier calls stay in the list.
        topicList.addAll(data)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The holder cast holds because onCreateViewHolder built this holder from
        // getItemViewType's code for the same item.
        if (i18N && topicList[position].id == -111L) {
            val vh = holder as GuideViewHolder
            vh.bind()
        } else {
            val vh = holder as TopicViewHolder
            vh.bind(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (i18N && viewType == 1) {
            val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.bos, parent, false)
            GuideViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.bot, parent, false)
            TopicViewHolder(view)
        }
    }

    inner class TopicViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val topicName =
            itemView.findViewById<TextView>(R.id.bep)
        private val participants =
            itemView.findViewById<TextView>(R.id.b4d)
        private val image1 =
            itemView.findViewById<HSImageView>(R.id.bjj)
        private val image2 =
            itemView.findViewById<HSImageView>(R.id.bjk)
        private val image3 =
            itemView.findViewById<HSImageView>(R.id.bjl)
        private val container =
            itemView.findViewById<LinearLayout>(R.id.b_0)
        private val actionView =
            itemView.findViewById<TextView>(R.id.ax6)

        fun bind(position: Int) {
            val topicItem = topicList[position]
            setTopicNameAndImage(topicItem, topicName)
            if (i18N) {
                participants.text = ResourceUtils.getString(R.string.cwp, getJoinCount(topicItem.joinCount))
                actionView.setText(R.string.cwd)
            } else {
                participants.text = ResourceUtils.getString(R.string.cai, getJoinCount(topicItem.joinCount))
                actionView.setText(R.string.cak)
            }
            when {
                // Avatars fill image1 to image3 in list order. For example, two avatars hide
                // image3 and put indexes 1 and 0 into image2 and image1. Each avatar's first URL
                // is used, or null when it has none.
                topicItem.avatarList.size <= 2 -> image3.visibility = View.GONE
                else -> image3.setImageURI(topicItem.avatarList[2].urls.getOrNull(0))
            }
            when {
                topicItem.avatarList.size <= 1 -> image2.visibility = View.GONE
                else -> image2.setImageURI(topicItem.avatarList[1].urls.getOrNull(0))
            }
            if (topicItem.avatarList.isEmpty()) {
                image1.visibility = View.GONE
            } else {
                val avatarImage = topicItem.avatarList[0]
                image1.setImageURI(avatarImage.urls.getOrNull(0))
            }
            // The tag carries the model to the shared listener, which tells the row and the
            // container apart by view id.
            itemView.tag = topicItem
            itemView.setOnClickListener(listener)
            container.tag = topicItem
            container.setOnClickListener(listener)

            // Logs each position once while scrolling forward. Binding 0 and then 1 sets
            // maxPosition to 2, so binding 0 again logs nothing.
            if (position >= maxPosition) {
                V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO, "video_chat").put(
                    "chat_topic_id",
                    topicItem.idStr
                ).submit("chat_topic_show")
                maxPosition = position + 1
            }
        }
    }

    /**
     * Formats the join count for display.
     */
    fun getJoinCount(joinCount: Long): String {
        return CountDisplayUtil.getDisplayCount(joinCount)
    }

    /**
     * Clicks on the container go to onSayClick and clicks elsewhere on the row go to onItemClick.
     * A click that DoubleClickUtil flags as a double click is ignored.
     */
    private val listener = View.OnClickListener {
        if (!DoubleClickUtil.isDoubleClick(it.id)) {
            val topic = it.tag as RecommendTopicModel
            if (it.id == R.id.b_0) {
                clickListener?.onSayClick(topic)
            } else {
                clickListener?.onItemClick(topic)
            }
        }
    }

    /**
     * Any guide click sets IS_CHAT_GUIDE_CLICK, which stops setData from inserting the guide
     * again.
     */
    private val guideListener = View.OnClickListener {
        if (!DoubleClickUtil.isDoubleClick(it.id)) {
            Properties.IS_CHAT_GUIDE_CLICK.value = true
            if (it.id == R.id.arm) {
                // Removes the guide row only when it sits at index 0; a guide anywhere else stays
                // in the list.
                if (topicList[0].id == -111L) {
                    topicList.removeAt(0)
                    notifyItemRemoved(0)
                }
            } else {
                // Taps anywhere else on the guide row open the schema URL that setGuideData
                // supplied.
                EnvUtils.liveStreamService().openScheme(
                    EnvUtils.context(),
                    topicGuideModel.schemaUrl,
                    "",
                    true
                )
            }
        }
    }

    inner class GuideViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val messageView = itemView.findViewById<TextView>(R.id.arn)
        private val tapView = itemView.findViewById<TextView>(R.id.aro)
        private val iconView = itemView.findViewById<ImageView>(R.id.arm)

        fun bind() {
            messageView.text = topicGuideModel.infoContent
            tapView.text = topicGuideModel.urlText + " >>"
            // The icon and the whole row share guideListener, which branches on the icon's id.
            iconView.setOnClickListener(guideListener)
            itemView.setOnClickListener(guideListener)
        }
    }

    interface TopicClickListener {
        fun onItemClick(item: RecommendTopicModel)
        fun onSayClick(item: RecommendTopicModel)
    }

    /**
     * For IPL topics in I18N builds, the two leading spaces reserve a slot, and the topic image
     * replaces the first character once it loads. The title is written only from the image
     * callback, and a failed load falls back to the bare title.
     */
    fun setTopicNameAndImage(topicItem: RecommendTopicModel, textView: TextView) {
        if (i18N && topicItem.topicType == "IPL") {
            val spannable = SpannableString("  " + topicItem.title)
            EnvUtils.frescoHelper().getImageBitmap(
                topicItem.topicImage.urls.getOrNull(0),
                EnvUtils.context(),
                object : OnImageReadyListener {
                    override fun onImageLoadSuccess(bitmap: Bitmap) {
                        val drawable = BitmapDrawable(ResourceUtils.getResources(), bitmap)
                        // Sizes the icon to an imageSize square so it fits the slot before the
                        // title.
                        drawable.setBounds(0, 0, imageSize, imageSize)
                        spannable.setSpan(
                            DrawableSpan(drawable), 0, 1,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        textView.text = spannable
                    }

                    override fun onImageLoadFail(e: Exception?) {
                        textView.text = topicItem.title
                    }
                })
        } else {
            textView.text = topicItem.title
        }
    }
}

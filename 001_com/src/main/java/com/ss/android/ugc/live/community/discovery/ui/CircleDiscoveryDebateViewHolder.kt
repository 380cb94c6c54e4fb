/*
 * Binds a discussion section of the circle discovery list: a title, a "see more" link and a
 * non-scrolling list of debates. Each row shows a debate's name and participant description.
 * Tapping a row opens the debate feed for that debate's id, and tapping "see more" opens the
 * section's URL. Both taps log pm_discussion_cell_click with a module that names which one was
 * tapped. bind stops early when the debate list is null, and userCenter is injected in the
 * constructor before any click can log.
 */
package com.ss.android.ugc.live.community.discovery.ui

import android.view.View
import android.widget.TextView
import android.support.v7.widget.RecyclerView
import com.bytedance.router.SmartRouter
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.depend.user.IUserCenter
import com.ss.android.ugc.core.layoutmanager.SSLinearLayoutManager
import com.ss.android.ugc.core.model.circle.CircleDebate
import com.ss.android.ugc.core.utils.DoubleClickUtils
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.core.utils.onClick
import com.ss.android.ugc.core.viewholder.BaseViewHolder2
import com.ss.android.ugc.core.widget.SimpleRecyclerAdapter
import com.ss.android.ugc.core.widget.simple.SimpleViewHolder2
import com.ss.android.ugc.live.community.discovery.model.CircleDiscoveryDebateData
import dagger.MembersInjector
import io.reactivex.functions.Consumer
import javax.inject.Inject

class CircleDiscoveryDebateViewHolder(itemView: View, diInjector: MembersInjector<CircleDiscoveryDebateViewHolder>)
    : BaseViewHolder2<CircleDiscoveryDebateData>(itemView) {
    @Inject
    lateinit var userCenter: IUserCenter

    private val titleView = itemView.findViewById<TextView>(R.id.fa8)
    private val seeMoreView = itemView.findViewById<TextView>(R.id.b_a)
    private val debateList = itemView.findViewById<RecyclerView>(R.id.aie)

    init {
        diInjector.injectMembers(this)
    }

    /**
     * eventModule is either "see_more" or "single_discussion". Debate fields are added through
     * DebateEventConsumer, with debate != null given to putif as its condition.
     */
    fun mocCellClick(eventModule: String, debate: CircleDebate?) {
        V3Utils.newEvent().putUserId(userCenter.currentUserId())
                .putModule(eventModule)
                .putEventPage("circle_discovery")
                .putif(debate != null, DebateEventConsumer(debate))
                .submit("pm_discussion_cell_click")
    }

    override fun bind(data: CircleDiscoveryDebateData, position: Int) {
        // A null list returns before anything is set, so a recycled holder keeps the title,
        // listener and adapter from its previous bind.
        val debates = data.debateList ?: return
        titleView.text = data.title
        // Taps that DoubleClickUtils flags for this view's id are ignored, which suppresses both
        // navigation and logging.
        seeMoreView.onClick {
            if (!DoubleClickUtils.isDoubleClick(it.id)) {
                SmartRouter.buildRoute(itemView.context, data.url).open()
                mocCellClick("see_more", null)
            }
        }

        // The layout manager and the adapter are rebuilt on every bind around the current debates
        // list.
        debateList.setHasFixedSize(true)
        // Returning false from canScrollVertically stops the inner list from scrolling vertically
        // by itself.
        debateList.layoutManager = object : SSLinearLayoutManager(itemView.context) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        debateList.adapter = object : SimpleRecyclerAdapter<CircleDebate>(itemView.context, debates) {
            override fun getLayoutResId(viewType: Int): Int {
                return R.layout.bwa
            }

            // Called for each row. It fetches the title and subtitle views from the row layout by
            // id.
            override fun convert(holder: SimpleViewHolder2, debate: CircleDebate, position: Int) {
                val debateTitleView = holder.getView(R.id.aif) as TextView
                val debateSubTitleView = holder.getView(R.id.ax8) as TextView
                debateTitleView.text = debate.getName()
                debateSubTitleView.text = debate.getParticipantDesc()
            }

            // Opens the debate feed with the tapped debate's id, show_circle_info set to 1, and
            // enter_from and source fixed to this page and cell, then logs the click.
            override fun onItemClick(holder: SimpleViewHolder2, debate: CircleDebate, position: Int) {
                SmartRouter.buildRoute(itemView.context, "//circle_debate_feed")
                        .withParam("id", debate.getId())
                        .withParam("show_circle_info", 1)
                        .withParam("enter_from", "circle_discovery")
                        .withParam("source", "pm_discussion_cell")
                        .open()
                mocCellClick("single_discussion", debate)
            }
        }
    }

    /**
     * Adds the discussion id and name to the event when putif applies it.
     */
    private class DebateEventConsumer(private val debate: CircleDebate?) : Consumer<V3Utils.EventBuilder> {

        @Throws(Exception::class)
        override fun accept(eventBuilder: V3Utils.EventBuilder) {
            // Requires a non-null debate. mocCellClick passes null only together with a false
            // putif condition.
            eventBuilder.put("discussion_id", debate!!.getId())
                    .put("discussion_content", debate.getName())
        }
    }
}

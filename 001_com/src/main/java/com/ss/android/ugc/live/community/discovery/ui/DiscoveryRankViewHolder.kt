/*
 * Binds a discovery card made of a title and a horizontally scrolling row of rank boards. Each
 * bind builds a fresh adapter over the data's rank list. Each board view receives its item and
 * logs a show event, and a tap opens the item's URL through SmartRouter and logs a click event.
 * Item decorations are swapped on each bind so spacing matches the current list size. When
 * rankList is null, the bind leaves the views as they were.
 */
package com.ss.android.ugc.live.community.discovery.ui

import android.view.View
import android.widget.TextView
import com.bytedance.router.SmartRouter
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.depend.user.IUserCenter
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.core.viewholder.BaseViewHolder2
import com.ss.android.ugc.core.widget.SimpleRecyclerAdapter
import com.ss.android.ugc.core.widget.simple.SimpleViewHolder2
import com.ss.android.ugc.live.community.discovery.model.CircleDiscoveryRankListData
import com.ss.android.ugc.live.community.discovery.model.CircleDiscoverySingleRankData
import com.ss.android.ugc.live.follow.gossip.widget.HorizonRecycleView
import com.ss.android.ugc.live.moment.widget.SpaceItemDecoration
import dagger.MembersInjector
import javax.inject.Inject

class DiscoveryRankViewHolder(itemView: View, injector: MembersInjector<DiscoveryRankViewHolder>) : BaseViewHolder2<CircleDiscoveryRankListData>(itemView) {

    companion object {
        //卡片间距
        private val middleSpacePx = ResourceUtils.dp2Px(12f)
        //首尾间距
        private val edgeSpacePx = ResourceUtils.dp2Px(16f)
    }

    private val itemTitle = itemView.findViewById<TextView>(R.id.fa8)

    @Inject
    lateinit var userCenter: IUserCenter

    private val rankList = itemView.findViewById<HorizonRecycleView>(R.id.g49)

    init {
        // Injection runs in the constructor, so userCenter is set before any bind logs an event.
        injector.injectMembers(this)
    }

    override fun bind(data: CircleDiscoveryRankListData, position: Int) {
        // A null rank list skips the whole bind, so a recycled holder keeps its previous title and
        // adapter.
        data.rankList?.let { rankListDataList ->
            itemTitle.setText(data.title)
            rankList.setHasFixedSize(true)
            rankList.adapter = object: SimpleRecyclerAdapter<CircleDiscoverySingleRankData>(itemView.context, rankListDataList) {
                override fun getLayoutResId(viewType: Int): Int {
                    return R.layout.bwb
                }

                override fun convert(holder: SimpleViewHolder2, item: CircleDiscoverySingleRankData, position: Int) {
                    holder.getView<CircleDiscoveryRankBoardView>(R.id.b72).setData(item)
                    // Logged from convert, so a show event is sent each time the adapter converts
                    // a board, not once per card.
                    mocRankShowOrClick("pm_rank_board_show", item)
                }

                override fun onItemClick(holder: SimpleViewHolder2, item: CircleDiscoverySingleRankData, position: Int) {
                    SmartRouter.buildRoute(itemView.context, item.url)
                        .open()
                    // The click event is logged after the route is opened.
                    mocRankShowOrClick("pm_rank_board_click", item)
                }
            }
            with(rankList) {
                //设置头尾及间距
                for (pos in 0 until itemDecorationCount)
                    removeItemDecorationAt(pos)
                // The decoration gets the item count together with the middle and edge spacing, so
                // the first and last boards get the 16dp edge gap.
                addItemDecoration(SpaceItemDecoration(rankListDataList.size, middleSpacePx, edgeSpacePx, edgeSpacePx))
            }
        }
    }

    /**
     * Shared by show and click logging; eventName selects which, and each event carries the
     * current user id, the circle_discovery page and the board title.
     */
    fun mocRankShowOrClick(eventName: String, rankListData: CircleDiscoverySingleRankData) {
        V3Utils.newEvent()
            .putUserId(userCenter.currentUserId())
            .putEventPage("circle_discovery")
            .put("circle_board", rankListData.title)
            .submit(eventName)
    }
}

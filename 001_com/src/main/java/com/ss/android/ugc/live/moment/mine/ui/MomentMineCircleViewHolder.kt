package com.ss.android.ugc.live.moment.mine.ui

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.util.Pair
import android.view.View
import android.widget.TextView
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.depend.user.IUserCenter
import com.ss.android.ugc.core.model.circle.Circle
import com.ss.android.ugc.core.utils.FrescoImages
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.core.utils.onClick
import com.ss.android.ugc.core.viewholder.BaseViewHolder2
import com.ss.android.ugc.core.widget.HSImageView
import com.ss.android.ugc.core.widget.SimpleRecyclerAdapter
import com.ss.android.ugc.core.widget.simple.SimpleViewHolder2
import com.ss.android.ugc.live.community.CommunityActivity
import com.ss.android.ugc.live.community.analytics.CircleUtils
import com.ss.android.ugc.live.community.analytics.CountFormatter
import com.ss.android.ugc.live.community.join.vm.CircleJoinViewModel
import com.ss.android.ugc.live.community.model.join.CommunityMediaRepository
import com.ss.android.ugc.live.moment.mine.vm.CircleVisitItem
import com.ss.android.ugc.live.moment.mine.vm.MomentMineItem
import com.ss.android.ugc.live.moment.widget.SpaceItemDecoration
import com.ss.android.ugc.live.tools.utils.ClickGuard
import dagger.MembersInjector
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

/**
 * Row that shows the visited circles as a nested list. Each circle gets a join button whose label
 * follows the repository's live join status.
 */
class MomentMineCircleViewHolder(itemView: View, injector: MembersInjector<MomentMineCircleViewHolder>) : BaseViewHolder2<MomentMineItem>(itemView) {

    private val circleList: RecyclerView = itemView.findViewById(R.id.egf)
    @JvmField
    var circleJoinViewModel: CircleJoinViewModel? = null

    @Inject
    lateinit var dataCenter: CommunityMediaRepository

    @Inject
    lateinit var userCenter: IUserCenter

    init {
        // Injection runs first, so dataCenter and userCenter are set before any bind subscribes to
        // them.
        injector.injectMembers(this)
    }

    /**
     * May be null. A join tap then still logs the event but sends no join request.
     */
    fun setPayloads(circleJoinViewModel: CircleJoinViewModel?) {
        this.circleJoinViewModel = circleJoinViewModel
    }

    override fun bind(data: MomentMineItem, position: Int) {
        if (data !is CircleVisitItem) {
            return
        }
        val list = data.data
        // With an empty list the previous adapter and items stay in place.
        if (list.isEmpty()) {
            return
        }
        circleList.setHasFixedSize(true)
        circleList.adapter = CircleListAdapter(itemView.context, list)

        // Only one decoration is ever added below, so clearing first stops spacing from stacking
        // up over rebinds.
        val count = circleList.itemDecorationCount
        for (i in 0 until count) {
            circleList.removeItemDecorationAt(i)
        }
        circleList.addItemDecoration(SpaceItemDecoration(list.size))
    }

    inner class CircleListAdapter(context: Context, list: MutableList<Circle>) : SimpleRecyclerAdapter<Circle>(context, list) {
        override fun getLayoutResId(viewType: Int): Int {
            return R.layout.bx0
        }

        /**
         * Null items are ignored. The circle opens with source "my_circle" and module "visit".
         */
        override fun onItemClick(holder: SimpleViewHolder2, item: Circle?, p: Int) {
            item?.let {
                CommunityActivity.start(itemView.context,item, 0, "", "", "my_circle", "visit", "")
            }
        }

        override fun convert(holder: SimpleViewHolder2, item: Circle?, position: Int) {
            item?.let {
                val bg = holder.getView(R.id.afq) as HSImageView
                val title = holder.getView(R.id.ag7) as TextView
                val desc = holder.getView(R.id.afx) as TextView
                val joinView = holder.getView(R.id.ax_) as TextView
                FrescoImages.load(item.backgroundImage).bmp565(true).into(bg)
                title.text = item.title
                desc.text = ResourceUtils.getString(R.string.cm9, CountFormatter.getDisplayCountWithSuffix(item.memberCount, item.memberNickname, ResourceUtils.getString(R.string.cmf)))
                joinView.paint.isFakeBoldText = true

                // The label is first set from the item's own status, then kept current by the
                // stream for this circle id.
                CircleUtils.updateCircleListJoinStatus(item.joinStatus, joinView, it)
                observerJoinStatus(joinView, it)

                onClick(joinView) {
                    // A non-zero status means the circle is already joined, so the button opens it
                    // instead.
                    if (item.joinStatus != 0) {
                        onItemClick(holder,item,position)
                        return@onClick
                    }
                    // Repeat taps on the same view id are dropped, so no duplicate join requests
                    // are sent.
                    if (ClickGuard.isDoubleClick(it.id)) {
                        return@onClick
                    }
                    // The event is logged before the request, whatever the request's outcome.
                    mocJoinCircle(item)
                    circleJoinViewModel?.joinCircle(item)
                }
            }
        }
    }

    fun mocJoinCircle(item: Circle) {
        V3Utils.newEvent().putEventPage("my_circle").putModule("visit").put("circle_id", item.id).put("circle_content", item.title).submit("collect_circle")
    }

    /**
     * Work runs on io, but results arrive on the main thread because they update a TextView.
     */
    fun observerJoinStatus(joinTv: TextView, circle: Circle) {
        register(dataCenter.subscribeCircleJoinObservable(circle.id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(JoinStatusConsumer(joinTv, circle)))
    }

    /**
     * This nested class is not inner, so it holds no reference to the holder. Pair.first is
     * ignored and second is the join status.
     */
    private class JoinStatusConsumer(private val joinTv: TextView,private val circle: Circle) : Consumer<Pair<Long, Int>> {
        override fun accept(t: Pair<Long, Int>) {
            CircleUtils.updateCircleListJoinStatus(t.second, joinTv, circle)
        }
    }
}

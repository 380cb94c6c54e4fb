/*
 * Renders a full-width search ad card from an AdCardCell: a title, a "more" button and a
 * horizontal list of series items. bind stores the cell in mData and attaches a nested adapter
 * that asks the holder for the card type to decide how many items to show and which layout to use.
 * Show events are sent on bind and whenever an item is converted, and click events on the more
 * button and on items. Clicks open the cell's or item's url through SchemaHelper.
 */
package com.ss.android.ugc.live.search.adapter

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.jakewharton.rxbinding2.view.RxView
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.depend.user.IUserCenter
import com.ss.android.ugc.core.model.feed.FeedItem
import com.ss.android.ugc.core.utils.ImageLoadUtils
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.core.viewholder.BaseViewHolder2
import com.ss.android.ugc.core.widget.SimpleRecyclerAdapter
import com.ss.android.ugc.core.widget.simple.SimpleViewHolder2
import com.ss.android.ugc.live.schema.SchemaHelper
import com.ss.android.ugc.live.search.v2.highlight.KeywordHighlighter
import com.ss.android.ugc.live.search.v2.model.card.AdCardCell
import com.ss.android.ugc.live.search.v2.model.card.SeriesItem
import dagger.MembersInjector
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit
import javax.inject.Inject

internal class SearchAdViewHolder(parent: ViewGroup, injector: MembersInjector<SearchAdViewHolder>, vararg payloads:Any)
    : BaseViewHolder2<FeedItem>(SearchInflaterFactory.createInflater(parent.context).inflate(R.layout.i11, parent, false)){

    /**
     * Set by bind; it is null before the first bind, and isBigCard then returns false.
     */
    var mData: AdCardCell? = null
    private val titleView: TextView = itemView.findViewById(R.id.fa8)
    private val moreTitleView: TextView = itemView.findViewById(R.id.ft7)
    private val cellRecycler: RecyclerView = itemView.findViewById(R.id.edj)
    private val moreButton: View = itemView.findViewById(R.id.ebb)
    @Inject lateinit var userCenter: IUserCenter
    lateinit var context: Context

    init {
        cellRecycler.layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
        this.context = itemView.context
        // userCenter is filled here, so it cannot be used before this init block ends.
        injector.injectMembers(this)
    }

    override fun fullSpan(): Boolean {
        return true
    }

    fun isBigCard(): Boolean {
        return mData?.adType == AdCardCell.BIG_CARD_TYPE
    }

    override fun bind(data: FeedItem, position: Int) {
        // The item's object must be an AdCardCell; any other value, including null, makes this
        // cast throw.
        mData = data.`object` as AdCardCell
        mData?.let { entrance ->
            titleView.text = entrance.title
            moreTitleView.text = entrance.moreTitle
            // throttleFirst keeps the first click and drops the rest for 500 ms. The event uses
            // the entrance captured at bind time, while the url is read from mData at click time.
            RxView.clicks(moreButton).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(object : Consumer<Any> {
                override fun accept(o: Any) {
                    V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.EMPTY, "search_discover").put(entrance.extraInfo).submit("search_ad_portal_click")
                    SchemaHelper.openScheme(context, mData!!.moreUrl, "")
                }
            })

            V3Utils.newEvent(V3Utils.TYPE.SHOW, V3Utils.BELONG.EMPTY, "search_discover").put(entrance.extraInfo).submit("search_ad_portal_show")
            // Passing the holder lets the adapter call isBigCard on every query, so the current
            // mData decides its shape.
            cellRecycler.adapter = SearchAdCellAdapter(entrance, context, entrance.adCellDataStructs, this@SearchAdViewHolder)

        }
    }

    private class SearchAdCellAdapter(private val entrance: AdCardCell, context: Context, list: List<SeriesItem>, private val holder: SearchAdViewHolder) : SimpleRecyclerAdapter<SeriesItem>(context, list) {

        override fun getItemCount(): Int {
            val itemCount = super.getItemCount()
            // A big card shows at most one item: with 5 series items it reports 1 and any other
            // card reports 5; an empty list stays 0.
            return if (holder.isBigCard()) Math.min(1, itemCount) else itemCount
        }

        override fun getLayoutResId(position: Int): Int {
            // All positions share one layout, chosen only by the card type.
            return if (holder.isBigCard()) R.layout.i10 else R.layout.i12
        }

        public override fun onItemClick(viewHolder: SimpleViewHolder2, item: SeriesItem?, position: Int) {
            item?.let {
                V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.EMPTY, "search_discover").put(it.extraInfo).submit("search_ad_portal_click")
                // An item click opens the series' own detailUrl, while the more button opens the
                // cell's moreUrl.
                SchemaHelper.openScheme(holder.context, it.detailUrl, "")
            }
        }

        public override fun convert(viewHolder: SimpleViewHolder2, item: SeriesItem?, position: Int) {
            item?.let {
                ImageLoadUtils.loadImage(viewHolder.getView(R.id.el2) as ImageView, it.coverUrl, R.drawable.cx6)

                viewHolder.setText(R.id.gdt, it.seriesType)
                viewHolder.setText(R.id.g1g, it.price)
                KeywordHighlighter.setKeyWordsColorHighlight(it.seriesName, it.highlightArray, viewHolder.getView(R.id.gds) as TextView)
                // The show event is sent every time convert runs for an item, not once per item.
                V3Utils.newEvent(V3Utils.TYPE.SHOW, V3Utils.BELONG.EMPTY, "search_discover").put(it.extraInfo).submit("search_ad_portal_show")
            }
        }
    }

}

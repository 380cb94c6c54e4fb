/*
 * Multi-type comment list adapter. It passes CommentDiffCallback and the prefetch fetcher to its
 * base class. In a it registers view-holder factories, each paired with a predicate on the type of
 * the item at a position. The type groups are comment rows, section titles, ads, a banner (type
 * 10) and a hot load-more row (type 10000). The comment row layout is read from a setting each
 * time a comment holder is inflated.
 */
package com.ss.android.ugc.live.detail.jedicomment.view

import android.arch.lifecycle.LifecycleOwner
import com.bytedance.jedi.arch.IReceiver
import com.bytedance.jedi.arch.ext.list.differ.JediListPrefetcher
import com.bytedance.jedi.ext.adapter.JediViewHolder
import com.bytedance.jedi.ext.adapter.j
import com.bytedance.jedi.ext.adapter.multitype.i
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.live.ad.comment.JediCommentAdViewHolder
import com.ss.android.ugc.live.ad.detail.jedicomment.JediCommentBannerViewHolder
import com.ss.android.ugc.live.detail.guide.DetailCommentItem
import com.ss.android.ugc.live.setting.SettingKeys2

class JediCommentAdapter(parent: LifecycleOwner, fetcher: JediListPrefetcher.Fetcher) :
    j<DetailCommentItem>(parent, CommentDiffCallback(), fetcher) {
    /**
     * A getter, not a stored value, so a changed setting affects only rows inflated afterwards.
     */
    val commentItemLayout: Int get() {
        return if (SettingKeys2.OUTTER_REPLY_COMMENT.value) R.layout.bqh else R.layout.hjo
    }
    // item types shown as comment rows
    @JvmField
    public val itemTypeList = arrayOf(4, 80, 2, 4, 5, 1, 6, 8)
    // item types shown as section titles
    @JvmField
    public val titleTypeList = arrayOf(1001, 1004, 1002, 1005, 1003)
    // item types shown as ads
    @JvmField
    public val adTypeList = arrayOf(7, 9)

    fun getType(position: Int): Int {
        // The cast throws if the item at that position is not a DetailCommentItem.
        return (getItemAt(position) as DetailCommentItem).type
    }


    override fun a(registry: i<JediViewHolder<out IReceiver, DetailCommentItem>>) {
        // Each predicate looks up the type at the position. For example, type 1004 is in
        // titleTypeList, so the second factory inflates hjp into a JediCommentTitleViewHolder. A
        // type in none of these groups matches no predicate registered here.
        registry.register({ position -> getType(position) in itemTypeList }) { parent ->
                val itemView = CommentListInflaterHelper.createInflater(parent.context)
                    .inflate(commentItemLayout, parent, false)
                JediCommentItemViewHolder(itemView)
            }.register({ position -> getType(position) in titleTypeList }) { parent ->
                val itemView = CommentHeaderInflaterHelper.createInflater(parent.context)
                    .inflate(R.layout.hjp, parent, false)
                JediCommentTitleViewHolder(itemView)
            }.register({ position -> getType(position) in adTypeList }) { parent ->
                val itemView = CommentFooterInflaterHelper.createInflater(parent.context)
                    .inflate(R.layout.hjm, parent, false)
                // Ad types 7 and 9 get a holder inflated from hjm.
                JediCommentAdViewHolder(itemView)
            }.register({ position -> getType(position) == 10 }) { parent ->
                JediCommentBannerViewHolder(parent)
            }.register(
                { position ->
                    getType(position) == 10000
                }
            ) { parent ->
                JediCommentHotLoadmoreViewHolder(parent)
            }
    }

}

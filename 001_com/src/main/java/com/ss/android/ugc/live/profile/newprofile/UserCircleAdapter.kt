/*
 * Adapts a user's circle list for a profile screen and opens the matching screen when an item is
 * tapped. When the last item has the has-more flag set, that item is drawn as a "more" entry and
 * opens the full circle event list. Every other item shows its title image and name and opens its
 * community page. The row layout depends on a quality setting.
 */
package com.ss.android.ugc.live.profile.newprofile

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.model.user.CircleStructBaseObj
import com.ss.android.ugc.core.setting.QualitySettingKeys
import com.ss.android.ugc.core.utils.FrescoImages
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.core.widget.SimpleRecyclerAdapter
import com.ss.android.ugc.core.widget.simple.SimpleViewHolder2
import com.ss.android.ugc.live.community.CommunityActivity
import com.ss.android.ugc.live.profile.moment.ui.UserCircleEventActivity

class UserCircleAdapter (context : Context, dataList : List<CircleStructBaseObj>, val encryptedUserId: String, val isSelf: Boolean, val sourceVideoId: Long, val logPb: String?, val requestId: String?) : SimpleRecyclerAdapter<CircleStructBaseObj>(context, dataList) {
    /**
     * Lazy, so the setting is read once per adapter; later changes to the setting do not affect
     * rows this adapter creates.
     */
    val optNewProfile: Boolean by lazy {
        QualitySettingKeys.OPT_NEW_PROFILE.getValue()
    }

    override fun getLayoutResId(viewType: Int): Int {
        return if (optNewProfile) R.layout.c6c else R.layout.c6b
    }

    private fun reportClick(event: String) {
        V3Utils.newEvent(V3Utils.TYPE.CLICK, "relation", if (isSelf) "my_profile" else "other_profile")
            .put("enter_from", if (isSelf) "my_profile" else "other_profile")
            .submit(event)
    }

    override fun onItemClick(holder: SimpleViewHolder2?, circle: CircleStructBaseObj, position: Int) {
        super.onItemClick(holder, circle, position)
        // Both checks are needed: with 5 items and hasMore on item 4, only position 4 opens the
        // event list, and a hasMore flag on an earlier item still opens its community.
        if (circle.isHasMore && position == itemCount - 1) {
            // Null logPb or requestId becomes an empty string here, while CommunityActivity below
            // receives them unchanged.
            UserCircleEventActivity.start(mContext, encryptedUserId, sourceVideoId, logPb ?: "", requestId ?: "")
            reportClick("hashtag_dynamic_click")
        } else {
            // Only the "more" entry reports a click event; plain circle taps log nothing here.
            CommunityActivity.start(mContext, circle.id, sourceVideoId, requestId, logPb, if (isSelf) "my_profile" else "other_profile", "", "")
        }
    }

    override fun convert(viewHolder: SimpleViewHolder2, circle: CircleStructBaseObj, position: Int) {
        val background = viewHolder.getView<View>(R.id.bkg)
        val ivMore = viewHolder.getView<ImageView>(R.id.avu)
        val tvName = viewHolder.getView<TextView>(R.id.bg6)
        val paint = tvName.paint
        // Every row's name is drawn with faux bold through the paint, whatever the layout.
        paint.isFakeBoldText = true
        // Uses the same test as onItemClick, so the entry drawn as "more" is the one that opens
        // the event list.
        if (circle.isHasMore && position == itemCount - 1) {
            background.visibility = View.VISIBLE
            ivMore.visibility = View.VISIBLE
            tvName.text = "查看更多"
        } else {
            background.visibility = View.GONE
            ivMore.visibility = View.GONE

            // Title images are loaded only for plain circles; the "more" entry reuses the view
            // without loading an image.
            FrescoImages.load(circle.titleImg).bmp565(true).into(viewHolder.getView(R.id.avv))
            tvName.text = circle.title
        }
    }
}

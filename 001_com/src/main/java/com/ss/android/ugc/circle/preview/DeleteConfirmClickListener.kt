/*
 * After the delete is confirmed, removes the image on the current page and brings the preview
 * activity back in line: its list, pager, page index and index text. The activity's position field
 * must already point at the page on screen.
 */
package com.ss.android.ugc.circle.preview

import android.content.DialogInterface
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.utils.ResourceUtils

class DeleteConfirmClickListener(private val clickListener: DeleteClickListener) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        val activity = clickListener.activity
        activity.pagerAdapter.deleteImage(activity.position)
        activity.imageList = activity.pagerAdapter.imageList
        // Setting the adapter again rebuilds the pages. The default PagerAdapter.getItemPosition
        // keeps existing pages, so notifyDataSetChanged alone would leave the deleted image
        // showing.
        activity.viewPager.adapter = activity.pagerAdapter
        // Deleting the last image closes the preview, and finish returns an empty list.
        if (activity.imageList.size == 0) {
            activity.finish()
        } else {
            // When the last page is deleted, the index moves back one: with 3 images at position
            // 2, size becomes 2 < 3, so position becomes 1.
            if (activity.imageList.size < activity.position + 1) {
                --activity.position
            }
            activity.viewPager.setCurrentItem(activity.position, true)
            activity.tips.text = ResourceUtils.getString(
                R.string.image_preview_index,
                activity.position + 1,
                activity.imageList.size
            )
        }
    }
}

/*
 * Shows image paths in a swipeable pager with a page counter, lets the user delete the current
 * image after a confirmation dialog, and returns the remaining list to the caller. Callers start
 * it through startMomentPreviewActivity with a list and a start index. onCreate must run initView
 * before initData, because initData writes to the views. The activity, its delete listener and the
 * pager adapter share position and imageList, and finish packs the adapter's list into the result.
 */
package com.ss.android.ugc.moment.ui

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.support.v4.view.ViewPager
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.bytedance.ies.uikit.dialog.AlertDialog
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.ui.BaseActivity
import com.ss.android.ugc.core.utils.ResourceUtils

import java.io.Serializable
import java.util.ArrayList

class MomentPublishPreviewActivity : BaseActivity(), ViewPager.OnPageChangeListener {
    private lateinit var viewPager: ViewPager
    private lateinit var topLy: View
    private lateinit var tips: TextView
    private lateinit var pagerAdapter: ImagePagerAdapter
    /**
     * Index of the page on screen, set by onPageSelected and read by deletion and the counter.
     */
    private var position: Int = 0
    /**
     * Mirrors topLy's visibility and is flipped by the adapter's callback.
     */
    private var topGuideLayoutVisibility = true
    private var imageList = mutableListOf<String>()

    companion object {
        @JvmStatic
        fun startMomentPreviewActivity(context: Activity, list: ArrayList<String>, position: Int) {
            val intent = Intent(context, MomentPublishPreviewActivity::class.java)
            intent.putStringArrayListExtra("image_list", list)
            intent.putExtra("image_position", position)
            // Request code 1013; the caller's onActivityResult receives the list under
            // moment_preview_result_list.
            context.startActivityForResult(intent, 1013)
        }
    }

    class DeleteClickListener(private val activity: MomentPublishPreviewActivity) : View.OnClickListener {
        inner class ConfirmDeleteListener : DialogInterface.OnClickListener {
            override fun onClick(di: DialogInterface, i: Int) {

                activity.pagerAdapter.deleteImage(activity.position)
                // Reads the adapter's list back so the counter and the empty check count what the
                // adapter holds.
                activity.imageList = activity.pagerAdapter.imageList
                // Setting the adapter again makes the pager rebuild its pages after the removal.
                activity.viewPager.adapter = activity.pagerAdapter

                // Deleting the only image closes the screen, and finish returns an empty list.
                if (activity.imageList.size == 0) {
                    activity.finish()
                } else {
                    // If the last page was deleted, step back one: with 3 images and position 2, a
                    // delete leaves size 2 < 3, so position becomes 1.
                    if (activity.imageList.size < activity.position + 1) {
                        activity.position--
                    }
                    activity.viewPager.setCurrentItem(activity.position, true)
                    activity.tips.text = ResourceUtils.getString(R.string.k9y, activity.position + 1, activity.imageList.size)
                }
            }
        }

        object CancelDeleteListener : DialogInterface.OnClickListener {
            /**
             * Does nothing, so the dialog only closes and nothing is deleted.
             */
            override fun onClick(dialog: DialogInterface, which: Int) {
            }
        }

        override fun onClick(v: View) {

            AlertDialog.Builder(activity)
                    .setTitle(activity.getString(R.string.ivy))
                    .setMessage(R.string.k9e)
                    .setPositiveButton(R.string.j5a, ConfirmDeleteListener())
                    .setNegativeButton(R.string.iux, CancelDeleteListener)
                    .create().show()
        }
    }


    private fun initView() {
        viewPager = findViewById(R.id.fsg)
        topLy = findViewById(R.id.gpx)
        tips = findViewById(R.id.fsf)
        val back = findViewById<View>(R.id.fsb)
        val delete = findViewById<ImageView>(R.id.fsc)

        back.setOnClickListener { finish() }

        delete.setOnClickListener(DeleteClickListener(this))
    }

    private fun initData() {
        if (intent != null) {
            val list = intent.getStringArrayListExtra("image_list")
            position = intent.getIntExtra("image_position", 0)
            // The counter gets a 1-based index and the total: position 0 with 4 images gives 1 and
            // 4. list is not checked for null, so the extra must be present.
            tips.text = ResourceUtils.getString(R.string.k9y, position + 1, list.size)

            with(imageList) {
                clear()
                addAll(list)
            }

            // Each callback call flips topGuideLayoutVisibility and shows or hides topLy to match.
            pagerAdapter = ImagePagerAdapter(imageList) {
                topLy.apply {
                    if (!topGuideLayoutVisibility) {
                        topGuideLayoutVisibility = true
                        visibility = View.VISIBLE
                    } else {
                        topGuideLayoutVisibility = false
                        visibility = View.GONE
                    }
                }
            }

            viewPager.adapter = pagerAdapter
            viewPager.currentItem = position
            viewPager.setOnPageChangeListener(this)
        }
    }


    override fun onPageScrollStateChanged(p0: Int) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.hxh)
        initView()
        initData()
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    /**
     * Keeps position on the visible page so that a delete removes the image the user is looking
     * at.
     */
    override fun onPageSelected(index: Int) {
        position = index
        tips.text = ResourceUtils.getString(R.string.k9y, position + 1, imageList.size)
    }

    override fun finish() {
        val intent = Intent()
        // The cast selects putExtra's Serializable overload, and the adapter's list carries the
        // deletions back to the caller.
        intent.putExtra("moment_preview_result_list", pagerAdapter.imageList as Serializable)
        setResult(Activity.RESULT_OK, intent)
        super.finish()
    }
}

/*
 * Full-screen pager for previewing the chosen local images and deleting some of them. It is
 * started for a result with a list of file paths and a start index. Tapping a page shows or hides
 * the top bar. Deleting goes through DeleteClickListener and DeleteConfirmClickListener, which
 * change this activity's position, imageList, viewPager and tips directly. On finish the adapter's
 * remaining paths are sent back as the result.
 */
package com.ss.android.ugc.circle.preview

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v4.view.ViewPager
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.ui.BaseActivity
import com.ss.android.ugc.core.utils.ResourceUtils
import java.io.Serializable

class CircleImageSelectPreviewActivity : BaseActivity(), ViewPager.OnPageChangeListener {

    /**
     * Starts as a copy of the passed paths; delete confirmation replaces it with the adapter's
     * list.
     */
    var imageList: MutableList<String> = mutableListOf()
    lateinit var viewPager: ViewPager
    lateinit var topLy: View
    lateinit var tips: TextView
    lateinit var pagerAdapter: PreviewPagerAdapter
    /**
     * Index of the shown page, kept current by onPageSelected and by delete confirmation.
     */
    var position: Int = 0
    /**
     * True while the top bar is shown; page taps flip it.
     */
    private var topGuideLayoutVisibility: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_circle_image_select_preview)
        initView()
        // Must come after initView, because initData uses tips and viewPager.
        initData()
    }

    private fun initView() {
        viewPager = findViewById(R.id.image_preview_vp)
        topLy = findViewById(R.id.top_guide_ly)
        tips = findViewById(R.id.image_preview_tips)
        val backBtn = findViewById<View>(R.id.image_preview_back)
        val deleteBtn = findViewById<ImageView>(R.id.image_preview_delete)
        backBtn.setOnClickListener {
            finish()
        }
        deleteBtn.setOnClickListener(DeleteClickListener(this))
    }

    private fun initData() {
        if (intent != null) {
            // These keys must match the ones written in startPreviewActivity.
            val list = intent.getStringArrayListExtra("image_list")
            position = intent.getIntExtra("image_position", 0)
            // The index is shown one-based: position 0 of 3 images shows 1 and 3.
            tips.text = ResourceUtils.getString(R.string.image_preview_index, position + 1, list.size)
            this.imageList.clear()
            this.imageList.addAll(list)
            // The adapter copies the paths, so deletions change the adapter's list rather than
            // imageList.
            pagerAdapter = PreviewPagerAdapter(this.imageList) {
                if (!topGuideLayoutVisibility) {
                    topGuideLayoutVisibility = true
                    topLy.visibility = View.VISIBLE
                } else {
                    topGuideLayoutVisibility = false
                    topLy.visibility = View.GONE
                }
            }
            viewPager.adapter = pagerAdapter
            // Set after the adapter so that the pager opens on the requested image.
            viewPager.currentItem = position
            viewPager.setOnPageChangeListener(this)
        }
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
    }

    /**
     * Keeps position current so that delete removes the page on screen.
     */
    override fun onPageSelected(pos: Int) {
        position = pos
        tips.text =
            ResourceUtils.getString(R.string.image_preview_index, position + 1, imageList.size)
    }

    /**
     * Every exit, whether the back button, a default back press or deleting the last image,
     * returns RESULT_OK with the paths still left.
     */
    override fun finish() {
        val dataIntent = Intent()
        dataIntent.putExtra("pictext_preview_result_list", pagerAdapter.imageList as Serializable)
        setResult(Activity.RESULT_OK, dataIntent)
        super.finish()
    }

    companion object {

        @JvmStatic
        fun startPreviewActivity(
            context: Activity,
            list: ArrayList<String>,
            position: Int
        ) {
            val intent = Intent(context, CircleImageSelectPreviewActivity::class.java)
            intent.putStringArrayListExtra("image_list", list)
            intent.putExtra("image_position", position)
            // The caller's onActivityResult must check this same request code to read the returned
            // list.
            context.startActivityForResult(
                intent, 1013
            )
        }

    }
}

/*
 * Hosts the TimeAlbumFragment and tracks whether this screen is open through the shared
 * TimeAlbumConstants.isActive flag. onCreate reads the WorkModel from the intent, hands it to a
 * new fragment, then sets the flag; finish clears it. Back presses are offered to fragments that
 * implement IBackPressedView before the default handling runs.
 */
package com.ss.android.ugc.live.tools.flowmemory.ui

import android.os.Bundle
import android.support.v4.app.Fragment
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.live.shortvideo.flowmemory.model.TimeAlbumConstants
import com.ss.android.ugc.live.shortvideo.model.WorkModel
import com.ss.android.ugc.live.shortvideo.ui.ShortVideoSSActivity
import com.ss.android.ugc.live.shortvideo.util.FragmentUtil
import com.ss.android.ugc.live.shortvideo.view.IBackPressedView

/**
 * TimeAlbum 主activity
 */
class FlowMemoryMainActivity : ShortVideoSSActivity() {
    /**
     * Null until onCreate reads the intent extra; showFragment needs it to be set by then.
     */
    var workModel: WorkModel? = null

    override fun finish() {
        super.finish()

        TimeAlbumConstants.isActive = false
    }

    private fun showFragment() {
        val fragment = TimeAlbumFragment().apply {
            // Throws if the intent carried no WorkModel, since the cast in onCreate yields null in
            // that case.
            workModel = this@FlowMemoryMainActivity.workModel!!
        }

        // Because plain let follows the safe calls, safeCommitNow receives null when there is no
        // fragment manager.
        supportFragmentManager?.beginTransaction()
            ?.replace(R.id.ez1, fragment)
            .let {
                FragmentUtil.safeCommitNow(it)
            }
    }

    override fun onBackPressed() {
        val fragmentManager = this.supportFragmentManager
        val iterator = fragmentManager.fragments.iterator()

        // The first fragment whose onBackPressed returns true consumes the event; if none does,
        // the activity's default back handling runs.
        while(iterator.hasNext()) {
            val f = iterator.next() as Fragment
            if (f is IBackPressedView && (f as IBackPressedView).onBackPressed()) {
                return
            }
        }

        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.bnd)

        // The safe cast gives null, not an exception, when the extra is missing or has another
        // type.
        workModel = intent.getSerializableExtra("com.ss.android.ugc.live.intent.extra.EXTRA_WORK_MODEL") as?WorkModel

        // Must come after workModel is assigned, because showFragment passes it on with a non-null
        // assertion.
        showFragment()

        TimeAlbumConstants.isActive = true
    }

    companion object
}

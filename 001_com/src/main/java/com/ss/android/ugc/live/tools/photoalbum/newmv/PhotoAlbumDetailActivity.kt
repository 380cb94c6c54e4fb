/*
 * Hosts a single NewMvTemplateFragment in portrait, built from intent extras: the WorkModel, a
 * template list under "tem_list" and a start index under "cur_pos", which defaults to 0. It also
 * passes result code 276 from activities it starts back to its own caller and then closes.
 */
package com.ss.android.ugc.live.tools.photoalbum.newmv

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.live.shortvideo.model.TemplateModel
import com.ss.android.ugc.live.shortvideo.model.WorkModel
import com.ss.android.ugc.live.shortvideo.ui.ShortVideoSSActivity
import com.ss.android.ugc.live.shortvideo.util.EnvUtils
import com.ss.android.ugc.live.shortvideo.util.FragmentUtil

class PhotoAlbumDetailActivity : ShortVideoSSActivity() {

    override fun finish() {
        super.finish()
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.boc)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        window.decorView.setBackgroundColor(EnvUtils.color(R.color.aaf))
        val intent = intent
        val workModel = intent.getSerializableExtra("com.ss.android.ugc.live.intent.extra.EXTRA_WORK_MODEL") as WorkModel?
        val templateModelList = intent.getSerializableExtra("tem_list") as? ArrayList<TemplateModel>
        val curPos = intent.getIntExtra("cur_pos", 0)
        // The position and the work model go to the factory, and the template list is set on the
        // fragment right after.
        val fragment = NewMvTemplateFragment.newInstance(curPos, workModel)
        fragment.templateModels = templateModelList
        // Adds the fragment to the container and shows it in one transaction, committed through
        // FragmentUtil.safeCommitNow.
        FragmentUtil.safeCommitNow(supportFragmentManager.beginTransaction().add(R.id.fzy, fragment).show(fragment))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Pass result code 276 on to the caller and close this screen
        if (resultCode == 276) {
            // Only the code is returned; the result Intent received in data is not forwarded.
            setResult(276)
            finish()
        }
    }
}

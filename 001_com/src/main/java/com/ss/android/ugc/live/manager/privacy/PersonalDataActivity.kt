/*
 * Builds a personal-data screen out of blocks: a GestureBlock root holding a title bar and a
 * nested BlockGroup with a layout block, a content block and a download block. The whole tree is
 * assembled once in onCreate and its built view becomes the activity's content. The other
 * lifecycle overrides only add tracing calls around the base behavior.
 */
package com.ss.android.ugc.live.manager.privacy

import android.os.Bundle
import android.view.ViewGroup
import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent
import com.ss.android.lightblock.group.BlockGroup
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.di.injection.InjectableActivity
import com.ss.android.ugc.core.lightblock.GestureBlock
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.live.manager.block.LayoutBlock
import com.ss.android.ugc.live.manager.privacy.block.PersonalDataContentBlock
import com.ss.android.ugc.live.manager.privacy.block.PersonalDataDownloadBlock
import com.ss.android.ugc.live.manager.privacy.block.TitlebarBlock

class PersonalDataActivity :InjectableActivity(){

    /**
     * Root of the block tree. It is assigned only in buildContentView, so reading it before
     * onCreate has run throws UninitializedPropertyAccessException.
     */
    private lateinit var blockManager: GestureBlock

    private fun buildContentView(){

        // The inner group gets the same background color as the root, so both layers share one
        // background.
        val contentBlock = BlockGroup().setBackgroundColor(ResourceUtils.getColor(R.color.aik))
        contentBlock.addBlock(LayoutBlock())
        contentBlock.addBlock(PersonalDataContentBlock())
        contentBlock.addBlock(PersonalDataDownloadBlock())
        blockManager = GestureBlock(this)
        blockManager.addBlock(TitlebarBlock(R.string.d1s))
        blockManager.addBlock(contentBlock)
        blockManager.setBackgroundColor(ResourceUtils.getColor(R.color.aik))
        // build is passed WRAP_CONTENT, and the view it returns replaces the activity's content.
        setContentView(blockManager.build(ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        ActivityAgent.onTrace("com.ss.android.ugc.live.manager.privacy.PersonalDataActivity", "onCreate", true)
        super.onCreate(savedInstanceState)
        // Runs after super.onCreate so the base activity is set up before setContentView is
        // called. The onTrace calls with true and false bracket this work.
        buildContentView()
        ActivityAgent.onTrace("com.ss.android.ugc.live.manager.privacy.PersonalDataActivity", "onCreate", false)
    }

    override fun onResume() {
        ActivityAgent.onTrace("com.ss.android.ugc.live.manager.privacy.PersonalDataActivity", "onResume", true)
        super.onResume()
        ActivityAgent.onTrace("com.ss.android.ugc.live.manager.privacy.PersonalDataActivity", "onResume", false)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        ActivityAgent.onTrace("com.ss.android.ugc.live.manager.privacy.PersonalDataActivity", "onWindowFocusChanged", true)
        super.onWindowFocusChanged(hasFocus)
    }
}

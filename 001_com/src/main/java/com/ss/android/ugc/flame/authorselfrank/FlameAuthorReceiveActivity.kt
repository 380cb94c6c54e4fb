/*
 * Hosts the creator's own flame-rank page as a single fragment. Intent extras for initial
 * position, sort type, top user id and entry source are copied into the fragment's arguments and a
 * tracking map, and the current user's ids come from the user center. If the fragment implements
 * the back-press hook, it is registered when created and removed in onDestroy, so back presses
 * reach it while the activity lives. onCreate also submits a click event that names the entry
 * page.
 */
package com.ss.android.ugc.flame.authorselfrank

import android.os.Bundle
import android.support.v4.app.Fragment
import com.ss.android.ugc.core.di.GraphProvider
import com.ss.android.ugc.core.ui.OnBackPressed
import com.ss.android.ugc.core.ui.SingleFragmentNoDiActivity
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.flameapi.util.FlameConstants

/**
 * 创作者自己的火焰明星页
 */
class FlameAuthorReceiveActivity : SingleFragmentNoDiActivity() {

    private var backPressedHook: OnBackPressed.Hook? = null

    override fun createFragmentInstance(): Fragment {
        // Missing extras fall back to 0 or "", so the bundle always holds all three keys.
        val initPos = intent?.getIntExtra(FlameConstants.FLAME_RANK_INIT_POS_KEY, 0) ?: 0
        val initSort = intent?.getStringExtra(FlameConstants.FLAME_RANK_SORT_TYPE) ?: ""
        val initUserId = intent?.getStringExtra("FLAME_RANK_TOP_USER_ID") ?: ""

        val bundle = Bundle()
        bundle.putInt(FlameConstants.FLAME_RANK_INIT_POS_KEY, initPos)
        bundle.putString(FlameConstants.FLAME_RANK_SORT_TYPE, initSort)
        bundle.putString("FLAME_RANK_TOP_USER_ID", initUserId)

        val extra = mutableMapOf<String, String>()
        extra[FlameConstants.FLAME_PAGE_KEY] = FlameConstants.PageName.USER_SELF_MANAGER_PAGE
        // "my_profile" is also the fallback in onCreate's event, so the tracking map and the
        // logged event agree when no entry source is given.
        extra["enter_from"] = getIntent()?.getStringExtra("enter_from") ?: "my_profile"
        extra["user_id"] = GraphProvider.combinationGraph().provideIUserCenter().currentUserId().toString()
        extra["superior_page_from"] = intent?.getStringExtra("superior_page_from") ?: ""
        // The top user id is read back from the bundle, so it matches the value stored above.
        return AuthorSelfRankFragment.getInstance(bundle, GraphProvider.combinationGraph().provideIUserCenter().currentEncryptedId(), bundle.getString("FLAME_RANK_TOP_USER_ID") ?: "", extra).apply {
            // Only a fragment that implements the hook is kept; otherwise the field stays null and
            // onDestroy removes nothing.
            if (this is OnBackPressed.Hook) {
                backPressedHook = this
                addOnBackPressedHook(this)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        V3Utils.newEvent().put("event_page", intent?.getStringExtra("enter_from")
                ?: "my_profile").submit("flame_my_get_board_click")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes whatever hook the field holds at this point, which may be one set later through
        // setFrag.
        backPressedHook?.let { removeOnBackPressedHook(it) }
    }

    fun getFrag(): OnBackPressed.Hook? {
        return backPressedHook
    }

    /**
     * Only the field changes; no hook is added or removed here, but onDestroy will remove the new
     * value.
     */
    fun setFrag(hook: OnBackPressed.Hook?) {
        backPressedHook = hook
    }

}

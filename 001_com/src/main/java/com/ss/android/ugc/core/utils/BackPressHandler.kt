/*
 * Routes a key press to the fragments of one fragment manager, newest first. Only a visible
 * fragment whose user-visible hint is set and that implements KeyPressListener is asked, and the
 * first one returning true consumes the press. If none does and the key equals R.id.apl, the back
 * stack is popped instead. Only that manager's own fragments are checked, so a fragment that wants
 * its children asked calls handleClickPress on itself.
 */
package com.ss.android.ugc.core.utils

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentActivity
import android.support.v4.app.FragmentManager
import com.ss.android.ugc.boom.R

object BackPressHandler {

    private fun dispatchClickToFragment(fragment: Fragment?, key: Int): Boolean {
        return (fragment != null
                && fragment.isVisible
                && fragment.userVisibleHint
                && fragment is KeyPressListener
                && fragment.onClickPressed(key))
    }

    fun handleClickPress(fragment: Fragment, key: Int): Boolean {
        return dispatchClickToFragments(fragment.childFragmentManager, key)
    }

    private fun dispatchClickToFragments(manager: FragmentManager, key: Int): Boolean {
        val fragments = manager.fragments
        // Reverse order asks the most recently added fragment before older ones.
        for (i in fragments.indices.reversed()) {
            if (dispatchClickToFragment(fragments[i], key)) {
                return true
            }
        }
        // Pops only when the back stack is non-empty; otherwise it returns false so the caller can
        // handle the press.
        if (R.id.apl == key) {
            if (manager.backStackEntryCount > 0) {
                manager.popBackStack()
                return true
            }
        }
        return false
    }

    fun handleClickPress(fragmentActivity: FragmentActivity, key: Int): Boolean {
        return dispatchClickToFragments(fragmentActivity.supportFragmentManager, key)
    }


}

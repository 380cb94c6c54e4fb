/*
 * Base for the grant-flow screens that drive one navigation bar shared through an activity-scoped
 * HsDyGrantViewModel. On each onStart it pushes the answers of the overridable back and skip hooks
 * to that model, so the bar matches whichever screen is visible. By default back is shown and skip
 * is hidden. If the fragment has no activity in onCreate, viewModel stays null and every later
 * update is skipped.
 */
package com.ss.android.ugc.live.vcdgrant.ui

import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.support.v4.app.Fragment
import com.ss.android.ugc.live.vcdgrant.vm.HsDyGrantViewModel

abstract class VcdGrantBaseFragment2 : Fragment() {
    var viewModel: HsDyGrantViewModel? = null

    override fun onStart() {
        super.onStart()
        updateNavButtons()
    }

    private fun updateNavButtons() {
        viewModel?.showBack(allowBackShow())
        viewModel?.showSkip(allowSkipShow())
    }

    open fun allowBackShow(): Boolean {
        return true
    }

    open fun allowSkipShow(): Boolean {
        return false
    }

    open fun onBackPressed(): Boolean {
        return false
    }

    open fun onBackClick() {

    }

    open fun onSkipClick() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        activity?.let {
            // Scoping to the activity rather than the fragment gives every subclass the same model
            // instance.
            viewModel = ViewModelProviders.of(it).get(HsDyGrantViewModel::class.java)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }
}

/*
 * Hosts the grant sub-pages in a child container under a three-step progress indicator. A
 * fragment-scoped HsDyGrantSubViewModel carries two streams: nextSubPage, whose fragments are
 * swapped into the container, and step, whose value restyles the indicator. The first page,
 * VcdGrantSyncCloseFragment, is placed without a back stack entry, and each later page is added
 * with one. Hardware key presses are handed to BackPressHandler with this fragment.
 */
package com.ss.android.ugc.live.vcdgrant.ui

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.utils.BackPressHandler
import com.ss.android.ugc.core.utils.KeyPressListener
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.live.vcdgrant.vm.HsDyGrantSubViewModel

class VcdGrantStepFragment : VcdGrantBaseFragment2(), KeyPressListener {
    /**
     * The result of BackPressHandler tells the caller whether the key was consumed.
     */
    override fun onClickPressed(key: Int): Boolean {
        return BackPressHandler.handleClickPress(this, key)
    }

    private lateinit var stepOneIcon: ImageView
    private lateinit var stepTwoIcon: ImageView
    private lateinit var stepThreeIcon: ImageView
    private lateinit var stepLine12: ImageView
    private lateinit var stepLine23: ImageView
    private lateinit var stepOneText: TextView
    private lateinit var stepTwoText: TextView
    private lateinit var stepThreeText: TextView

    /**
     * Obtained with this fragment as the scope in onCreate, so it lives as long as this step host
     * and not the whole activity.
     */
    private var subViewModel: HsDyGrantSubViewModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        subViewModel = ViewModelProviders.of(this).get(HsDyGrantSubViewModel::class.java)
    }

    /**
     * Replaces whatever is in the child container with the given fragment. When allowBackStack is
     * true, the fragment's class name becomes the back stack entry name, so back returns to the
     * previous sub-page. If commit throws, for example after state has been saved, it retries with
     * commitAllowingStateLoss. Every exception is swallowed, so a failed switch leaves the current
     * page in place without any error.
     */
    fun transfer(fragment: HsDyGrantBaseFragment, allowBackStack: Boolean) {
        try {
            val transaction = childFragmentManager.beginTransaction()
                    .replace(R.id.bbo, fragment)
            if (allowBackStack) {
                transaction.addToBackStack(fragment::class.java.name)
            }
            try {
                transaction.commit()
            } catch (e: Exception) {
                try {
                    transaction.commitAllowingStateLoss()
                } catch (ignored: Exception) {
                }

            }
        } catch (ex: Exception) {

        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        stepOneIcon = view.findViewById(R.id.auf)
        stepTwoIcon = view.findViewById(R.id.aug)
        stepThreeIcon = view.findViewById(R.id.auh)

        stepLine12 = view.findViewById(R.id.ayc)
        stepLine23 = view.findViewById(R.id.ayd)
        // Both connector lines are drawn with a software layer instead of hardware acceleration.
        stepLine12.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        stepLine23.setLayerType(View.LAYER_TYPE_SOFTWARE, null)

        stepOneText = view.findViewById(R.id.bi8)
        stepTwoText = view.findViewById(R.id.bi9)
        stepThreeText = view.findViewById(R.id.bi_)

        // init sub fragment
        transfer(VcdGrantSyncCloseFragment(), false)
        // Null emissions are ignored; every non-null page goes on the back stack, unlike the
        // initial page above.
        subViewModel?.nextSubPage?.observe(this, Observer {
            if (it != null) {
                transfer(it, true)
            }
        })

        // update stepViews
        subViewModel?.step?.observe(this, Observer {
            // Null and values outside 1..3 change nothing. For a valid value, the same number
            // becomes the drawable level of all three icons and both lines, so their level-list
            // drawables pick their look for that step; for example step 2 sets level 2 on all five
            // images.
            if (it != null && it in 1..3) {
                stepOneIcon.setImageLevel(it)
                stepTwoIcon.setImageLevel(it)
                stepThreeIcon.setImageLevel(it)
                stepLine12.setImageLevel(it)
                stepLine23.setImageLevel(it)
                stepLine12.setImageLevel(it)
                stepLine23.setImageLevel(it)

                // The current step's label gets color aor and the other two get ahr; for example
                // step 3 colors only the third label aor.
                when (it) {
                    1 -> {
                        stepOneText.setTextColor(ResourceUtils.getColor(R.color.aor))
                        stepTwoText.setTextColor(ResourceUtils.getColor(R.color.ahr))
                        stepThreeText.setTextColor(ResourceUtils.getColor(R.color.ahr))
                    }
                    2 -> {
                        stepOneText.setTextColor(ResourceUtils.getColor(R.color.ahr))
                        stepTwoText.setTextColor(ResourceUtils.getColor(R.color.aor))
                        stepThreeText.setTextColor(ResourceUtils.getColor(R.color.ahr))
                    }
                    3 -> {
                        stepOneText.setTextColor(ResourceUtils.getColor(R.color.ahr))
                        stepTwoText.setTextColor(ResourceUtils.getColor(R.color.ahr))
                        stepThreeText.setTextColor(ResourceUtils.getColor(R.color.aor))
                    }
                }
            }

        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.bz0, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }
}

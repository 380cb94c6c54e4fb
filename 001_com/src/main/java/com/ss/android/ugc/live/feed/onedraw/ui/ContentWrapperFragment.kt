/*
 * Wraps one feed fragment in a layout that has a top view and a bottom view. Tab clicks, key
 * presses, search-word flips, item shows and feed parameters are passed on to that child when it
 * implements the matching interface; otherwise a default value is returned. The child is either
 * given through newInst or rebuilt by reflection from the class name stored under "fragment_name".
 * It is added to the child fragment manager lazily: on first realFragment access, when the wrapper
 * becomes visible, or after the view is created. Subclasses supply the layout and must bind
 * topView and bottomView in initView.
 */
package com.ss.android.ugc.live.feed.onedraw.ui

import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.depend.user.IUserCenter
import com.ss.android.ugc.core.di.injection.InjectableFragment
import com.ss.android.ugc.core.model.feed.FeedItem
import com.ss.android.ugc.core.nav.AdPolicy
import com.ss.android.ugc.live.detail.DetailFragments
import com.ss.android.ugc.live.detail.KeyDownHandler
import com.ss.android.ugc.live.feed.FeedFragment
import com.ss.android.ugc.live.feed.ItemShowListener
import com.ss.android.ugc.live.feed.ItemTabIdProvider
import com.ss.android.ugc.live.feed.adapter.PrimaryFragmentContract
import com.ss.android.ugc.live.feed.viewmodel.FeedDataParams
import com.ss.android.ugc.live.main.fragment.PrimaryFragmentListener
import com.ss.android.ugc.live.main.fragment.TabBottomClickListener
import com.ss.android.ugc.live.main.fragment.TabTopClickListener
import com.ss.android.ugc.live.main.tab.viewmodel.BottomNavUiViewModel
import com.ss.android.ugc.live.search.v2.model.Word
import com.ss.android.ugc.live.search.v2.view.FeedSearchBoxView
import javax.inject.Inject

abstract class ContentWrapperFragment : InjectableFragment(), PrimaryFragmentContract, KeyDownHandler {

    companion object {

        /**
         * Builds T through its no-argument constructor, so every subclass used here needs one. The
         * child's own arguments are merged into the wrapper's arguments, and DetailFragments
         * children are flagged for immediate loading.
         */
        inline fun <reified T : ContentWrapperFragment> newInst(subFragment: Fragment): Fragment =
                T::class.java.newInstance().also {

                    var args = Bundle()

                    it.tagName = subFragment.javaClass.name
                    args.putString("fragment_name", it.tagName)
                    // putAll runs after putString, so a "fragment_name" key in the child's
                    // arguments replaces the class name just stored.
                    subFragment.arguments?.let { args.putAll(it) }
                    it.arguments = args

                    it.subFragment = subFragment
                    if (subFragment is DetailFragments) {
                        it.needLoadImmediately = true
                    }
                }
    }

    @Inject
    lateinit var userCenter: IUserCenter
    @Inject
    lateinit var navAb: AdPolicy

    var needLoadImmediately: Boolean = false

    /**
     * Set either by newInst before the child is attached or by attachSubFragment after it is
     * added, so a non-null value does not mean the child is in the fragment manager yet.
     */
    var subFragment: Fragment? = null

    // Attaches the wrapped fragment on first access if it is not there yet.
    val realFragment: Fragment?
        get() {
            // If the wrapper is not added yet and no child was passed in, the attach does nothing
            // and null is returned.
            if (subFragment == null) {
                attachSubFragment()
            }
            return subFragment
        }

    override fun onSetAsPrimaryFragment() = realFragment.let {
        if (it is PrimaryFragmentListener) {
            it.onSetAsPrimaryFragment()
        }
        Unit
    }

    override fun onTabBottomClick() = realFragment.let {
        if (it is TabBottomClickListener) {
            it.onTabBottomClick()
        }
    }

    override fun onTabTopClick() = realFragment.let {
        if (it is TabTopClickListener) {
            it.onTabTopClick()
        }
    }

    override fun onUnsetAsPrimaryFragment() = realFragment.let {
        if (it is PrimaryFragmentListener) {
            it.onUnsetAsPrimaryFragment()
        }
    }

    /**
     * This and the getters below fall back to null, 0 or an empty string when the child is null or
     * lacks the interface.
     */
    override fun event(): String? = realFragment.let {
        if (it is FeedDataParams) {
            it.event()
        } else {
            null
        }
    }

    override fun getExtraId(): Long = realFragment.let {
        if (it is FeedDataParams) {
            it.extraId
        } else {
            0
        }
    }

    override fun getItemTabId(): Long = realFragment.let {
        if (it is ItemTabIdProvider) {
            it.itemTabId
        } else {
            0
        }
    }

    override fun pageSize(): Int = realFragment.let {
        if (it is FeedDataParams) {
            it.pageSize()
        } else {
            0
        }
    }

    override fun prefetchSize(): Int = realFragment.let {
        if (it is FeedDataParams) {
            it.prefetchSize()
        } else {
            0
        }
    }

    override fun url(): String = realFragment.let {
        if (it is FeedDataParams) {
            it.url()
        } else {
            ""
        }
    }

    lateinit var container: ViewGroup
    lateinit var topView: View
    lateinit var bottomView: View
    lateinit var tagName: String
    lateinit var fragmentClass: Class<*>
    var bottomNavUiViewModel: BottomNavUiViewModel? = null

    // Resolves the wrapped fragment's class from the name passed in the arguments.
    private fun loadFragmentClass() {
        arguments?.let {

            if (!::tagName.isInitialized) {
                tagName = it.getString("fragment_name", FeedFragment::class.java.name)
            }
            // When arguments is null, fragmentClass stays unset, and attachSubFragment can then
            // only use a subFragment that is already present.
            fragmentClass = Class.forName(tagName)
        }
    }

    private fun attachSubFragment() {
        if (!::fragmentClass.isInitialized) {
            loadFragmentClass()
        }

        // Before the wrapper is added, its child fragment manager cannot be used, so nothing
        // happens; setUserVisibleHint and onViewCreated call this again later.
        if (isAdded) {
            childFragmentManager.apply {
                // The tag check keeps the child from being added twice. If a fragment with this
                // tag already exists, for example after state restore, subFragment is left as it
                // was.
                if (findFragmentByTag(tagName) == null) {
                    // The child's arguments are replaced by the wrapper's, which already hold the
                    // child's original arguments merged in by newInst.
                    val fragment = (subFragment
                            ?: fragmentClass.newInstance() as Fragment).apply { arguments = this@ContentWrapperFragment.arguments }

                    // The synchronous commit puts the child in the manager before subFragment is
                    // set, so the next findFragmentByTag sees it; the layout from getLayoutRes
                    // must contain R.id.ami.
                    beginTransaction()
                            .add(R.id.ami, fragment, tagName)
                            .commitNowAllowingStateLoss()
                    subFragment = fragment
                }
            }
        }
    }

    override fun filpEndWords(words: MutableList<Word>?) {
        realFragment.let {
            if (it is FeedSearchBoxView.FlipEndListener) {
                it.filpEndWords(words)
            }
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Attaching first lets the child that was just created also receive the visibility hint on
        // the next line.
        if (isVisibleToUser) {
            attachSubFragment()
        }
        subFragment?.userVisibleHint = isVisibleToUser
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model is scoped to the activity, so it is shared with other fragments there; it
        // stays null if there is no activity.
        activity?.let {
            bottomNavUiViewModel = ViewModelProviders.of(it).get(BottomNavUiViewModel::class.java)
        }
    }

    override fun onItemShow(feedItem: FeedItem?, duration: Long) {
        realFragment.let {
            if (it is ItemShowListener) {
                it.onItemShow(feedItem, duration)
            }
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean = realFragment.let {
        if (it is KeyDownHandler) {
            it.onKeyDown(keyCode, event)
        } else {
            false
        }
    }

    abstract fun initView(parent: View)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The !! throws if the wrapper was created without arguments.
        tagName = arguments!!.getString("fragment_name", FeedFragment::class.java.name)
        // initView must assign topView and bottomView, because the code below reads both lateinit
        // fields.
        initView(view)

        arguments?.let {
            if (it.getBoolean("hide_top")) {
                topView.visibility = View.GONE
            } else {
                topView.setBackgroundColor(it.getInt("top_color", -1))
            }

            // The bottom view is hidden when the arguments ask for it or when navAb reports side
            // navigation.
            if (it.getBoolean("hide_bottom") ||
                    navAb.isSideNav) {
                bottomView.visibility = View.GONE
            } else {
                bottomView.setBackgroundColor(it.getInt("bottom_color", -1))
                attachSubFragment()
                // Returning here keeps the child from being attached a second time at the end of
                // the method.
                return
            }
        }
        // Reached when the bottom view is hidden or there are no arguments.
        attachSubFragment()

    }

    /**
     * attachToRoot is false because the fragment manager adds the returned view to the container
     * itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = inflater.inflate(getLayoutRes(), container, false)

    abstract fun getLayoutRes(): Int

    override fun onDestroyView() {
        super.onDestroyView()
    }
}

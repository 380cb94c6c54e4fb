/*
 * Shows a vertical strip of author avatars beside a video detail list and keeps it in step with
 * the video being watched. The outer fragment takes activity-scoped view models, watches the
 * detail list's current position, and compares the authors of the old and new positions to page
 * the author pager up or down. A second observer on the feed model's current position jumps the
 * pager straight to the matching author's index. Each page is a child fragment that loads one
 * avatar and, only for the author now playing, a bar showing progress through that author's
 * videos. A page transformer fades and shrinks neighbouring pages, and a guide overlay is shown at
 * most once, when the user moves on within the same author.
 */
package com.ss.android.ugc.live.detail.nav

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentStatePagerAdapter
import android.support.v4.view.ViewPager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders

import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.di.injection.InjectableFragment
import com.ss.android.ugc.core.utils.FrescoImages
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.core.utils.TimeFormatUtils2
import com.ss.android.ugc.core.widget.HSImageView
import com.ss.android.ugc.core.widget.VerticalViewPager
import com.ss.android.ugc.live.ac.utils.view.ViewClickListener
import com.ss.android.ugc.live.detail.vm.DetailAndProfileViewModel
import com.ss.android.ugc.live.detail.vm.DetailListViewModel
import com.ss.android.ugc.live.detail.vm.DetailListViewModelFactory
import com.ss.android.ugc.live.detail.vm.FollowVideoFeedViewModel
import com.ss.android.ugc.live.follow.recommend.model.bean.FollowUserItem
import com.ss.android.ugc.live.setting2.PreferenceKeys
import com.ss.android.ugc.live.widget.GestureDetectFrameLayout
import com.ss.android.ugc.live.widget.VerticalProgressBar

import java.util.ArrayList

import javax.inject.Inject

import kotlin.math.abs

class AuthorNavFragment : InjectableFragment() {

    /**
     * Result of checkUserChanged: whether a move stayed with the same author (earlier or later
     * video) or crossed to the previous or next author.
     */
    enum class Op {
        PreUser, NextUser, CurUserPreVideo, CurUserNextVideo
    }

    /**
     * FragmentStatePagerAdapter may destroy and rebuild page fragments, so each page reads its
     * position and author id from arguments, not from state set by the adapter.
     */
    class AuthorAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm) {
        val items: MutableList<FollowUserItem> = ArrayList()

        override fun getCount(): Int {
            return items.size
        }

        /**
         * Replaces the whole list, duplicates included; notifyDataSetChanged must follow the
         * mutation so the pager's count matches items.
         */
        fun update(list: List<FollowUserItem>) {
            items.clear()
            items.addAll(list)
            notifyDataSetChanged()
        }

        /**
         * The argument keys written here must match the ones read back in
         * AuthorPageFragment.onViewCreated.
         */
        override fun getItem(position: Int): Fragment {
            return AuthorPageFragment().apply {
                val args = Bundle()
                args.putInt("POSITION", position)
                args.putLong("com.ss.android.ugc.live.intent.extra.EXTRA_MEDIA_AUTHOR_ID", items[position].id)
                arguments = args
            }
        }

    }

    class AuthorPageFragment : InjectableFragment() {

        var position = 0
        var authorId = 0L

        /**
         * Hides the bar unless this page's author is the current author. With an author of 5
         * videos, max is 4 and progress is the current video index, so indexes 0 to 4 span the
         * bar; 1 or 0 videos hides it, and a null video position shows as 0.
         */
        fun updateProgress() {
            if (followVideoFeedViewModel.curAuthorId.value == null || followVideoFeedViewModel.curAuthorId.value != authorId) {
                view?.findViewById<VerticalProgressBar>(R.id.g26)?.visibility = View.GONE
                return
            }
            var authorVideoNum = followVideoFeedViewModel.getAuthorVideoNum(authorId)
            if (authorVideoNum > 1) {
                view?.findViewById<VerticalProgressBar>(R.id.g26)?.visibility = View.VISIBLE
                view?.findViewById<VerticalProgressBar>(R.id.g26)?.max = (authorVideoNum - 1)
                view?.findViewById<VerticalProgressBar>(R.id.g26)?.progress = followVideoFeedViewModel.curAuthorVideoPosition.value
                        ?: 0
            } else {
                view?.findViewById<VerticalProgressBar>(R.id.g26)?.visibility = View.GONE
            }
        }

        /**
         * Assigned in onViewCreated; updateProgress reads it, so nothing may call that method
         * earlier.
         */
        lateinit var followVideoFeedViewModel: FollowVideoFeedViewModel

        @Inject
        lateinit var detailViewModelFactory: DetailListViewModelFactory

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            // Missing arguments give 0, and an author id of 0 hides the whole page.
            position = arguments?.getInt("POSITION", 0) ?: 0
            authorId = arguments?.getLong("com.ss.android.ugc.live.intent.extra.EXTRA_MEDIA_AUTHOR_ID", 0) ?: 0
            // Scoped to the activity, so this page shares curAuthorId and curAuthorVideoPosition
            // with the outer fragment.
            followVideoFeedViewModel = ViewModelProviders.of(activity!!, detailViewModelFactory).get(FollowVideoFeedViewModel::class.java)
            if (authorId == 0L) {
                view.visibility = View.GONE
            } else {
                view.visibility = View.VISIBLE
            }
            // If the model has no author for this id, the avatar is not loaded.
            followVideoFeedViewModel.getAuthor(authorId)?.let {
                FrescoImages.load(it.author()?.avatarMedium).into(view.findViewById<HSImageView>(com.ss.android.ugc.live.R.id.icon))
            }
            updateProgress()
            // Both observers are tied to this fragment's lifecycle and redraw the bar whenever the
            // current author or video index changes.
            followVideoFeedViewModel.curAuthorId.observe(this, Observer {
                updateProgress()
            })
            followVideoFeedViewModel.curAuthorVideoPosition.observe(this, Observer {
                updateProgress()
            })
            // Runs once before the first draw and then removes itself. Pages past the first get
            // the look of the page just below the current one: alpha 1, scale 5/6 and the offsets
            // from onNextPagedTransformer.
            view.viewTreeObserver.addOnPreDrawListener(object: ViewTreeObserver.OnPreDrawListener {
                override fun onPreDraw(): Boolean {
                    if (position > 0) {
                        alphaView(view, 1f)
                        onNextPagedTransformer(view, 1f, 1f)
                    } else {
                        updateProgress()
                    }
                    view.viewTreeObserver.removeOnPreDrawListener(this)
                    return true
                }
            })
        }

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
            return NavInflaterOne.createInflater(ResourceUtils.getContext()).inflate(R.layout.hp3, container, false)
        }

    }

    object GuideClickListener : View.OnClickListener {
        fun onClickTwin(view: View?) {
        }
        override fun onClick(v: View?) {
            OperationContextLancet.onClickView(this, v)
        }
    }

    /**
     * True once at least 2 days, as counted by getIntervalDay, lie between the stored first-visit
     * time and now.
     */
    fun isTimeToShowGuideRightNow(): Boolean {
        return TimeFormatUtils2.getIntervalDay(PreferenceKeys.FOLLOW_DETAIL_FIRST_TIME.getValue(), System.currentTimeMillis()) >= 2
    }

    fun dismissGuide() {
        view?.findViewById<FrameLayout>(R.id.f2y)?.visibility = View.GONE
    }

    private fun markGuideShown() {
        PreferenceKeys.FOLLOW_DETAIL_AUTHOR_GUIDE_HAS_SHOWN.setValue(true)
    }

    /**
     * Hides the overlay and persists the flag, so isNeedGuideShow returns false from then on.
     */
    fun dismissGuideAndNoShowAgain() {
        dismissGuide()
        markGuideShown()
    }

    fun isNeedGuideShow(): Boolean {
        return !PreferenceKeys.FOLLOW_DETAIL_AUTHOR_GUIDE_HAS_SHOWN.getValue()
    }

    /**
     * Looks up the pager's current author in the list and reports whether it is before the last
     * one. With 3 authors, current item 1 gives index 1 < 2, true; item 2 gives false. An empty
     * list returns false at once.
     */
    private fun hasNextAuthor(): Boolean {
        var items = authorAdapter.items
        if (items.size <= 0) {
            return false
        }
        val pager = view?.findViewById<VerticalViewPager>(R.id.h6k)
        val position = pager?.currentItem ?: 0
        val author = if (position in 0..(items.size - 1)) {
            items[position]
        } else {
            null
        }
        val indexOfFirst = items.indexOfFirst { it == author }
        return indexOfFirst < authorAdapter.items.size - 1
    }

    /**
     * Does nothing when no later author exists. The flag is stored as soon as the overlay appears,
     * so it is not shown again even if it only hides itself after the 5000 ms delay.
     */
    fun showGuide() {
        if (!hasNextAuthor()) return
        view?.findViewById<FrameLayout>(R.id.f2y)?.visibility = View.VISIBLE
        view?.findViewById<FrameLayout>(R.id.f2y)?.setOnClickListener(GuideClickListener)
        view?.postDelayed(Runnable { dismissGuide() }, 5000)
        markGuideShown()
    }

    @Inject
    lateinit var detailViewModelFactory: DetailListViewModelFactory

    // When the detail position moves to another user, the author pager follows it.
    fun checkUserChanged(from: Int, to: Int): Op {
        // Equal ids, both null included, count as the same author; then only the direction is
        // reported and the pager is left alone.
        val fromUserId = followVideoFeedViewModel.getUserId(from)
        val toUserId = followVideoFeedViewModel.getUserId(to)
        if (fromUserId == toUserId) {
            return if (from > to) Op.CurUserPreVideo else Op.CurUserNextVideo
        }
        val pager = view?.findViewById<VerticalViewPager>(R.id.h6k)
        val position = pager?.currentItem ?: 0
        return if (from > to) {
            // Clamped at both ends: pager at 0 stays at 0 when moving back, and at 3 of 4 items
            // stays at 3 when moving forward.
            val last = maxOf(0, position - 1)
            view?.findViewById<VerticalViewPager>(R.id.h6k)?.setCurrentItem(last, true)
            Op.PreUser
        } else {
            val next = minOf(position + 1, authorAdapter.count - 1)
            view?.findViewById<VerticalViewPager>(R.id.h6k)?.setCurrentItem(next, true)
            Op.NextUser
        }
    }

    /**
     * Maps a detail position to its user id and jumps the pager to the first author item with that
     * id; a null position, null id or no match leaves the pager where it is.
     */
    class PagerPositionObserver(
            private val pager: VerticalViewPager,
            private val fragment: AuthorNavFragment):
            Observer<Int> {
        override fun onChanged(integer: Int?) {
            if (integer != null) {
                val viewModel = fragment.followVideoFeedViewModel
                val userId = viewModel.getUserId(integer)
                val result = fragment.authorAdapter.items.withIndex().asSequence().find {
                    userId != null && it.value.id == userId
                }


                result?.let {
                    pager.setCurrentItem(it.index, true)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        followVideoFeedViewModel = ViewModelProviders.of(activity!!, detailViewModelFactory).get(FollowVideoFeedViewModel::class.java)
        detailListViewModel = ViewModelProviders.of(activity!!, detailViewModelFactory).get(DetailListViewModel::class.java)
        detailAndProfileViewModel = ViewModelProviders.of(activity!!).get(DetailAndProfileViewModel::class.java)
        // An update equal to jumpTo hides the guide for good. The first update finds curPosition
        // null and skips the comparison. The new position is then posted, so curPosition
        // observers, PagerPositionObserver among them, see it on a later main-thread pass, and the
        // next comparison starts from it.
        detailListViewModel.detailCurrentPosition().observe(this, Observer {
            if (it != null) {
                if (followVideoFeedViewModel.jumpTo.value == it) {
                    dismissGuideAndNoShowAgain()
                } else if (followVideoFeedViewModel.curPosition.value != null) {
                    when (checkUserChanged(followVideoFeedViewModel.curPosition.value ?: 0, it)) {
                        Op.CurUserNextVideo -> {
                            // Only a move to the next video of the same author may show the guide
                            // here; unlike the other two call sites, no 2-day check applies.
                            if (isNeedGuideShow()) showGuide()
                        }
                        Op.CurUserPreVideo -> {
                        }
                        Op.NextUser, Op.PreUser -> {
                        }
                    }
                }
                followVideoFeedViewModel.curPosition.postValue(it)
            }
        })
        // Must run after the view models above are set, since setupPager observes and subscribes
        // to followVideoFeedViewModel.
        setupPager()
        // Buttons and the slide gesture only ask the view model to change user, labelled "click"
        // or "draw"; the pager is not moved here directly.
        view.findViewById<View>(R.id.fv_)?.setOnClickListener(ViewClickListener {
            followVideoFeedViewModel.goNextUser("click")
        })

        view.findViewById<View>(R.id.g12)?.setOnClickListener(ViewClickListener {
            followVideoFeedViewModel.goPreUser("click")
        })

        // Opens the profile by posting to the shared detail-and-profile model with the
        // "small_window" source.
        view.findViewById<View>(R.id.elo)?.setOnClickListener(ViewClickListener {
            detailAndProfileViewModel.userProfile().postValue(0)
            detailAndProfileViewModel.userProfileMoc().postValue("small_window")
        })
        (view.findViewById(R.id.ejl) as GestureDetectFrameLayout).setOnSlide { isUL ->
            if (isUL) {
                followVideoFeedViewModel.goNextUser("draw")
            } else {
                followVideoFeedViewModel.goPreUser("draw")
            }
        }
        // The same guide check runs again whenever a new author list arrives in setupPager.
        if (isNeedGuideShow() && isTimeToShowGuideRightNow()) showGuide()
    }

    private fun setupPager() {
        // childFragmentManager makes the page fragments children of this fragment.
        authorAdapter = AuthorAdapter(childFragmentManager)
        view?.findViewById<VerticalViewPager>(R.id.h6k)?.apply {
            setCanTouch(false)
            // Keeps two pages alive on each side of the current one, matching the -2..2 range in
            // which alphaView leaves pages visible.
            offscreenPageLimit = 2
            setPageTransformer(false, PagerTransformer)
            followVideoFeedViewModel.curPosition.observe(this@AuthorNavFragment, PagerPositionObserver(this, this@AuthorNavFragment))
            adapter = authorAdapter
        }
        // Each emission replaces the adapter's list as a whole, then rechecks whether the guide is
        // due.
        register(followVideoFeedViewModel.followUserItems
                .subscribe({ list ->
                    authorAdapter.update(list)
                    if (isNeedGuideShow() && isTimeToShowGuideRightNow()) showGuide()
                }, { }))
    }

    /**
     * position is the page's offset from the current one: 0 current, positive below, negative
     * above. percent is clamped to 0..1, so position 1.5 yields percent 1 and the full next-page
     * shrink.
     */
    object PagerTransformer: ViewPager.PageTransformer {
        override fun transformPage(view: View, position: Float) {
            alphaView(view, position)
            val percent = if (abs(position) <= 1) {
                abs(position)
            } else {
                1f
            }
            if (position > 0) {
                onNextPagedTransformer(view, position, percent)
            } else if (position < 0) {
                onPrePagedTransformer(view, position, percent)
            } else {
                onCurrentPagedTransformer(view)
            }
        }
    }


    lateinit var followVideoFeedViewModel: FollowVideoFeedViewModel
    lateinit var detailListViewModel: DetailListViewModel
    lateinit var detailAndProfileViewModel: DetailAndProfileViewModel
    lateinit var authorAdapter: AuthorAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return NavInflaterTwo.createInflater(ResourceUtils.getContext()).inflate(R.layout.hmh, container, false)
    }

    companion object {


        /**
         * Piecewise fade: pos 1.5 gives 0.5, pos 0.5 gives 1, pos -0.5 gives 0.82, and at pos -1
         * both neighbouring branches give 0.64. At ±2 and beyond, alpha is 0.
         */
        fun alphaView(view: View, pos: Float) {
            if (pos >= 1f && pos <= 2f) {
                view.alpha = 2 - pos
            } else if (pos >= 0f && pos <= 1f) {
                view.alpha = 1f
            } else if (pos >= -1f && pos <= 0f) {
                view.alpha = 0.36f * pos + 1f
            } else if (pos >= -2f && pos <= -1f) {
                view.alpha = 0.64f * (2 + pos)
            } else {
                view.alpha = 0f
            }
        }

        /**
         * Pages above shrink to 2/3 at full percent. At pos -1 on a 300 by 100 view, scale is 2/3,
         * translationY is 300 × 1/3 / 2 = 50 and translationX is about 16.7.
         */
        fun onPrePagedTransformer(view: View, pos: Float, percent: Float) {
            val scale = 1.0f - 0.33333334f * Math.min(percent, 1f)
            view.scaleX = scale
            view.scaleY = scale
            view.translationY = -pos * view.height * (1 - scale) / 2
            view.translationX = (1 - scale) * view.width / 2
        }


        /**
         * Pages below shrink only to 5/6. At pos 1 on a 300 by 120 view, translationY is -300 ×
         * 1/6 / 2 = -25 and translationX is 120 × 1/6 / 2 = 10.
         */
        fun onNextPagedTransformer(view: View, pos: Float, percent: Float) {
            val scale = 1 - 0.16666667f * Math.min(percent, 1f)
            view.scaleX = scale
            view.scaleY = scale
            view.translationY = -pos * view.height * (1 - scale) / 2
            view.translationX = (1 - (scale)) * view.width / 2
        }

        /**
         * Restores full size and zero offset, since pager page views carry over the scale and
         * translation of earlier transforms.
         */
        fun onCurrentPagedTransformer(view: View) {
            view.scaleX = 1f
            view.scaleY = 1f
            view.translationX = 0f
            view.translationY = 0f
        }
    }



}

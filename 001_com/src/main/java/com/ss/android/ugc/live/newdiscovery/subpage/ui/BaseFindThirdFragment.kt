/*
 * Base fragment for the discovery subpages that inflates the shared third-level layout, using an
 * asynchronous inflater when one was supplied. initView runs from onViewCreated and binds the
 * title, back button, pull-to-refresh layout and list. Subclasses override refresh, which the
 * swipe gesture calls, and may extend initView. adapterDataObserver can be registered on an
 * adapter so that items inserted at the top scroll the list back up.
 */
package com.ss.android.ugc.live.newdiscovery.subpage.ui

import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.bytedance.ies.uikit.rtl.AutoRTLTextView
import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.di.injection.InjectableFragment
import com.ss.android.ugc.core.ui.SingleFragmentActivity
import com.ss.android.ugc.live.ac.utils.view.ViewClickListener

open class BaseFindThirdFragment: InjectableFragment(), SingleFragmentActivity.SupportAsyncInflate {

    override fun needAsyncInflate(): Boolean { return true }

    override val layoutId: Int get() = R.layout.fragment_find_third

    lateinit var titleTv: TextView
    lateinit var backView: TextView
    lateinit var refreshLayout: SwipeRefreshLayout
    lateinit var recyclerView: RecyclerView
    private lateinit var lifecycleAsyncInflater: LifecycleAsyncInflater

    override fun setAsyncLayoutInflater(inflater: LifecycleAsyncInflater) {
       this.lifecycleAsyncInflater = inflater
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) { super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The isInitialized check is needed because setAsyncLayoutInflater may never be called,
        // and reading an unset lateinit field would throw; in that case the regular inflater is
        // used, without attaching to the container.
        return if (::lifecycleAsyncInflater.isInitialized) {
            lifecycleAsyncInflater.getOrCreateView(layoutId, container)
        } else inflater.inflate(layoutId, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    open fun refresh() {}

    /**
     * The lateinit views are valid only after this has run from onViewCreated, so overrides should
     * call super before touching them.
     */
    open fun initView() { backView = requireView().findViewById<AutoRTLTextView>(R.id.back)
         titleTv = requireView().findViewById<TextView>(com.ss.android.ugc.live.R.id.title)
         refreshLayout = requireView().findViewById<SwipeRefreshLayout>(R.id.refresh_layout)
        refreshLayout.setOnRefreshListener({ this.refresh() })
        recyclerView = requireView().findViewById<RecyclerView>(R.id.recycler_view)
        recyclerView.setItemAnimator(null)
        backView.setOnClickListener(ViewClickListener({ activity?.finish() }))
        // The title is replaced only when the arguments hold a non-empty key_title string;
        // otherwise the layout's own text stays.
        if (!TextUtils.isEmpty(getArguments()?.getString("key_title"))) {
            titleTv.setText(arguments!!.getString("key_title"))
        }
    }

    @JvmField
    val adapterDataObserver: RecyclerView.AdapterDataObserver = object : RecyclerView.AdapterDataObserver() {
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            // The scroll is posted so it runs after the RecyclerView has handled the insert. An
            // insert further down, such as positionStart 20 when more items load, leaves the
            // scroll position alone.
            if (positionStart == 0) { //只有置顶的时候才滚动到第一个
                recyclerView.post { recyclerView.scrollToPosition(0) }
            }
        }
    }
}

/*
 * Shows template groups as tabbed pages, with each page a PhotoAlbumListFragment built from one
 * group's templates and the WorkModel taken from the fragment arguments. The groups come from the
 * shared DataCenter under "new_template_data" if any are stored there. Otherwise a loading dialog
 * is shown and TemplateViewModel fetches them, and the LiveData observers registered in onCreate
 * dismiss the dialog and fill the pager. setDataCenter has to be called before the view is created
 * for stored groups to be read. onCreate runs before onCreateView, so the view model already
 * exists when initViews may call fetchTemplate.
 */
package com.ss.android.ugc.live.tools.photoalbum.newmv

import android.app.Activity
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.support.v4.app.Fragment
import android.text.TextUtils
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.bytedance.common.utility.NetworkUtils
import com.bytedance.common.utility.collection.CollectionUtils
import com.bytedance.ies.sdk.widgets.DataCenter
import com.bytedance.ies.sdk.widgets.KVData
import com.bytedance.ies.uikit.base.AbsFragment
import com.bytedance.ies.uikit.util.IESUIUtils
import com.bytedance.ies.uikit.viewpager.FragmentPagerAdapter
import com.bytedance.ies.uikit.viewpager.SSViewPager
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.core.widget.dialog.DialogManager
import com.ss.android.ugc.effectmanager.common.task.ExceptionResult
import com.ss.android.ugc.live.shortvideo.model.TemplateModel
import com.ss.android.ugc.live.shortvideo.model.WorkModel
import com.ss.android.ugc.live.tools.photoalbum.TemplateDownLoader
import com.ss.android.ugc.live.tools.photoalbum.TemplateViewModel
import com.ss.android.ugc.live.tools.view.CameraPagerSlidingTabStrip

class NewPhotoAlbumFragment : AbsFragment(), Observer<KVData> {

    /**
     * Assigned in onCreate; initViews reads it only when no stored groups exist, after onCreate
     * has run.
     */
    private lateinit var templateViewModel: TemplateViewModel
    private var dataCenter: DataCenter? = null
    private var viewPager: SSViewPager? = null
    @JvmField
    var defaultItem: Int = 0
    private var tabStrip: CameraPagerSlidingTabStrip? = null
    private var closeButton: ImageView? = null
    @JvmField
    var newTemList: List<Pair<String, ArrayList<TemplateModel>>>? = null
    @JvmField
    var workModel: WorkModel? = null
    /**
     * Built on first access only; nothing in this class accesses it.
     */
    private val templateDownLoader by lazy { TemplateDownLoader() }

    // Reads the template groups already stored in the shared data center
    private fun loadTemplateData() {
        // Yields null when no DataCenter was set or the key holds null.
        newTemList = dataCenter?.get("new_template_data") as List<Pair<String, ArrayList<TemplateModel>>>?
    }

    /**
     * Changes to "new_template_data" after registration are ignored; the stored list is read only
     * once, in initViews.
     */
    override fun onChanged(t: KVData?) {}

    fun setDataCenter(dataCenter: DataCenter) {
        this.dataCenter = dataCenter
        // Registers this fragment as an observer of the key that loadTemplateData reads.
        dataCenter.observe("new_template_data", this)
    }

    private fun initViews(view: View) {
        closeButton = view.findViewById(R.id.e_z) as ImageView?
        closeButton?.setOnClickListener {
            (context as Activity).finish()
        }
        viewPager = view.findViewById(R.id.b26) as SSViewPager?
        tabStrip = view.findViewById(R.id.b25) as CameraPagerSlidingTabStrip?
        loadTemplateData()
        // With no stored groups, show the loading dialog and fetch; one of the observers from
        // onCreate dismisses it when the fetch answers.
        if (CollectionUtils.isEmpty(newTemList)) {
            if (!NetworkUtils.isNetworkAvailable(context)) {
            }
            DialogManager.show(context as Activity)
            templateViewModel.fetchTemplate()
        } else {
            newTemList?.let { initPagerDatas(it, defaultItem) }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // The safe cast leaves workModel null when the extra is missing or of another type;
            // newInstance writes it under the same key.
            workModel = it.getSerializable("com.ss.android.ugc.live.intent.extra.EXTRA_WORK_MODEL") as? WorkModel
        }
        templateViewModel = ViewModelProviders.of(this).get(TemplateViewModel::class.java)
        // A non-null list replaces newTemList and rebuilds the pager; a null emission only
        // dismisses the dialog.
        templateViewModel.newTemplateLiveData.observe(this, Observer<List<Pair<String, ArrayList<TemplateModel>>>> {
            DialogManager.dismiss(activity)
            if (it != null) {
                newTemList = it
                initPagerDatas(it, defaultItem)
            }
        })
        // A failed fetch dismisses the dialog and shows a toast, leaving the pager empty.
        templateViewModel.templateFetchError.observe(this, Observer<ExceptionResult> {
            DialogManager.dismiss(activity)
            IESUIUtils.displayToast(context, R.string.kj1)
        })
        templateViewModel.templateLiveData.observe(this, Observer<ArrayList<TemplateModel>> {
            DialogManager.dismiss(activity)
        })
    }

    /**
     * Each call installs a new adapter with its own empty page cache, so pages from an earlier
     * call are not reused.
     */
    fun initPagerDatas(datas: List<Pair<String, ArrayList<TemplateModel>>>, defaultItem: Int) {
        viewPager?.adapter = object : FragmentPagerAdapter(childFragmentManager) {
            // Caches each page by position, so getItem returns the same instance for a position
            // within this adapter.
            private val fragments = SparseArray<Fragment>()

            override fun getCount(): Int {
                return datas.size
            }

            override fun getPageTitle(position: Int): CharSequence? {
                return datas[position].first
            }

            override fun getItem(position: Int): Fragment {
                // The first request for a position builds the page from datas[position].second,
                // and later requests for it are served from the cache.
                var fragment = fragments.get(position)
                if (fragment == null) {
                    val listFragment = PhotoAlbumListFragment.newInstance(workModel)
                    listFragment.templateModels = datas[position].second
                    fragments.put(position, listFragment)
                    fragment = listFragment
                }
                return fragment
            }
        }
        // Jumps to defaultItem without a scroll animation.
        viewPager?.setCurrentItem(defaultItem, false)
        // The strip is bound after the adapter is set, so it can read the page count and titles
        // from getPageTitle.
        tabStrip?.setViewPager(viewPager)
        tabStrip?.setSelectedTextSize(18)
        // Hide the tabs when there is no group or only a single untitled one
        if (datas.isEmpty() || datas.size == 1 && TextUtils.isEmpty(datas[0].first)) {
            // INVISIBLE keeps the strip's space in the layout. For example, a single group titled
            // "" hides it, while a single titled group keeps it shown.
            tabStrip?.visibility = View.INVISIBLE
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflates with the context from ResourceUtils instead of the inflater passed in, then
        // wires the views before returning.
        val view = LayoutInflater.from(ResourceUtils.getContext()).inflate(R.layout.bo_, container, false)
        initViews(view)
        return view
    }

    companion object {
        @JvmStatic
        fun newInstance(model: WorkModel?): NewPhotoAlbumFragment {
            val fragment = NewPhotoAlbumFragment()
            val bundle = Bundle()
            bundle.putSerializable("com.ss.android.ugc.live.intent.extra.EXTRA_WORK_MODEL", model)
            fragment.arguments = bundle
            return fragment
        }
    }
}

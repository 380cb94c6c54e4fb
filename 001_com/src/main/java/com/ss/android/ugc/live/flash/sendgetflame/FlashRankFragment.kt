/*
 * A fragment that shows one ranking list (daily, weekly or total) for one user. It is created
 * through the factory methods, which put the rank type, user id and encrypted id into the
 * arguments bundle. onViewCreated gets the view model, wires up the adapter and RecyclerView, and
 * reads the arguments. The first load is sent only once, when the fragment is both resumed and
 * visible, whichever of onViewCreated or setUserVisibleHint sees that state first.
 * refreshFlashData can request again at any time.
 */
package com.ss.android.ugc.live.flash.sendgetflame

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.di.injection.InjectableFragment
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.live.community.widgets.customviews.DividerItemDecoration2
import javax.inject.Inject

class FlashRankFragment : InjectableFragment(), FlashDataRefresher{
    companion object {
        /**
         * This is the argument key for the rank type; its value is one of the FlashRankApi rank
         * constants.
         */
        val RANK_TYPE = "rank_type"

        @JvmStatic
        fun getDailyFragment(uid: Long, encryptedId: String, mockMap: Map<String, String> = mutableMapOf()): FlashRankFragment {
            val args = Bundle()
            args.putString(RANK_TYPE, FlashRankApi.RANK_TYPE_DAY)
            args.putLong("user_id", uid)
            args.putString("encryptedId", encryptedId)
            val fragment = FlashRankFragment()
            fragment.arguments = args
            fragment.mockMap = mockMap
            return fragment
        }

        @JvmStatic
        fun getTotalFragment(uid: Long, encryptedId: String, mockMap: Map<String, String> = mutableMapOf()): FlashRankFragment {
            val args = Bundle()
            args.putString(RANK_TYPE, FlashRankApi.RANK_TYPE_TOTAL)
            args.putLong("user_id", uid)
            args.putString("encryptedId", encryptedId)
            val fragment = FlashRankFragment()
            fragment.arguments = args
            fragment.mockMap = mockMap
            return fragment
        }

        @JvmStatic
        fun getWeeklyFragment(uid: Long, encryptedId: String, mockMap: Map<String, String> = mutableMapOf() ): FlashRankFragment {
            val args = Bundle()
            args.putString(RANK_TYPE, FlashRankApi.RANK_TYPE_WEEK)
            args.putLong("user_id", uid)
            args.putString("encryptedId", encryptedId)
            val fragment = FlashRankFragment()
            fragment.arguments = args
            fragment.mockMap = mockMap
            return fragment
        }
    }

    var viewModel: FlashRankViewModel? = null
    var uid: Long = 0 //需要传参
    var mockMap: Map<String, String> = mutableMapOf() //需要传参
    var rankType: String = FlashRankApi.RANK_TYPE_TOTAL //需要传参
    var encryptedId: String = ""
    /**
     * This flag is true until the first request, so the automatic load runs once per fragment
     * instance.
     */
    var init = true
    @Inject
    lateinit var adapter: FlashRankAdapter

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // A hint change on a page that is already resumed can trigger the first load here.
        requestDataState(isResumed, isVisibleToUser)
    }

    fun requestDataState(isResumed: Boolean, isVisible: Boolean) {
        if (isResumed && isVisible) {
            if (init) {
                // The flag is cleared before the null-safe call, so a call made while viewModel is
                // still null uses up the one automatic load.
                init = false
                // The first load does not pass encryptedId, unlike refreshFlashData.
                viewModel?.startRequest(uid, rankType)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = getViewModel(FlashRankViewModel::class.java)
        adapter.viewModel = viewModel
        // The adapter adds its own payloadMap after mockMap.
        adapter.setPayload(mockMap)
        val dividerItemDecoration = DividerItemDecoration2()
        dividerItemDecoration.color = ResourceUtils.getColor(R.color.aju)
        dividerItemDecoration.dividerHeight = ResourceUtils.dp2Px(4f)
        view.findViewById<RecyclerView>(R.id.g6v).adapter = adapter
        view.findViewById<RecyclerView>(R.id.g6v).addItemDecoration(dividerItemDecoration)
        view.findViewById<RecyclerView>(R.id.g6v).layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

        // The arguments must be read before requestDataState below, or the first request would use
        // uid 0 and the total rank type.
        uid = arguments?.getLong("user_id") ?: 0
        rankType = arguments?.getString(RANK_TYPE) ?: FlashRankApi.RANK_TYPE_TOTAL
        encryptedId = arguments?.getString("encryptedId") ?: ""
        // The fragment is treated as resumed here, so only the visibility hint decides whether the
        // first load starts now.
        requestDataState(true, userVisibleHint)

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.bsc, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun refreshFlashData() {
        // This runs on every call, with no init check, and also sends the encrypted id.
        viewModel?.startRequest(uid, rankType, encryptedId)
    }
}

/*
 * Shows a horizontal row of organization entries for a profile: mini program, app download,
 * telephone and official website. onViewCreated binds the adapter once to the hasSetInfo list and
 * then subscribes to the user stream. Each user update clears and refills that same list and
 * notifies the adapter, so the adapter must exist before updataView runs. A result from the
 * commerce service's enterprise-setting stream asks ProfileViewModel to search the profile again.
 */
package com.ss.android.ugc.live.profile.newprofile

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.di.Graph
import com.ss.android.ugc.core.layoutmanager.SSLinearLayoutManager
import com.ss.android.ugc.core.lightblock.CustomFrameLayoutBlockRootView
import com.ss.android.ugc.core.lightblock.InjectableBlock2
import com.ss.android.ugc.core.model.user.api.IUser
import com.ss.android.ugc.live.profile.userprofile.ProfileViewModel
import io.reactivex.functions.Consumer
import java.util.LinkedHashMap

class OrgEntInfoBlock : InjectableBlock2() {

    /**
     * Shared with the adapter by reference. updataView mutates it in place rather than replacing
     * it, which is why notifyDataSetChanged is enough.
     */
    val hasSetInfo : MutableList<OrgEntExtraInfo> =  mutableListOf()
    /**
     * Scratch list of unfilled placeholders, appended to hasSetInfo after the filled entries.
     */
    val noSetInfo : MutableList<OrgEntExtraInfo> = mutableListOf()
    private var isSelfProfile: Boolean = false


    override fun onViewCreated() {
        super.onViewCreated()
        val userId = getLong("user_id")
        val userCenter = Graph.combinationGraph().provideIUserCenter()
        isSelfProfile = userId == userCenter?.currentUserId()
        mView.findViewById<RecyclerView>(R.id.b7e).layoutManager = SSLinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
        mView.findViewById<RecyclerView>(R.id.b7e).adapter = UserprofileOrgEntExtarInfoRecycleAdapter(activity, hasSetInfo, isSelfProfile)

        register(getObservableNotNull(IUser::class.java).subscribe(Consumer { user ->
            updataView(user)
        }, OrgEntErrorConsumer))

        val commerceService = Graph.combinationGraph().provideICommerceService()
        register(commerceService.setEnterpriseFunctionResult.subscribe(Consumer {
            //企业功能设置结果返回后，刷新页面
            getViewModel(ProfileViewModel::class.java)?.search(getData("user_id", Long::class.java), getString("encryptedId"))
        }, OrgEntFunctionErrorConsumer))
    }


    fun updataView(user: IUser) {
        // Merchant accounts return before the lists are cleared, so earlier contents stay in
        // place.
        if (user.isMerchantAccount) {
            mView.visibility = View.GONE
            return
        }
        hasSetInfo.clear()
        noSetInfo.clear()
        // Without orgEntInfo, both lists stay empty and the block is hidden below.
        user.orgEntInfo?.let {
            // 小程序
            if (!TextUtils.isEmpty(it.microAppUrl)) {
                hasSetInfo.add(OrgEntExtraInfo("小程序", it.microAppUrl, R.drawable.x6, 3, true))
            } else if (isSelfProfile && user.orgEntInfo?.companyLevel == 1L) {
                noSetInfo.add(OrgEntExtraInfo("小程序", "", R.drawable.x7, 3, false))
            }
            //APP下载
            if (!TextUtils.isEmpty(it.downloadLink)) {
                val map = LinkedHashMap<String, String>()
                // The package name is put in the map only when commerceInfo supplies one.
                user.commerceInfo?.downloadPackageName?.let { packageStr -> map.put("pkgName",packageStr)  }
                hasSetInfo.add(OrgEntExtraInfo("应用下载", it.downloadLink, R.drawable.x4, 2, true, map=map))
            } else if (isSelfProfile && user.orgEntInfo?.companyLevel == 1L) {
                noSetInfo.add(OrgEntExtraInfo("应用下载", "", R.drawable.x5, 2, false))
            }
            //电话
            if (!TextUtils.isEmpty(it.telephone)) {
                hasSetInfo.add(OrgEntExtraInfo("联系方式", it.telephone, R.drawable.x_, 1, true))
            } else if (isSelfProfile) {
                noSetInfo.add(OrgEntExtraInfo("联系方式", "", R.drawable.xa, 1, false))
            }
            //官网
            if (!TextUtils.isEmpty(it.officialLink)) {
                hasSetInfo.add(OrgEntExtraInfo("官方网站", it.officialLink, R.drawable.x8, 0, true))
            } else if (isSelfProfile) {
                noSetInfo.add(OrgEntExtraInfo("官方网站", "", R.drawable.x9, 0, false))
            }
        }
        // Example: an own profile with companyLevel 1 and only a telephone set gives the order
        // telephone, mini program, app download, website. Another user's profile with the same
        // data gives telephone alone.
        noSetInfo.forEach {
            hasSetInfo.add(it)
        }
        // An empty list hides the block; the adapter is still handed the user and notified below.
        if (hasSetInfo.isEmpty()) {
            mView.visibility = View.GONE
        }
        (mView.findViewById<RecyclerView>(R.id.b7e).adapter as UserprofileOrgEntExtarInfoRecycleAdapter).setCurrentUser(user)
        mView.findViewById<RecyclerView>(R.id.b7e).adapter?.notifyDataSetChanged()

    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View {
        val view = inflater.inflate(R.layout.c1c, parent, false)
        (mBlockManager.view as CustomFrameLayoutBlockRootView).addIgnoredView(view.findViewById<RecyclerView>(R.id.b7e))
        return view
    }

    private object OrgEntErrorConsumer : Consumer<Throwable> {
        /**
         * Errors from the user stream are ignored, leaving the current list as it is.
         */
        override fun accept(t: Throwable) {
        }
    }

    private object OrgEntFunctionErrorConsumer : Consumer<Throwable> {
        /**
         * Errors from the enterprise-setting stream are likewise ignored, so no refresh is
         * triggered for them.
         */
        override fun accept(t: Throwable) {
        }
    }
}

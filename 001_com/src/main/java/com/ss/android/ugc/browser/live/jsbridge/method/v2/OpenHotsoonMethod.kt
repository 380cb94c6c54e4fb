package com.ss.android.ugc.browser.live.jsbridge.method.v2

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v4.app.FragmentActivity
import android.text.TextUtils
import android.view.Gravity
import com.bytedance.common.utility.StringUtils
import com.bytedance.ies.uikit.base.AbsActivity
import com.bytedance.router.SmartRouter
import com.ss.android.common.util.UrlBuilder
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.browser.live.factory.LiveWebViewFactory
import com.ss.android.ugc.core.config.AppConfig2
import com.ss.android.ugc.core.dialog2.ApiErrorHelper
import com.ss.android.ugc.core.bridge.BridgeContext
import com.ss.android.ugc.core.bridge.BridgeMethodAdapter
import com.ss.android.ugc.core.bridge.BridgeType
import com.ss.android.ugc.core.bridge.IBridgeCallback
import com.ss.android.ugc.core.commerce.commodity.CommercialViewModel
import com.ss.android.ugc.core.depend.ILogin
import com.ss.android.ugc.core.depend.plugin.IPlugin
import com.ss.android.ugc.core.depend.plugin.PluginType
import com.ss.android.ugc.core.di.GraphProvider
import com.ss.android.ugc.core.dialog.AppDialogFragment
import com.ss.android.ugc.core.model.Response
import com.ss.android.ugc.core.rxutils.RxUtils
import com.ss.android.ugc.core.utils.AppUtils
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.core.verify.RealNameVerifyResult
import com.ss.android.ugc.prefetchapi.PrefetchManager
import io.reactivex.functions.Consumer
import java.io.UnsupportedEncodingException
import java.lang.ref.WeakReference
import java.net.URLEncoder
import java.util.HashMap
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Every helper reads the activity through a WeakReference at call time. A cleared reference is
 * handled per helper: some return 0 or do nothing, while others dereference it with !! and so need
 * the page to still be alive.
 */
class OpenHotsoonMethod : BridgeMethodAdapter() {
    override fun getName(): String = "openHotsoon"

    private fun openVideoRecordScheme(activityWef: WeakReference<Activity>, jsonParam: JSONObject): Boolean {
        val host = GraphProvider.combinationGraph().provideIHostApp()
        if (host.isRecorderResumed) { // close the current page when the recorder is already resumed
            // The page is finished before the scheme is opened, and the same reference is read
            // again for openScheme below.
            activityWef.get()?.finish()
        }
        try {
            val builder = com.bytedance.frameworks.baselib.network.http.util.k("sslocal://video_record")
            val args = jsonParam.optJSONObject("args")
            if (args != null && args.length() > 0) {
                val keys = args.keys()
                while (keys.hasNext()) {
                    val key = keys.next()
                    // For example "musicID" becomes "music_id", while a key not listed in
                    // mapParamKey passes through unchanged.
                    val mappedKey = mapParamKey(key)
                    when (val value = args.get(key)) {
                        is Int -> builder.addParam(mappedKey, value)
                        is Long -> builder.addParam(mappedKey, value)
                        is Double -> builder.addParam(mappedKey, value)
                        is String -> builder.addParam(mappedKey, URLEncoder.encode(value, "UTF-8"))
                    }
                }
            }
            // Added on every call, whatever args contained.
            builder.addParam("jsb_mark", 1)
            val url = builder.build()
            return GraphProvider.combinationGraph().provideIHSSchemaHelper().openScheme(activityWef.get(), url, "")
        } catch (ex: JSONException) {
            return false
        } catch (ex: UnsupportedEncodingException) {
            return false
        }
    }

    protected fun handleOpenUrl(param: JSONObject, ctx: BridgeContext) {
        try {
            val activity = ctx.activityWef.get()
            // Only AbsActivity pages are checked for being active; any other activity, or a
            // cleared reference giving null, continues to the launch below.
            if (activity is AbsActivity) {
                if (!activity.isActive) {
                    return
                }
            }

            val type = param.optString("type")

            // 为空或者包含 ":" 都不允许
            if (StringUtils.isEmpty(type) || type.indexOf(':') >= 0) {
                return
            }

            val builder = UrlBuilder("sslocal://$type")
            val args = param.optJSONObject("args")
            if (args != null && args.length() > 0) {
                val keys = args.keys()
                while (keys.hasNext()) {
                    val key = keys.next()
                    val value = args.get(key)
                    // Strings are URL-encoded as UTF-8 before being added, and JSONObject and
                    // JSONArray values go in as their JSON text. Values of any other type, such as
                    // Boolean, are skipped.
                    when (value) {
                        is Int -> builder.addParam(key, value)
                        is Long -> builder.addParam(key, value)
                        is Double -> builder.addParam(key, value)
                        is String -> builder.addParam(key, URLEncoder.encode(value, "UTF-8"))
                        is JSONObject, is JSONArray -> builder.addParam(key, value.toString())
                    }
                }
            }
            // Micro-app bridge contexts add single_top=1 to the scheme.
            if (ctx.type == BridgeType.TYPE_MICRO_APP) {
                builder.addParam("single_top", 1)
            }
            val url = builder.build()
            // Prefetch is started with the same URL string before the activity launch.
            prefetchScheme(url)
            AppUtils.startAdsAppActivity(activity, url)
        } catch (ignored: Exception) {
        }
    }
    /**
     * Does nothing when PrefetchManager has no prefetch instance; otherwise hands it the scheme
     * together with its prefetch variables.
     */
    private fun prefetchScheme(url: String?) {
        val prefetch = PrefetchManager.getInstance().prefetch
        if (prefetch != null) {
            prefetch.prefetchWithScheme(url, PrefetchManager.getInstance().prefetchVariables)
        }
    }

    /**
     * Opens the "//live/sign_record" route once the plugin check reports success, and a cancel
     * does nothing. It holds a strong reference to the activity for as long as the plugin check
     * keeps this callback.
     */
    private class SignRecordPluginCallback constructor(internal val activity: Activity) : IPlugin.Callback {
        override fun onSuccess(packageName: String) {
            SmartRouter.buildRoute(activity, "//live/sign_record").open()
        }

        override fun onCancel(packageName: String) {

        }
    }

    /**
     * Returns 1 as soon as the Camera plugin check has been started, not when it succeeds; the
     * route opens later from SignRecordPluginCallback. Returns 0, which callASync reports as
     * failure, when the reference is null or already cleared.
     */
    private fun checkSignRecord(activityReference: WeakReference<Activity>?): Int {
        if (activityReference == null) return 0

        val activity = activityReference.get()
        if (activity == null) return 0
        GraphProvider.combinationGraph().provideIPlugin().check(activity, PluginType.Camera, "online_sign",
                SignRecordPluginCallback(activity))
        return 1
    }

    private fun openAlipayVerify(activityReference: WeakReference<Activity>): Int {
        val activity = activityReference.get()!!
        val packageManager = activity.packageManager
        val intent = Intent(Intent.ACTION_VIEW)
        ActivityQueryUtils.setDataWithFileProvider(intent, Uri.parse("alipays://"))
        val resolvedActivity = ActivityQueryUtils.queryActivities(packageManager,
                intent, PackageManager.GET_RESOLVED_FILTER)
        if (resolvedActivity == null || resolvedActivity.size == 0) {
            return 0
        }
        SmartRouter.buildRoute(activityReference.get()!!, "//verify/acitivty")
            .withParam("select_verify_type", 1)
            .withParam("fallback_to_manual", false)
            .open()
        return 1
    }

    /**
     * Renames camel-case ID keys from web args to the snake_case names used in the video_record
     * scheme. Both "activityID" and "activity_id" map to "activity_id", and unknown keys are
     * returned as they are.
     */
    private fun mapParamKey(key: String): String {
        return when (key) {
            "musicID" -> "music_id"
            "stickerID" -> "sticker_id"
            "momentID" -> "moment_id"
            "hashtagID" -> "hashtag_id"
            "mvTemplateID" -> "mv_template_id"
            "topicID" -> "topic_id"
            "cityID" -> "city_id"
            "activityID", "activity_id" -> "activity_id"
            "stickerCategoryKey" -> "sticker_category_key"
            else -> key
        }
    }

    /**
     * Reads four fields from extra and passes them to the "//complain" route with an empty prompts
     * value; a null extra sends all four as empty strings.
     */
    private fun openComplain(extra: JSONObject?, activityWf: WeakReference<Activity>) {
        var nickName = ""
        var reason = ""
        var endTime = ""
        var endTimeStr = ""
        if (extra != null) {
            // getString throws when a key is missing. The catch then blanks reason and both times,
            // while nickName keeps whatever was read before the throw, so a missing ban_reason
            // still sends the nickname.
            try {
                nickName = extra.getString("nickname")
                reason = extra.getString("ban_reason")
                endTime = extra.getString("ban_time")
                endTimeStr = extra.getString("ban_time_str")
            } catch (ignore: JSONException) {
                reason = ""
                endTime = ""
                endTimeStr = ""
            }
        }
        SmartRouter.buildRoute(activityWf.get(), "//complain")
            .withParam("com.ss.android.ugc.live.intent.extra.COMPLAIN_NICK", nickName)
            .withParam("com.ss.android.ugc.live.intent.extra.COMPLAIN_REASON", reason)
            .withParam("com.ss.android.ugc.live.intent.extra.COMPLAIN_TIME", endTime)
            .withParam("com.ss.android.ugc.live.intent.extra.COMPLAIN_TIME_STR", endTimeStr)
            .withParam("com.ss.android.ugc.live.intent.extra.COMPLAIN_PROMPTS", "")
            .open()
    }

    /**
     * Switches the main screen to a tab named in args: "moment" is sent as "follow", "mine" as
     * "profile", a missing tab as "main", and any other name as given. param must be non-null
     * while the activity is alive, so an open_tab call without args throws. Returns 0 when the
     * activity is gone.
     */
    private fun openMainTab(param: JSONObject?, activityWf: WeakReference<Activity>): Int {
        activityWf.get()?.let { activity ->
            var tab = param!!.optString("tab", "main")
            tab = when (tab) {
                "moment" -> "follow"
                "mine" -> "profile"
                else -> tab
            }
            val intent = SmartRouter.buildRoute(activity, "//main")
                .withParam("com.ss.android.ugc.live.intent.extra.MAIN_SWITCH_TAB", tab)
                    .buildIntent()
            // CLEAR_TOP closes activities above an existing main screen in its task instead of
            // stacking a new one on top.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            activity.startActivity(intent)
            return 1
        }
        return 0
    }

    /**
     * Opens the feedback submit route with fields copied from args, then finishes the current web
     * page; missing fields are sent as empty strings by optString.
     */
    private fun openFeedbackSubmit(param: JSONObject, activityWf: WeakReference<Activity>) {
        val activity = activityWf.get()
        SmartRouter.buildRoute(activity, "//empty_feedback/submit")
            .withParam("key_appkey", AppConfig2.FEEDBACK_APPKEY)
            .withParam("upload_para_id", param.optString("feedback_id"))
            .withParam("key_return_after_success", "")
            .withParam("source", param.optString("source"))
            .withParam("msg", param.optString("msg"))
            .withParam("show_success", true)
            .open()
        if (activity is Activity) {
            activity.finish()
        }
    }

    /**
     * Opens "//feedback/submit" with request code 1, so its result comes back to the calling
     * activity's onActivityResult. feedbackId is -1 and source is empty when callASync found no
     * args.
     */
    private fun openFeedback(feedbackId: Int, source: String, activityWf: WeakReference<Activity>) {
        val activity = activityWf.get()
        val intent = SmartRouter.buildRoute(activity, "//feedback/submit")
            .withParam("key_appkey", AppConfig2.FEEDBACK_APPKEY)
            .withParam("upload_para_id", feedbackId)
            .withParam("key_return_after_success", "")
            .withParam("source", source)
            .buildIntent()
        if (activity is Activity) {
            activity.startActivityForResult(intent, 1)
        } else {
            activity?.startActivity(intent)
        }
    }

    /**
     * Starts login only when the user is not logged in and the page is a FragmentActivity;
     * otherwise it does nothing. Values come from param's "args". If that object is missing,
     * getJSONObject throws, the catch keeps all defaults, and a plain login with the default
     * prompt follows.
     */
    private fun openLoginPanel(param: JSONObject?, result: JSONObject?, activityWf: WeakReference<Activity>) {
        val activity = activityWf.get()
        var goMobile = false
        val extras = Bundle()
        var rewardType = ""
        var source = ""
        var mobileTitle = ""
        var visualReward = false
        var promptUrl = ""
        var promptMsg = ""
        if (param != null) {
            try {
                param.getJSONObject("args").run {
                    goMobile = optBoolean("go_mobile")
                    mobileTitle = optString("mobile_title")
                    visualReward = optBoolean("with_weixin")
                    val enterFrom = optString("enter_from")
                    source = optString("source")
                    rewardType = optString("scene")
                    promptUrl = optString("image_url")
                    promptMsg = optString("login_msg")

                    // enter_from and source go into extras only when non-empty, so an empty value
                    // leaves the key out of the bundle.
                    if (!TextUtils.isEmpty(enterFrom)) {
                        extras.putString("enter_from", enterFrom)
                    }
                    if (!TextUtils.isEmpty(source)) {
                        extras.putString("source", source)
                    }
                }
            } catch (ignore: JSONException) {

            }
        }
        val userCenter = GraphProvider.combinationGraph().provideIUserCenter()
        if (!userCenter.isLogin && activity != null && activity is FragmentActivity) {
            // go_mobile chooses the mobile login path, which uses only mobile_title and
            // with_weixin; the other path uses scene, image_url, login_msg and the extras bundle.
            if (goMobile) {
                GraphProvider.combinationGraph().provideILogin().loginGoMobile(activity, null, mobileTitle, visualReward)
            } else {
                // Scene "lottery" builds the login info with 34 and any other scene with 5; an
                // empty login_msg falls back to the js6 string resource.
                val loginInfo = ILogin.LoginInfo.builder(if (TextUtils.equals(rewardType, "lottery")) 34 else 5)
                        .promptMsg(if (TextUtils.isEmpty(promptMsg)) ResourceUtils.getString(R.string.js6) else promptMsg)
                        .promptImg(promptUrl)
                        .extraInfo(extras)
                        .build()
                GraphProvider.combinationGraph().provideILogin().login(activity, null, loginInfo)
            }
            try {
                // code is set to 1 only on the path that started a login.
                result?.put("code", 1)
            } catch (e: JSONException) {

            }
        }
    }

    /**
     * Requires a "type" string, or getString throws JSONException to the caller. Cases that return
     * early call the callback themselves. room, profile, item and eshop_status_change only adjust
     * args or state and then fall through, like unknown types, to handleOpenUrl and a success
     * callback.
     */
    @Throws(JSONException::class)
    override fun callASync(bridgeContext: BridgeContext, param: JSONObject, callback: IBridgeCallback) {
        val type = param.getString("type")
        var args: JSONObject? = null
        var result = JSONObject()
        val activityWf = bridgeContext.activityWef
        // getString yields the value as text, and writing it back stores that text under "type"
        // for handleOpenUrl's optString.
        param.put("type", type)

        if (param.has("args")) {
            // getJSONObject returns the object held inside param, so the id copies made below are
            // seen by handleOpenUrl when it reads param's "args".
            args = param.getJSONObject("args")
        }
        // For room, profile and item, the type-specific key is copied into "id", so args
        // {"room_id":7} become {"room_id":7,"id":7} before becoming scheme parameters. These three
        // cases dereference args with !! and so need it present.
        when (type) {
            "room" -> args!!.put("id", args.get("room_id"))
            "profile" -> {
                args!!.put("id", args.get("user_id"))
                // Only type, page_source and page_source_from are lifted from log_extra into args,
                // each only when present. log_extra itself also stays in args and is forwarded as
                // JSON text.
                if (args.has("log_extra")) {
                    val logExtra = args.getJSONObject("log_extra")
                    if (logExtra.has("type")) {
                        args.put("type", logExtra.getString("type"))
                    }
                    if (logExtra.has("page_source")) {
                        args.put("page_source", logExtra.getString("page_source"))
                    }
                    if (logExtra.has("page_source_from")) {
                        args.put("page_source_from", logExtra.getString("page_source_from"))
                    }
                }
            }
            "item" -> {
                args!!.put("id", args.get("item_id"))
            }
            "login_panel" -> {
                openLoginPanel(param, result, activityWf)
                callback.onSuccess(JSONObject())
                return
            }
            "feedback" -> {
                var feedbackId = -1
                var source = ""
                if (args != null) {
                    feedbackId = args.optInt("feedback_id", -1)
                    source = args.optString("source", "")
                }
                // Without a live activity nothing opens, but the callback still reports success.
                if (activityWf?.get() != null) {
                    openFeedback(feedbackId, source, activityWf)
                    result.put("code", 1)
                }
                callback.onSuccess(JSONObject())
                return
            }
            "feedback_send" -> {
                if (activityWf?.get() != null) {
                    // feedback_send needs args, as it is dereferenced with !!.
                    openFeedbackSubmit(args!!, activityWf)
                    result.put("code", 1)
                }
                callback.onSuccess(JSONObject())
                return
            }
            "webview_popup" -> {
                try {
                    // width, height, radius and transparent default to 0 when absent. url is
                    // required: a missing url or args lands in the catch and reports "open
                    // Failed".
                    val width = args!!.optInt("width")
                    val height = args.optInt("height")
                    val radius = args.optInt("radius")
                    val transParent = args.optInt("transparent", 0)
                    var gravity = 0
                    // right/end map to END, left/start to START, and top, bottom and center to
                    // their constants; an absent or unknown name leaves 0.
                    if (args.has("gravity")) {
                        val gravityStr = args.optString("gravity")
                        if (gravityStr == "right" || gravityStr == "end") {
                            gravity = Gravity.END
                        } else if (gravityStr == "left" || gravityStr == "start") {
                            gravity = Gravity.START
                        } else if (gravityStr == "top") {
                            gravity = Gravity.TOP
                        } else if (gravityStr == "bottom") {
                            gravity = Gravity.BOTTOM
                        } else if (gravityStr == "center") {
                            gravity = Gravity.CENTER
                        }
                    }
                    val fromLabel = args.optString("from_label")
                    val url = args.getString("url")
                    // openWebviewPopup returns 1 only for a FragmentActivity page, but success is
                    // reported either way.
                    result.put("code", openWebviewPopup(url, width, height, radius, gravity, transParent, fromLabel, activityWf))
                    callback.onSuccess(JSONObject())
                    return
                } catch (e: Exception) {
                    callback.onFailed("open Failed")
                    return
                }
            }
            "video_record" -> {
                // Success is reported whatever openVideoRecordScheme returns.
                openVideoRecordScheme(activityWf, param)
                callback.onSuccess(JSONObject())
                return
            }
            "zm_cert" -> {
                if (openAlipayVerify(activityWf) == 1) {
                    callback.onSuccess(JSONObject())
                    return
                }
                callback.onFailed("")
                return
            }
            "sign_record" -> {
                if (checkSignRecord(activityWf) == 1) {
                    callback.onSuccess(JSONObject())
                    return
                }
                callback.onFailed("")
                return
            }
            "bind_mobile" -> {
                val bundle = HashMap<String, String>()
                val activity = activityWf.get()
                // Starts phone binding with an empty parameter map and reports success at once.
                GraphProvider.combinationGraph().provideIMobileManager().startBindPhone(activity, 10005, bundle)
                callback.onSuccess(JSONObject())
                return
            }
            "open_tab" -> {
                if (openMainTab(args, activityWf) == 1) {
                    callback.onSuccess(JSONObject())
                    return
                }
                callback.onFailed("")
                return
            }
            "fair_collection" -> {
                openFairCollection(param, result, activityWf)
                callback.onSuccess(JSONObject())
                return
            }
            "user_forbidden_appeal" -> {
                // When args exists without "extra", getJSONObject throws JSONException out of
                // callASync. With no args at all, extra is null and openComplain sends empty
                // fields.
                val extra = args?.getJSONObject("extra")
                openComplain(extra, activityWf)
                callback.onSuccess(JSONObject())
                return
            }
            "personalAuthentication" -> {
                val commercialViewModel = GraphProvider.combinationGraph().provideICommerceService().provideCommercialViewModel()
                // Only a CommercialViewModel instance is used. The verify route opens later from
                // CommerceVerifyConsumer, errors are only printed, and success is reported at once
                // either way.
                if (commercialViewModel != null && commercialViewModel is CommercialViewModel) {
                    commercialViewModel.userAllowSettings()
                        .subscribe(
                            CommerceVerifyConsumer(activityWf),
                            Consumer { it.printStackTrace() }
                        )
                    commercialViewModel.queryCommercialAgreementSetting()
                }
                callback.onSuccess(JSONObject())
                return
            }
            "eshop_status_change" -> {
                // Marks the profile out of date, then, having no return, falls through to
                // handleOpenUrl with type "eshop_status_change".
                GraphProvider.combinationGraph().provideIUserCenter()?.markMyProfileOutOfDate(true)
            }

            "topic_manager_apply_status" -> {
                // The companion flag is set to true only here, on status 1, and nothing in this
                // class resets it; args must be present because of the !!.
                if (args!!.optInt("status", 0) == 1) {
                    isApplyingHashtagManager = true
                }

                callback.onSuccess(JSONObject())
                return
            }

            "realNameAuthentication" -> {
                val realNameApi = GraphProvider.combinationGraph().provideIRealNameVerifyManager()
                // The certification status is fetched with RxUtils.rxSchedulerHelper applied, and
                // success is reported to the web page without waiting for the request.
                realNameApi.getCertificationStatus()
                        .compose(RxUtils.rxSchedulerHelper())
                        .subscribe(RealNameStatusConsumer(activityWf), RealNameErrorConsumer(activityWf))

                callback.onSuccess(JSONObject())
                return
            }
        }

        handleOpenUrl(param, bridgeContext)
        callback.onSuccess(JSONObject())
    }

    /**
     * Opens "//fair_collection" from the args fields url, desc_h5, title and detail_label.
     * detail_label is sent as both enter_from and event_page, and desc_h5 as JSON text. Any null
     * argument or a cleared activity returns at once; a missing args object or any missing field
     * throws inside the try, and nothing opens.
     */
    private fun openFairCollection(param: JSONObject?, result: JSONObject?, activityWefRef: WeakReference<Activity>?) {
        if (param == null || result == null || activityWefRef == null || activityWefRef.get() == null) {
            return
        }

        try {
            val params = param.optJSONObject("args")
            val url = params.getString("url")
            val descH5 = params.getJSONObject("desc_h5").toString()
            val title = params.getString("title")
            val detailLabel = params.getString("detail_label")

            SmartRouter.buildRoute(activityWefRef.get(), "//fair_collection")
                .withParam("com.ss.android.ugc.live.intent.extra_url", url)
                .withParam("com.ss.android.ugc.live.intent.extra_h5_info", descH5)
                .withParam("com.ss.android.ugc.live.intent.extra_title", title)
                .withParam("enter_from", detailLabel)
                .withParam("event_page", detailLabel)
                .open()
        } catch (ignored: Exception) {
        }
    }

    /**
     * Shows a half-screen web view dialog only when the page is a FragmentActivity and returns 1;
     * otherwise it returns 0 and shows nothing. gravity and transparent arrive as 0 when callASync
     * found no values.
     */
    private fun openWebviewPopup(url: String, width: Int, height: Int, radius: Int, gravity: Int,
                                 transParent: Int, fromLabel: String, activityWef: WeakReference<Activity>): Int {
        if (activityWef.get() != null && activityWef.get() is FragmentActivity) {
            val halfScreenWebViewDialog = LiveWebViewFactory().createHalfScreenWebViewDialog(
                activityWef.get(),
                url,
                width,
                height,
                radius,
                gravity,
                transParent,
                fromLabel
            )
            AppDialogFragment.show(activityWef.get() as FragmentActivity, halfScreenWebViewDialog as DialogFragment)
            return 1
        }
        return 0
    }

    /**
     * Hands a failed certification request to ApiErrorHelper with the current activity, which is
     * null once the page is gone.
     */
    private class RealNameErrorConsumer(val activityRef: WeakReference<Activity>) : Consumer<Throwable> {
        override fun accept(e: Throwable) {
            ApiErrorHelper.handleException(activityRef.get(), e)
        }
    }

    /**
     * Passes the response data to handleCertificationStatus with -1 as its second argument; the
     * cast requires the page to still be alive when the response arrives.
     */
    private class RealNameStatusConsumer(val activityRef: WeakReference<Activity>) : Consumer<Response<RealNameVerifyResult>> {
        override fun accept(t: Response<RealNameVerifyResult>) {
            val realNameApi = GraphProvider.combinationGraph().provideIRealNameVerifyManager()
            realNameApi.handleCertificationStatus(activityRef.get() as Activity, -1, t.data)
        }

    }

    /**
     * Opens the commodity verify route with the freshmen link from the commerce service and the
     * allow status emitted by userAllowSettings.
     */
    private class CommerceVerifyConsumer(val activityRef: WeakReference<Activity>) : Consumer<Boolean> {
        override fun accept(t: Boolean) {
            val commerceService = GraphProvider.combinationGraph().provideICommerceService()
            val commodityUrl = commerceService.commerceEShopFreshmenLink
            SmartRouter.buildRoute(activityRef.get(), "//video_commodity_verity/acitivty")
                .withParam("extra_commodity_url", commodityUrl)
                .withParam("extra_allow_status", t)
                .open()
        }

    }
    companion object {
        /**
         * Process-wide and shared by every instance; set when a page reports
         * topic_manager_apply_status with status 1.
         */
        var isApplyingHashtagManager: Boolean = false
    }
}

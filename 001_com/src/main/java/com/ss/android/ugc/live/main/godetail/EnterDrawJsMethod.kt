/*
 * Exposes a JS bridge method named enterDraw that, when a web page calls it, either tells the main
 * screen to jump into the detail view or opens a scheme to reach the main tab. The companion's
 * create returns a registrar. The bridge later calls that registrar with its host, registry and a
 * weak context reference, and the registrar registers a new EnterDrawJsMethod bound to that
 * reference.
 */
package com.ss.android.ugc.live.main.godetail

import android.arch.lifecycle.ViewModelProvider
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import com.bytedance.ies.web.jsbridge.IJavaMethod
import com.bytedance.ies.web.jsbridge.JsMsg
import com.bytedance.ies.web.jsbridge2.JsBridgeHost as p
import com.bytedance.ies.web.jsbridge2.JsBridgeRegistry as q
import com.ss.android.ugc.core.di.GraphProvider
import com.ss.android.ugc.core.web.JsMethodRegistry.JsMethodFactory
import com.ss.android.ugc.live.detail.DetailActivity
import com.ss.android.ugc.live.main.MainActivity
import org.json.JSONObject
import java.lang.ref.WeakReference

/**
 * The context is held weakly, so a call that arrives after the activity is gone does nothing.
 */
class EnterDrawJsMethod(private val contextWef: WeakReference<Context>, private val viewModelFactory: ViewModelProvider.Factory) : IJavaMethod {
    private var viewModel: JumpToDetailViewModel? = null

    override fun call(msg: JsMsg?, res: JSONObject?) {
        val context = contextWef.get()
        if (context != null && context is MainActivity) {
            // The ViewModel is scoped to the MainActivity, so this instance is shared with any
            // code in that activity that subscribes to goDetail.
            viewModel = ViewModelProviders.of(context, viewModelFactory).get(JumpToDetailViewModel::class.java)
            viewModel?.goDetail?.onNext(true)
        } else  if(context != null && context !is DetailActivity){// 从Main之外进入，不在进入详情页面
            // Outside both MainActivity and DetailActivity it opens a fixed scheme; inside
            // DetailActivity nothing happens.
            GraphProvider.combinationGraph().provideIHSSchemaHelper().openScheme(context, "sslocal://main?switch_tab=main&feed_type=video" , "")
        }
    }

    companion object {
        @JvmStatic
        fun create(viewModelFactory: ViewModelProvider.Factory): JsMethodFactory {
            return EnterDrawRegistrar(viewModelFactory)
        }

        private class EnterDrawRegistrar(val factory: ViewModelProvider.Factory) : JsMethodFactory {
            override fun create(jsHost: p?, jsBridgeRegistry: q, weakReference: WeakReference<Context>) {
                jsBridgeRegistry.registerJavaMethod("enterDraw", EnterDrawJsMethod(weakReference, factory))
            }
        }
    }
}

/*
 * Browser fragment that keeps its web view paused while it is in a one-pixel state and resumes it
 * once the view is marked as matched. mPlayableOnePix starts true. setPlayableOnePix also sets
 * mHasAdd. After that, notifyWebviewMatch clears the one-pixel flag and resumes the view. onResume
 * pauses the view again while the flag is still set, and removeWebview restores both flags to
 * their starting values.
 */
package com.ss.android.ugc.browser.live.fragment

import android.webkit.WebView
import com.bytedance.common.util.HoneyCombV11Compat

class PlayableWebFragment : IESBrowserFragment() {

    private var mPlayableOnePix = true
    private var mHasAdd = false

    fun getMHasAdd(): Boolean {
        return mHasAdd
    }

    fun getMPlayableOnePix(): Boolean {
        return mPlayableOnePix
    }

    fun pauseWebView() {
        HoneyCombV11Compat.pauseWebView(webView as WebView)
    }

    fun removeWebview() {
        mHasAdd = false
        mPlayableOnePix = true
    }

    fun resumeWebView() {
        HoneyCombV11Compat.resumeWebView(webView as WebView)
    }

    fun setMHasAdd(hasAdd: Boolean) {
        mHasAdd = hasAdd
    }

    fun setMPlayableOnePix(onePix: Boolean) {
        mPlayableOnePix = onePix
    }

    fun setPlayableOnePix(onePix: Boolean) {
        mPlayableOnePix = onePix
        mHasAdd = true
    }

    fun pauseWebView(isShow: Boolean) {
        if(isShow) {
            HoneyCombV11Compat.pauseWebView(webView as WebView)
        }
    }

    fun resumeWebView(isShow: Boolean) {
        // Only resumes after notifyWebviewMatch or a setter has cleared the one-pixel flag.
        if (!mPlayableOnePix && isShow) {
            HoneyCombV11Compat.resumeWebView(webView as WebView)
        }
    }

    fun notifyWebviewMatch() {
        if (mHasAdd) {
            mPlayableOnePix = false
            HoneyCombV11Compat.resumeWebView(webView as WebView)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        if (mPlayableOnePix) {
            HoneyCombV11Compat.pauseWebView(webView as WebView)
        }
    }
}

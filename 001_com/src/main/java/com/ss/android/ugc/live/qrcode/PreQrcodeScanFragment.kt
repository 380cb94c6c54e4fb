/*
 * Starts a QR code scan from a fragment added without a container. Creating the fragment, or
 * calling show again, opens the scanner for a logged-in user and a login prompt for anyone else.
 * The scan result is handed to a QrCodeTabPresenter on the handler, and the presenter answers
 * through this fragment's view methods. After that, a PreQrcodeScanActivity host is finished.
 */
package com.ss.android.ugc.live.qrcode

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.support.v4.app.FragmentManager
import com.bytedance.ies.uikit.util.IESUIUtils
import com.google.zxing.integration.android.IntentIntegrator
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.depend.ILogin
import com.ss.android.ugc.core.di.GraphProvider
import com.ss.android.ugc.core.ui.BaseFragment
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.live.qrcode.decode.QrCodeTabPresenter
import com.ss.android.ugc.live.qrcode.view.IQrcodeTabView
import com.ss.android.ugc.live.schema.SchemaHelper

class PreQrcodeScanFragment : BaseFragment(), IQrcodeTabView {
    /**
     * The presenter is built with this fragment as its view, so its outcomes come back through the
     * overrides below.
     */
    val qrcodeTabPresenter = QrCodeTabPresenter(this)
    /**
     * Bound to the looper of the thread that constructs the fragment, and used to defer result
     * handling.
     */
    val handler = Handler()

    override fun qrcodeNotFound() {
        IESUIUtils.displayToast(activity, getString(R.string.k_m))
    }

    fun scan() {
        // Only logged-in users reach the scanner, which is set up with the custom capture activity
        // and with the beep turned off.
        if (GraphProvider.combinationGraph().provideIUserCenter().isLogin) {
            IntentIntegrator.forSupportFragment(this)
                    .setCaptureActivity(MyCaptureActivity::class.java)
                    .setBeepEnabled(false)
                    .initiateScan()
        } else {
            // Scanning requires a logged-in user
            val loginInfo = ILogin.LoginInfo.builder(23)
                    .promptMsg(ResourceUtils.getString(R.string.js6)).build()
            GraphProvider.combinationGraph().provideILogin().login(activity, null, loginInfo)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        scan()
    }

    override fun jumpByUrlOrScheme(url: String) {
        SchemaHelper.openScheme(context, url, null)
    }

    override fun notValidQrcode(fromCamera: Boolean) {
        IESUIUtils.displayToast(getActivity(), getString(
                if (fromCamera) R.string.k7h else R.string.iuv))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data)
        // Posting runs the presenter and the finish after onActivityResult has returned.
        handler.post {
            qrcodeTabPresenter.handleScanResult(result.contents, data, getActivity())
            // The transparent host activity only exists for scanning, close it afterwards
            if (getActivity() is PreQrcodeScanActivity) {
                if (activity != null) activity!!.finish()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {

        private val TAG = "PreQrcodeScanFragment"

        @JvmStatic
        fun show(fragmentManager: FragmentManager) {
            // An existing fragment under TAG is reused and rescans, so a second one is not
            // stacked; a newly added fragment starts its scan from onCreate.
            val fragment = fragmentManager.findFragmentByTag(TAG)
            if (fragment != null && fragment is PreQrcodeScanFragment) {
                fragment.scan()
            } else {
                // commitAllowingStateLoss lets the add go through even after the host has saved
                // its state, at the risk of losing the fragment on restore.
                fragmentManager.beginTransaction().add(PreQrcodeScanFragment(), TAG).commitAllowingStateLoss()
            }
        }
    }
}

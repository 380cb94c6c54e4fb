/*
 * Runs a manual identity form that needs a real name, an 18-character ID number and two photos: an
 * ID photo and a photo of the user holding the ID. The text watchers and the photo views' upload
 * events keep the two photo URIs and the field validity current, and each change restyles the
 * submit button. The view model is fetched in onViewCreated, and initViews later gives the photo
 * views request codes 110 and 111. onEvent routes uploads by those same codes. A successful submit
 * moves the current user's verifyStatus from 0 to 1 and shows a dialog whose dismissal closes the
 * activity.
 */
package com.ss.android.ies.userverify.ui.minorcontrol

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bytedance.ies.uikit.dialog.AlertDialog
import com.bytedance.ies.uikit.util.IESUIUtils
import com.bytedance.router.SmartRouter
import com.ss.android.common.util.NetworkUtils
import com.ss.android.ies.userverify.event.PhotoUploadEvent
import com.ss.android.ies.userverify.ui.SimpleTextWatcher
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.di.GraphProvider
import com.ss.android.ugc.core.di.injection.InjectableFragment
import com.ss.android.ugc.core.dialog2.ApiErrorHelper
import android.arch.lifecycle.ViewModelProviders
import kotlinx.android.synthetic.main.hnt.*

class MinorManualVerifyFragment : InjectableFragment() {
    // Assigned in onViewCreated from a provider scoped to the host activity, so it cannot be used
    // before the view exists.
    lateinit var minorVerifyViewModel: MinorVerifyViewModel

    //上传图片信息
    var idPhotoUri: String = ""
    // An empty string means no photo yet; onEvent fills this for request code 110 and idPhotoUri
    // for 111.
    var holdIdPhotoUri: String = ""

    private fun hasHoldIdPhotoUri(): Boolean {
        return !TextUtils.isEmpty(holdIdPhotoUri)
    }

    private fun hasIdPhotoUri(): Boolean {
        return !TextUtils.isEmpty(idPhotoUri)
    }

    private fun isRealNameValid(): Boolean {
        // Only length is checked: "A" fails and "AB" passes.
        return !TextUtils.isEmpty(real_name.text) && real_name.text.toString().length >= 2
    }

    private fun isIdCardValid(): Boolean {
        // Only length is checked, so any 18 characters pass.
        return !TextUtils.isEmpty(id_card.text) && id_card.text.toString().length == 18
    }

    private fun isFormValid(): Boolean {
        return isRealNameValid() && isIdCardValid() && hasIdPhotoUri() && hasHoldIdPhotoUri()
    }

    // Only the styling changes; the button stays clickable and commitVerify checks the form again.
    private fun updateSubmitButton() {
        if (isFormValid()) {
            submitBtn.setBackgroundResource(R.drawable.c0f)
            submitBtn.setTextColor(resources.getColor(R.color.aj3))
        } else {
            submitBtn.setBackgroundResource(R.drawable.c0e)
            submitBtn.setTextColor(resources.getColor(R.color.ai3))
        }
    }

    fun commitVerify() {
        if (isFormValid()) {
            // Stops before any request or highlighting, so the form keeps its current styling.
            if (!NetworkUtils.isNetworkAvailable(activity)) {
                IESUIUtils.displayToast(activity, R.string.k0t)
                return
            }
            // The view model gets the hold photo first, then the ID photo, the ID number and the
            // name.
            register(minorVerifyViewModel.startManualVerify(
                holdIdPhotoUri,
                idPhotoUri,
                id_card.text.toString(),
                real_name.text.toString(),
            ).subscribe({
                val user =
                    GraphProvider.combinationGraph().provideIUserCenter().currentUser()
                // Only status 0 becomes 1; any other status stays as it is. update runs in every
                // success case with the user as read.
                if (user != null && user.minorControlInfo != null && user.minorControlInfo.verifyStatus == 0) {
                    user.minorControlInfo.verifyStatus = 1
                }
                GraphProvider.combinationGraph().provideIUserCenter().update(user)
                val builder = AlertDialog.Builder(activity)
                // Dismissing the dialog by any path finishes the host activity, which ends the
                // flow after success.
                builder.setOnDismissListener { activity?.finish() }
                builder.setTitle(R.string.ktt)
                    .setMessage(R.string.luc)
                    .setPositiveButton(R.string.ktv, null)
                builder.show()
            }, {
                // Failures go to ApiErrorHelper, and the entered data and photos stay in place for
                // another try.
                ApiErrorHelper.handleException(activity, it)
            }))

        } else {
            // Highlighting each of the four fields by its own validity shows which ones still need
            // input.
            IESUIUtils.displayToast(context, getString(R.string.luj))
            setViewHighlighted(real_name, isRealNameValid())
            setViewHighlighted(id_card, isIdCardValid())
            setViewHighlighted(hold_identify_view, hasHoldIdPhotoUri())
            setViewHighlighted(identify_view, hasIdPhotoUri())
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.hnt, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The !! requires the fragment to be attached here.
        minorVerifyViewModel = ViewModelProviders.of(this.activity!!, viewModelFactory).get(
            MinorVerifyViewModel::class.java
        )
        real_name.addTextChangedListener(object : SimpleTextWatcher() {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                onRealNameTextChange(s)
            }
        })
        id_card.addTextChangedListener(object : SimpleTextWatcher() {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                onIdCardTextChange(s)
            }
        })
        title_layout.findViewById<ImageView>(R.id.e6w)?.setOnClickListener {
            activity?.finish()
        }
        submitBtn?.setOnClickListener {
            commitVerify()
        }
        identify_view.photoUploadEvent()
            .subscribe { onEvent(it) }
        hold_identify_view.photoUploadEvent()
            .subscribe { onEvent(it) }
        customService?.setOnClickListener {
            SmartRouter.buildRoute((activity as Context?), "//feedback").open()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // This runs after onViewCreated, so the listeners already exist when the request codes are
        // set. Those codes must match the cases in onEvent.
        initViews(savedInstanceState)
    }


    private fun initViews(savedInstanceState: Bundle?) {
        title_layout.findViewById<TextView>(com.ss.android.ies.userverify.ui.R.id.title).setText(R.string.k_z)
        setTextViewDrawable(real_name, isRealNameValid())
        setTextViewDrawable(id_card, isIdCardValid())
        hold_identify_view.setFragment(this@MinorManualVerifyFragment)
        hold_identify_view.setRequestCode(110)
        identify_view.setFragment(this@MinorManualVerifyFragment)
        identify_view.setRequestCode(111)
        updateSubmitButton()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Every result goes to both photo views without checking requestCode here.
        activity ?: return
        //传递给PhotoUploadView
        hold_identify_view.onActivityResult(requestCode, resultCode, data)
        identify_view.onActivityResult(requestCode, resultCode, data)
    }


    fun onEvent(event: PhotoUploadEvent) {
        //界面destroyed之后不能对view操作
        if (isViewValid()) {
            // Request codes other than 110 and 111 change no URI but still restyle the button.
            when (event.requestCode) {
                110 -> {
                    holdIdPhotoUri = event.uri
                    setViewHighlighted(hold_identify_view, hasHoldIdPhotoUri())
                }
                111 -> {
                    idPhotoUri = event.uri
                    setViewHighlighted(identify_view, hasIdPhotoUri())
                }
            }
            updateSubmitButton()
        }
    }

    private fun setViewHighlighted(view: View, isSet: Boolean) {
        if (isSet) {
            // A valid view gets the plain color, and an invalid one gets drawable c0g.
            view.setBackgroundResource(R.color.ai7)
        } else {
            view.setBackgroundResource(R.drawable.c0g)
        }
    }

    private fun setTextViewDrawable(view: TextView, isSet: Boolean): Boolean {
        if (isSet) {
            view.setCompoundDrawablesWithIntrinsicBounds(
                0, 0,
                R.drawable.cgq, 0
            )
        } else {
            view.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        }
        // Always returns false, and no caller reads the value.
        return false
    }

    fun onRealNameTextChange(text: CharSequence) {
        setTextViewDrawable(real_name, isRealNameValid())
        // A valid name is marked, but the mark is not cleared when the name becomes invalid.
        // commitVerify resets it.
        if (isRealNameValid()) {
            setViewHighlighted(real_name, true)
        }
        updateSubmitButton()
    }

    fun onIdCardTextChange(text: CharSequence) {
        setTextViewDrawable(id_card, isIdCardValid())
        if (isIdCardValid()) {
            setViewHighlighted(id_card, true)
        }
        updateSubmitButton()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        (activity as? MinorControlVerifyActivity)?.hideSoftInput()
    }

    companion object {
    }

}

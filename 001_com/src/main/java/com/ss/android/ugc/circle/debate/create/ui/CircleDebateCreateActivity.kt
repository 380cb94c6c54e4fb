/*
 * Runs the screen for creating a debate inside a circle from a required name, an optional
 * description with @-mentions and up to six images. onCreate wires the two input boxes, a
 * three-column image grid and the view model's success and error observers. The confirm button
 * leads to createAndUse, which packs the inputs into a DebateCreateInfo for the view model. A
 * successful create returns the debate's id and name to the caller and closes the screen. Image
 * picking, friend mentions and image preview come back through onActivityResult, and leaving with
 * any input first asks the user to confirm discarding it.
 */
package com.ss.android.ugc.circle.debate.create.ui

import android.Manifest
import android.app.Activity
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.os.Bundle

import com.bytedance.common.utility.NetworkUtils
import com.bytedance.ies.uikit.dialog.AlertDialog
import com.bytedance.ies.uikit.util.IESUIUtils
import com.bytedance.router.SmartRouter
import com.ss.android.permission.PermissionRequest
import com.ss.android.permission.callback.PermissionCallback
import com.ss.android.ugc.album.Album
import com.ss.android.ugc.album.MimeType
import com.ss.android.ugc.album.SelectionCreator
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.circle.debate.create.model.DebateCreateInfo
import com.ss.android.ugc.circle.debate.create.vm.CircleDebateCreateViewModel
import com.ss.android.ugc.circle.events.DebateEditListener
import com.ss.android.ugc.circle.post.pictext.ui.ImageSelectAdapter
import com.ss.android.ugc.circle.preview.CircleImageSelectPreviewActivity
import com.ss.android.ugc.core.depend.user.IUserCenter
import com.ss.android.ugc.core.di.injection.InjectableActivity
import com.ss.android.ugc.core.dialog2.ApiErrorHelper
import com.ss.android.ugc.core.layoutmanager.SSGridLayoutManager
import com.ss.android.ugc.core.model.circle.CircleDebate
import com.ss.android.ugc.core.utils.DoubleClickUtils
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.core.utils.onClick
import com.ss.android.ugc.core.widget.dialog.DialogManager
import kotlinx.android.synthetic.main.bp8.*

import javax.inject.Inject

class CircleDebateCreateActivity : InjectableActivity(), DebateEditListener {
    companion object {
        /**
         * Request codes that onActivityResult switches on to route each returned Intent to the
         * right handler.
         */
        private const val REQ_IMAGE_SELECT = 1011

        private const val REQ_AT_USER = 1012

        private const val REQ_IMAGE_PREVIEW = 1013
    }

    /**
     * Stays 0 when the launching intent has no "circle_id"; it goes into the create info, the
     * analytics event and the at-friend route.
     */
    private var circleId = 0L

    @Inject
    lateinit var userCenter: IUserCenter

    private var viewModel: CircleDebateCreateViewModel? = null
    @JvmField
    var albumCreator: SelectionCreator? = null

    /**
     * The adapter is built on first access and holds the current image path list that hasInput,
     * addImage, createAndUse and onActivityResult all read.
     */
    private val imageSelectAdapterLazy = lazy { ImageSelectAdapter() }

    val imageSelectAdapter: ImageSelectAdapter
        get() = imageSelectAdapterLazy.value

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.bp8)

        // A null intent or a missing extra both leave circleId at 0.
        circleId = intent?.getLongExtra("circle_id", 0) ?: 0

        debate_name_input_box.setInputActionListener(this)

        desc_input_box.let {
            it.setActionListener(this)
            it.setInputHint(getString(R.string.cb2))
            it.setInputHeight(ResourceUtils.dp2Px(136f))
        }

        // The three-column grid has vertical scrolling switched off, so the grid itself never
        // scrolls.
        val layoutManager = object : SSGridLayoutManager(this, 3) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }

        rv_picture_select.let {
            it.layoutManager = layoutManager
            it.adapter = imageSelectAdapter
            // The cap of 6 matches addImage, which asks the album only for the slots still free;
            // the grid starts with an empty list.
            imageSelectAdapter.setMaxCount(6)
            imageSelectAdapter.bindList(listOf<String>())
            imageSelectAdapter.setOnItemClickListener(
                    object : ImageSelectAdapter.ImageActionListener {
                        override fun onImageItemDelete() {}

                        override fun onAddItemClick() {
                            addImage()
                        }

                        // Preview gets a copy of the current paths plus the tapped index.
                        override fun onImageItemClick(position: Int) {
                            CircleImageSelectPreviewActivity.startPreviewActivity(this@CircleDebateCreateActivity,
                                    ArrayList(imageSelectAdapter.imageList), position)
                        }
                    })
        }

        // Both observers dismiss the dialog opened in createAndUse; a null success value is
        // ignored, and errors go to ApiErrorHelper while the screen stays open.
        viewModel = ViewModelProviders.of(this, viewModelFactory.get())
                .get(CircleDebateCreateViewModel::class.java).let { vm ->
                    vm.createSuccess.observe(this, Observer {
                        it?.let {
                            DialogManager.dismiss(this@CircleDebateCreateActivity)
                            onCreateSuccess(it)
                        }
                    })

                    vm.createError.observe(this, Observer {
                        DialogManager.dismiss(this@CircleDebateCreateActivity)
                        ApiErrorHelper.handleException(this@CircleDebateCreateActivity, it)
                    })

                    vm
                }

        onClick(tv_cancel) {
            closeCreate()
        }

        onClick(tv_confirm) {
            createAndUse()
        }
    }

    /**
     * finish() runs only when hasInput is false; otherwise the discard dialog decides, and its
     * positive button finishes.
     */
    fun closeCreate() {
        if (!hasInput()) {
            finish()
        } else {
            showDiscardDialog()
        }
    }

    /**
     * The back key follows the same rule as the cancel button.
     */
    override fun onBackPressed() {
        if (!hasInput()) {
            super.onBackPressed()
        } else {
            showDiscardDialog()
        }
    }

    override fun onClickEditText() {

    }

    override fun onClickAtFriend() {
        // Opens the friend picker with at type 5 and the circle id; the choice comes back under
        // REQ_AT_USER.
        SmartRouter.buildRoute(this, "//at_friend")
                .withParam("key_at_type", 5)
                .withParam("circle_id", circleId)
                .open(REQ_AT_USER)
    }

    fun addImage() {
        // Album opens only after READ_EXTERNAL_STORAGE is granted; a denial does nothing.
        PermissionRequest.with(this)
                .neverAskDialog(object : PermissionRequest.NeverAskDialog() {
                    override fun getPermissionMessage(activity: Activity?, vararg permissions: String): String {
                        return getString(R.string.cbi)
                    }

                    override fun getPermissionTitle(activity: Activity?, vararg permissions: String): String {
                        return getString(R.string.cbj)
                    }
                })
                .request(object : PermissionCallback {
                    override fun onPermissionsGrant(vararg permissions: String) {
                        albumCreator = Album.from(this@CircleDebateCreateActivity)
                                .choose(MimeType.ofImage())
                                .also {
                                    // The limit is the free slot count: with 2 images already
                                    // bound, maxSelectable is 6 - 2 = 4.
                                    it?.maxSelectable(6 - imageSelectAdapter.imageList.size)
                                            ?.nextStepAlwaysEnable(true)
                                            ?.showSingleMediaType(true)
                                            ?.autoHideToolbarOnSingleTap(true)
                                            ?.countable(true)
                                            ?.capture(false)
                                            ?.forResult(REQ_IMAGE_SELECT)
                                }
                    }

                    override fun onPermissionDenied(vararg permissions: String?) {
                    }
                }, Manifest.permission.READ_EXTERNAL_STORAGE)
    }

    /**
     * Confirm is enabled only when the name is non-empty and is shown at 0.48 alpha when disabled;
     * description and images are not required.
     */
    override fun onTextChanged() {
        debate_name_input_box.inputContent.let {
            val canCreate = it.isNotEmpty()
            tv_confirm.apply {
                isEnabled = canCreate
                alpha = if (canCreate) 1f else 0.48f
            }
        }
    }

    /**
     * True as soon as any of images, name or description holds something; checked in that order.
     */
    private fun hasInput(): Boolean {
        if (imageSelectAdapter.imageList.isNotEmpty()) {
            return true
        }
        if (debate_name_input_box.inputContent.isNotEmpty()) {
            return true
        }
        return if (desc_input_box.inputContent.isNotEmpty()) {
            true
        } else false
    }

    private fun showDiscardDialog() {
        // The positive button closes the screen without saving, and the negative one only
        // dismisses the dialog.
        AlertDialog.Builder(this)
                .setTitle(getString(R.string.cbh))
                .setMessage(getString(R.string.cau))
                .setPositiveButton(getString(R.string.cay)) { _, _ ->
                    finish()
                }
                .setNegativeButton(getString(R.string.caw)) { dialog, _ ->
                    dialog.dismiss()
                }
                .create()
                .show()
    }

    fun createAndUse() {
        // A repeated tap on tv_confirm within the double-click window returns without doing
        // anything.
        if (DoubleClickUtils.isDoubleClick(R.id.tv_confirm)) return
        // The analytics event goes out before the request is even sent, so it fires whatever the
        // outcome.
        V3Utils.newEvent()
                .putUserId(userCenter.currentUserId())
                .put("circle_id", circleId)
                .submit("pm_succeed_create_discussion")


        // A missing network only shows a toast; the create request is still built and sent.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            IESUIUtils.displayToast(this, R.string.k0t)
        }
        val info = DebateCreateInfo(
                circleId,
                debate_name_input_box.inputContent,
                desc_input_box.inputContent,
                desc_input_box.atUsers,
                imageSelectAdapter.imageList
        )
        // The progress dialog opens only if the view model reports it is processing right after
        // createDebate, and it cannot be cancelled; the observers above close it.
        viewModel?.let {
            it.createDebate(info)
            if (it.isProcessing()) DialogManager.show(this, R.string.cb1)?.apply {
                setCancelable(false)
            }
        }
    }

    /**
     * Hands debate id and name back with RESULT_OK, then closes.
     */
    fun onCreateSuccess(debate: CircleDebate) {
        val intent = Intent().apply {
            putExtra("debate_id", debate.id)
            putExtra("debate_name", debate.name)
        }
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A null result Intent is ignored for every request code, so a return without data changes
        // nothing.
        if (data != null) {
            when (requestCode) {
                REQ_IMAGE_SELECT -> {
                    val selectedList = data.getStringArrayListExtra("extra_result_selection_path")
                    if (selectedList != null && selectedList.isNotEmpty()) {
                        // New picks go after the existing ones: bound [a, b] and picked [c] give
                        // [a, b, c]; an empty or missing pick leaves the grid unchanged.
                        selectedList.addAll(0, imageSelectAdapter.imageList)
                        imageSelectAdapter.bindList(selectedList)
                    }
                }
                REQ_AT_USER -> {
                    // The mention is added only with a non-empty nickname and either a positive
                    // user id or at type 1; the keyboard is reopened first either way.
                    desc_input_box.showImm()
                    val userId = data.getLongExtra("extra_at_user_id", 0)
                    val encryptUserId = data.getStringExtra("extra_at_encrypted_user_id")
                    var userNickName = data.getStringExtra("extra_at_user_nickname")
                    val atType = data.getIntExtra("extra_at_user_type", 0)

                    if (!userNickName.isNullOrEmpty() && (userId > 0 || atType == 1)) {
                        desc_input_box.addMentionFriend(userNickName, userId, encryptUserId, atType)
                    }
                }
                REQ_IMAGE_PREVIEW -> {
                    // The list returned from preview replaces the whole bound list.
                    val selectedList = data.getStringArrayListExtra("pictext_preview_result_list")
                    imageSelectAdapter.bindList(selectedList)
                }
            }
        }
    }
}

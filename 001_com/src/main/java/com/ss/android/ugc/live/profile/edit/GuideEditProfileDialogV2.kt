/*
 * Shows a centered dialog that asks the signed-in user to set a nickname, pick an avatar, or both,
 * and then saves those changes. The companion `inst` decides whether to show it, using the front
 * activity type, a settings switch, the user's profile flag and per-scenario last-shown
 * timestamps. It then passes the page and scenario as arguments and records the new show time.
 * `onViewCreated` reads those arguments and binds the views. The text watcher and the avatar
 * callback both call `checkConfirmState`, which gates the confirm button. Confirming applies a
 * user update, and the error handler may call `onConfirmClick(true)` again as a retry.
 */
package com.ss.android.ugc.live.profile.edit

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.BaseDialogFragment
import android.support.v4.app.FragmentActivity
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.FrameLayout
import com.bytedance.ies.uikit.util.IESUIUtils
import com.ss.android.agilelogger.ALog
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.avatarupload.IAvatarUploadService
import com.ss.android.ugc.core.config.PreferenceItem
import com.ss.android.ugc.core.depend.user.UserManagerTaskCallback
import com.ss.android.ugc.core.di.GraphProvider
import com.ss.android.ugc.core.fashionui.button.ButtonColorStyle
import com.ss.android.ugc.core.fashionui.button.FashionButton
import com.ss.android.ugc.core.model.user.AvatarUri
import com.ss.android.ugc.core.model.user.api.IUser
import com.ss.android.ugc.core.ui.BaseActivity
import com.ss.android.ugc.core.utils.FrescoImages
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.core.utils.onClick
import com.ss.android.ugc.core.widget.HSImageView
import com.ss.android.ugc.core.widget.dialog.DialogManager
import com.ss.android.ugc.live.detail.DetailActivity
import com.ss.android.ugc.live.main.MainActivity
import com.ss.android.ugc.live.setting.SettingKeys
import com.ss.android.ugc.live.shortvideo.hostkaraoke.utils.KeyBoardUtil

class GuideEditProfileDialogV2 : BaseDialogFragment() {

  @Retention(AnnotationRetention.RUNTIME)
  annotation class Sence

  private lateinit var page: String
  private var sence: Int = -1
  /**
   * Stays null until an avatar is chosen; a non-empty value enables confirm and is sent as the
   * avatar URL.
   */
  private var avatarUriStr: String? = null
  /**
   * Set in `onDestroyView` and never cleared, so `onConfirmClick` and its callbacks return early
   * instead of touching views of a destroyed dialog.
   */
  private var viewInvalid = false
  private var activity: Activity? = null
  /**
   * Created on the first avatar tap only, so repeated taps register one hook; it is removed in
   * `onDismiss`.
   */
  private var activityHook: BaseActivity.ActivityResultHook? = null
  private val userCenter by lazy { GraphProvider.combinationGraph().provideIUserCenter() }
  private val userManager by lazy { GraphProvider.combinationGraph().provideIUserManager() }
  val avatarUploadService by lazy {
    GraphProvider.combinationGraph()
        .provideIAvatarUploadService()
  }
  private val mobileManager by lazy {
    GraphProvider.combinationGraph().provideIMobileManager()
  }
  private val safeVISafeVerifyCodeService by lazy {
    GraphProvider.combinationGraph().provideISafeVerifyCodeService()
  }
  /**
   * Read fresh from the activity monitor on every access, so it is whichever activity is in front
   * at call time.
   */
  val currentActivity: Activity?
    get() = GraphProvider.combinationGraph().activityMonitor().currentActivity()

  override fun onResume() {
    super.onResume()
    // Runs on every resume, so the window layout and the soft keyboard are reapplied each time the
    // dialog returns to the foreground.
    setupDialog()
  }

  override fun onDestroyView() {
    super.onDestroyView()
    viewInvalid = true
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    return inflater.inflate(R.layout.bxq, container, false)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // `page` is lateinit and the click handlers log with it, so the arguments are read before any
    // listener is attached.
    readArguments()
    bindViews()
  }

  override fun onDismiss(dialog: DialogInterface?) {
    super.onDismiss(dialog)
    // The hook is removed from the activity currently in front, cast to `BaseActivity`; if no
    // avatar was tapped, the hook passed is null.
    val _currentActivity = currentActivity
    if (_currentActivity != null) {
      (_currentActivity as BaseActivity).removeActivityResultHook(activityHook)
    }
  }

  // Looks up a view in the fragment's layout; null while the view does not exist.
  @Suppress("UNCHECKED_CAST")
  private fun <T : View> findViewById(id: Int): T? = view?.findViewById<View>(id) as T?

  private fun readArguments() {
    // Without arguments, `page` becomes an empty string and `sence` becomes 0.
    page = arguments?.getString("key_page") ?: ""
    sence = arguments?.getInt("key_sence") ?: 0
  }

  private fun bindViews() {
    // With no current user, no view is bound, no listener is attached and the confirm state is
    // never computed.
    if (userCenter.currentUser() == null) {
      return
    }
    FrescoImages.bindAvatar(findViewById<HSImageView>(R.id.aby), userCenter.currentUser().avatarThumb)
    findViewById<FrameLayout>(R.id.e6m)?.onClick {
      mocClick("profile_picture")
      val activity = currentActivity
      // The chooser's result comes back through `onActivityResult`, which the hook below forwards
      // to the service; on success the local image is previewed and its URI kept for saving.
      avatarUploadService.startChooseAvatar(activity,
          object : IAvatarUploadService.AvatarCallback {
            override fun onSuccess(avatarUri: AvatarUri?) {
              FrescoImages.loadSdcardImage(findViewById<HSImageView>(R.id.aby),
                  avatarUri?.path)
              avatarUriStr = avatarUri?.uri
              checkConfirmState()
              ALog.d("GuideEditProfileDialogV2",
                  "uri = " + avatarUriStr)
            }

            override fun onCancel() {}

            override fun onFail(exception: Exception?) {}
          },
          null)

      if (activityHook == null) {
        activityHook = object : BaseActivity.ActivityResultHook {
          override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
            avatarUploadService.hookActivityResult(requestCode, resultCode, data)
          }
        }
        (currentActivity as BaseActivity).addActivityResultHook(activityHook)
      }
    }

    findViewById<EditText>(R.id.fvc)!!.apply {
      hint = ResourceUtils.getString(R.string.chl, userCenter.currentUser().nickName)
      addTextChangedListener(
          object : SimpleTextWatcher() {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
              checkConfirmState()
              // Over-long input is cut to the limit and the cursor moved to the end. For example,
              // with a limit of 20, pasting 25 characters keeps the first 20. The `setText` call
              // fires this watcher again with exactly 20 characters, so the branch does not
              // repeat.
              if (s.length > EditProfileActivity.TOTAL_NICKNAME_WORD) {
                IESUIUtils.displayToast(currentActivity, ResourceUtils.getString(
                    R.string.d3c, EditProfileActivity.TOTAL_NICKNAME_WORD))
                this@GuideEditProfileDialogV2.findViewById<EditText>(R.id.fvc)!!.setText(s.subSequence(0,
                    EditProfileActivity.TOTAL_NICKNAME_WORD))
                this@GuideEditProfileDialogV2.findViewById<EditText>(R.id.fvc)!!.setSelection(
                    EditProfileActivity.TOTAL_NICKNAME_WORD)
              }
            }
          }) }
    findViewById<FashionButton>(R.id.ed2)?.onClick {
      mocClose()
      dismiss()
    }
    findViewById<FashionButton>(R.id.ej_)?.onClick {
      mocClick("ensure_change")
      onConfirmClick(false)
    }
    findViewById<EditText>(R.id.fvc)!!.setOnFocusChangeListener(
        object : View.OnFocusChangeListener {
          override fun onFocusChange(v: View, hasFocus: Boolean) {
            if (hasFocus) {
              mocClick("nickname")
            }
          }
        })

    // Sets the initial button state; with empty text and no avatar it starts grey and unclickable.
    checkConfirmState()
  }

  /**
   * `isRetry` is true when the error handler re-runs the save after the user resolves a problem,
   * which suppresses a second success event.
   */
  fun onConfirmClick(isRetry: Boolean) {
    if (viewInvalid) return
    // 触发更新
    val update = userManager.update()
    // Only non-empty fields go into the update, so an empty nickname leaves the existing one
    // untouched.
    findViewById<EditText>(R.id.fvc)!!.let {
      if (!TextUtils.isEmpty(it.text)) {
        update.setNickName(it.text.toString())
      }
    }

    if (!TextUtils.isEmpty(avatarUriStr)) {
      update.setAvatarUrl(avatarUriStr)
    }
    update.applyUpdate(object : UserManagerTaskCallback {

      override fun onUserManagerTaskSuccess(who: IUser?, extra: String?) {
        if (viewInvalid) return
        if (!isRetry) {
          V3Utils.newEvent(V3Utils.TYPE.CLICK, page).put("edit_button", getEditButton())
              .submit("profile_edit_success")
        }
        // Closes the progress dialog opened at the end of this method before handling the result.
        DialogManager.dismiss(getActivity())
        who?.let {
          // The profile status is mapped to a handler type code (see `getUpdateType`); the dialog
          // is dismissed only when a user object came back.
          val type = getUpdateType(who.userProfileStatus)
          EditProfileErrorHandler.handleEditStatusCode(type, currentActivity as BaseActivity,
              object : EditProfileErrorHandler.SuccessListener {
                override fun onSuccess() {
                  onConfirmClick(true)
                }
              }, page)
          dismiss()
        }
      }

      override fun onUserManagerTaskFail(e: Exception?, extra: String?) {
        if (viewInvalid) return
        // A failure with no exception closes the progress dialog and does nothing else.
        DialogManager.dismiss(getActivity())
        if (e != null) {
          onUserFail(e)
        }
      }
    })

    // Opened after the request is dispatched; both callbacks close it.
    DialogManager.show(getActivity())
  }

  /**
   * If the handler's verification flow succeeds, the same save runs again as a retry.
   */
  fun onUserFail(e: Exception) {
    EditProfileErrorHandler.handleSaveError(mobileManager, e, currentActivity as FragmentActivity,
        safeVISafeVerifyCodeService,
        object : EditProfileErrorHandler.SuccessListener {
          override fun onSuccess() {
            onConfirmClick(true)
          }
        })
  }

  /**
   * Maps status 0, 1 and 2 to 4, 5 and 6; any other status, such as 3, gives -1.
   */
  fun getUpdateType(status: Int): Int {
    return when (status) {
      0 -> 4
      1 -> 5
      2 -> 6
      else -> -1
    }
  }

  private fun setupDialog() {
    // Outside taps do not close the dialog, but the back key still cancels it.
    dialog.setCanceledOnTouchOutside(false)
    dialog.setCancelable(true)
    val window = dialog.window
    if (window != null) {
      window.setLayout(ResourceUtils.getDimension(R.dimen.ik), WindowManager.LayoutParams.WRAP_CONTENT)
      window.setGravity(Gravity.CENTER)
      window.setBackgroundDrawableResource(R.drawable.m5)
      window.setDimAmount(0.64f)
      window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
    }
    val editText = findViewById<EditText>(R.id.fvc)
    // Opens the keyboard on the nickname field so typing can start at once.
    KeyBoardUtil.showSoftKeyBoard(getActivity(), editText!!)
  }

  /**
   * Confirm is enabled as soon as either the nickname text or the chosen avatar URI is non-empty,
   * and disabled only when both are empty.
   */
  fun checkConfirmState() {
    val editText = findViewById<EditText>(R.id.fvc)!!
    if (TextUtils.isEmpty(editText.text) && TextUtils.isEmpty(avatarUriStr)) {
      findViewById<FashionButton>(R.id.ej_)!!.setColorStyle(ButtonColorStyle.SECONDARY_GREY_GREY)
      findViewById<FashionButton>(R.id.ej_)!!.setClickEnable(false)
    } else {
      findViewById<FashionButton>(R.id.ej_)!!.setColorStyle(ButtonColorStyle.PRIMARY_RED_WHITE)
      findViewById<FashionButton>(R.id.ej_)!!.setClickEnable(true)
    }
  }

  /**
   * Returns "both" when text and avatar are set, and "nickname" for text alone. Every other case,
   * including neither, falls to "profile_picture".
   */
  fun getEditButton(): String {
    val editText = findViewById<EditText>(R.id.fvc)!!
    return if (!TextUtils.isEmpty(editText.text) && !TextUtils.isEmpty(avatarUriStr)) {
      "both"
    } else if (!TextUtils.isEmpty(findViewById<EditText>(R.id.fvc)!!.text)) {
      "nickname"
    } else {
      "profile_picture"
    }
  }

  fun mocClick(button: String) {
    V3Utils.newEvent(V3Utils.TYPE.CLICK, page).put("click_button", button)
        .submit("profile_edit_popup_click")
  }

  /**
   * Logs `edit_type` 0 when nothing was entered or chosen before closing, otherwise 1.
   */
  fun mocClose() {
    V3Utils.newEvent(V3Utils.TYPE.CLICK, page).put("edit_type",
        if (TextUtils.isEmpty(findViewById<EditText>(R.id.fvc)!!.text)
            && TextUtils.isEmpty(avatarUriStr))
          0
        else
          1).submit("profile_edit_popup_close")
  }

  /**
   * Does nothing when there is no front activity; otherwise it shows on that activity's support
   * fragment manager with an empty tag.
   */
  fun showDialog() {
    val activity = currentActivity
    if (activity != null) {
      show((activity as FragmentActivity).supportFragmentManager, "")
    }
  }

  companion object {
    /**
     * Last-shown times in milliseconds, one per scenario; the default of 0 lets the first interval
     * check pass.
     */
    @JvmField
    val PUBLISH_COMMENT_LAST_TIME = PreferenceItem<Long>("guide_edit_profile_dialog_v2",
        "publish_1",
        0L)
    @JvmField
    val PUBLISH_VIDEO_LAST_TIME = PreferenceItem<Long>("guide_edit_profile_dialog_v2",
        "publish_2",
        0L)

    /**
     * @param editSence 场景
     * @param user 用户
     */
    @JvmStatic
    fun inst(@Sence editSence: Int, user: IUser?) {
      val currentActivity = GraphProvider.combinationGraph().activityMonitor().currentActivity()
      // Only shown over a detail or main activity; anywhere else the call returns silently.
      if (currentActivity !is DetailActivity && currentActivity !is MainActivity) {
        return
      }
      // When the frequency-disable setting is true, the profile flag and the interval check are
      // both skipped.
      if (!SettingKeys.GUIDE_EDIT_PROILE_FREQUENCY_DISABLE.value) {
        if (user == null || !user.isNeedModifyProfile) {
          return
        }
        val currentTimeMillis = System.currentTimeMillis()
        // The configured interval in days is converted to milliseconds. For example, 3 days after
        // a last show at time T gives T + 259,200,000. Any other scenario gives `Long.MAX_VALUE`,
        // so the check below always returns early for it.
        val nextShowTime = when (editSence) {
          1 -> PUBLISH_COMMENT_LAST_TIME.value +
              SettingKeys.GUIDE_EDIT_PROILE.value.comment * 1000L * 60L * 60L * 24L
          2 -> PUBLISH_VIDEO_LAST_TIME.value +
              SettingKeys.GUIDE_EDIT_PROILE.value.video * 1000L * 60L * 60L * 24L
          else -> Long.MAX_VALUE
        }
        // The dialog is shown only once the current time has reached `nextShowTime`.
        if (currentTimeMillis - nextShowTime < 0L) {
          return
        }
      }
      // Scenario 1 is logged as "comment" and 2 as "video_publish"; any other scenario, which can
      // pass only when frequency checks are disabled, uses an empty page name.
      val pageName: String
      when (editSence) {
        1 -> pageName = "comment"
        2 -> pageName = "video_publish"
        else -> pageName = ""
      }
      val dialog = GuideEditProfileDialogV2()
      val args = Bundle()
      args.putString("key_page", pageName)
      args.putInt("key_sence", editSence)
      dialog.arguments = args

      dialog.showDialog()

      V3Utils.newEvent(V3Utils.TYPE.SHOW, pageName).submit("profile_edit_popup_show")
      // The show time is stored when this method runs, not when the user acts on the dialog, and
      // only for scenarios 1 and 2.
      if (editSence == 1) {
        PUBLISH_COMMENT_LAST_TIME.value = System.currentTimeMillis()
      } else if (editSence == 2) {
        PUBLISH_VIDEO_LAST_TIME.value = System.currentTimeMillis()
      }
    }
  }
}

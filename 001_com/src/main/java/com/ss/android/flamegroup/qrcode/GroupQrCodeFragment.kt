/*
 * Shows a join QR code for a group chat session and lets the user save the QR card as an image.
 * onCreate makes the status bar translucent. onCreateView inflates the layout, through the async
 * inflater when one was supplied. onViewCreated then runs initData, which reads the session
 * arguments, and initView, which builds the join link, shortens it and draws it with
 * showQrCodeImage. The save button captures two view sections, mergeBitmap stacks them and
 * checkPermissionAndSave leads to doSaveToLocal, which writes the file on an IO thread and toasts
 * on the main thread.
 */
package com.ss.android.flamegroup.qrcode

import android.Manifest
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Build
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.bytedance.common.utility.BitmapUtils
import com.bytedance.common.utility.NetworkUtils
import com.bytedance.common.utility.UIUtils
import com.bytedance.ies.uikit.util.IESUIUtils
import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater
import com.ss.android.chat.ImChatUserService
import com.ss.android.chat.session.SessionService
import com.ss.android.common.util.UrlBuilder
import com.ss.android.permission.PermissionRequest
import com.ss.android.permission.callback.PermissionCallback
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.depend.user.IUserCenter
import com.ss.android.ugc.core.di.injection.InjectableFragment
import com.ss.android.ugc.core.model.chat.IChatGroupItem
import com.ss.android.ugc.core.model.user.api.IUser
import com.ss.android.ugc.core.nav.IQrCode
import com.ss.android.ugc.core.shorturl.ShortUrlService
import com.ss.android.ugc.core.ui.SingleFragmentActivity
import com.ss.android.ugc.core.utils.FrescoImages
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.core.utils.StatusBarUtils
import com.ss.android.ugc.core.utils.StorageFileUtils
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.core.utils.statusbar.StatusBarUtils2
import com.ss.android.ugc.core.widget.HSImageView
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.concurrent.Callable
import javax.inject.Inject

class GroupQrCodeFragment : InjectableFragment(), SingleFragmentActivity.SupportAsyncInflate {

    @Inject
    lateinit var userCenter: IUserCenter
    @Inject
    lateinit var qrCode: IQrCode
    @Inject
    lateinit var shortUrlService: ShortUrlService
    @Inject
    lateinit var chatSessionRepository: SessionService
    @Inject
    lateinit var chatUserService : ImChatUserService

    /**
     * Filled from the fragment arguments in initData; a missing key leaves an empty string.
     */
    var sessionId: String = ""

    /**
     * Used both as a join-link parameter and in the saved file name, so it affects the QR content
     * and the output path.
     */
    var sessionShortId: String = ""

    var sessionName: String = ""

    /**
     * Null when the session service returns no session for sessionId.
     */
    var iChatGroupItem: IChatGroupItem? = null

    override fun getLayoutId(): Int {
        return R.layout.bsw
    }

    override fun needAsyncInflate(): Boolean {
        return true
    }

    /**
     * Must run before initView, because initView reads sessionName and sessionShortId.
     */
    fun initData() {
        sessionId = arguments?.getString("session_id") ?: ""
        sessionShortId = arguments?.getString("session_short_id") ?: ""
        sessionName = arguments?.getString("session_name") ?: ""

        val sessionDetail = chatSessionRepository.getSessionById(sessionId)
        iChatGroupItem = sessionDetail?.chatGroupItem
    }

    fun initView() {
        val title = requireView().findViewById<TextView>(com.ss.android.chat.R.id.title)
        title.setText(ResourceUtils.getString(R.string.cid))

        val name: TextView = requireView().findViewById(R.id.fvc)
        name.text = sessionName
        val toolbar: RelativeLayout = this.requireView().findViewById(R.id.go7)

        // The safe cast leaves the margin unchanged when the toolbar's parent gives non-margin
        // params. Otherwise the top margin becomes the status bar height, so the toolbar sits
        // below the translucent status bar set in onCreate.
        val layoutParams = (toolbar.layoutParams as? ViewGroup.MarginLayoutParams)
        layoutParams?.let {
            layoutParams.topMargin =  StatusBarUtils.getStatusBarHeight(context)
        }
        val backIcon = this.requireView().findViewById<ImageView>(R.id.e6v)
        backIcon.setOnClickListener {
            activity?.finish()
        }

        val headerIcon = this.requireView().findViewById<HSImageView>(R.id.aby)
        val user: IUser = userCenter.currentUser()
        FrescoImages.bindAvatar(headerIcon, user.avatarMedium, 200, 200)

        val saveIcon = this.requireView().findViewById<TextView>(R.id.b9x)
        // On click, the drawing caches of the top section and the bottom section are built and
        // merged into one bitmap, and mergeBitmap starts the save. The click event is logged at
        // once, before the asynchronous save completes.
        saveIcon.setOnClickListener {
            requireView().findViewById<ConstraintLayout>(R.id.ah6).buildDrawingCache()
            val topPart = requireView().findViewById<ConstraintLayout>(R.id.ah6).drawingCache
            requireView().findViewById<LinearLayout>(R.id.foe).buildDrawingCache()
            val bottomPart = requireView().findViewById<LinearLayout>(R.id.foe).drawingCache
            mergeBitmap(topPart, bottomPart)

            V3Utils.newEvent()
                .putEventPage("group_qr_code")
                .put("icon_name", "save_code")
                .putEnterFrom(arguments?.getString("enter_from"))
                .submit("group_chat_icon_click")
        }

        try {
            // Join link shown in the QR code; a shortened form is used when available
            val innerUrlBuilder = UrlBuilder("sslocal://joinflamegroup")
            innerUrlBuilder.addParam(
                "inviter",
                userCenter.currentUser().nickName
            )
            innerUrlBuilder.addParam("session_short_id", sessionShortId)
            innerUrlBuilder.addParam("uid", userCenter.currentUserId())
            val urlBuilder = UrlBuilder("https://www.live-app.example")
            urlBuilder.addParam("qrscheme", innerUrlBuilder.build())
            val url = urlBuilder.build()

            // When offline, a toast is shown and the method returns before any short-link request,
            // so no QR image is drawn.
            if (!NetworkUtils.isNetworkAvailable(context)) {
                IESUIUtils.displayToast(context, R.string.k0t)
                return
            }

            // On success, the short link gets shorturl=1 appended before encoding. On error, the
            // full long URL is encoded instead, so either outcome ends in a QR image.
            shortUrlService.getShortUrl(url)
                .subscribe(Consumer {
                    val builder = UrlBuilder(it)
                    builder.addParam("shorturl", "1")
                    val query: String = builder.build()
                    showQrCodeImage(query)
                },
                    Consumer {
                        showQrCodeImage(url)
                    }
                )
        } catch (e: Exception) {
        }
    }

    /**
     * Set only through setAsyncLayoutInflater. onCreateView checks isInitialized before using it,
     * so inflation still works when it was never set.
     */
    lateinit var lifecycleAsyncInflater: LifecycleAsyncInflater

    override fun setAsyncLayoutInflater(inflater: LifecycleAsyncInflater) {
        lifecycleAsyncInflater = inflater
    }

    fun showQrCodeImage(url: String) {
        // A 300dp square converted to pixels; for example, a density of 3 gives 900px.
        val qrCodeSize = UIUtils.dip2Px(context, 300f).toInt()
        // The non-null assertion throws if the encoder returns null.
        val bitmap = qrCode.encodeAsBitmap(url, qrCodeSize)!!


        // Scaling to exactly qrCodeSize by qrCodeSize with filtering off keeps the module edges
        // sharp instead of blending them.
        val resizeBitmap = Bitmap.createScaledBitmap(bitmap, qrCodeSize, qrCodeSize, false)
        val qrCodeImageView = requireView().findViewById<ImageView>(R.id.b6v) as ImageView
        qrCodeImageView.setImageBitmap(resizeBitmap)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The window flags are applied before super.onCreate. FLAG_TRANSLUCENT_STATUS exists only
        // from API 19.
        if (Build.VERSION.SDK_INT >= 19) {
            activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }

        StatusBarUtils2.translateStatusBar(activity?.window, false)

        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initData()
        initView()
    }


    /**
     * Requests WRITE_EXTERNAL_STORAGE. The bitmap is saved only from the grant callback.
     */
    private fun checkPermissionAndSave(needToast: Boolean, bit: Bitmap) {

        PermissionRequest.with(activity)
            .request(object : PermissionCallback {
                override fun onPermissionDenied(vararg permission: String?) {
                }

                override fun onPermissionsGrant(vararg permissions: String?) {
                        doSaveToLocal(needToast, bit)
                }
            }, Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
    }

    /**
     * Builds a Single that does the file work on Schedulers.io() and delivers the result on the
     * main thread, and passes it to register.
     */
    fun doSaveToLocal(needToast: Boolean, b: Bitmap?): Unit {
        register(
            Single.fromCallable(object : Callable<Boolean> {
                override fun call(): Boolean {
                    // When the directory is null, the thrown exception reaches the error consumer,
                    // which shows the failure toast if needToast is set.
                    val saveFile = StorageFileUtils.getExternalGroupQrcodeDir()
                        ?: throw NullPointerException("saveFile is null")

                    // The name is keyed by session, for example "groupQrcode" + "42" + ".png"
                    // gives groupQrcode42.png. Any earlier file with that name is removed first,
                    // so a repeat save replaces it.
                    val fileName = "groupQrcode" + sessionShortId + ".png"
                    val filePath = saveFile.absolutePath + File.separator + fileName

                    if (StorageFileUtils.checkFileExists(filePath)) {
                        StorageFileUtils.removeFile(filePath)
                    }
                    val isSuccess =
                        BitmapUtils.saveBitmapToSD(b, saveFile.absolutePath, fileName)

                    // The gallery insert depends only on the file existing after the write. The
                    // value returned is still the result reported by saveBitmapToSD.
                    if (StorageFileUtils.checkFileExists(filePath)) {
                        StorageFileUtils.saveImageToGallery(
                            ResourceUtils.getContext(),
                            File(saveFile, fileName)
                        )
                    }
                    return isSuccess
                }

            })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer {
                    // A true result shows the success string and a false result shows the failure
                    // string.
                    if (needToast) {
                        IESUIUtils.displayToast(
                            context,
                            if (it) getString(R.string.kde) else getString(R.string.kd9)
                        )
                    }
                }, Consumer {
                    if (needToast) {
                        IESUIUtils.displayToast(context, getString(R.string.kd9))
                    }
                })

        )
    }

    /**
     * The result has the width of bit1 and the summed height. For example, a 1080x1200 top and a
     * 1080x400 bottom give 1080x1600, with bit2 drawn starting at y=1200. Any part of bit2 wider
     * than bit1 is cut off. RGB_565 has no alpha channel. Besides returning the bitmap, this
     * method also starts the permission check and the save with toasts.
     */
    fun mergeBitmap(bit1: Bitmap, bit2: Bitmap): Bitmap {
        val b = Bitmap.createBitmap(bit1.width, bit1.height + bit2.height, Bitmap.Config.RGB_565)
        val canvas = Canvas(b)
        canvas.drawBitmap(bit1, 0f, 0f, null)
        canvas.drawBitmap(bit2, 0f, bit1.height.toFloat(), null)

        checkPermissionAndSave(true, b)
        return b
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false in the fallback, because the fragment manager adds the returned
        // view to the container itself.
        val view = if (::lifecycleAsyncInflater.isInitialized) {
            lifecycleAsyncInflater.getOrCreateView(layoutId, container)
        } else {
            inflater.inflate(layoutId, container, false)
        }
        return view
    }


    override fun onDestroyView() {
        super.onDestroyView()

    }

    companion object
}

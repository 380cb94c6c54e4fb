/*
 * Shows a place's header on a detail page: name, address, distance, rating, a summary line, up to
 * four tags, opening time, and call and location icons. onCreate looks up the views, reads the
 * current PoiStruct from the data center under the key "poiStruct", and subscribes to later
 * changes. Each new value is stored in poiStruct and passed to bindPoiInfo, which fills the views
 * and sets the showLocation and showCallIcon flags. Tapping the address, distance or location icon
 * opens a map chooser. Tapping the call icon lists the phone numbers, and picking one hands it to
 * the dialer.
 */
package com.ss.android.ugc.live.detail.poi.widget

import android.arch.lifecycle.Observer
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import com.bytedance.ies.sdk.widgets.KVData
import com.bytedance.ies.sdk.widgets.Widget
import com.bytedance.ies.uikit.dialog.AlertDialog
import com.bytedance.ies.uikit.layout.WrapLineFlowLayout
import com.bytedance.ies.uikit.util.IESUIUtils
import com.ss.android.common.util.ToolUtils
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.model.poi.PoiExtentionStruct
import com.ss.android.ugc.core.model.poi.PoiStruct
import com.ss.android.ugc.core.utils.DisplayCountUtils
import com.ss.android.ugc.core.utils.ResUtil
import com.ss.android.ugc.live.ac.utils.view.ViewClickListener
import java.text.DecimalFormat

/**
 * 详情页POI头部信息
 */
open class PoiHeadInfoWidget : Widget(), Observer<KVData> {

    protected lateinit var poiName: TextView

    protected lateinit var ratingBar: RatingBar

    protected lateinit var extraInfoTv: TextView

    protected lateinit var tagLayout: WrapLineFlowLayout

    protected lateinit var addressTv: TextView

    protected lateinit var distanceTv: TextView

    protected lateinit var callIcon: ImageView

    protected lateinit var locationIcon: ImageView

    protected lateinit var timeRl: View  // 营业时间

    protected lateinit var timeTv: TextView

    /**
     * The current place; every display and click method reads it. It is null until the data center
     * provides one.
     */
    var poiStruct: PoiStruct? = null

    /**
     * Set by bindPoiInfo to whether the place has a non-empty telephone list; reset to false on
     * each bind.
     */
    public var showCallIcon: Boolean = false

    /**
     * Set by bindPoiInfo to whether a non-empty simple address was shown; reset to false on each
     * bind.
     */
    public var showLocation: Boolean = false

    override fun getLayoutId(): Int = R.layout.hzv

    /**
     * True when at least one of the four listed map app packages is installed on the device.
     */
    private fun isMapAppInstalled(): Boolean {
        return ToolUtils.isInstalledApp(context, "com.baidu.BaiduMap") || ToolUtils.isInstalledApp(context,
                "com.tencent.map") || ToolUtils.isInstalledApp(context, "com.autonavi.minimap")
                || ToolUtils.isInstalledApp(context, "com.google.android.apps.maps")
    }

    /**
     * Does nothing when the place has no extension data. Each dialog item is one telephone entry,
     * and CallPhoneListener maps the tapped index back to the same list.
     */
    protected fun showPhoneDialog() {
        var poiExtentionStruct = poiStruct?.poiExt ?: return
        var builder = AlertDialog.Builder(context)

        builder.setItems(poiExtentionStruct.telephone.toTypedArray(), CallPhoneListener(poiExtentionStruct, this))
        // 去掉弹窗底部边距
        val show = builder.show()
        // After the dialog is shown, looks up a view by id in its window and sets its bottom
        // margin to zero. Nothing is changed if the view or its margin params are missing.
        val findViewById = show.window?.findViewById<View>(R.id.ejy) as? ViewGroup
        val layoutParams = findViewById?.layoutParams as? ViewGroup.MarginLayoutParams
        layoutParams?.bottomMargin = 0
    }

    protected fun showMapChooser() {
        // With no map app installed, only a toast is shown. Otherwise a confirm dialog opens, and
        // only its positive button calls openMap.
        if (isMapAppInstalled()) {
            AlertDialog.Builder(context).setTitle(R.string.kq0)
                    .setMessage(ResUtil.getString(R.string.k7x))
                    .setCancelable(true)
                    .setNegativeButton(R.string.iux, CancelDialogListener)
                    .setPositiveButton(R.string.jml, object : DialogInterface.OnClickListener {
                        override fun onClick(di: DialogInterface?, i: Int) {
                            openMap()
                        }
                    }).create().show()
        } else {
            IESUIUtils.displayToast(context, ResUtil.getString(R.string.k7w))
        }

    }

    /**
     * Builds a URI of the form geo:lat,long?q=name, with the name URI-encoded.
     */
    fun openMap() {
        //lat,long label
        val uri = Uri.parse("geo:" + poiStruct?.latitude + ',' + poiStruct?.longitude + "?q=" + Uri.encode(poiStruct?.name))
        val intent = Intent(Intent.ACTION_VIEW)
        PoiHeadInfoHelper.setDataWithFileProvider(intent, uri)
        // The activity is started only when some app can handle the view intent; otherwise nothing
        // happens.
        if (intent.resolveActivity(context.packageManager) != null) {
            startActivity(intent)
        }

    }

    /**
     * Keeps the extension data the dialog was built from, so index i picks telephone[i] even if
     * poiStruct changes later.
     */
    class CallPhoneListener(private val poiExtentionStruct: PoiExtentionStruct, private val widget: PoiHeadInfoWidget) : DialogInterface.OnClickListener {
        override fun onClick(di: DialogInterface, i: Int) {
            widget.call(poiExtentionStruct.telephone[i])
        }
    }

    private fun updateDistance() {
        // A missing or non-positive distance leaves distanceTv's visibility and text as they were.
        if ((poiStruct?.distance ?: 0L) > 0L) {
            distanceTv.visibility = View.VISIBLE
            // Divides the raw distance by 1000. Below 0.1 the first format string gets the raw
            // value; for example, 50 gives 0.05, so 50 is shown. Otherwise the quotient is
            // formatted to one decimal; for example, 2345 gives 2.345, shown as 2.3.
            val distance: Float = poiStruct!!.distance / 1000f
            if (distance < 0.1f) {
                distanceTv.text = String.format(ResUtil.getString(R.string.k7s), poiStruct?.distance)
            } else {
                val df = DecimalFormat("0.0")
                val distanceValue = df.format(distance.toDouble())
                distanceTv.text = String.format(ResUtil.getString(R.string.k7r), distanceValue)
            }
        }
    }

    private fun updateSpecialities() {
        val specialities = poiStruct?.poiExt?.specialities
        if (specialities != null && specialities.isNotEmpty()) {
            tagLayout.visibility = View.VISIBLE
            // Clearing first keeps a rebind from stacking tags on top of earlier ones.
            tagLayout.removeAllViews()
            // At most four tags are added; for example, six specialities show the first four.
            val count = if (specialities.size > 4) 4 else specialities.size
            for (i in 0 until count) {
                val mInflater = PoiHeadInfoHelper.getLayoutInflater(context)
                val item = mInflater.inflate(R.layout.hzx, tagLayout, false) as TextView
                item.text = specialities[i]
                tagLayout.addView(item)
            }

        }
    }

    /**
     * Builds the summary line in a fixed order: the formatted rating (only when above zero), the
     * cost (when not null), each subtype followed by a space, and then the user count. For
     * example, a rating of 4 with subtypes a and b gives the rating text, two spaces, "a b ", one
     * more space, and then the count text. The user count is always appended and counts as 0 when
     * absent.
     */
    protected open fun getExtraInfo(): String {
        val poiExt = poiStruct?.poiExt
        val builder = StringBuilder()
        if (poiExt != null) {
            if (poiExt.rating > 0) {
                builder.append(String.format(ResUtil.getString(R.string.k80), poiExt.rating))
                builder.append("  ")
            }
            if (poiExt.cost != null) {
                builder.append(poiExt.cost)
                builder.append("  ")
            }
            val subType = poiExt.subType
            if (subType != null) {
                for (type in subType) {
                    builder.append(type)
                    builder.append(" ")
                }
                builder.append(" ")
            }
        }
        builder.append(String.format(ResUtil.getString(R.string.k7z), DisplayCountUtils.getDisplayCount(poiStruct?.userCount ?: 0L)))
        return builder.toString()
    }

    override fun onCreate() {
        super.onCreate()
        poiName = contentView.findViewById(R.id.g0n)
        ratingBar = contentView.findViewById(R.id.g4d)
        extraInfoTv = contentView.findViewById(R.id.et_)
        tagLayout = contentView.findViewById(R.id.glv)
        addressTv = contentView.findViewById(R.id.e2b)
        distanceTv = contentView.findViewById(R.id.eox)
        // If contentView has the first id, the icon is taken from containerView by that id;
        // otherwise containerView is searched for the second id. The same choice is made for
        // locationIcon.
        callIcon = if (contentView.findViewById<View>(R.id.ecr) != null) containerView.findViewById(R.id.ecr) else containerView.findViewById(R.id.ata)
        locationIcon = if (contentView.findViewById<View>(R.id.fnu) != null) containerView.findViewById(R.id.fnu) else containerView.findViewById(R.id.ath)
        timeRl = contentView.findViewById(R.id.fx_)
        timeTv = contentView.findViewById(R.id.fxa)
        // Reads the current value first, then observes, so the first bind does not wait for a
        // change event.
        poiStruct = dataCenter.get<PoiStruct>("poiStruct")
        dataCenter.observeForever("poiStruct", this)

        bindPoiInfo()
    }

    protected open fun bindPoiInfo() {
        // When poiStruct is null, the views are left untouched.
        if (poiStruct != null) {
            showLocation = false
            showCallIcon = false
            poiName.text = poiStruct?.name
            val poiExtentionStruct = poiStruct?.poiExt
            val simpleAddress = poiStruct?.address?.simpleAddress
            // Without a non-empty simple address, addressTv and locationIcon keep their previous
            // visibility and showLocation stays false.
            if (simpleAddress != null && simpleAddress.isNotEmpty()) {
                addressTv.text = simpleAddress
                if (!TextUtils.isEmpty(simpleAddress)) {
                    addressTv.visibility = View.VISIBLE
                }
                locationIcon.visibility = View.VISIBLE
                showLocation = true
            }

            extraInfoTv.text = getExtraInfo()
            updateDistance()
            // These map click listeners are attached whether or not an address was shown.
            addressTv.setOnClickListener(ViewClickListener { showMapChooser() })
            locationIcon.setOnClickListener(ViewClickListener { showMapChooser() })
            contentView.findViewById<TextView>(R.id.eox)?.setOnClickListener(ViewClickListener { showMapChooser() })
            if (poiExtentionStruct != null) {
                if (poiExtentionStruct.rating > 0) {
                    ratingBar.rating = poiExtentionStruct.rating.toFloat()
                    ratingBar.visibility = View.VISIBLE
                }
                updateSpecialities()
                // The opening-time row is hidden when openTime is empty, but timeTv's text is
                // still formatted.
                timeRl.visibility = if (TextUtils.isEmpty(poiExtentionStruct.openTime)) View.GONE else View.VISIBLE
                timeTv.text = String.format(ResUtil.getString(R.string.k7y), poiExtentionStruct.openTime)
                callIcon.visibility = if (poiExtentionStruct.telephone.isNullOrEmpty()) View.GONE else View.VISIBLE
                showCallIcon = if (poiExtentionStruct.telephone.isNullOrEmpty()) false else true
                callIcon.setOnClickListener(ViewClickListener { showPhoneDialog() })
            } else {
                ratingBar.visibility = View.GONE
                timeRl.visibility = View.GONE
                tagLayout.visibility = View.GONE
            }
        }
    }


    /**
     * ACTION_DIAL opens the dialer with the number filled in rather than placing the call. The
     * new-task flag lets it start from a non-activity context.
     */
    fun call(number: String) {
        val i = Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number))
        i.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(i)
    }

    /**
     * Shared listener that cancels whichever dialog it is attached to.
     */
    object CancelDialogListener : DialogInterface.OnClickListener {
        override fun onClick(di: DialogInterface, i: Int) {
            di.cancel()
        }
    }

    override fun onChanged(t: KVData?) {

        // Only the "poiStruct" key is handled; each change replaces poiStruct, possibly with null,
        // and binds again.
        when (t?.key) {
            "poiStruct" -> {
                poiStruct = t?.getData<PoiStruct>()
                bindPoiInfo()
            }
        }
    }

    companion object
}

/*
 * Shows a city taken from the location provider's address and, when tapped, either asks for fine
 * location permission or reports the city choice to the view model. bind stores the item and calls
 * setLocation. setLocation reads the address from the graph, shares it with the view model as
 * autoLocationAddress, and writes its locality into the text view. On a tap without permission,
 * the holder shows the never-ask permission dialog and a toast. With permission and a known
 * locality, it posts action 2 with the bound item.
 */
package com.ss.android.ugc.live.profile.location.holder

import android.Manifest
import android.app.Activity
import android.location.Address
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import com.bytedance.ies.uikit.util.IESUIUtils
import com.ss.android.permission.PermissionRequest
import com.ss.android.permission.callback.PermissionCallback
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.di.Graph
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.core.viewholder.BaseViewHolder2
import com.ss.android.ugc.live.community.analytics.ActivityUtils
import com.ss.android.ugc.live.feed.ui.LocationPermissionHelper
import com.ss.android.ugc.live.profile.location.model.RegionInfo
import com.ss.android.ugc.live.profile.location.viewmodel.LocationInfoViewModel

class CityLocationViewHolder(view: View, val locationInfoViewModel: LocationInfoViewModel?) : BaseViewHolder2<RegionInfo>(view) {
    @JvmField
    var address: Address? = null
    private var data: RegionInfo? = null
    private val cityView: TextView = itemView.findViewById(R.id.egg)

    fun setLocation() {
        val address = Graph.combinationGraph().provideILocation().address
        this.address = address
        locationInfoViewModel?.autoLocationAddress = address
        // When the locality is null or empty, the text is not touched, so the view keeps the text
        // it showed before.
        if (!TextUtils.isEmpty(this.address?.locality)){
            cityView.text = this.address?.locality
        }
    }

    /**
     * Returns at once on a null activity. Only the denied callback does anything: it reads the
     * location again. A grant does nothing here.
     */
    fun showPermissionGuideDialog(context: Activity?) {
        if (context == null) {
            return
        }
        val dialog = PermissionRequest.NeverAskDialog()
        PermissionRequest.with(context).neverAskDialog(dialog).request(object : PermissionCallback {
                override fun onPermissionsGrant(vararg permissions: String) {
                    //do nothing
                }

                override fun onPermissionDenied(vararg permissions: String) {
                    setLocation()
                }

            }, Manifest.permission.ACCESS_FINE_LOCATION)
    }

    override fun bind(item: RegionInfo?, position: Int) {
        data = item
        setLocation()

        // A new listener is set on every bind. It uses the item from this bind and the address
        // field as it stands when the tap happens.
        itemView?.setOnClickListener {
            val activity = ActivityUtils.getActivity(itemView.context)
            if (!LocationPermissionHelper.hasLocationPermission(activity)) {
                showPermissionGuideDialog(activity)
                IESUIUtils.displayToast(activity, ResourceUtils.getString(R.string.cuk))
            } else {
                // If permission exists but no locality was found, the tap does nothing.
                if (!TextUtils.isEmpty(address?.locality)) {
                    locationInfoViewModel?.onClickAction(2, item)
                }
            }
        }

    }
}

/*
 * Contract for adding an author's family label view into a given container.
 */
package com.ss.android.ugc.live.flash.info

import android.support.v4.app.FragmentActivity
import android.view.ViewGroup
import com.ss.android.ugc.core.model.media.FamilyLabel

interface FamilyViewProvider {
    fun addAuthorFamilyView(activity: FragmentActivity?, locationView: ViewGroup, familyInfo: FamilyLabel?)
}

/*
 * Shows a personal-data download row only for logged-in users when the
 * DOWNLOAD_PERSONAL_DATA_MODEL setting allows it. A tap opens the model's url through SchemaHelper
 * and logs a pm_requestdata_click event. In every other case the row is hidden.
 */
package com.ss.android.ugc.live.manager.privacy.block

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.depend.user.IUserCenter
import com.ss.android.ugc.core.lightblock.InjectableBlock2
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.live.schema.SchemaHelper
import com.ss.android.ugc.live.setting.SettingKeys

import javax.inject.Inject

class PersonalDataDownloadBlock : InjectableBlock2() {

    @Inject lateinit var userCenter: IUserCenter

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?): View {
        return inflater.inflate(R.layout.c29, parent, false)
    }

    override fun onViewCreated() {
        super.onViewCreated()
        val model = SettingKeys.DOWNLOAD_PERSONAL_DATA_MODEL.value
        // Both conditions are checked only once, in onViewCreated. A later login or setting change
        // doesn't show the row until the view is created again.
        if (userCenter.isLogin && model.allowShow()) {
            mView.setOnClickListener {
                // The url comes from the model read at view creation, not from a fresh read on
                // each tap.
                SchemaHelper.openScheme(context, model.url, "")
                V3Utils.newEvent()
                    .submit("pm_requestdata_click")
            }
        } else {
            // GONE, not INVISIBLE, so the hidden row takes up no layout space.
            mView.visibility = View.GONE
        }
    }
}

/*
 * Fieldless chat message whose content is one fixed localized hint string read from app resources.
 */
package com.ss.android.chat.model

import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.utils.ResourceUtils

class UpdateHintMessage : Message2 {

    override fun getContent(): String {
        return ResourceUtils.getContext().resources.getString(R.string.ixh)
    }

    override fun <T : Message2> asData(): T {
        return Message2.DataCast.asData(this)
    }

}

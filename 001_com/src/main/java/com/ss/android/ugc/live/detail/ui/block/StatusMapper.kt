/*
 * Mapper that turns each user-state event into its status, so the predicate can then filter the
 * statuses.
 */
package com.ss.android.ugc.live.detail.ui.block

import com.ss.android.ugc.core.depend.user.IUserCenter
import io.reactivex.functions.Function

internal object StatusMapper : Function<IUserCenter.UserEvent, IUserCenter.Status> {
    override fun apply(res: IUserCenter.UserEvent): IUserCenter.Status {
        return res.status
    }
}

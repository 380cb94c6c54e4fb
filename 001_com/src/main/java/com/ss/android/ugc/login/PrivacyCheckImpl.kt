/*
 * Injectable privacy checker whose two check methods return immediately without doing anything.
 */
package com.ss.android.ugc.login

import com.ss.android.ugc.core.depend.IPrivacyCheck
import javax.inject.Inject

class PrivacyCheckImpl @Inject constructor() : IPrivacyCheck {
    override fun checkAll() {
    }

    override fun checkAllInVCD() {

    }
}

/*
 * Implements the login risk manager; SMS verification requests are accepted and ignored.
 */
package com.ss.android.ugc.login.risk

import com.ss.android.ugc.core.depend.ILoginRiskManager

class LoginRiskManagerImpl:ILoginRiskManager {
    override fun verifySms(statusCode: Int, reqUrl: String) {
    }
}

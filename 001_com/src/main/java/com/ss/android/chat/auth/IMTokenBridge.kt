/*
 * IM bridge extended with token clearing and asynchronous refresh.
 */
package com.ss.android.chat.auth

import com.bytedance.im.core.api.IMBridge
import io.reactivex.Single

interface IMTokenBridge : IMBridge {
    fun clearToken()
    fun refreshToken(): Single<String>
}

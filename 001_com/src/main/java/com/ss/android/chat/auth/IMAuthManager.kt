/*
 * Contract for IM client login, logout, login state and token clearing.
 */
package com.ss.android.chat.auth

interface IMAuthManager {
    fun login()
    fun logout()
    fun isLogin(): Boolean
    fun clearToken()
}

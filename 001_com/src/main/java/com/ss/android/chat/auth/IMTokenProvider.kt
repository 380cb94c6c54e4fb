/*
 * Supplies the chat token as an Observable stream of strings.
 */
package com.ss.android.chat.auth

import io.reactivex.Observable

interface IMTokenProvider {
    fun getToken(): Observable<String>
}

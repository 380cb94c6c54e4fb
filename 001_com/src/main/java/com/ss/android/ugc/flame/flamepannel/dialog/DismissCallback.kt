/*
 * Notified on dismissal with whether content was sent, and that content.
 */
package com.ss.android.ugc.flame.flamepannel.dialog

interface DismissCallback{
    fun dismiss(sendContent:Boolean,content:String)
}

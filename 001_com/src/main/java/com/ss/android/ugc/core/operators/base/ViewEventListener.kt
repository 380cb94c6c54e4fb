/*
 * Callbacks a view operator sends outward, each with an empty default, plus notifyEvent from
 * EventReceiver.
 */
package com.ss.android.ugc.core.operators.base

import android.view.View

interface ViewEventListener:EventReceiver {

    fun onClickCurrentView(){

    }

    fun viewInflatedFinish(view: View){

    }

    fun viewVisiblityChange(visible:Boolean){}
}

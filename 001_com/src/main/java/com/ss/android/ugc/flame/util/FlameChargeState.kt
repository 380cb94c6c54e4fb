/*
 * Holds a one-shot flag shared by the whole process: setChareActionSuc raises it, and
 * getOnceChargeAction reports it and clears it.
 */
package com.ss.android.ugc.flame.util

class FlameChargeState {


    companion object FlameChargeStateCompanion {

        private var chargeAction = false


        fun setChareActionSuc() {
            chargeAction = true
        }

        fun getOnceChargeAction(): Boolean {
            // Reading and clearing in one step means only the first call after a set returns true,
            // and every later call returns false.
            val action = chargeAction
            chargeAction = false
            return action
        }
    }

}

/*
 * Sends a grant request for a scope string through the repository and reports the outcome through
 * LiveData. grantResult becomes true on success. errorResult receives one fixed localized message
 * when the response carries an error or the request fails.
 */
package com.ss.android.ugc.live.vcdgrant.vm

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.depend.vcdgrant.IVcdGrant
import com.ss.android.ugc.core.rxutils.RxViewModel
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.live.vcdgrant.api.VcdGrantRepository

class VcdGrantViewModel(private val vcdRepository: VcdGrantRepository, private val vcdGrantStrategy: IVcdGrant.Strategy) : RxViewModel() {

    private val grantResult = MutableLiveData<Boolean>()

    private val errorResult = MutableLiveData<String>()

    fun getGrantResult(): LiveData<Boolean> = grantResult

    fun getGrantError(): MutableLiveData<String> = errorResult


    /**
     * unbind defaults to 0 and is passed to the repository unchanged.
     */
    fun grant(scope: String, unbind: Int = 0) {


        register(vcdRepository.grant(scope, unbind).subscribe({
            // A response with a non-null error counts as a failure even though the call itself
            // completed, so grantResult stays unset.
            if (it.error != null) {
                errorResult.value = ResourceUtils.getString(R.string.j_3)
                return@subscribe
            }
            grantResult.value = true
        }, {
            errorResult.value = ResourceUtils.getString(R.string.j_3)
        }))
    }

}

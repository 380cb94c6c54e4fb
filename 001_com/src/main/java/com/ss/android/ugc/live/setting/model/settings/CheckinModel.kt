/*
 * Response wrapper whose body payload is left untyped, read as Any.
 */
package com.ss.android.ugc.live.setting.model.settings

class CheckinModel : ApiResponseModel<Any>()

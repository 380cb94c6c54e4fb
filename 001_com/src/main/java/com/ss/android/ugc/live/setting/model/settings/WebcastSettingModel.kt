/*
 * Response wrapper that leaves its body payload as a raw Gson JsonObject.
 */
package com.ss.android.ugc.live.setting.model.settings

import com.google.gson.JsonObject

class WebcastSettingModel : ApiResponseModel<JsonObject>()

/*
 * Wraps a TTResponse body whose payload stays a raw Gson JsonObject.
 */
package com.ss.android.ugc.live.setting.model.settings

import com.google.gson.JsonObject

class TtSettingModel : TtApiResponseModel<JsonObject>()

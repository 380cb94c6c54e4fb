/*
 * Response wrapper whose body carries an AuroraInfoModel through the inherited body field.
 */
package com.ss.android.ugc.live.setting.model.settings

import com.ss.android.ugc.core.aurora.AuroraInfoModel

class TaskListModel : ApiResponseModel<AuroraInfoModel>()

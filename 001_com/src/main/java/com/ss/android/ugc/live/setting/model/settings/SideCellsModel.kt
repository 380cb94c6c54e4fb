/*
 * Response wrapper whose body carries NavCellGroups through the inherited body field.
 */
package com.ss.android.ugc.live.setting.model.settings

import com.ss.android.ugc.live.nav.cell.data.NavCellGroups

class SideCellsModel : ApiResponseModel<NavCellGroups>()

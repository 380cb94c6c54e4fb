/*
 * Stateless helpers that report grant UI events through V3Utils. Each one builds a SHOW or CLICK
 * event for a page, adds fields, and submits it under a fixed or caller-given name. @JvmStatic
 * lets Java callers use them as static methods.
 */
package com.ss.android.ugc.live.vcdgrant.logger

import com.ss.android.ugc.core.depend.vcdgrant.IVcdGrant
import com.ss.android.ugc.core.utils.V3Utils

object VcdGrantLogger {
    private fun typeLabel(type: IVcdGrant.VcdGrantType): String {
        // ACCOUNT maps to "A" and every other type, including RELATION, maps to "B".
        return if (type == IVcdGrant.VcdGrantType.ACCOUNT) "A" else "B"
    }

    @JvmStatic
    fun mocVcdBarShow(eventPage: String) {
        V3Utils.newEvent(V3Utils.TYPE.SHOW, eventPage).submit("vcd_authoration_floatbar_show")
    }

    @JvmStatic
    fun mocVcdHsDyShow(event:String){
        // Reported with an empty page, and the event name comes from the caller.
        V3Utils.newEvent(V3Utils.TYPE.SHOW,"").submit(event)
    }

    @JvmStatic
    fun record(event: String) {
        // Carries no type or page; the caller's text goes into the "rd_track" field of one shared
        // event name.
        V3Utils.newEvent().put("rd_track", event).submit("rd_vcd_grant")
    }

    @JvmStatic
    fun mocVcdBarClick(agree: Boolean, eventPage: String) {
        // The agree flag becomes "yes" or "no" under "event_module".
        V3Utils.newEvent(V3Utils.TYPE.CLICK, eventPage)
                .put("event_module", if (agree) "yes" else "no")
                .submit("vcd_authoration_floatbar_click")
    }

    @JvmStatic
    fun mocVcdDialogShow(type: IVcdGrant.VcdGrantType, eventPage: String) {
        V3Utils.newEvent(V3Utils.TYPE.SHOW, eventPage)
                .put("type", typeLabel(type))
                .submit("vcd_authoration_popup_show")
    }

    @JvmStatic
    fun mocVcdGrantResult(type: IVcdGrant.VcdGrantType, eventPage: String) {
        // A successful grant is logged with the SHOW type, not CLICK.
        V3Utils.newEvent(V3Utils.TYPE.SHOW, eventPage)
                .put("type", typeLabel(type))
                .submit("vcd_authoration_success")
    }

    @JvmStatic
    fun mocVcdHsDyClick(eventModule:String,event: String) {
        // Like the show variant, this uses an empty page and a caller-supplied name and module.
        V3Utils.newEvent(V3Utils.TYPE.CLICK, "")
                .put("event_module",eventModule)
                .submit(event)
    }

    @JvmStatic
    fun mocVcdDialogClick(type: IVcdGrant.VcdGrantType, agree: Boolean, eventPage: String) {
        V3Utils.newEvent(V3Utils.TYPE.CLICK, eventPage)
                .put("event_module", if (agree) "yes" else "no")
                .put("type", typeLabel(type))
                .submit("vcd_authoration_popup_click")
    }

    /**
     * Uses the same event name and fields as the overload above, plus an integer "click_type".
     */
    @JvmStatic
    fun mocVcdDialogClick(vcdGrantType: IVcdGrant.VcdGrantType, agreeType: Int, agree: Boolean, eventPage: String) {
        V3Utils.newEvent(V3Utils.TYPE.CLICK, eventPage)
                .put("event_module", if (agree) "yes" else "no")
                .put("type", typeLabel(vcdGrantType))
                .put("click_type", agreeType)
                .submit("vcd_authoration_popup_click")
    }
}

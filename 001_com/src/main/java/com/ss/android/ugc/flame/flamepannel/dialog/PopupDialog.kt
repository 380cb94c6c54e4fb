/*
 * Shows a title-less popup whose title and description come from a FlamePopup, with confirm and
 * cancel buttons. getInstance sets the popup data and button labels on a new instance before it is
 * shown. Each button click records which one was pressed, notifies the listener and dismisses. For
 * rule-explain popups, a show event is logged when the view is created and a click event is logged
 * in dismiss using the recorded choice.
 */
package com.ss.android.ugc.flame.flamepannel.dialog

import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.bytedance.common.utility.Lists
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.core.utils.onClick
import com.ss.android.ugc.flameapi.pojo.FlamePopup

class PopupDialog : DialogFragment(){
    var popupStruct: FlamePopup? = null
    var clickLis : DialogClickListener? = null
    /**
     * Read in dismiss; it stays false unless confirm was clicked, so any other dismiss is logged
     * as "no".
     */
    var isConfirmClick = false

    @JvmField
    var btnTextArray :List<String> = ArrayList()

    override fun onDestroy() {
        super.onDestroy()
        // The listener is dropped on destroy so this fragment no longer holds it.
        clickLis = null
    }

    override fun dismiss() {
        super.dismiss()
        // Logging happens only for rule-explain popups, after the dialog is dismissed.
        if(popupStruct?.ruleExplainDialog == true) {
            V3Utils.newEvent().put("action_type", if(isConfirmClick) "yes" else "no").submit("flame_diamond_click")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.mg6)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val  dialogTitle : TextView =view.findViewById(R.id.eo0)
        dialogTitle.text = popupStruct?.title

        val  dialogDes : TextView =view.findViewById(R.id.enz)
        dialogDes.text = popupStruct?.des

        dialog?.setCanceledOnTouchOutside(true)

        // Labels are replaced only when at least two texts are given; the first goes to confirm,
        // the second to cancel, and otherwise the layout's own labels stay.
        if(!Lists.isEmpty(btnTextArray) && btnTextArray.size >= 2) {
            val  confirmBtn : TextView =view.findViewById(R.id.eja)
            confirmBtn.text = btnTextArray[0]
            val cancelBtn: TextView =view.findViewById(R.id.ed4)
            cancelBtn.text = btnTextArray[1]
        }

        view.findViewById<TextView>(R.id.eja).onClick {
            // The flag is set before dismiss so the logged action matches the clicked button.
            isConfirmClick = true
            clickLis?.confirmBtnClick()
            dismiss()
        }

        view.findViewById<TextView>(R.id.ed4).onClick {
            isConfirmClick = false
            clickLis?.cancelBtnClick()
            dismiss()
        }

        if(popupStruct?.ruleExplainDialog == true) {
            V3Utils.newEvent().submit("flame_diamond_show")
        }

    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.hlt, container, false)
    }

    companion object {
        /**
         * With the default empty list the layout's own button labels are kept.
         */
        fun getInstance(popupStruct: FlamePopup, btnText: List<String> = ArrayList()): PopupDialog {
            val b = PopupDialog()
            b.popupStruct = popupStruct
            b.btnTextArray = btnText
            return b
        }
    }
}

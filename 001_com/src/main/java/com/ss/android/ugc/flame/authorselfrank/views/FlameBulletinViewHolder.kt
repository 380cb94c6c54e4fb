/*
 * Binds the editable bulletin row of a rank list to the bulletin view model and reports show,
 * click and success events. Construction subscribes to prompt info from the view model and shows
 * it at most once as a dialog and/or centered toast, tracked by a flag shared by all holders. bind
 * loads the text, follows the view model's editing stream to switch the row between edit and
 * display looks, and routes clicks to a toggle that sends the text when editing ends. unbind
 * detaches the content observer and resets the one-time focus flag.
 */
package com.ss.android.ugc.flame.authorselfrank.views

import android.arch.lifecycle.Observer
import android.text.InputFilter
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bytedance.common.utility.NetworkUtils
import com.bytedance.ies.uikit.util.IESUIUtils
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.at.MentionEditText
import com.ss.android.ugc.core.fashionui.dialog.DialogBuilder
import com.ss.android.ugc.core.fashionui.dialog.FashionDialog
import com.ss.android.ugc.core.fashionui.dialog.ItemClickListener
import com.ss.android.ugc.core.fashionui.dialog.PrimaryButtonItem
import com.ss.android.ugc.core.fashionui.dialog.TextParams
import com.ss.android.ugc.core.input.MaxLengthInputFilter
import com.ss.android.ugc.core.input.OverflowListener
import com.ss.android.ugc.core.utils.ActivityUtils
import com.ss.android.ugc.core.utils.InputMethodUtils
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.core.utils.SimpleTextWatcher
import com.ss.android.ugc.core.utils.ToastUtils
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.core.viewholder.BaseViewHolder2
import com.ss.android.ugc.flame.authorselfrank.publish.FlameBulltinViewModel
import com.ss.android.ugc.flame.authorselfrank.publish.FlameBulletinPrompt
import com.ss.android.ugc.flame.bulletin.FlameBulletinContent
import com.ss.android.ugc.flame.util.FlameMockTabUtil
import com.ss.android.ugc.flameapi.pojo.FlameRankStruct
import com.ss.android.ugc.flameapi.switches.FlameSettings
import com.ss.android.ugc.flameapi.util.FlameConstants
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit

class FlameBulletinViewHolder(view: View,var bulltinViewModel: FlameBulltinViewModel?=null,var mockMap:Map<String, String?>  =LinkedHashMap<String, String?>()):
    BaseViewHolder2<FlameRankStruct>(view) {
    /**
     * The non-null assertion makes construction throw if no activity is returned for the view's
     * context.
     */
    val activity= ActivityUtils.getActivity(view.context)!!
    lateinit var buEditText: EditText
    private var contentObserver:Observer<FlameBulletinContent>? = null

    init {
        // Tied to the activity's lifecycle rather than to bind, so it is registered once per
        // holder.
        bulltinViewModel?.bullInfo?.observe(activity,object :Observer<FlameBulletinPrompt>{
            override fun onChanged(toast: FlameBulletinPrompt?) {
                // hadToast is shared by every holder, so only the first non-null prompt is shown
                // until a send resets the flag.
                if(toast!=null && hadToast.not()){
                    hadToast=true
                    if(TextUtils.isEmpty(toast.popUpText).not()) {
                        DialogBuilder.with(activity)
                            .setContentTitle(toast.popUpTitle)
                            .setContentText(toast.popUpText).setCancelable(true).addButton(
                                PrimaryButtonItem(
                                    TextParams(ResourceUtils.getString(R.string.jml)),

                                    object : ItemClickListener {
                                        override fun onItemClick(dialog: FashionDialog) {
                                            dialog.dismiss()
                                        }
                                    })
                            ).show()
                    }
                    if(TextUtils.isEmpty(toast.toast).not()) {
                        ToastUtils.centerToast(activity, toast.toast)
                    }
                }
            }
        })

    }

    override fun bind(status: FlameRankStruct?, pos: Int) {
        // Without both a row struct and a view model there is nothing to edit, so the row is
        // hidden instead.
        if (null != status && null != bulltinViewModel) {
            val bulletins = status.getBulltinContent()
            // Status is "blank" when the current bulletin is null or empty, otherwise "update";
            // the same rule is used for the click and success events.
            V3Utils.newEvent()
                .put(
                    "status",
                    if (TextUtils.isEmpty(bulletins)) "blank" else "update"
                )
                .put("position", FlameMockTabUtil.getFlameMockTab(mockMap)).put("user_id", mockMap["user_id"])
                .putEnterFrom(mockMap["enter_from"])
                .submit("flame_bulletin_show")
            buEditText = itemView.findViewById<MentionEditText>(R.id.er8)
            val doneButton: TextView = itemView.findViewById(R.id.al0)
            if (null != bulltinViewModel) {
                // 同步编辑状态，显示完成或者编辑
                register(
                    bulltinViewModel?.editing?.observeOn(AndroidSchedulers.mainThread())
                        ?.subscribe(
                            Consumer
                            { editing ->
                                if (null != editing) {
                                    // Edit mode shows the other button text and color, hides the
                                    // arrow and opens the field for typing.
                                    if (editing) {
                                        val doneItem: TextView =
                                            itemView.findViewById<TextView>(R.id.al0)
                                        doneItem.text = ResourceUtils.getString(R.string.cn5)
                                        val extendArrow: ImageView =
                                            itemView.findViewById<ImageView>(R.id.akw)
                                        extendArrow.visibility = View.GONE
                                        itemView.findViewById<TextView>(R.id.al0)
                                            .setTextColor(ResourceUtils.getColor(R.color.er))
                                        editTextCliable(true)
                                        V3Utils.newEvent()
                                            .put(
                                                "status",
                                                if (TextUtils.isEmpty(status.getBulltinContent())) "blank" else "update"
                                            )
                                            .put(
                                                "position",
                                                FlameMockTabUtil.getFlameMockTab(mockMap)
                                            )
                                            .submit("pm_bulletin_board_click")
                                    } else {
                                        // Display mode restores the button text, color and arrow
                                        // and locks the field.
                                        val doneItem: TextView =
                                            itemView.findViewById<TextView>(R.id.al0)
                                        doneItem.text = ResourceUtils.getString(R.string.cn8)
                                        val extendArrow: ImageView =
                                            itemView.findViewById<ImageView>(R.id.akw)
                                        extendArrow.visibility = View.VISIBLE
                                        itemView.findViewById<TextView>(R.id.al0)
                                            .setTextColor(ResourceUtils.getColor(R.color.agy))
                                        editTextCliable(false)
                                    }
                                }
                            })
                )
                // Null content is shown as an empty field; the text may be replaced below by
                // fetched content or by unsaved edits.
                buEditText.setText(status.getBulltinContent() ?: "")
                val version = FlameSettings.FLAME_V2_SWITCH.value
                // Only when the switch value is 1 is the initial content fetched for the row's
                // receiving user.
                if (version == 1) {
                    // Each non-null result overwrites the field; the content is asserted non-null.
                    contentObserver = object : Observer<FlameBulletinContent> {
                        override fun onChanged(bulletin: FlameBulletinContent?) {
                            if (null != bulletin) {
                                buEditText.setText(bulletin.content!!)
                            }
                        }
                    }
                    contentObserver?.let {
                        // observeForever has no lifecycle owner, so unbind must remove this
                        // observer or it keeps updating this holder.
                        bulltinViewModel?.bulltinInitContent?.observeForever(it)
                    }
                    bulltinViewModel?.getBulltinContent(status.sendToUserId)
                }
            }
            val listenter: View.OnClickListener = object : View.OnClickListener {
                // Forwards this listener and the clicked view to FlameAuthorBulltinClickLancet.
                override fun onClick(p0: View) {
                    FlameAuthorBulltinClickLancet.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(
                        this,
                        p0
                    )
                }

                // With no network only a toast is shown and the edit state is left unchanged.
                fun onEditClick(view: View) {
                    if (!NetworkUtils.isNetworkAvailable(activity)) {
                        IESUIUtils.displayToast(activity, R.string.k0t)
                    } else {
                        bulltinViewModel?.triggerEditOrDone()
                        // The state is read after the toggle, so false means the user has just
                        // pressed done and the text is sent with the current tab.
                        if (!bulltinViewModel?.editing!!.value!!) {
                            // 点击的是完成，发送消息
                            bulltinViewModel?.sendBulltinText(
                                buEditText.text.toString(),
                                getCurrentTabPara()
                            )
                            // Clearing the shared flag lets the prompt that follows this send be
                            // shown.
                            hadToast = false
                        }
                        V3Utils.newEvent()
                            .put("status", if (TextUtils.isEmpty(status.getBulltinContent())) "blank" else "update")
                            .put("position", FlameMockTabUtil.getFlameMockTab(mockMap))
                            .submit("pm_bulletin_board_success")
                    }
                }
            }
            // The done button, the row container and the arrow all share the same listener.
            doneButton.setOnClickListener(listenter)
            itemView.findViewById<LinearLayout>(R.id.akt).setOnClickListener(listenter)
            itemView.findViewById<ImageView>(R.id.akw).setOnClickListener(listenter)
            if (!TextUtils.isEmpty(status.getBulltinContent())) {
                // Unsaved text kept in the view model wins over the server content, so edits
                // survive a rebind; this only runs when the server content is non-empty.
                buEditText.setText(if (!TextUtils.isEmpty(bulltinViewModel?.editTextContent)) bulltinViewModel?.editTextContent else status.getBulltinContent())
            }
            // Mirrors every change into the view model; null text is stored as an empty string.
            buEditText.addTextChangedListener(object : SimpleTextWatcher() {
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    if (null != bulltinViewModel) {
                        bulltinViewModel?.editTextContent = s?.let { s.toString() } ?: ""
                    }
                }
            })
            val overflowListener = object : OverflowListener {
                override fun onOverflow() {
                    ToastUtils.centerToast(activity, R.string.cn4)
                }
            }
            // Replaces any existing filters with a cap of BULLT_MAX_WORD characters; input past
            // the cap triggers the overflow toast.
            buEditText.filters =
                arrayOf<InputFilter>(
                    MaxLengthInputFilter(BULLT_MAX_WORD, overflowListener)
                )
        } else {
            itemView.visibility = View.GONE
        }
    }

    /**
     * Returns "week" only when the tab entry equals the week tab; a missing entry is compared as
     * an empty string and gives "all".
     */
    fun getCurrentTabPara(): String {
        val tab=if (FlameConstants.RankTab.WEEK_TAB == (mockMap[FlameConstants.FLAME_TAB_KEY] ?: "")){
            "week"
        } else {
            "all"
        }
        return tab
    }

    /**
     * Resetting isFirst lets the delayed focus run again on the next bind.
     */
    override fun unbind() {
        super.unbind()
        isFirst=true
        contentObserver?.let {
            bulltinViewModel?.bulltinInitContent?.removeObserver(it)
        }
    }
    var isFirst=true
    /**
     * Runs once per bind cycle: after a one-second delay it focuses the field on the main thread
     * and moves the cursor to the end of the text.
     */
    fun firstInitEditFocus(){
        if(isFirst){
            isFirst=false
            register(PublishSubject.just(1).delay(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(object :Consumer<Int>{
                    override fun accept(integer: Int) {
                        buEditText.requestFocus()
                        buEditText.setSelection(buEditText.text?.let { buEditText.text.length } ?:0)
                    }
                }))
        }
    }
    /**
     * Called by the editing stream with true for edit mode and false for display mode.
     */
    fun editTextCliable(enable: Boolean){
        if (enable){
            buEditText.isFocusableInTouchMode=true
            // Each pass asks for focus and stops as soon as a call succeeds; the i >= 6 check ends
            // the loop on the seventh pass.
            for(i in 0..6){
                if(buEditText.requestFocus() || i >= 6){
                    break
                }
                buEditText.requestFocus()
            }
            // Puts the cursor after the last character, or at 0 when there is no text.
            buEditText.setSelection(buEditText.text?.let { buEditText.text.length } ?:0)
            InputMethodUtils.showImm(buEditText)
            // Adds a delayed second focus request, but only on the first edit after a bind.
            firstInitEditFocus()
        }else{
            // Makes the field unfocusable and hides the keyboard so it can't be typed into while
            // in display mode.
            buEditText.isFocusable=false
            buEditText.clearFocus()
            InputMethodUtils.hideImm(buEditText)
        }
    }
    companion object {


        @JvmField
        var hadToast=false
        /**
         * Maximum bulletin length passed to MaxLengthInputFilter in bind.
         */
        val BULLT_MAX_WORD = 50 //默认是50

        val INIT_KEYBOARD_DELAY_FORCUS = 300L
    }
}

/*
 * Provides a horizontal text box for a debate name that caps input at a length taken from circle
 * settings, shows a count-against-maximum label and shows a clear button only while text is
 * present. Each edit notifies the registered DebateEditListener, refreshes the counter and toggles
 * the clear button. The counter appears on focus and hides on blur when the trimmed content is
 * empty. getInputContent gives callers the trimmed text with newlines turned into spaces.
 */
package com.ss.android.ugc.circle.debate.create.ui

import android.content.Context
import android.text.Editable
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bytedance.ies.uikit.util.IESUIUtils
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.circle.events.DebateEditListener
import com.ss.android.ugc.circle.events.InputOverflowListener
import com.ss.android.ugc.circle.filter.InputLengthFilter
import com.ss.android.ugc.circle.setting.CircleSettings
import com.ss.android.ugc.core.utils.DoubleClickUtils
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.core.utils.SimpleTextWatcher
import com.ss.android.ugc.core.utils.gone
import com.ss.android.ugc.core.utils.onClick
import com.ss.android.ugc.core.utils.visible

class DebateNameInputBox @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val inputEt: EditText
    val deleteIv: ImageView
    val countTv: TextView
    /**
     * Optional and null until setInputActionListener is called; until then, edits notify no one.
     */
    private var inputActionListener: DebateEditListener? = null

    init {
        orientation = HORIZONTAL
        val inflater = CreateLayoutInflaters.createInflater(context)
        val root = inflater.inflate(R.layout.bpc, this, true)
        inputEt = root.findViewById(R.id.auq)
        deleteIv = root.findViewById(R.id.emv)
        countTv = root.findViewById(R.id.aup)

        // The same maxLength feeds the initial counter, the length filter and every counter
        // refresh, so all three agree; the counter starts at 0 of maxLength.
        val maxLength = CircleSettings.DEBATE_CREATE_CONFIG().nameMaxLength
        countTv.text = ResourceUtils.getString(R.string.cba, 0, maxLength)
        // Assigning filters replaces any filters set by the inflated layout; when input would go
        // past maxLength, the overflow callback shows a toast.
        inputEt.filters = arrayOf(InputLengthFilter(maxLength, object : InputOverflowListener {
            override fun onInputOverflow() {
                IESUIUtils.displayToast(context, ResourceUtils.getString(R.string.cbb))
            }
        }))
        // The counter stays visible while focused, or while there is text
        inputEt.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                countTv.visible()
            } else if (getInputContent().isEmpty()) {
                countTv.gone()
            }
        }
        inputEt.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                inputActionListener?.onTextChanged()
                // A null Editable counts as zero length, so the clear button hides and the counter
                // reads 0.
                val textLength = s?.length ?: 0
                countTv.text = ResourceUtils.getString(R.string.cba, textLength, maxLength)
                if (textLength > 0) {
                    deleteIv.visible()
                } else {
                    deleteIv.gone()
                }
            }
        })

        deleteIv.onClick {
            onDeleteClick()
        }
    }

    fun onDeleteClick() {
        // Taps that DoubleClickUtils reports as repeated for this id are ignored; clearing the
        // text runs afterTextChanged, which resets the counter, hides the clear button and
        // notifies the listener.
        if (!DoubleClickUtils.isDoubleClick(R.id.emv)) {
            inputEt.setText("")
        }
    }

    fun setInputActionListener(inputActionListener: DebateEditListener) {
        this.inputActionListener = inputActionListener
    }

    fun getInputContent(): String {
        // Trimming runs before newline replacement, so leading and trailing newlines are removed
        // rather than becoming spaces; for example " a\nb\n" trims to "a\nb" and returns "a b".
        val str = inputEt.text?.toString()?.trim() ?: ""
        return str.replace("\n", " ")
    }

}

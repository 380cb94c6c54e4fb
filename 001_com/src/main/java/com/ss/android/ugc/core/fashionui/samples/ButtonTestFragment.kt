/*
 * Drives a sample screen for FashionButton: spinners and text fields describe one sample button,
 * and a confirm button copies their values onto it. Values flow from the controls to the button in
 * the confirm click handler. They flow back from the button to the controls in a one-shot global
 * layout listener, registered on resume and after every confirm. That listener also records the
 * button's color and size styles in lastColorStyle and lastSizeStyle, which the confirm handler
 * uses to skip re-applying a style whose spinner has not changed. Two radio groups switch between
 * a light and a dark palette and toggle the button's image, and onViewCreated must store
 * activityContext before any spinner adapter is built.
 */
package com.ss.android.ugc.core.fashionui.samples

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentActivity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.Spinner

import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.fashionui.button.ButtonColorStyle
import com.ss.android.ugc.core.fashionui.button.ButtonImagePosition
import com.ss.android.ugc.core.fashionui.button.ButtonSizeStyle
import com.ss.android.ugc.core.fashionui.button.FashionButton
import com.ss.android.ugc.core.utils.ResourceUtils

class ButtonTestFragment : Fragment() {
    /**
     * Color style read back from the sample button at the last layout pass; it is null before the
     * first pass, so until then any spinner choice counts as a change and is applied.
     */
    var lastColorStyle: ButtonColorStyle? = null

    /**
     * Size style read back at the last layout pass, compared the same way as lastColorStyle by the
     * confirm handler.
     */
    var lastSizeStyle: ButtonSizeStyle? = null

    /**
     * Set in onViewCreated and used by initSpinner as the adapter context; reading it before that
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var activityContext: FragmentActivity

    /**
     * Order matters: the size spinner is restored with setSelection(getSizeStyle().ordinal), so
     * position i must name ButtonSizeStyle constant i, and each entry uppercased must be a
     * constant name for valueOf.
     */
    private val buttonSize by lazy {
        listOf("extra_large", "large", "medium", "small")
    }

    /**
     * Palette offered while the light background is checked; entries are uppercased into
     * ButtonColorStyle names, e.g. primary_red_white becomes PRIMARY_RED_WHITE.
     */
    val lightColorStyle by lazy {
        listOf("primary_red_white",
                "secondary_gray_red",
                "secondary_gray_black",
                "transparent_red")
    }

    /**
     * Dark-background palette, swapped into the color spinner by the b8j radio group; it shares
     * its first and last entries with lightColorStyle.
     */
    val darkColorStyle by lazy {
        listOf("primary_red_white",
                "secondary_translucent_red",
                "secondary_translucent_white",
                "transparent_red")
    }

    /**
     * Corner spinner choices: position 0 stands for the -1 radius the code sends for maxHalf,
     * position 1 for a dp value typed in the matching text field.
     */
    private val cornerSize by lazy {
        listOf("maxHalf", "dp")
    }

    /**
     * Position 0 is "true"; the read-back selects 0 when the button's text is bold and 1
     * otherwise.
     */
    private val textBold by lazy {
        listOf("true", "false")
    }

    /**
     * Uppercased into ButtonImagePosition names; the read-back selects by the enum ordinal, so
     * this order must follow the enum's.
     */
    private val imageDirection by lazy {
        listOf("left", "right")
    }

    /**
     * Shared by the image width and height spinners; positions 0, 1 and 2 line up with
     * WRAP_CONTENT, MATCH_PARENT and an explicit dp size in the read-back.
     */
    private val contentOrMarginSize by lazy {
        listOf("wrap_content", "match_parent", "dp")
    }

    /**
     * Maps a lowercased color style name to the color spinner position to restore; a name not in
     * the map falls back to position 0 at the call site.
     */
    val colorIndex by lazy {
        mapOf("primary_red_white" to 0, "secondary_gray_red" to 1, "secondary_gray_black" to 2,
                "secondary_translucent_red" to 2, "secondary_translucent_white" to 2,
                "transparent_red" to 3)
    }

    /**
     * Each resume registers a read-back so the controls show the sample button's state after its
     * next layout pass.
     */
    override fun onResume() {
        super.onResume()
        addOnGlobalLayoutListener()
    }

    /**
     * Wires the eal button to apply every control to the sample button bcp, then queue a read-back
     * so the controls and the last-style fields follow what the button actually laid out.
     */
    private fun initConfirmButton() {
        view!!.findViewById<FashionButton>(R.id.eal).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val btn = view!!.findViewById<FashionButton>(R.id.bcp)
                // Spinner text such as "medium" becomes MEDIUM for valueOf, which throws
                // IllegalArgumentException if no constant has that name; the result turns null
                // when it equals lastSizeStyle, so an unchanged size is not set again.
                val sizeStyle = view!!.findViewById<android.widget.Spinner>(R.id.bb5)
                        .selectedItem.toString().toUpperCase().let {
                            ButtonSizeStyle.valueOf(it)
                        }.let {
                            if (it == lastSizeStyle) {
                                null
                            } else {
                                it
                            }
                        }
                sizeStyle?.run { btn.setSizeStyle(this) }
                // Same pattern as the size: only a color differing from the one read back at the
                // last layout is passed to setColorStyle.
                val colorStyle = view!!.findViewById<android.widget.Spinner>(R.id.bb1)
                        .selectedItem.toString().toUpperCase().let {
                            ButtonColorStyle.valueOf(it)
                        }.let {
                            if (it == lastColorStyle) {
                                null
                            } else {
                                it
                            }
                        }
                colorStyle?.run { btn.setColorStyle(this) }
                // For maxHalf the radius is -1; otherwise the als field must parse as a Float,
                // e.g. "8" with dp selected sends dp2Px(8f). The other three corners repeat this
                // with their own spinner and field.
                val topLeftCornerRadius = view!!
                        .findViewById<android.widget.Spinner>(R.id.bb7)
                        .selectedItem.toString().let {
                            when (it) {
                                "maxHalf" -> -1
                                else -> {
                                    ResourceUtils.dp2Px(view!!.findViewById<EditText>(R.id.als)
                                            .text.toString().toFloat())
                                }
                            }
                        }
                btn.setTopLeftCornerRadius(topLeftCornerRadius)
                val topRightCornerRadius = view!!
                        .findViewById<android.widget.Spinner>(R.id.bb8)
                        .selectedItem.toString().let {
                            when (it) {
                                "maxHalf" -> -1
                                else -> {
                                    ResourceUtils.dp2Px(view!!.findViewById<EditText>(R.id.alt)
                                            .text.toString().toFloat())
                                }
                            }
                        }
                btn.setTopRightCornerRadius(topRightCornerRadius)
                val bottomRightCornerRadius = view!!
                        .findViewById<android.widget.Spinner>(R.id.bb0)
                        .selectedItem.toString().let {
                            when (it) {
                                "maxHalf" -> -1
                                else -> {
                                    ResourceUtils.dp2Px(view!!.findViewById<EditText>(R.id.alo)
                                            .text.toString().toFloat())
                                }
                            }
                        }
                btn.setBottomRightCornerRadius(bottomRightCornerRadius)
                val bottomLeftCornerRadius = view!!
                        .findViewById<android.widget.Spinner>(R.id.baz)
                        .selectedItem.toString().let {
                            when (it) {
                                "maxHalf" -> -1
                                else -> {
                                    ResourceUtils.dp2Px(view!!.findViewById<EditText>(R.id.aln)
                                            .text.toString().toFloat())
                                }
                            }
                        }
                btn.setBottomLeftCornerRadius(bottomLeftCornerRadius)
                // No last-value check from here on: image position, image sizes, text and bold
                // flag are set on every confirm.
                val imageDirection = view!!
                        .findViewById<android.widget.Spinner>(R.id.bb3)
                        .selectedItem.toString().toUpperCase().let {
                            ButtonImagePosition.valueOf(it)
                        }
                btn.setImagePosition(imageDirection)
                // Width is WRAP_CONTENT (-2) or MATCH_PARENT (-1) by name, else the alq field's
                // number converted with dp2Px; the height below uses alp the same way.
                val imageWidth = view!!
                        .findViewById<android.widget.Spinner>(R.id.bb4)
                        .selectedItem.toString().let {
                            when (it) {
                                "wrap_content" -> {
                                    ViewGroup.LayoutParams.WRAP_CONTENT
                                }
                                "match_parent" -> {
                                    ViewGroup.LayoutParams.MATCH_PARENT
                                }
                                else -> {
                                    ResourceUtils.dp2Px(view!!.findViewById<EditText>(R.id.alq)
                                            .text.toString().toFloat())
                                }
                            }
                        }
                btn.setImageWidth(imageWidth)
                val imageHeight = view!!
                        .findViewById<android.widget.Spinner>(R.id.bb2)
                        .selectedItem.toString().let {
                            when (it) {
                                "wrap_content" -> {
                                    ViewGroup.LayoutParams.WRAP_CONTENT
                                }
                                "match_parent" -> {
                                    ViewGroup.LayoutParams.MATCH_PARENT
                                }
                                else -> {
                                    ResourceUtils.dp2Px(view!!.findViewById<EditText>(R.id.alp)
                                            .text.toString().toFloat())
                                }
                            }
                        }
                btn.setImageHeight(imageHeight)
                val newText = view!!.findViewById<EditText>(R.id.alr).text
                btn.setText(newText)
                // selectedItem is the String from textBold, so equality with "true" holds only at
                // position 0.
                val newBoldFont = view!!.findViewById<android.widget.Spinner>(R.id.bb6)
                        .selectedItem == "true"
                btn.setTextBold(newBoldFont)

                // Queued last so the read-back runs after the layout these changes trigger,
                // refreshing lastColorStyle and lastSizeStyle for the next confirm.
                addOnGlobalLayoutListener()
            }
        })
    }

    /**
     * Each click on adt appends a fixed suffix to the sample button's current text, so repeated
     * clicks keep lengthening it.
     */
    private fun initExtentButton() {
        view!!.findViewById<FashionButton>(R.id.adt).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                view!!.findViewById<FashionButton>(R.id.bcp)
                        .let { it.text = "${it.text}扩展" }
            }
        })
    }

    /**
     * Adds a listener to the sample button's ViewTreeObserver that removes itself on its first
     * callback, so each call yields one read-back of the button's state into the controls; two
     * calls before a layout queue two listeners.
     */
    fun addOnGlobalLayoutListener() {
        view!!.findViewById<FashionButton>(R.id.bcp).viewTreeObserver
                .addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        // Above JELLY_BEAN the listener is removed with
                        // removeOnGlobalLayoutListener, otherwise with the older
                        // removeGlobalOnLayoutListener; removal comes first so later layouts do
                        // not rewrite the controls.
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
                            view!!.findViewById<FashionButton>(R.id.bcp).viewTreeObserver
                                    .removeOnGlobalLayoutListener(this)
                        } else {
                            view!!.findViewById<FashionButton>(R.id.bcp).viewTreeObserver
                                    .removeGlobalOnLayoutListener(this)
                        }
                        val btn = view!!.findViewById<FashionButton>(R.id.bcp)
                        // These become the baselines the confirm handler compares against.
                        lastColorStyle = btn.getColorStyle()
                        lastSizeStyle = btn.getSizeStyle()
                        view!!.findViewById<android.widget.Spinner>(R.id.bb5)
                                .setSelection(btn.getSizeStyle().ordinal)
                        // colorIndex is keyed by lowercase names, so the enum name is lowercased
                        // first; a name absent from the map selects position 0.
                        view!!.findViewById<android.widget.Spinner>(R.id.bb1)
                                .setSelection(colorIndex[btn.getColorStyle().name.toLowerCase()]
                                        ?: 0)
                        // A radius of -1 selects maxHalf and writes "-1" into the field; any other
                        // value selects dp and shows px2Dp of the pixel radius. The three other
                        // corners follow the same rule.
                        btn.topLeftCornerRadius.run {
                            when (this) {
                                -1 -> {
                                    view!!.findViewById<android.widget.Spinner>(R.id.bb7)
                                            .setSelection(0)
                                    view!!.findViewById<EditText>(R.id.als)
                                            .setText((-1).toString())
                                }
                                else -> {
                                    view!!.findViewById<android.widget.Spinner>(R.id.bb7)
                                            .setSelection(1)
                                    view!!.findViewById<EditText>(R.id.als)
                                            .setText(ResourceUtils.px2Dp(this).toString())
                                }
                            }
                        }
                        btn.topRightCornerRadius.run {
                            when (this) {
                                -1 -> {
                                    view!!.findViewById<android.widget.Spinner>(R.id.bb8)
                                            .setSelection(0)
                                    view!!.findViewById<EditText>(R.id.alt)
                                            .setText((-1).toString())
                                }
                                else -> {
                                    view!!.findViewById<android.widget.Spinner>(R.id.bb8)
                                            .setSelection(1)
                                    view!!.findViewById<EditText>(R.id.alt)
                                            .setText(ResourceUtils.px2Dp(this).toString())
                                }
                            }
                        }
                        btn.bottomRightCornerRadius.run {
                            when (this) {
                                -1 -> {
                                    view!!.findViewById<android.widget.Spinner>(R.id.bb0)
                                            .setSelection(0)
                                    view!!.findViewById<EditText>(R.id.alo)
                                            .setText((-1).toString())
                                }
                                else -> {
                                    view!!.findViewById<android.widget.Spinner>(R.id.bb0)
                                            .setSelection(1)
                                    view!!.findViewById<EditText>(R.id.alo)
                                            .setText(ResourceUtils.px2Dp(this).toString())
                                }
                            }
                        }
                        btn.bottomLeftCornerRadius.run {
                            when (this) {
                                -1 -> {
                                    view!!.findViewById<android.widget.Spinner>(R.id.baz)
                                            .setSelection(0)
                                    view!!.findViewById<EditText>(R.id.aln)
                                            .setText((-1).toString())
                                }
                                else -> {
                                    view!!.findViewById<android.widget.Spinner>(R.id.baz)
                                            .setSelection(1)
                                    view!!.findViewById<EditText>(R.id.aln)
                                            .setText(ResourceUtils.px2Dp(this).toString())
                                }
                            }
                        }
                        // Copies the button's text back into alr so the next confirm sends it
                        // again unchanged.
                        view!!.findViewById<EditText>(R.id.alr).setText(btn.getText())
                        view!!.findViewById<android.widget.Spinner>(R.id.bb6)
                                .setSelection(if (btn.isTextBold()) 0 else 1)
                        // Restores by ordinal, which assumes imageDirection lists positions in
                        // ButtonImagePosition's order.
                        view!!.findViewById<android.widget.Spinner>(R.id.bb3)
                                .setSelection(btn.imagePosition.ordinal)
                        // Width -2 selects wrap_content and shows "-2", -1 selects match_parent
                        // and shows "-1", and any other pixel value selects dp with its px2Dp
                        // value; the height below mirrors this.
                        btn.imageWidth.run {
                            when (this) {
                                ViewGroup.LayoutParams.WRAP_CONTENT -> {
                                    view!!.findViewById<android.widget.Spinner>(R.id.bb4)
                                            .setSelection(0)
                                    view!!.findViewById<EditText>(R.id.alq)
                                            .setText(ViewGroup.LayoutParams.WRAP_CONTENT.toString())
                                }
                                ViewGroup.LayoutParams.MATCH_PARENT -> {
                                    view!!.findViewById<android.widget.Spinner>(R.id.bb4)
                                            .setSelection(1)
                                    view!!.findViewById<EditText>(R.id.alq)
                                            .setText(ViewGroup.LayoutParams.MATCH_PARENT.toString())
                                }
                                else -> {
                                    view!!.findViewById<android.widget.Spinner>(R.id.bb4)
                                            .setSelection(2)
                                    view!!.findViewById<EditText>(R.id.alq)
                                            .setText(ResourceUtils.px2Dp(this).toString())
                                }
                            }
                        }
                        btn.imageHeight.run {
                            when (this) {
                                ViewGroup.LayoutParams.WRAP_CONTENT -> {
                                    view!!.findViewById<android.widget.Spinner>(R.id.bb2)
                                            .setSelection(0)
                                    view!!.findViewById<EditText>(R.id.alp)
                                            .setText(ViewGroup.LayoutParams.WRAP_CONTENT.toString())
                                }
                                ViewGroup.LayoutParams.MATCH_PARENT -> {
                                    view!!.findViewById<android.widget.Spinner>(R.id.bb2)
                                            .setSelection(1)
                                    view!!.findViewById<EditText>(R.id.alp)
                                            .setText(ViewGroup.LayoutParams.MATCH_PARENT.toString())
                                }
                                else -> {
                                    view!!.findViewById<android.widget.Spinner>(R.id.bb2)
                                            .setSelection(2)
                                    view!!.findViewById<EditText>(R.id.alp)
                                            .setText(ResourceUtils.px2Dp(this).toString())
                                }
                            }
                        }
                    }
                })
    }

    /**
     * Sets up two radio groups: b8j switches the preview background and all three buttons between
     * a dark and a light palette, and b8i toggles the sample button's image.
     */
    private fun initRadioGroups() {
        view!!.findViewById<android.widget.RadioGroup>(R.id.b8j)
                .setOnCheckedChangeListener { _, checkedId ->
                    if (checkedId == R.id.b77) {
                        // The dark branch sets color cf behind the buttons and rebuilds the color
                        // spinner from darkColorStyle; the else branch restores white and
                        // lightColorStyle.
                        view!!.findViewById<android.widget.LinearLayout>(R.id.bcq)
                                .setBackgroundColor(ResourceUtils.getColor(R.color.cf))
                        view!!.findViewById<FashionButton>(R.id.bcp)
                                .setColorStyle(ButtonColorStyle.SECONDARY_TRANSLUCENT_RED)
                        view!!.findViewById<FashionButton>(R.id.eal)
                                .setColorStyle(ButtonColorStyle.SECONDARY_TRANSLUCENT_RED)
                        view!!.findViewById<FashionButton>(R.id.adt)
                                .setColorStyle(ButtonColorStyle.SECONDARY_TRANSLUCENT_WHITE)
                        view!!.findViewById<android.widget.Spinner>(R.id.bb1).initSpinner(darkColorStyle)
                    } else {
                        view!!.findViewById<android.widget.LinearLayout>(R.id.bcq)
                                .setBackgroundColor(Color.WHITE)
                        view!!.findViewById<FashionButton>(R.id.bcp)
                                .setColorStyle(ButtonColorStyle.PRIMARY_RED_WHITE)
                        view!!.findViewById<FashionButton>(R.id.eal)
                                .setColorStyle(ButtonColorStyle.SECONDARY_GRAY_RED)
                        view!!.findViewById<FashionButton>(R.id.adt)
                                .setColorStyle(ButtonColorStyle.SECONDARY_GRAY_BLACK)
                        view!!.findViewById<android.widget.Spinner>(R.id.bb1).initSpinner(lightColorStyle)
                    }
                }

        // With b7_ checked the sample button shows the cnq drawable; otherwise it gets resource id
        // 0 in place of an image.
        view!!.findViewById<android.widget.RadioGroup>(R.id.b8i)
                .setOnCheckedChangeListener { _, checkedId ->
                    if (checkedId == R.id.b7_) {
                        view!!.findViewById<FashionButton>(R.id.bcp)
                                .setImageResource(R.drawable.cnq)
                    } else {
                        view!!.findViewById<FashionButton>(R.id.bcp).setImageResource(0)
                    }
                }
    }

    /**
     * Gives each spinner its option list; the color spinner starts with the light palette, and alr
     * is seeded with the sample button's current text. Needs activityContext to be set.
     */
    private fun initSpinners() {
        view!!.findViewById<android.widget.Spinner>(R.id.bb5).initSpinner(buttonSize)
        view!!.findViewById<android.widget.Spinner>(R.id.bb1).initSpinner(lightColorStyle)
        view!!.findViewById<android.widget.Spinner>(R.id.bb7).initSpinner(cornerSize)
        view!!.findViewById<android.widget.Spinner>(R.id.bb8).initSpinner(cornerSize)
        view!!.findViewById<android.widget.Spinner>(R.id.bb0).initSpinner(cornerSize)
        view!!.findViewById<android.widget.Spinner>(R.id.baz).initSpinner(cornerSize)
        view!!.findViewById<EditText>(R.id.alr)
                .setText(view!!.findViewById<FashionButton>(R.id.bcp).getText())
        view!!.findViewById<android.widget.Spinner>(R.id.bb6).initSpinner(textBold)
        view!!.findViewById<android.widget.Spinner>(R.id.bb3).initSpinner(imageDirection)
        view!!.findViewById<android.widget.Spinner>(R.id.bb4).initSpinner(contentOrMarginSize)
        view!!.findViewById<android.widget.Spinner>(R.id.bb2).initSpinner(contentOrMarginSize)
    }

    /**
     * Member extension so it can use activityContext; each call builds a new ArrayAdapter from
     * names with the platform simple_spinner_item layout.
     */
    fun Spinner.initSpinner(names: List<String>) {
        adapter = ArrayAdapter(activityContext, android.R.layout.simple_spinner_item, names)
    }

    /**
     * activity is stored before any init call because initSpinner reads activityContext; with no
     * activity the method returns and no adapters or listeners are set.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //这里把activity初始化一下，其他地方就可以直接引用了，除非是有可能拿不到的地方
        this.activityContext = activity ?: return

        // Spinners are filled first; the click and radio handlers registered after them read from
        // and replace those adapters when they run.
        initSpinners()

        initConfirmButton()

        initExtentButton()

        initRadioGroups()
    }

    /**
     * Inflates bsl without attaching it, since the fragment framework adds the returned view to
     * container itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.bsl, container, false)
    }
}

/*
 * A horizontal LinearLayout button that shows an image (a Lottie view), a spacer and a single-line
 * TextView, styled by a color style and a size style. The constructor reads XML attributes, builds
 * the press animators, adds the three children in an order set by image position, then calls
 * applyColorStyle and updateLayout. Setters skip unchanged values; layout-affecting values go
 * through updateLayout and colors through applyColorStyle, while corner radii wait for a nonzero
 * measured height via onSizeChanged. clickEnable gates clicks, long clicks and the press
 * animation, and StatusAutoWatcher can drive it from registered EditTexts and CheckBoxes. Changes
 * to clickEnable, color style and size style are broadcast to StateChangeListener lists.
 */
package com.ss.android.ugc.core.fashionui.button

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.res.TypedArray
import android.graphics.Bitmap
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.ss.android.ugc.core.fashionui.ImageLoader2
import com.ss.android.ugc.core.fashionui.StateChangeListener
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.live.baseui.R
import kotlin.math.min

class FashionButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = -1
) :
    LinearLayout(context, attrs, defStyleAttr) {

    companion object

    /**
     * Shrinks the text once, after the next global layout pass, so it fits the text view's
     * measured box. updateLayout registers a new instance on each call.
     */
    class TextSizeFitListener(private val view: LottieAnimationView, private val button: FashionButton) :
        ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            if (Build.VERSION.SDK_INT > 16) {
                // Removing itself first means each instance handles a single layout pass.
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
            } else {
                view.viewTreeObserver.removeGlobalOnLayoutListener(this)
            }
            val textView = button.textView
            val expectWidth = textView.measuredWidth
            val expectHeight = textView.measuredHeight
            val textWidth = textView.paint.measureText(textView.text.toString())
            val textHeight = textView.textSize

            // Width is checked before height, so only one ratio applies. For example, a measured
            // width of 100 px and a text width of 125 px give 0.8, so a 40 px size becomes 32 px
            // before clamping. When neither dimension overflows, the method returns without
            // changing the size.
            val ratio = when {
                textWidth > expectWidth -> expectWidth / textWidth
                textHeight > expectHeight -> expectHeight / textHeight
                else -> return
            }
            val newTextSize = ratio * textHeight
            // The fitted size is set on the text view, not stored in customTextSize. The next
            // updateLayout therefore resets the size to customTextSize or textMaxSize, and a fresh
            // listener fits it again.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, button.legalizeTextSize(newTextSize))
        }
    }

    /**
     * Keeps clickEnable in step with the registered inputs. It is true only when every EditText
     * holds at least its required number of characters and every CheckBox is checked; an empty
     * list passes its check. The value is recomputed only on a later text or check change, not at
     * registration.
     */
    private inner class StatusAutoWatcher : TextWatcher, CompoundButton.OnCheckedChangeListener {

        private val editTextWatchers = mutableListOf<EditTextContainer>()
        private val checkBoxes = mutableListOf<CheckBox>()

        private fun allTextValid(): Boolean {
            editTextWatchers.forEach {
                if (it.editText.length() < it.length) {
                    return false
                }
            }
            return true
        }

        private fun allCheckBoxesChecked(): Boolean {
            checkBoxes.forEach {
                if (!it.isChecked) {
                    return false
                }
            }
            return true
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun afterTextChanged(s: Editable?) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            updateClickEnable(allTextValid() && allCheckBoxesChecked())
        }

        override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
            updateClickEnable(allCheckBoxesChecked() && allTextValid())
        }

        private fun updateClickEnable(value: Boolean) {
            clickEnable = value
        }

        fun addCheckBox(checkBox: CheckBox) {
            checkBoxes.add(checkBox)
            // Android's setOnCheckedChangeListener replaces any listener the box already had.
            checkBox.setOnCheckedChangeListener(this)
        }

        fun addEditText(editText: EditText, legalTextLength: Int) {
            editTextWatchers.add(EditTextContainer(editText, legalTextLength))
            editText.addTextChangedListener(this)
        }
    }

    /**
     * A value of -1 comes from safeGetDimensionPixelSize when the XML attribute is not a
     * dimension. Each radius setter reapplies the radii only when the value changes.
     */
    var topLeftCornerRadius: Int = -1
        set(value) {
            if (field != value) {
                field = value
                updateCornerRadius()
            }
        }
    var topRightCornerRadius: Int = -1
        set(value) {
            if (field != value) {
                field = value
                updateCornerRadius()
            }
        }
    /**
     * A positive resource id shows the image view. Zero or a negative id hides it before the id is
     * passed on.
     */
    private fun loadImage(i: Int) {
        imageView.visibility = if (i > 0) View.VISIBLE else View.GONE
        imageView.setImageResource(i)
    }

    /**
     * Empty view between the image and the text. updateLayout sets its width to the size style's
     * contentSpacing or to 0.
     */
    private val spacer: View
    var bottomLeftCornerRadius: Int = -1
        set(value) {
            if (field != value) {
                field = value
                updateCornerRadius()
            }
        }
    var bottomRightCornerRadius: Int = -1
        set(value) {
            if (field != value) {
                field = value
                updateCornerRadius()
            }
        }

    /**
     * When text color is set to custom color.
     */
    private var customTextColor: Int? = null
    /**
     * Pixel size already clamped by legalizeTextSize. Null means the size style's textMaxSize is
     * used.
     */
    private var customTextSize: Float? = null

    private fun animatePress() {
        // The pressed flag stops repeated ACTION_DOWN events from restarting the press animation,
        // and the release animation plays only after a press.
        if (!pressed) {
            pressed = true
            pressAnimator?.start()
        }
    }

    private fun animateRelease() {
        if (pressed) {
            pressed = false
            releaseAnimator?.start()
        }
    }

    /**
     * 如果点击事件无效，则吞掉，看情况是否需要使用[setClickable]。
     */
    override fun performClick(): Boolean {
        if (!clickEnable) return false
        return super.performClick()
    }

    /**
     * 如果点击事件无效，则吞掉，看情况是否需要使用[setLongClickable]。
     */
    override fun performLongClick(): Boolean {
        if (!clickEnable) return false
        return super.performLongClick()
    }

    /**
     * Plays the press and release animations while clicks are enabled.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // While clicks are disabled, no animation plays but the event still goes to super. Any
        // resulting click then ends in performClick returning false.
        if (clickEnable) {
            when (event?.action) {
                MotionEvent.ACTION_DOWN -> animatePress()
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> animateRelease()
            }
        }
        return super.onTouchEvent(event)
    }


    fun cancelLottieAnimation() {
        imageView.cancelAnimation()
    }

    private fun applyColorStyle() {
        // A background that is already a GradientDrawable is reused, which keeps corner radii set
        // earlier. Otherwise a new rectangle replaces the background.
        background = (background as? GradientDrawable ?: GradientDrawable()).also {
            it.shape = GradientDrawable.RECTANGLE
            it.setColor(ResourceUtils.getColor(mColorStyle.backgroundColor))
        }
        // A custom text color, when set, takes precedence over the style's text color.
        textView.setTextColor(customTextColor ?: ResourceUtils.getColor(mColorStyle.textColor))
    }

    private fun updateCornerRadius() {
        // Height is 0 before the first measure. onSizeChanged calls this again once the height is
        // known.
        if (measuredHeight == 0) return
        (background as? GradientDrawable)?.let {
            // Radii are treated as designed against a cap of 16 and scaled to the real cap, which
            // is the smaller of half the height and 16 dp in pixels. For example, a height of 40
            // px with 16 dp = 48 px gives a cap of 20, so a radius of 8 becomes 20 × 8/16 = 10.
            // Only a cap of exactly 16f uses the value as is.
            val maxCornerRadius = min(measuredHeight / 2f, ResourceUtils.dp2Px(16f).toFloat())
            val radiusOk = fun(original: Int): Float = when (maxCornerRadius) {
                16f -> original.toFloat()
                else -> maxCornerRadius * (original / 16f)
            }
            val topLeft = radiusOk(topLeftCornerRadius)
            val topRight = radiusOk(topRightCornerRadius)
            val bottomRight = radiusOk(bottomRightCornerRadius)
            val bottomLeft = radiusOk(bottomLeftCornerRadius)
            // GradientDrawable takes x/y pairs clockwise from the top-left corner, so each radius
            // appears twice.
            it.cornerRadii = floatArrayOf(
                topLeft, topLeft,
                topRight, topRight,
                bottomRight, bottomRight,
                bottomLeft, bottomLeft
            )
        }
    }


    /**
     * Holds WRAP_CONTENT, MATCH_PARENT or a pixel size, as returned by getLayoutDimension in init.
     */
    private var imageHeight = ViewGroup.LayoutParams.WRAP_CONTENT
    private var imageMarginLeft = 0

    private var imageMarginRight = 0
    private var mImagePosition: ButtonImagePosition = ButtonImagePosition.LEFT
    private var imageWidth = ViewGroup.LayoutParams.WRAP_CONTENT

    private var textMarginLeft = 0
    private var textMarginRight = 0


    fun setImageMargin(left: Int, right: Int) {
        if (imageMarginLeft != left || imageMarginRight != right) {
            imageMarginLeft = left
            imageMarginRight = right
            updateLayout()
        }
    }

    fun setTextMargin(left: Int, right: Int) {
        if (textMarginLeft != left || textMarginRight != right) {
            textMarginLeft = left
            textMarginRight = right
            updateLayout()
        }
    }

    /**
     * Rebuilds padding, child layout params, text size, typeface, text and visibility from the
     * current fields. Every layout-affecting setter stores its field before calling this.
     */
    private fun updateLayout() {
        val style = mSizeStyle

        setPadding(
            style.buttonPaddingHorizontal,
            style.buttonPaddingVertical,
            style.buttonPaddingHorizontal,
            style.buttonPaddingVertical
        )

        imageView.run {
            layoutParams = LinearLayout.LayoutParams(
                imageWidth,
                imageHeight
            ).also {
                it.setMargins(
                    imageMarginLeft,
                    0,
                    imageMarginRight,
                    0
                )
            }
            // Adds another one-shot fit listener that runs after the next layout pass.
            viewTreeObserver.addOnGlobalLayoutListener(TextSizeFitListener(this, this@FashionButton))
        }

        textView.run {
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).also {
                it.setMargins(
                    textMarginLeft,
                    0,
                    textMarginRight,
                    0
                )
            }
            // The text size is reset on every pass, so a size fitted by TextSizeFitListener lasts
            // only until the next call.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, customTextSize ?: style.textMaxSize.toFloat())
            setTypeface(null, if (textBold) Typeface.BOLD else Typeface.NORMAL)
            // Empty text hides the text view, which also zeroes the spacer width below.
            if (this@FashionButton.text.isEmpty()) {
                this.visibility = View.GONE
            } else {
                this.visibility = View.VISIBLE
                this.text = this@FashionButton.text
            }
        }

        spacer.layoutParams = LinearLayout.LayoutParams(
            when {
                // The spacer gets contentSpacing only when both the image and the text are
                // visible; its height is 0.
                imageView.visibility == View.GONE || textView.visibility == View.GONE -> 0
                else -> style.contentSpacing
            }, 0
        )
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Radii depend only on height, so width-only changes skip the update.
        if (h != oldh) {
            updateCornerRadius()
        }
    }

    /**
     * JvmOverloads gives Java callers an overload with legalTextLength set to 1, so any non-empty
     * text counts.
     */
    @JvmOverloads
    fun autoWatch(editText: EditText, legalTextLength: Int = 1) {
        mAutoWatcher.addEditText(editText, legalTextLength)
    }

    fun setText(text: CharSequence?) {
        val value = text?.toString() ?: ""
        // Null and empty input both become "", and equal text skips the relayout.
        if (this.text != value) {
            this.text = value
            updateLayout()
        }
    }

    fun setText(resId: Int) {
        setText(context.getString(resId))
    }

    fun setTextBold(bold: Boolean) {
        if (textBold != bold) {
            this.textBold = bold
            updateLayout()
        }
    }

    fun setImagePosition(imagePosition: ButtonImagePosition) {
        if (this.mImagePosition != imagePosition) {
            this.mImagePosition = imagePosition
            // Children exist only after init has added all three. Removing index 0 twice drops the
            // first child and the spacer. Re-adding the spacer and then the saved first child
            // reverses the order, so image, spacer, text becomes text, spacer, image.
            if (childCount >= 3) {
                val view = getChildAt(0)
                removeViewAt(0)
                removeViewAt(0)
                addView(spacer)
                addView(view)
                updateLayout()
            }
        }
    }

    fun setImageByImageLoader(imageLoader: ImageLoader2) {
        // Shows the image view before loading, whatever the loader then sets.
        imageView.visibility = View.VISIBLE
        imageLoader.load(imageView)
        updateLayout()
    }

    @JvmField
    val textView: TextView
    private val imageView: LottieAnimationView

    /**
     * Widget instance
     */
    init {
        // Kotlin runs property initializers and init blocks in declaration order. This block
        // creates the child views that the final init block configures and adds.
        this@FashionButton.textView = TextView(context)
        this@FashionButton.imageView = LottieAnimationView(context)
        this@FashionButton.spacer = View(context)
    }

    fun getImageVisibility() = imageView.visibility

    fun getImageHeight() = imageHeight

    fun setImageHeight(imageHeight: Int) {
        if (this.imageHeight != imageHeight) {
            this.imageHeight = imageHeight
            updateLayout()
        }
    }

    fun setImageWidth(imageWidth: Int) {
        if (this.imageWidth != imageWidth) {
            this.imageWidth = imageWidth
            updateLayout()
        }
    }

    fun getTextColor(): Int {
        return textView.currentTextColor
    }

    /**
     * Null clears the custom color, so the style's text color applies again.
     */
    fun setTextColor(color: Int?) {
        if (customTextColor != color) {
            customTextColor = color
            applyColorStyle()
        }
    }

    /**
     * true: User can click after checkbox checked and edit texts validated.   False: User can't click button.
     */
    var clickEnable = true
        set(value) {
            // Listeners are notified on every assignment, even when the value is unchanged.
            field = value
            clickEnableListeners.forEach {
                it.onStateChanged(this, field)
            }
        }

    fun getColorStyle() = mColorStyle

    fun getImageMarginLeft() = imageMarginLeft

    fun getImageMarginRight() = imageMarginRight

    fun getImagePosition() = mImagePosition

    fun getImageWidth() = imageWidth

    fun getSizeStyle() = mSizeStyle

    fun getText() = text

    fun getTextMarginLeft() = textMarginLeft

    fun getTextMarginRight() = textMarginRight

    fun isTextBold() = textBold

    private var mColorStyle: ButtonColorStyle = ButtonColorStyle.PRIMARY_RED_WHITE
        set(value) {
            field = value
            colorStyleListeners.forEach {
                it.onStateChanged(this, field)
            }
        }
    private val colorStyleListeners = mutableListOf<StateChangeListener<ButtonColorStyle>>()


    private var mSizeStyle: ButtonSizeStyle = ButtonSizeStyle.LARGE
        set(value) {
            field = value
            sizeStyleListeners.forEach {
                it.onStateChanged(this, field)
            }
        }
    private val sizeStyleListeners = mutableListOf<StateChangeListener<ButtonSizeStyle>>()


    private var text: String = ""

    private var textBold: Boolean = true


    /**
     * Created lazily, so the watcher and its lists exist only after the first autoWatch call.
     */
    private val mAutoWatcher by lazy { StatusAutoWatcher() }

    /**
     * set text size in pixels, clamped to the size style's range
     */
    fun setTextSize(textSize: Float?) {
        // Null stays null and reverts to the style's maximum size. A non-null size is clamped
        // against the current size style; setSizeStyle later clears it.
        val ok = textSize?.let(this@FashionButton::legalizeTextSize)
        if (customTextSize != ok) {
            customTextSize = ok
            updateLayout()
        }
    }

    /**
     * constraint text size according to size style.
     */
    fun legalizeTextSize(textSize: Float): Float =
        Math.max(
            mSizeStyle.textMinSize.toFloat(),
            min(mSizeStyle.textMaxSize.toFloat(), textSize)
        )

    /**
     * Returns the view's current pixel size, which may be a fitted value rather than
     * customTextSize.
     */
    fun getTextSize() = textView.textSize

    fun setColorStyle(colorStyle: ButtonColorStyle) {
        // Choosing a color style discards any custom text color. Listeners hear the new style
        // before the colors are reapplied.
        customTextColor = null
        mColorStyle = colorStyle
        applyColorStyle()
    }

    fun setSizeStyle(sizeStyle: ButtonSizeStyle) {
        // Choosing a size style discards any custom text size, so the new style's textMaxSize
        // applies.
        customTextSize = null
        mSizeStyle = sizeStyle
        updateLayout()
    }

    //region interfaces
    fun setImageBitmap(bitmap: Bitmap?) {
        imageView.run {
            // A null bitmap hides the image, and updateLayout then zeroes the spacer.
            this.visibility = if (bitmap != null) View.VISIBLE else View.GONE
            this.setImageBitmap(bitmap)
            updateLayout()
        }
    }

    fun setImageResource(resId: Int) {
        loadImage(resId)
        updateLayout()
    }

    fun setLottieAnimationAndPlay(animationName: String) {
        // An empty name returns without changing the image. Otherwise the layout is rebuilt before
        // playback starts.
        if (animationName.isEmpty()) {
            return
        }

        imageView.run {
            this.visibility = View.VISIBLE
            this.setAnimation(animationName)
            updateLayout()
            playAnimation()
        }
    }

    //endregion

    //region listeners
    private val clickEnableListeners = mutableListOf<StateChangeListener<Boolean>>()

    /**
     * The CheckBox then counts toward clickEnable under the same rules as autoWatch(EditText).
     */
    fun autoWatch(checkBox: CheckBox) {
        mAutoWatcher.addCheckBox(checkBox)
    }

    fun addOnClickEnableChangeListener(listener: StateChangeListener<Boolean>) {
        clickEnableListeners.add(listener)
    }

    fun removeOnClickEnableChangeListener(listener: StateChangeListener<Boolean>) {
        clickEnableListeners.remove(listener)
    }

    fun addOnColorStyleChangeListener(listener: StateChangeListener<ButtonColorStyle>) {
        colorStyleListeners.add(listener)
    }

    fun removeOnColorStyleChangeListener(listener: StateChangeListener<ButtonColorStyle>) {
        colorStyleListeners.remove(listener)
    }

    fun addOnSizeStyleChangeListener(listener: StateChangeListener<ButtonSizeStyle>) {
        sizeStyleListeners.add(listener)
    }

    fun removeOnSizeStyleChangeListener(listener: StateChangeListener<ButtonSizeStyle>) {
        sizeStyleListeners.remove(listener)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Width is capped at buttonMaxWidth and then raised to at least buttonHeight, so
        // buttonHeight wins if it is larger; the parent's mode is kept. For example, an offer of
        // 1000 with a maximum of 300 becomes 300. Height is forced to exactly buttonHeight,
        // whatever the parent asks.
        super.onMeasure(View.MeasureSpec.makeMeasureSpec(
                widthMeasureSpec.getSize().coerceAtMost(mSizeStyle.buttonMaxWidth).coerceAtLeast(mSizeStyle.buttonHeight),
                widthMeasureSpec.getMode()
            ),
            View.MeasureSpec.makeMeasureSpec(mSizeStyle.buttonHeight, View.MeasureSpec.EXACTLY))
    }

    private fun Int.getSize(): Int {
        return View.MeasureSpec.getSize(this)
    }

    private fun Int.getMode(): Int {
        return View.MeasureSpec.getMode(this)
    }

    //endregion

    private data class EditTextContainer(val editText: EditText, val length: Int)

    private var pressed: Boolean = false

    private var pressAnimator: AnimatorSet? = null
    private var releaseAnimator: AnimatorSet? = null

    /**
     * Builds one set that animates alpha, scaleX and scaleY of this view together over the given
     * ranges. scaleX and scaleY share a range, so the aspect ratio holds.
     */
    private fun createPressSet(
        alpha: Pair<Float, Float>,
        scale: Pair<Float, Float>,
        duration: Long
    ): AnimatorSet {
        fun createAnimator(type: String, range: Pair<Float, Float>): ObjectAnimator {
            return ObjectAnimator.ofFloat(this, type, range.first, range.second).apply {
                interpolator = CosineInterpolator()
            }
        }
        return AnimatorSet().apply {
            playTogether(
                createAnimator("alpha", alpha),
                createAnimator("scaleX", scale),
                createAnimator("scaleY", scale)
            )
            this.duration = duration
        }
    }

    /**
     * Runs after every property above has been initialized. The style, radius and text fields are
     * set directly here; radius setters do nothing yet because the measured height is still 0.
     */
    init {
        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.FashionButton)

        // Reads a radius only when the attribute holds a dimension, otherwise -1.
        fun TypedArray.safeGetDimensionPixelSize(index: Int): Int {
            val value = TypedValue()
            getValue(index, value)
            return if (value.type == TypedValue.TYPE_DIMENSION) getDimensionPixelSize(index, -1) else -1
        }

        // Attribute indices follow R.styleable.FashionButton.
        mColorStyle = when (typedArray.getInt(4, 1)) {
            1 -> ButtonColorStyle.PRIMARY_RED_WHITE
            2 -> ButtonColorStyle.SECONDARY_GRAY_RED
            3 -> ButtonColorStyle.SECONDARY_TRANSLUCENT_RED
            4 -> ButtonColorStyle.SECONDARY_GRAY_BLACK
            5 -> ButtonColorStyle.SECONDARY_TRANSLUCENT_WHITE
            6 -> ButtonColorStyle.TRANSPARENT_RED
            else -> ButtonColorStyle.PRIMARY_RED_WHITE
        }

        mSizeStyle = when (typedArray.getInt(8, 2)) {
            1 -> ButtonSizeStyle.EXTRA_LARGE
            2 -> ButtonSizeStyle.LARGE
            3 -> ButtonSizeStyle.MEDIUM
            4 -> ButtonSizeStyle.SMALL
            else -> ButtonSizeStyle.LARGE
        }
        topLeftCornerRadius = typedArray.safeGetDimensionPixelSize(10)
        topRightCornerRadius = typedArray.safeGetDimensionPixelSize(11)

        bottomRightCornerRadius = typedArray.safeGetDimensionPixelSize(3)
        bottomLeftCornerRadius = typedArray.safeGetDimensionPixelSize(2)
        // A missing text attribute becomes an empty string, which hides the text view.
        text = typedArray.getString(1) ?: ""

        textBold = typedArray.getBoolean(9, true)

        // The value is 0 when no image attribute is given, and loadImage treats that as hidden.
        val resourceId = typedArray.getResourceId(0, 0)
        imageWidth = typedArray.getLayoutDimension(7, ViewGroup.LayoutParams.WRAP_CONTENT)
        imageHeight = typedArray.getLayoutDimension(5, ViewGroup.LayoutParams.WRAP_CONTENT)
        mImagePosition = when (typedArray.getInt(6, 1)) {
            1 -> ButtonImagePosition.LEFT
            2 -> ButtonImagePosition.RIGHT
            else -> ButtonImagePosition.LEFT
        }

        // Recycled only after all reads; the array must not be used afterwards.
        typedArray.recycle()

        // The press set dims the view to 0.8 alpha and 98% scale in 80 ms, and the release set
        // reverses this.
        pressAnimator = createPressSet(1f to 0.8f, 1f to 0.98f, 80)
        releaseAnimator = createPressSet(0.8f to 1f, 0.98f to 1f, 80)

        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        // Long clicks are enabled so that performLongClick runs and is gated by clickEnable.
        isLongClickable = true

        imageView.id = com.ss.android.ugc.boom.R.id.b0h
        imageView.adjustViewBounds = true
        loadImage(resourceId)

        textView.gravity = Gravity.CENTER
        textView.maxLines = 1
        textView.includeFontPadding = false
        textView.id = com.ss.android.ugc.boom.R.id.gm8
        textView.ellipsize = TextUtils.TruncateAt.END

        // Child order follows the image position. setImagePosition relies on the spacer staying at
        // index 1.
        for (view in if (mImagePosition == ButtonImagePosition.LEFT) arrayOf(
            imageView,
            spacer,
            textView
        ) else arrayOf(
            textView,
            spacer,
            imageView
        )) {
            addView(view)
        }

        // Colors are applied first so the GradientDrawable background exists before layout and
        // corner radius updates.
        applyColorStyle()
        updateLayout()
    }
}

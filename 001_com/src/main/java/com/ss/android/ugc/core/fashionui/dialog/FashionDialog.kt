/*
 * A modal dialog fragment that create fills with values copied from a DialogBuilder, and that
 * builds its views from them when the view is created. onCreateView binds all child views, then
 * runs the setup steps in a fixed order: extension header, content image and texts, button rows,
 * the single affiliated operation row, and the cancel button. Window size, gravity, animation and
 * dim are applied later, on each resume. Every lifecycle step is written to mLifeState, whose
 * setter forwards it to the life-state listeners; show and dismiss go separately to the
 * visible-state listeners. Both listener lists are emptied in onDestroy.
 */
package com.ss.android.ugc.core.fashionui.dialog

import android.content.DialogInterface
import android.graphics.Typeface
import android.os.Bundle
import android.support.v4.app.BaseDialogFragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentTransaction
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.fashionui.VisibleState
import com.ss.android.ugc.core.fashionui.VisibleStateListener
import com.ss.android.ugc.core.fashionui.button.ButtonColorStyle
import com.ss.android.ugc.core.fashionui.button.ButtonSizeStyle
import com.ss.android.ugc.core.fashionui.button.FashionButton
import com.ss.android.ugc.core.utils.ResourceUtils

import java.util.ArrayList

class FashionDialog : BaseDialogFragment() {
    private var mRootView: View? = null
    private lateinit var mContainer: View
    private lateinit var mExtensionLayout: ViewGroup

    private lateinit var mContentImageIv: ImageView
    private lateinit var mContentTitleTv: TextView
    private lateinit var mContentTextTv: TextView
    private lateinit var mContentCustomFl: FrameLayout

    private lateinit var mOperationNormalLl: LinearLayout
    private lateinit var mOperationAffiliatedLl: LinearLayout
    /**
     * This is public because AutoFitTextListener reads it. It is bound only in onCreateView, so it
     * must not be read before the view exists.
     */
    lateinit var mOperationAffiliatedTextTv: TextView
    private lateinit var mOperationAffiliatedIconIv: ImageView
    lateinit var mOperationAffiliatedCheckboxCb: CheckBox
    private lateinit var mCancelButton: View

    /**
     * Both flags are read only in applyWindowSettings. A change made while the dialog is resumed
     * takes effect at the next resume.
     */
    var mCancelable: Boolean = false
    var mCanceledOnTouchOutside: Boolean = false
    var mExtension: DialogExtension? = null
    var mContentImage: ContentImage? = null
    var mContentTitle: TextParams? = null
    var mContentText: TextParams? = null
    var mContentCustom: ContentCustom? = null
    var mButtons: MutableList<ButtonDialogItem> = ArrayList()
    /**
     * Top margin in pixels placed above every button row, including the first.
     */
    var mButtonDividerHeight: Int = ResourceUtils.dp2Px(8f)
    /**
     * At most one affiliated row is shown. Its concrete type chooses icon, image or checkbox
     * handling in setupAffiliatedOperation.
     */
    var mAffiliatedOperation: DialogItem? = null
    var mShowCancel: Boolean = false
    /**
     * A null id leaves the window's animations as they are.
     */
    var mShowAndDismissAnimationResId: Int? = R.style.d8c
    var mExtensionLayoutParams: LinearLayout.LayoutParams? = null
    val mOnVisibleStateListeners: MutableList<VisibleStateListener> = ArrayList()
    /**
     * Holds the last value sent by dispatchVisibleState.
     */
    private var mVisibleState: VisibleState = VisibleState.NEVER_SHOW
    val mOnLifeStateListeners: MutableList<LifeStateListener> = ArrayList()
    /**
     * Every assignment, even of an unchanged value, notifies all life-state listeners with
     * mRootView. That view is still null for BUILD and CREATE, because inflation happens later.
     */
    var mLifeState: LifeState = LifeState.NO_INIT
        set(value) {
            field = value
            mOnLifeStateListeners.forEach { it.onStateChanged(mRootView, value) }
        }

    companion object {
        /**
         * The listeners are added before mLifeState is set to BUILD, so BUILD is the first event
         * they receive.
         */
        internal fun create(builder: DialogBuilder): FashionDialog {
            return FashionDialog().apply {
                mCancelable = builder.cancelable
                mCanceledOnTouchOutside = builder.canceledOnTouchOutside

                mExtension = builder.extension
                mContentImage = builder.contentImage
                mContentTitle = builder.contentTitle
                mContentText = builder.contentText
                mContentCustom = builder.contentCustom

                mButtons.addAll(builder.buttons)
                mButtonDividerHeight = builder.buttonDividerHeight
                mAffiliatedOperation = builder.affiliatedOperation
                mShowCancel = builder.showCancel
                mShowAndDismissAnimationResId = builder.showAndDismissAnimationResId
                mExtensionLayoutParams = builder.extensionLayoutParams

                mOnLifeStateListeners.addAll(builder.onLifeStateListeners)
                mOnVisibleStateListeners.addAll(builder.onVisibleStateListeners)

                mLifeState = LifeState.BUILD
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Each lifecycle override records its state before calling super, so listeners hear of a
        // step before the base class handles it.
        mLifeState = LifeState.CREATE
        super.onCreate(savedInstanceState)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        mLifeState = LifeState.ACTIVITY_CREATED
        super.onActivityCreated(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mLifeState = LifeState.CREATE_VIEW
        mRootView = inflater.inflate(R.layout.br5, container)
        // Binding and setup run only when inflation gives a non-null view. The setup steps depend
        // on the lateinit views that bindViews assigns.
        mRootView?.let {
            bindViews(it)
            setupViews()
        }
        return mRootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        mLifeState = LifeState.VIEW_CREATED
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onStart() {
        mLifeState = LifeState.START
        super.onStart()
    }

    override fun onResume() {
        mLifeState = LifeState.RESUME
        super.onResume()

        // This runs after super.onResume, when the dialog window exists, and repeats on every
        // resume.
        applyWindowSettings()
    }

    override fun onPause() {
        mLifeState = LifeState.PAUSE
        super.onPause()
    }

    override fun onStop() {
        mLifeState = LifeState.STOP
        super.onStop()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        mLifeState = LifeState.DESTROY
        super.onDestroy()

        // Clearing happens after DESTROY has been dispatched, so DESTROY is the last life event
        // the listeners get; any later change reaches no one.
        mOnLifeStateListeners.clear()
        mOnVisibleStateListeners.clear()
    }

    override fun onDismiss(dialog: DialogInterface?) {
        // DISMISS is sent before the base class handles the dismissal.
        dispatchVisibleState(VisibleState.DISMISS)
        super.onDismiss(dialog)
    }

    override fun show(transaction: FragmentTransaction, tag: String?): Int {
        // SHOW is sent before the fragment is added, so on a first show the listeners receive a
        // null root view.
        dispatchVisibleState(VisibleState.SHOW)
        return super.show(transaction, tag)
    }

    override fun show(manager: FragmentManager, tag: String?) {
        dispatchVisibleState(VisibleState.SHOW)
        super.show(manager, tag)
    }

    private fun dispatchVisibleState(state: VisibleState) {
        mVisibleState = state
        // Listeners are called in the order they were registered.
        mOnVisibleStateListeners.map {
            it.onStateChanged(mRootView, mVisibleState)
        }
    }

    private fun bindViews(view: View) {
        mContainer = view.findViewById<LinearLayout>(R.id.ejl)
        mExtensionLayout = view.findViewById<RelativeLayout>(R.id.am3)

        mContentImageIv = view.findViewById(R.id.aha)
        mContentTitleTv = view.findViewById(R.id.eka)
        mContentTextTv = view.findViewById(R.id.ek7)
        mContentCustomFl = view.findViewById(R.id.ah8)

        mOperationNormalLl = view.findViewById(R.id.b40)

        mOperationAffiliatedLl = view.findViewById(R.id.b3v)
        mOperationAffiliatedTextTv = view.findViewById(R.id.b3y)
        mOperationAffiliatedIconIv = view.findViewById(R.id.b3x)
        mOperationAffiliatedCheckboxCb = view.findViewById(R.id.b3w)
        mCancelButton = view.findViewById(R.id.ed5)
    }

    /**
     * The steps touch separate views, except that setupExtension changes the mContainer padding
     * when there is no extension.
     */
    private fun setupViews() {
        setupExtension()
        setupContent()
        setupButtons()
        setupAffiliatedOperation()
        setupCancelButton()
    }

    private fun setupExtension() {
        mExtension?.let {
            mExtensionLayout.visibility = View.VISIBLE
            mExtensionLayoutParams?.let {
                mExtensionLayout.layoutParams = it
            }
            // For LayoutDialogItem, View.inflate with a parent attaches the layout and returns
            // that parent. The listener therefore receives mExtensionLayout itself, not the
            // inflated child.
            when (it) {
                is RelativeViewItem -> {
                    if (it.layoutParams == null) {
                        // Index 0 makes the view the first child, so it is drawn beneath the
                        // children already in the layout.
                        mExtensionLayout.addView(it.view, 0)
                    } else {
                        mExtensionLayout.addView(it.view, 0, it.layoutParams)
                    }
                }
                is DrawableResItem -> mExtensionLayout.setBackgroundResource(it.drawableResId)
                is LayoutDialogItem -> View.inflate(activity!!, it.layoutResId, mExtensionLayout).also { v ->
                    it.onViewInflatedListener?.onViewInflated(v)
                }
            }
        } ?: kotlin.run {
            // Without an extension, only the top padding is replaced by a dimension resource; the
            // other sides keep their values.
            mContainer.run {
                setPadding(paddingLeft,
                        resources.getDimensionPixelSize(R.dimen.io),
                        paddingRight,
                        paddingBottom)
            }
        }
    }

    private fun setupAffiliatedOperation() {
        mAffiliatedOperation?.let { operation ->
            mOperationAffiliatedLl.visibility = View.VISIBLE
            bindTextView(mOperationAffiliatedTextTv, operation.textParams)
            // The listener measures the text only after layout, because the view's width is still
            // zero at this point.
            mOperationAffiliatedTextTv.viewTreeObserver.addOnGlobalLayoutListener(AutoFitTextListener(operation, this))
            // Other DialogItem types still show their text but get no click handling. They also
            // leave icon and checkbox visibility as the layout sets them.
            when (operation) {
                is IconItem -> {
                    mOperationAffiliatedLl.setOnClickListener(AffiliatedRowClickListener(operation, this))
                    mOperationAffiliatedCheckboxCb.visibility = View.GONE
                    mOperationAffiliatedIconIv.visibility = View.VISIBLE
                    mOperationAffiliatedIconIv.setImageResource(operation.iconResId)
                }
                is ImageItem -> {
                    mOperationAffiliatedLl.setOnClickListener(AffiliatedRowClickListener(operation, this))
                    mOperationAffiliatedCheckboxCb.visibility = View.GONE
                    mOperationAffiliatedIconIv.visibility = View.VISIBLE
                    operation.imageLoader.load(mOperationAffiliatedIconIv)
                }
                is CheckBoxItem -> {
                    // Tapping anywhere in the row flips the checkbox, which in turn fires the
                    // AffiliatedCheckListener set below.
                    mOperationAffiliatedLl.setOnClickListener {
                        mOperationAffiliatedCheckboxCb.isChecked = !mOperationAffiliatedCheckboxCb.isChecked
                    }
                    mOperationAffiliatedIconIv.visibility = View.GONE
                    mOperationAffiliatedCheckboxCb.visibility = View.VISIBLE
                    // The checked state is not changed during setup, so this listener first fires
                    // on a user toggle.
                    mOperationAffiliatedCheckboxCb.setOnCheckedChangeListener(AffiliatedCheckListener(operation))
                    // A checkBoxBg of 0 keeps the checkbox's default button drawable.
                    if (operation.checkBoxBg != 0) {
                        mOperationAffiliatedCheckboxCb.setButtonDrawable(operation.checkBoxBg)
                    }
                }
            }
        }
    }

    private fun applyWindowSettings() {
        setCancelable(mCancelable)
        dialog!!.setCanceledOnTouchOutside(mCanceledOnTouchOutside)
        dialog!!.window?.let {
            // Width comes from a dimension resource, and height wraps the content.
            it.setLayout(resources.getDimensionPixelSize(R.dimen.ik), ViewGroup.LayoutParams.WRAP_CONTENT)
            it.setGravity(Gravity.CENTER)
            mShowAndDismissAnimationResId?.let { id ->
                it.setWindowAnimations(id)
            }
            it.setBackgroundDrawableResource(R.drawable.lo)
            // 0.64 lies between 0 (no dimming) and 1 (fully dark) for what is behind the dialog.
            it.setDimAmount(0.64f)
        }
    }

    private fun setupContent() {
        mContentImage?.let {
            mContentImageIv.visibility = View.VISIBLE
            // Unmatched ContentImage types make the image view visible but leave it empty.
            when (it) {
                is ResIdContent -> mContentImageIv.setImageResource(it.resId)
                is BitmapContent -> mContentImageIv.setImageBitmap(it.bitmap)
                is DrawableItem -> mContentImageIv.setImageDrawable(it.drawable)
                is ImageContent -> it.imageLoader.load(mContentImageIv)
                else -> {
                }
            }
        }
        // Each text view is left untouched when its params are null or have empty content.
        bindTextView(mContentTitleTv, mContentTitle)
        bindTextView(mContentTextTv, mContentText)
        mContentCustom?.let {
            mContentCustomFl.visibility = View.VISIBLE
            when (it) {
                is FrameViewItem -> {
                    if (it.layoutParams == null) {
                        mContentCustomFl.addView(it.view)
                    } else {
                        mContentCustomFl.addView(it.view, it.layoutParams)
                    }
                }
                is LayoutItem -> View.inflate(activity!!, it.layoutResId, mContentCustomFl).also { v ->
                    it.onViewInflatedListener?.onViewInflated(v)
                }
            }
        }
    }

    private fun setupButtons() {
        if (mButtons.isNotEmpty()) {
            mOperationNormalLl.visibility = View.VISIBLE
            mButtons.forEach {
                // A ButtonItem gives one full-width row, and a TwoButtonItem gives one row of two
                // equal halves. Any other ButtonDialogItem type adds nothing.
                when (it) {
                    is ButtonItem -> {
                        addSingleButton(it)
                    }
                    is TwoButtonItem -> {
                        addHalfDoubleButton(it)
                    }
                }
            }
        }
    }

    private fun setupCancelButton() {
        if (mShowCancel) {
            mCancelButton.visibility = View.VISIBLE
            // Dismissing goes through onDismiss, so the visible-state listeners receive DISMISS.
            mCancelButton.setOnClickListener {
                dismiss()
            }
        }
    }

    private fun addSingleButton(item: ButtonItem) {
        val button = FashionButton(activity!!)
        button.setSizeStyle(ButtonSizeStyle.LARGE)
        button.setColorStyle(item.colorStyle)
        button.setOnClickListener {
            // The listener receives this dialog. The click does not dismiss it by itself.
            item.onDialogItemClickListener?.onItemClick(this)
        }
        bindButtonText(button, item.textParams)
        mOperationNormalLl.addView(button, createButtonParams())
    }

    private fun addHalfDoubleButton(item: TwoButtonItem) {
        val linearLayout = LinearLayout(activity!!)
        linearLayout.orientation = LinearLayout.HORIZONTAL
        // The left half rounds its right corners by 2dp and keeps a 2dp right margin, which leaves
        // a gap before the right half.
        createHalfDoubleButton(item.leftColorStyle, item.onDialogLeftButtonClickListener, item.leftTextParams).apply {
            topRightCornerRadius = ResourceUtils.dp2Px(2f)
            bottomRightCornerRadius = ResourceUtils.dp2Px(2f)
        }.also { button ->
            linearLayout.addView(button, createWeightParams().apply {
                setMargins(0, 0, ResourceUtils.dp2Px(2f), 0)
            })
        }
        // The right half mirrors this with 2dp radii on its left corners and no margin.
        createHalfDoubleButton(item.rightColorStyle, item.onDialogRightButtonClickListener, item.rightTextParams).apply {
            topLeftCornerRadius = ResourceUtils.dp2Px(2f)
            bottomLeftCornerRadius = ResourceUtils.dp2Px(2f)
        }.also { button ->
            linearLayout.addView(button, createWeightParams())
        }
        mOperationNormalLl.addView(linearLayout, createButtonParams())
    }

    private fun createHalfDoubleButton(colorStyle: ButtonColorStyle, listener: ItemClickListener?, textParams: TextParams): FashionButton {
        val button = FashionButton(activity!!)
        button.setColorStyle(colorStyle)
        button.setSizeStyle(ButtonSizeStyle.LARGE)
        button.setOnClickListener { listener?.onItemClick(this) }
        bindButtonText(button, textParams)
        return button
    }

    private fun createButtonParams(): LinearLayout.LayoutParams {
        return LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT).apply {
            // Only the top margin is set. With the 8dp default, each row starts 8dp below the
            // previous row, or 8dp below the top of the operation layout for the first row.
            setMargins(0, mButtonDividerHeight, 0, 0)
        }
    }

    private fun createWeightParams(): LinearLayout.LayoutParams {
        // Zero width with weight 1 on both halves splits the width left after the 2dp margin
        // equally between them.
        return LinearLayout.LayoutParams(0,
                LinearLayout.LayoutParams.WRAP_CONTENT, 1f)
    }

    private fun bindTextView(view: TextView, params: TextParams?) {
        if (params == null) return
        // Empty content leaves the view as inflated, even if style fields are set.
        if (params.content.isNotEmpty()) {
            view.visibility = View.VISIBLE
            view.text = params.content
            // A null bold, color or size keeps the view's current value. A false bold resets the
            // text to normal weight.
            params.isTextBold?.let { isBold ->
                if (isBold) {
                    view.setTypeface(null, Typeface.BOLD)
                } else {
                    view.setTypeface(null, Typeface.NORMAL)
                }
            }
            params.textColor?.let { color ->
                view.setTextColor(color)
            }
            params.textSize?.let { size ->
                view.setTextSize(size)
            }
        }
    }

    private fun bindButtonText(button: FashionButton, params: TextParams) {
        // Unlike bindTextView, the content is set even when empty, and the button is never hidden.
        button.setText(params.content)
        params.isTextBold?.let { isBold ->
            button.setTextBold(isBold)
        }
        params.textColor?.let {
            button.setTextColor(it)
        }
        params.textSize?.let {
            button.setTextSize(it)
        }
    }
}

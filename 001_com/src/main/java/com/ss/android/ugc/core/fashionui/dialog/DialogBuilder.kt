/*
 * Collects the settings of a FashionDialog through chained setters, each returning the builder,
 * then hands the whole builder to FashionDialog.create. Single-valued setters replace the earlier
 * value, while the button list and both listener lists grow in call order and keep duplicates. No
 * setting is checked as it is stored, and every show call runs build again, so a builder shown
 * twice makes two create calls.
 */
package com.ss.android.ugc.core.fashionui.dialog

import android.support.v4.app.FragmentActivity
import android.widget.LinearLayout

import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.fashionui.VisibleStateListener
import com.ss.android.ugc.core.utils.ResourceUtils

class DialogBuilder(private val activity: FragmentActivity) {

    /**
     * Content and extension slots start null, and their setters take non-null values, so once set
     * a slot cannot be cleared back to null.
     */
    internal var extension: DialogExtension? = null
    internal var contentImage: ContentImage? = null
    internal var contentTitle: TextParams? = null
    internal var contentText: TextParams? = null
    internal var contentCustom: ContentCustom? = null
    internal var affiliatedOperation: DialogItem? = null
    internal var showCancel: Boolean = false
    internal var extensionLayoutParams: LinearLayout.LayoutParams? = null
    internal var cancelable: Boolean = false
    internal var canceledOnTouchOutside: Boolean = false
    internal var buttons: MutableList<ButtonDialogItem> = mutableListOf()

    /**
     * The default is whatever dp2Px returns for 8 dp; setButtonDividerHeight stores its argument
     * unconverted, so pass the same units.
     */
    internal var buttonDividerHeight = ResourceUtils.dp2Px(8f)

    /**
     * Nullable, so setShowAndDismissAnimation(null) replaces this default style resource with
     * null.
     */
    internal var showAndDismissAnimationResId: Int? = R.style.d8c

    //弹窗回调
    internal val onLifeStateListeners = mutableListOf<LifeStateListener>()
    internal val onVisibleStateListeners = mutableListOf<VisibleStateListener>()

    companion object {

        // JvmStatic lets Java callers write DialogBuilder.with(activity) without going through
        // Companion.
        @JvmStatic
        fun with(ctx: FragmentActivity): DialogBuilder = DialogBuilder(ctx)
    }

    /**
     * Each call passes this same builder to create again; nothing here stops the builder from
     * being built more than once.
     */
    fun build() = FashionDialog.create(this)

    /**
     * 弹窗借口布局厚度用 WRAP_CONTENT
     */
    fun setExtensionLayoutParamsHeightWrap(): DialogBuilder {
        // Width fills the parent and height wraps the content; until this is called the field
        // stays null.
        extensionLayoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        return this
    }

    fun show() {
        // javaClass is the builder's own class, so every dialog shown this way gets the same tag,
        // the builder's fully qualified class name.
        show(javaClass.name)
    }

    /**
     * 按钮间的分隔高度
     */
    fun setButtonDividerHeight(buttonDividerHeight: Int): DialogBuilder {
        this.buttonDividerHeight = buttonDividerHeight
        return this
    }

    /**
     * androids 原生ui-dialog 是否可取消的属性
     */
    fun setCancelable(cancelable: Boolean): DialogBuilder {
        this.cancelable = cancelable
        return this
    }


    /**
     * androids 原生ui-dialog 点击外部是否可取消的属性
     */
    fun setCanceledOnTouchOutside(canceledOnTouchOutside: Boolean): DialogBuilder {
        this.canceledOnTouchOutside = canceledOnTouchOutside
        return this
    }

    fun setShowAndDismissAnimation(showAndDismissAnimationResId: Int?): DialogBuilder {
        this.showAndDismissAnimationResId = showAndDismissAnimationResId
        return this
    }

    fun setShowCancel(showCancel: Boolean): DialogBuilder {
        this.showCancel = showCancel
        return this
    }

    fun setContentCustom(dialogContentCustom: ContentCustom): DialogBuilder {
        this.contentCustom = dialogContentCustom
        return this
    }

    fun setContentImage(dialogContentImage: ContentImage): DialogBuilder {
        this.contentImage = dialogContentImage
        return this
    }

    fun setContentText(textParams: TextParams): DialogBuilder {
        this.contentText = textParams
        return this
    }

    fun setContentText(charSequence: CharSequence): DialogBuilder {
        // Wraps the plain text in a TextParams and delegates, so it overwrites any text set
        // through the other overload.
        setContentText(TextParams(charSequence))
        return this
    }

    fun setContentTitle(textParams: TextParams): DialogBuilder {
        this.contentTitle = textParams
        return this
    }

    fun setContentTitle(charSequence: CharSequence): DialogBuilder {
        setContentTitle(TextParams(charSequence))
        return this
    }

    fun setDialogAffiliatedOperation(dialogAffiliatedOperation: DialogItem): DialogBuilder {
        this.affiliatedOperation = dialogAffiliatedOperation
        return this
    }

    fun setDialogExtension(dialogExtension: DialogExtension): DialogBuilder {
        this.extension = dialogExtension
        return this
    }

    fun addButton(dialogButton: ButtonDialogItem): DialogBuilder {
        // Buttons stay in insertion order; an item added twice appears twice.
        buttons.add(dialogButton)
        return this
    }

    fun addOnLifeStateChangeListener(listener: LifeStateListener): DialogBuilder {
        onLifeStateListeners.add(listener)
        return this
    }

    fun addOnVisibleStateChangeListener(listener: VisibleStateListener): DialogBuilder {
        onVisibleStateListeners.add(listener)
        return this
    }

    fun show(tag: String) {
        // Runs build on every call and shows the result through the activity's support
        // FragmentManager under the given tag.
        build().show(activity.supportFragmentManager, tag)
    }


}

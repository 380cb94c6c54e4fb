/*
 * Builds a sample screen in which each button opens a different FashionDialog variant assembled
 * through DialogBuilder chains. When the view is created, onViewCreated wires click handlers onto
 * buttons from the inflated layout. Each handler builds and shows a fresh dialog. The dialogs
 * share the fragment-level listener instances and text fields, so several dialogs reuse the same
 * dismiss and confirm behaviour. The layout-dialog sample keeps its theme toggle in the fragment,
 * so that state survives across dialogs opened from the same fragment.
 */
package com.ss.android.ugc.core.fashionui.samples

import android.graphics.Color
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.fashionui.StateChangeListener
import com.ss.android.ugc.core.fashionui.VisibleState
import com.ss.android.ugc.core.fashionui.VisibleStateListener
import com.ss.android.ugc.core.fashionui.ViewInflatedListener
import com.ss.android.ugc.core.fashionui.button.ButtonColorStyle
import com.ss.android.ugc.core.fashionui.button.FashionButton
import com.ss.android.ugc.core.fashionui.dialog.CheckBoxItem
import com.ss.android.ugc.core.fashionui.dialog.DialogBuilder
import com.ss.android.ugc.core.fashionui.dialog.DrawableResItem
import com.ss.android.ugc.core.fashionui.dialog.FashionDialog
import com.ss.android.ugc.core.fashionui.dialog.FrameViewItem
import com.ss.android.ugc.core.fashionui.dialog.IconItem
import com.ss.android.ugc.core.fashionui.dialog.ItemClickListener
import com.ss.android.ugc.core.fashionui.dialog.LayoutDialogItem
import com.ss.android.ugc.core.fashionui.dialog.PrimaryButtonItem
import com.ss.android.ugc.core.fashionui.dialog.RelativeViewItem
import com.ss.android.ugc.core.fashionui.dialog.ResIdContent
import com.ss.android.ugc.core.fashionui.dialog.SecondaryButtonItem
import com.ss.android.ugc.core.fashionui.dialog.TextParams
import com.ss.android.ugc.core.fashionui.dialog.TwoButtonItem
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.core.utils.onClick

class DialogSampleFragment : Fragment() {

    /**
     * One stateless instance serves every dismiss-style button in all samples, because the dialog
     * to close arrives as the callback argument rather than being stored.
     */
    @JvmField
    val dismissListener = DismissListener()
    /**
     * Passing this during construction is safe here because ConfirmListener only stores the
     * reference and reads it later, on a click.
     */
    @JvmField
    val confirmListener = ConfirmListener(this)

    /**
     * Lives on the fragment rather than the dialog, so the toggle in the layout sample keeps its
     * last value when the dialog is closed and reopened.
     */
    @JvmField
    var lightTheme = true

    /**
     * Declared as a nested class that holds the fragment explicitly, so it can reach the activity
     * for a toast without capturing a lambda.
     */
    class ConfirmListener(private val fragment: DialogSampleFragment) : ItemClickListener {
        override fun onItemClick(dialog: FashionDialog) {
            // If the fragment is detached, activity is null and the click is ignored with no
            // toast.
            fragment.activity?.let { toast(it, "点击了确定按钮") }
        }
    }

    class DismissListener : ItemClickListener {
        /**
         * Dismisses whichever dialog invoked it, which is why a single shared instance works for
         * all buttons.
         */
        override fun onItemClick(dialog: FashionDialog) {
            dialog.dismiss()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.bsr, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without an attached activity, the method returns early and none of the buttons below get
        // click handlers.
        val context = activity ?: return

        //custom view dialog
        view.findViewById<FashionButton>(R.id.eck).onClick {
            // The builder is held in a variable, not chained straight to show, so the custom
            // TextView can be created and passed in midway through the chain.
            val builder = DialogBuilder.with(context)
                    .setDialogExtension(DrawableResItem(R.drawable.y6))
                    .setContentImage(ResIdContent(R.drawable.ch0))
                    .setContentTitle(contentTitle)
                    .setContentText(contentText)

            val textView = TextView(context)
            textView.gravity = Gravity.CENTER
            textView.text = "自定义区域内容展示区"
            // Only vertical padding is set: 8dp is converted to pixels for the top and bottom
            // edges, and the sides stay at 0.
            textView.setPadding(0, ResourceUtils.dp2Px(8f), 0, ResourceUtils.dp2Px(8f))
            textView.setBackgroundColor(ResourceUtils.getColor(R.color.ajv))

            // Width fills the dialog's custom area while height follows the text, so the custom
            // block grows only as tall as its content.
            val layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
            builder.setContentCustom(FrameViewItem(textView, layoutParams))
                    .addButton(PrimaryButtonItem(TextParams("单行长按钮"), dismissListener))
                    .addButton(TwoButtonItem(TextParams(textConfirm), TextParams(textCancel), confirmListener, dismissListener))
                    .setDialogAffiliatedOperation(CheckBoxItem(TextParams("这是温馨提示"), object : StateChangeListener<Boolean> {
                        // newState is the checkbox's new checked value; true and false each
                        // produce their own toast.
                        override fun onStateChanged(view: View?, newState: Boolean) {
                            toast(context, if (newState) "选中了" else "取消选项")
                        }
                    }))
                    .setCancelable(true)
                    .setShowCancel(true)
                    .show()
        }

        //Alert
        view.findViewById<FashionButton>(R.id.ecl).onClick {
            // The minimal alert sample: title, text and one paired button row, with both buttons
            // simply dismissing.
            DialogBuilder(context)
                    .setContentTitle(contentTitle)
                    .setContentText(contentText)
                    .addButton(TwoButtonItem(TextParams(textConfirm), TextParams(textCancel), dismissListener, dismissListener))
                    .show()
        }

        //Confirm
        view.findViewById<FashionButton>(R.id.ecm).onClick {
            // Buttons are added one per call, so they appear as two separate rows instead of a
            // single TwoButtonItem row.
            DialogBuilder(context)
                    .setContentTitle(contentTitle)
                    .setContentText(contentText)
                    .addButton(SecondaryButtonItem(TextParams(textCancel, false), dismissListener))
                    .addButton(PrimaryButtonItem(TextParams(textConfirm), dismissListener))
                    .show()
        }

        //icon dialog
        view.findViewById<FashionButton>(R.id.aej).onClick {
            // Combines a drawable header with a small clickable icon in the affiliated area, and
            // that icon has its own listener separate from the buttons.
            DialogBuilder(context)
                    .setDialogExtension(DrawableResItem(R.drawable.y6))
                    .setContentTitle(contentTitle)
                    .setContentText(contentText)
                    .addButton(PrimaryButtonItem(TextParams(textConfirm), dismissListener))
                    .setDialogAffiliatedOperation(IconItem(TextParams("这是温馨提示"), R.drawable.czx, object : ItemClickListener {
                        override fun onItemClick(dialog: FashionDialog) {
                            toast(context, "点击了小图片")
                        }
                    }))
                    .setCancelable(true)
                    .setShowCancel(true)
                    .show()
        }

        //layout dialog
        view.findViewById<FashionButton>(R.id.aek).onClick {
            DialogBuilder(context)
                    .setDialogExtension(LayoutDialogItem(R.layout.bqz, object : ViewInflatedListener {
                        override fun onViewInflated(root: View) {
                            root.findViewById<FashionButton>(R.id.af3).onClick {
                                // Each click flips between two looks. Starting from true, the
                                // first click applies R.color.cf with SECONDARY_TRANSLUCENT_WHITE
                                // and sets the flag to false; the second click applies LTGRAY with
                                // PRIMARY_RED_WHITE and sets it back to true.
                                if (lightTheme) {
                                    root.setBackgroundColor(ResourceUtils.getColor(R.color.cf))
                                    root.findViewById<FashionButton>(R.id.af3).setColorStyle(ButtonColorStyle.SECONDARY_TRANSLUCENT_WHITE)
                                } else {
                                    root.setBackgroundColor(Color.LTGRAY)
                                    root.findViewById<FashionButton>(R.id.af3).setColorStyle(ButtonColorStyle.PRIMARY_RED_WHITE)
                                }
                                // Flipped after the styles are applied, so the branch taken
                                // reflects the state from before this click.
                                lightTheme = !lightTheme
                            }
                        }
                    }))
                    .setContentTitle(contentTitle)
                    .setContentText(contentText)
                    .addButton(TwoButtonItem(TextParams(textCancel), TextParams("我再想想"),
                            dismissListener, dismissListener, ButtonColorStyle.SECONDARY_GRAY_BLACK, ButtonColorStyle.SECONDARY_GRAY_RED))
                    .setCancelable(true)
                    .setShowCancel(true)
                    .addOnVisibleStateChangeListener(object : VisibleStateListener {
                        // Only SHOW and DISMISS produce a toast; any other VisibleState value
                        // passes through silently.
                        override fun onStateChanged(v: View?, newState: VisibleState) {
                            if (newState == VisibleState.SHOW) {
                                toast(context, "弹窗展现")
                            } else if (newState == VisibleState.DISMISS) {
                                toast(context, "弹窗关闭")
                            }
                        }
                    })
                    .show()
        }

        //extension biz
        view.findViewById<FashionButton>(R.id.ael).onClick {
            context?.let {
                // A new FashionButton is built on every click, because each dialog needs its own
                // view instance to host as the extension.
                val fashionButton = FashionButton(it)
                fashionButton.setColorStyle(ButtonColorStyle.SECONDARY_GRAY_RED)
                fashionButton.setLottieAnimationAndPlay("indicator_streaming_ring_red.json")
                val layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
                // CENTER_IN_PARENT centres the wrap-content button inside the RelativeLayout
                // container that RelativeViewItem supplies.
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT)
                DialogBuilder(context)
                        .setDialogExtension(RelativeViewItem(fashionButton, layoutParams))
                        .setContentText(contentText)
                        .addButton(TwoButtonItem(TextParams(textConfirm), TextParams(textCancel), dismissListener, dismissListener))
                        .setDialogAffiliatedOperation(CheckBoxItem(TextParams("这是温馨提示"), object : StateChangeListener<Boolean> {
                            override fun onStateChanged(view: View?, newState: Boolean) {
                                toast(context, if (newState) "选中了" else "取消选项")
                            }
                        }, stateChecked = R.drawable.lm))
                        .setCancelable(true)
                        .setShowCancel(true)
                        .show()
            }
        }
    }

    /**
     * Only delegates to super; no dialog or listener cleanup happens here.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Declared after onViewCreated in the source, but property initializers run at construction,
     * so these values already exist when the click handlers read them.
     */
    @JvmField
    val contentTitle = "Alert标题显示在此"

    @JvmField
    val contentText = "正文显示在此，正文显示在此正文显示在此，正文显示在此。"

    @JvmField
    val textConfirm = "确定"

    @JvmField
    val textCancel = "取消"
}

/*
 * A non-cancelable dialog fragment that shows a two-column grid of content-language names, lets
 * the user toggle any number of them, and saves the choice on confirm. newInstance packs the page
 * name and language list into the arguments, and onViewCreated reads them back to build the
 * adapter and to tag the analytics events. Item taps update selectedLanguages, which the confirm
 * button hands to ContentLanguageManager. Confirming also sets the flag that makes
 * ContentLanguageAlertPresenter stop offering the dialog, while closing only dismisses and logs.
 */
package com.ss.android.ugc.live.language

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView

import com.bytedance.ies.uikit.util.IESUIUtils
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.di.injection.InjectableDialog
import com.ss.android.ugc.core.utils.ResUtil
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.core.widget.SimpleRecyclerAdapter
import com.ss.android.ugc.core.widget.simple.SimpleViewHolder2
import com.ss.android.ugc.live.ac.utils.view.dip
import com.ss.android.ugc.live.properties.Properties

class ContentLanguageDialog : InjectableDialog() {

    /**
     * Holds the names in tap order; an item is added on its first tap and removed on the next, so
     * it never holds duplicates.
     */
    @JvmField
    val selectedLanguages = mutableListOf<String>()

    override fun onResume() {
        super.onResume()
        // The size is set in onResume, after the dialog window exists, giving a fixed 300 by 350
        // dp box.
        dialog?.window?.setLayout(dip(requireActivity(), 300), dip(requireActivity(), 350))
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // The transparent background leaves the inflated layout to draw the dialog's visible
            // shape.
            window?.run {
                requestWindowFeature(Window.FEATURE_NO_TITLE)
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Missing arguments give an empty page name and an empty language list, which shows an
        // empty grid.
        val page = arguments?.run { getString("page", "") }.orEmpty()
        val contentLanguages = arguments?.run { getStringArray("contentLanguages") }?.toList() ?: listOf()

        val confirmTv = view.findViewById<TextView>(R.id.bg_)
        val closeIv = view.findViewById<ImageView>(R.id.avw)

        val adapter = object : SimpleRecyclerAdapter<String>(context, contentLanguages) {

            override fun getLayoutResId(viewType: Int) = R.layout.btr

            // Skips binding when the holder or item is null, leaving that row's label unset.
            override fun convert(holder: SimpleViewHolder2?, item: String?, position: Int) {
                if (holder == null || item == null)
                    return

                holder.getView<TextView>(R.id.av5).text = item
            }

            // The view's selected state and selectedLanguages are flipped on the same tap, so the
            // highlight matches the list.
            override fun onItemClick(holder: SimpleViewHolder2?, item: String?, position: Int) {
                holder?.itemView?.isSelected = !(holder?.itemView?.isSelected ?: false)

                item?.let {
                    if (selectedLanguages.contains(item)) {
                        selectedLanguages.remove(item)
                    } else {
                        selectedLanguages.add(item)
                    }
                    // The confirm button is enabled only while at least one language is chosen.
                    confirmTv.isEnabled = selectedLanguages.size > 0
                }
            }
        }

        view.findViewById<RecyclerView>(R.id.b9q).apply {
            this.adapter = adapter
            // Two spans per row, matching the spacing rules in GridSpacingDecoration.
            layoutManager = GridLayoutManager(this@ContentLanguageDialog.context, 2)
            addItemDecoration(GridSpacingDecoration(dip(requireActivity(), 8)))
        }

        // Closing saves nothing and leaves the selection flag unset, so the presenter may offer
        // the dialog again later.
        closeIv?.setOnClickListener {
            dismiss()
            V3Utils.newEvent(V3Utils.TYPE.CLICK, page)
                    .putModule("popup")
                    .submit("pm_langprefer_popup_click_no")
        }

        confirmTv?.setOnClickListener {
            dismiss()

            // Once this flag is set, ContentLanguageAlertPresenter always returns before showing
            // the dialog.
            Properties.HAS_SELECTED_CONTENT_LANGUAGE_DIALOG.value = true
            IESUIUtils.displayToast(ResUtil.getContext(), R.string.cwv)
            // Saving happens before the event is built, so handleSelectedContentLanguages reads
            // the new selection for the logged value.
            ContentLanguageManager.setSelectedContentLanguages(selectedLanguages)

            V3Utils.newEvent(V3Utils.TYPE.CLICK, page)
                    .putModule("popup")
                    .put("language", ContentLanguageManager.handleSelectedContentLanguages())
                    .submit("pm_langprefer_popup_click_yes")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        setStyle(DialogFragment.STYLE_NO_FRAME, 0)
        // With cancel disabled, back and outside taps do nothing; only the close icon or the
        // confirm button dismisses the dialog.
        isCancelable = false
        return inflater.inflate(R.layout.bqr, container, false)
    }

    companion object {

        /**
         * These default names must equal values in LanguageUtil's locale-name map, or
         * handleSelectedContentLanguages drops them from the codes it sends.
         */
        fun newInstance(
                page: String,
                languages: Array<String> = arrayOf("हिन्दी", "বাংলা", "తెలుగు", "தமிழ்", "मराठी", "ગુજરાતી", "ಕನ್ನಡ", "മലയാളം", "ਪੰਜਾਬੀ", "\u0b13\u0b21\u0b3c\u0b3f\u0b06", "English")
        ): ContentLanguageDialog {
            val dialog = ContentLanguageDialog()
            val arguments = Bundle().apply {
                putString("page", page)
                putStringArray("contentLanguages", languages)
            }
            dialog.arguments = arguments
            return dialog
        }
    }
}

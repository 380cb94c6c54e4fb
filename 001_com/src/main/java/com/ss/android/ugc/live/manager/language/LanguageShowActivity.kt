/*
 * Builds a content-language preferences screen as a stack of blocks: a title bar, section headers,
 * a row with the current app language that opens LanguageSettingActivity, a list of selected
 * content languages, and a row that opens the same settings screen for a result. Before the list
 * is built, the stored content-language preference is seeded with the app locale's display name if
 * it was never set. A language returned under request code 1 is saved through
 * ContentLanguageManager and appended to the same list block held in selectedLanguagesBlock.
 * Because of this, genView must have run before a result arrives. Click events are logged both
 * when the settings screen is opened and when a pick comes back.
 */
package com.ss.android.ugc.live.manager.language

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View

import com.bytedance.router.SmartRouter
import com.ss.android.lightblock.group.SimpleBlockGroup
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.di.injection.InjectableActivity
import com.ss.android.ugc.core.language.LanguageUtil
import com.ss.android.lightblock.BlockManager
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.live.language.ContentLanguageManager
import com.ss.android.ugc.live.manager.block.EmptyBlock
import com.ss.android.ugc.live.manager.block.LayoutBlock
import com.ss.android.ugc.live.setting2.PreferenceKeys

class LanguageShowActivity : InjectableActivity() {

    /**
     * Kept as a field so onActivityResult can append to the exact block instance that genView
     * placed in the layout; it is assigned only in genView.
     */
    private lateinit var selectedLanguagesBlock: LanguageRecyclerViewBlock

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SmartRouter.autowire(this)
        requestDisableOptimizeViewHierarchy()
        setContentView(genView())
    }

    private fun genView(): View {
        val b = BlockManager(this)
        // Display name of the app locale taken from the name map; if the map is null or has no
        // entry for that locale, "English" is used.
        val locale = LanguageUtil.getLocaleNameMap()?.get(LanguageUtil.getAppLocale(applicationContext)) ?: "English"
        // Seeds the preference only when it has never been set, so an earlier saved choice is not
        // overwritten.
        if (PreferenceKeys.SELECTED_CONTENT_LANGUAGES.getValue() == null)
            PreferenceKeys.SELECTED_CONTENT_LANGUAGES.setValue(locale)
        // A mutable copy, so the list block can grow when addData is called later.
        val selectedLanguages = ContentLanguageManager.getSelectedContentLanguages().toMutableList()
        selectedLanguagesBlock = LanguageRecyclerViewBlock(selectedLanguages)
        // One background colour shared by the header rows and the built root.
        val bgColor = ResourceUtils.getColor(R.color.aik)
        b.addBlock(
                TitleBarBlock(
                    ResourceUtils.getString(R.string.jn_))).addBlock(
                LayoutBlock()).addBlock(
                SimpleBlockGroup().addBlock(
                LanguageItemBlock(ResourceUtils.getString(R.string.cvl)) { v, textView, _ ->
                    textView.setTextSize(15f)
                    textView.setTextColor(ResourceUtils.getColor(R.color.aja))
                    textView.setBackgroundColor(bgColor)
                    v.setBackgroundColor(bgColor)
                }
            ).addBlock(
                LanguageItemBlock(locale, R.drawable.d14) { v, _, _ ->
                    v.setOnClickListener { startActivity(Intent(this, LanguageSettingActivity::class.java)) }
                }
            ).addBlock(
                LanguageItemBlock(ResourceUtils.getString(R.string.cwt)) { v, textView, _ ->
                    textView.setTextSize(15f)
                    textView.setTextColor(ResourceUtils.getColor(R.color.aja))
                    textView.setBackgroundColor(bgColor)
                    v.setBackgroundColor(bgColor)
                }
            ).addBlock(
                selectedLanguagesBlock
            ).addBlock(
                EmptyBlock(10)
            ).addBlock(
                LanguageItemBlock(ResourceUtils.getString(R.string.cvk), R.drawable.d14) { v, textView, _ ->
                    val builder = SpannableStringBuilder()
                    val text = textView.text
                    builder.append(text)
                    // The span covers the whole label, so any part of the text is tappable;
                    // updateDrawState sets the link colour and turns off the default underline.
                    builder.setSpan(object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            startLanguageSettingActivity(this@LanguageShowActivity)
                        }
                        override fun updateDrawState(ds: TextPaint) {
                            ds.color = ResourceUtils.getColor(R.color.aiv)
                            ds.isUnderlineText = false
                        }
                    }, 0, text.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
                    textView.text = builder
                    // Without LinkMovementMethod, the ClickableSpan would not receive taps.
                    textView.movementMethod = LinkMovementMethod.getInstance()
                    // Also opens settings when the row is tapped outside the text.
                    v.setOnClickListener { startLanguageSettingActivity(this@LanguageShowActivity) }
                }
            ).addBlock(
                LanguageItemBlock(ResourceUtils.getString(R.string.cwu)) { _, textView, _ ->
                    textView.setTextSize(13f)
                    textView.setTextColor(ResourceUtils.getColor(R.color.aij))
                }
            )
        )
        return b.build(-2).apply {
            b.setBackgroundColor(bgColor)
        }
    }

    /**
     * Logs the click, then asks for a result with request code 1, which is the only code
     * onActivityResult handles itself.
     */
    fun startLanguageSettingActivity(context: Context) {
        V3Utils.newEvent(V3Utils.TYPE.CLICK, "languageShow")
                .putModule("popup")
                .submit("pm_langprefer_settings_add")
        startActivityForResult(Intent(context, LanguageSettingActivity::class.java).putExtra("ContentLanguage", true), 1)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // Whether a pick is accepted depends only on the ContentLanguage extra being present,
            // not on resultCode.
            1 -> if (data != null && data.hasExtra("ContentLanguage")) {
                    val selectedLanguage = data.getStringExtra("ContentLanguage")
                    // Saved before the event below is built, so the logged language list already
                    // includes the new pick.
                    ContentLanguageManager.addSelectedContentLanguage(selectedLanguage)
                    selectedLanguagesBlock.addData(selectedLanguage)

                    V3Utils.newEvent(V3Utils.TYPE.CLICK, "languageSetting")
                            .putModule("popup")
                            .put("language", ContentLanguageManager.handleSelectedContentLanguages())
                            .submit("pm_langprefer_settings_add_yes")
                    PreferenceKeys.HAS_SELECTED_CONTENT_LANGUAGE_DIALOG.setValue(true)
                }
            else -> {
                // Any other request code goes to the default handling.
                super.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    companion object
}

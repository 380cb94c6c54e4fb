/*
 * Base fragment for single-field group edit screens. It inflates its layout, asynchronously when
 * an async inflater was supplied. It then wires a header whose title pops the fragment and a
 * confirm button that is enabled only while the text field is non-empty. Subclasses supply the
 * layout, assign editView in bindView and handle confirmation. Back presses reach pop through a
 * hook registered on the activity.
 */
package com.ss.android.group.edit

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater
import com.ss.android.chat.session.SessionService
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.di.injection.InjectableFragment
import com.ss.android.ugc.core.input.KeyboardUtils
import com.ss.android.ugc.core.ui.BaseActivity
import com.ss.android.ugc.core.ui.OnBackPressed
import com.ss.android.ugc.core.ui.SingleFragmentActivity
import com.ss.android.ugc.core.utils.SimpleTextWatcher
import javax.inject.Inject

abstract class BaseEditFragment : InjectableFragment(), OnBackPressed.Hook,
    SingleFragmentActivity.SupportAsyncInflate {

    @Inject
    lateinit var chatSessionRepository: SessionService

    lateinit var editView: EditText
    lateinit var confirmBtn: TextView

    /**
     * Stays empty when the launching arguments carry no session_id.
     */
    var sessionId: String = ""

    override fun getLayoutId() = getLayoutRes()

    abstract fun getLayoutRes(): Int

    override fun needAsyncInflate(): Boolean {
        return true
    }

    /**
     * Returns true when a removal was committed, consuming the back press.
     */
    override fun onBackPressed(): Boolean {
        return pop()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        KeyboardUtils.hideKeyboard(context)
    }

    /**
     * Unregisters the back hook, hides the keyboard and removes this fragment. It returns false
     * only when there is no fragment manager, because commitAllowingStateLoss returns a non-null
     * int.
     */
    fun pop(): Boolean {
        (activity as? BaseActivity)?.removeOnBackPressedHook(this)

        KeyboardUtils.hideKeyboard(context)
        val result = fragmentManager?.beginTransaction()?.remove(this)?.commitAllowingStateLoss()
        return result != null
    }

    lateinit var lifecycleAsyncInflater: LifecycleAsyncInflater

    /**
     * Runs from onViewCreated, after the view exists, since every lookup uses requireView.
     */
    fun initView() {
        (activity as? BaseActivity)?.addOnBackPressedHook(this)

        sessionId = arguments?.getString("session_id") ?: ""

        confirmBtn = requireView().findViewById(R.id.right_text)
        requireView().findViewById<ImageView>(R.id.back).visibility = View.GONE
        val titleView = requireView().findViewById<TextView>(R.id.left_text)
        titleView.visibility = View.VISIBLE
        confirmBtn.visibility = View.VISIBLE
        confirmBtn.isEnabled = false
        requireView().findViewById<ImageView>(R.id.right_icon).visibility = View.GONE

        titleView.setOnClickListener {
            pop()
        }

        // bindView must assign editView before the text watcher below is attached, or the lateinit
        // access throws.
        bindView()

        confirmBtn.setOnClickListener {
            onClickConfirm()
        }

        editView.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable) {
                confirmBtn.isEnabled = !TextUtils.isEmpty(editView.text)
            }
        })
    }

    abstract fun bindView()
    abstract fun onClickConfirm()

    override fun setAsyncLayoutInflater(inflater: LifecycleAsyncInflater) {
        lifecycleAsyncInflater = inflater
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Falls back to normal inflation when setAsyncLayoutInflater was never called.
        return if (needAsyncInflate() && this::lifecycleAsyncInflater.isInitialized)
            lifecycleAsyncInflater.getOrCreateView(layoutId, container)
        else inflater.inflate(layoutId, container, false)
    }

}

/*
 * A debug row that toggles new user mode in AppLog. The checkbox starts from AppLog's current
 * mode. A click shows a warning dialog that can't be cancelled, and its message depends on whether
 * the mode is on. Confirming saves the opposite of the current state through AppLogSettings and
 * then clears the app's data with a pm clear shell command.
 */
package com.ss.android.ugc.live.manager.block

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView

import butterknife.BindView
import butterknife.ButterKnife

import com.bytedance.ies.uikit.dialog.AlertDialog
import com.ss.android.common.applog.AppLog
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.boom.R2
import com.ss.android.ugc.core.lightblock.InjectableBlock2
import com.ss.android.ugc.live.ac.utils.view.ViewClickListener
import com.ss.android.ugc.live.applog.AppLogSettings

class NewUserModeBlock : InjectableBlock2() {

    @BindView(R2.id.new_user_mode)
    lateinit var newUserMode: CheckedTextView

    override fun onViewCreated() {
        super.onViewCreated()
        ButterKnife.bind(this, mView)
        var appLog = AppLog.getInstance(activity)
        newUserMode.isChecked = appLog.isNewUserMode
        newUserMode.setOnClickListener(ViewClickListener {
            AlertDialog.Builder(activity)
                    .setTitle("警告")
                    .setMessage(if (newUserMode.isChecked)"重启App后会还原did，并会清除app数据" else
                                    "打开后会为你重新生成一个did，并会清除app数据")
                    .setPositiveButton("确认清除"
                    ) { _, _ ->
                        AppLogSettings.setNewUserModeConfig(activity, !newUserMode.isChecked)
                        // The setting is saved before the clear. This code never changes the
                        // checkbox itself, so it only reflects the new mode once it is read from
                        // AppLog again. Any exception from starting the command is ignored.
                        try {
                            val runtime = Runtime.getRuntime()
                            runtime.exec("pm clear " + context.packageName)
                        } catch (e: Exception) { } }
                    .setNegativeButton("取消", null)
                    .setCancelable(false)
                    .show()
        })
    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?): View = inflater.inflate(R.layout.i1y, parent, false)

}

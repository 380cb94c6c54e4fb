/*
 * Initialises the Godzilla library with eight plugins and supplies the crash-portrait list that
 * the last plugin requests. init builds a configuration from the application, adds the plugins
 * (the last one constructed with a PluginCallbacks), then builds, initialises and starts it.
 * startCrashCatcher starts separately with the REGISTER_EXCEPTION type. PluginCallbacks reports
 * version values from the manifest. On its first useful call it fills the shared crashPortraitList
 * from the sixteen built-in rules and the CRASH_PORTRAIT_CONFIG setting, and it returns that
 * cached list afterwards. Both start paths log how long they took.
 */
package com.ss.android.ugc.live.hook.godzilla

import android.app.Application
import android.text.TextUtils

import com.bytedance.common.utility.android.ManifestData
import com.bytedance.platform.godzilla.a_2
import com.bytedance.platform.godzilla.a.b.e
import com.bytedance.platform.godzilla.a.b_2
import com.bytedance.platform.godzilla.plugin.StartType
import com.ss.android.ugc.core.analytics.ALogWrapper
import com.ss.android.ugc.core.setting.QualitySettingKeys
import com.ss.android.ugc.live.hook.crashguard.AccessibilitySetTextRule
import com.ss.android.ugc.live.hook.crashguard.AddViewRule
import com.ss.android.ugc.live.hook.crashguard.DeadSystemRule
import com.ss.android.ugc.live.hook.crashguard.BindApplicationRule
import com.ss.android.ugc.live.hook.crashguard.InputChannelReadRule
import com.ss.android.ugc.live.hook.crashguard.InputReceiverInitRule
import com.ss.android.ugc.live.hook.crashguard.JobFinishedRule
import com.ss.android.ugc.live.hook.crashguard.BindApplicationNullFieldRule
import com.ss.android.ugc.live.hook.crashguard.BindApplicationPackageRule
import com.ss.android.ugc.live.hook.crashguard.PackageManagerDiedRule
import com.ss.android.ugc.live.hook.crashguard.ActivityThreadHandlerRule
import com.ss.android.ugc.live.hook.crashguard.PushServiceHandlerRule
import com.ss.android.ugc.live.hook.crashguard.BindServiceRule
import com.ss.android.ugc.live.hook.crashguard.RemoveContentProviderRule
import com.ss.android.ugc.live.hook.crashguard.ReportSizeConfigurationsRule
import com.ss.android.ugc.live.hook.crashguard.RemoveViewRule

object CrashCatcherManager {

    /**
     * Shared cache for getCrashPortrait. It stays empty until a call yields at least one entry and
     * is never cleared, so later setting changes are not picked up.
     */
    private val crashPortraitList = mutableListOf<e.b>()

    fun startCrashCatcher () {
        val start = System.currentTimeMillis()
        ALogWrapper.d("Godzilla", "start crash catcher")
        a_2.with().start(StartType.REGISTER_EXCEPTION)
        ALogWrapper.d("Godzilla", "finish start crash catcher, time cost " + (System.currentTimeMillis() - start))
    }

    /**
     * Returns a fresh list on every call; getCrashPortrait copies it into the cache unless the
     * setting overrides the built-ins.
     */
    fun getBuiltInCrashPortrait(): List<e.b> {
        return ArrayList<e.b>().apply {
            add(AccessibilitySetTextRule())
            add(AddViewRule())
            add(DeadSystemRule())
            add(BindApplicationRule())
            add(InputChannelReadRule())
            add(InputReceiverInitRule())
            add(JobFinishedRule())
            add(BindApplicationNullFieldRule())
            add(BindApplicationPackageRule())
            add(PackageManagerDiedRule())
            add(ActivityThreadHandlerRule())
            add(PushServiceHandlerRule())
            add(BindServiceRule())
            add(RemoveContentProviderRule())
            add(ReportSizeConfigurationsRule())
            add(RemoveViewRule())
        }
    }

    fun init(application: Application) {
        val start = System.currentTimeMillis()
        ALogWrapper.d("Godzilla", "start init")
        val builder = a_2.a_3(application)
        with(builder) {
            plugin(com.bytedance.platform.godzilla.anr.a_2())

            plugin(com.bytedance.platform.godzilla.anr.b())

            plugin(com.bytedance.platform.godzilla.sysopt.d())

            plugin(b_2())

            plugin(com.bytedance.platform.godzilla.a.c())

            plugin(com.bytedance.platform.godzilla.a.d())

            plugin(com.bytedance.platform.godzilla.a.a_2())

            //初始化崩溃门面相关的字段，开启崩溃门面
            plugin(e(CrashCatcherManager.PluginCallbacks(application), application))
        }
        // The builder is built only after all eight plugins are added, then passed to init and
        // started in the same chain.
        a_2.init(builder.build()).start()
        ALogWrapper.d("Godzilla", "finish init, time cost " + (System.currentTimeMillis() - start))
    }

    /**
     * Callbacks handed to the last plugin in init; the version values come from manifest keys read
     * through ManifestData.
     */
    internal class PluginCallbacks(
            private val application: Application
    ) : e.a_2 {
        override fun getAppVersion(): String {
            return ManifestData.getString(application, "SS_VERSION_NAME")
        }

        override fun getUpdateVersion(): Int {
            return ManifestData.getInt(application, "UPDATE_VERSION_CODE")
        }

        override fun getCrashPortrait(): List<e.b> {
            // Returning the cache means the setting is read only once. An empty result is not
            // cached, so the list is rebuilt on the next call.
            if (crashPortraitList.isNotEmpty()) {
                return crashPortraitList
            }
            val settingValue = QualitySettingKeys.CRASH_PORTRAIT_CONFIG.value
            // The first setting entry acts as a marker: a detailMessage of exactly override drops
            // the built-in rules.
            val needOverrideBuiltinConfig = if (settingValue != null && settingValue.isNotEmpty()) {
                TextUtils.equals("override", settingValue[0].detailMessage).also {
                    ALogWrapper.d("Godzilla", "needOverrideBuiltinConfig is $it")
                }
            } else {
                false
            }
            if (!needOverrideBuiltinConfig) {
                val builtInCrashPortrait = getBuiltInCrashPortrait()
                ALogWrapper.d("Godzilla", "built in list size is " + builtInCrashPortrait.size)
                crashPortraitList.addAll(builtInCrashPortrait)
            }
            // Skips the marker entry when overriding. Example: three entries with the first marked
            // override give two portraits; without the marker they give the sixteen built-ins plus
            // three.
            val start =  if (needOverrideBuiltinConfig) 1 else 0
            for (i in start until settingValue.size) {
                crashPortraitList.add(settingValue[i].crashPortrait)
            }
            ALogWrapper.d("Godzilla", "setting list size is " + (settingValue.size - start))
            return crashPortraitList
        }

        override fun onCrashCatchSucceed(portrait: e.b?) {
            // A null portrait is logged as the text null.
            ALogWrapper.w("Godzilla", portrait.toString())
        }
    }
}

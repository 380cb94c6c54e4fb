/*
 * Collects device-state readings (media volume, headset, ringer mode, battery, power saving,
 * screen brightness, font scale) and submits each one as an analytics event through V3Utils.
 * Readings are triggered from three places: an activity-lifecycle callback registered in the
 * constructor, a volume-key hook attached to each created activity's window, and a
 * brightness-setting observer registered when execute runs. Every event starts from newEvent,
 * which adds the screen size and current hour, and every reading runs on the RxJava IO scheduler
 * via tryApplyInIO. The system services are fetched lazily by the synchronized init, so mocAudio
 * and mocPower do nothing until init has run.
 */
package com.ss.android.ugc.live.app.initialization.tasks

import android.app.Activity
import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothProfile
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.database.ContentObserver
import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.PowerManager
import android.provider.Settings
import android.view.KeyEvent
import com.ss.android.ugc.core.depend.monitor.ActivityMonitor
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.core.utils.toInt
import com.ss.android.ugc.horn.Trigger
import com.ss.android.ugc.horn.annotation.TaskAction
import com.ss.android.ugc.horn.annotation.TaskDescription
import com.ss.android.ugc.live.app.initialization.BootTask
import com.ss.android.ugc.live.community.CommunityActivity
import com.ss.android.ugc.live.detail.DetailActivity
import com.ss.android.ugc.live.launch.WindowCallbackWrapper
import com.ss.android.ugc.live.live.ui.LiveDetailActivity
import com.ss.android.ugc.live.mob.monitor.ActivityLifecycleAdapter
import com.ss.android.ugc.live.moment.listener.MomentDetailActivity
import dagger.Lazy
import io.reactivex.schedulers.Schedulers
import java.text.SimpleDateFormat

@TaskDescription(stage = "bootFinish", track = "background", constrains = arrayOf("mainProcess"))
class DeviceStateTask(val app: Application, val activityMonitor: Lazy<ActivityMonitor>) : BootTask(), Trigger {
    private var audioManager: AudioManager? = null
    private var powerManager: PowerManager? = null
    var adapter: BluetoothAdapter? = null
    /**
     * Computed once at construction, so later rotation or display changes are not reflected. It is
     * null if resources or metrics are unavailable; a typical value is "1080×2340".
     */
    private val screenSize = app.resources?.displayMetrics?.let {
        "${it.widthPixels}×${it.heightPixels}"
    }
    /**
     * True only until the first activity is created. That first activity is reported as a launch
     * event, using "other" when it has no recognised scene.
     */
    var launch = true
    init {
        // Registered in the constructor, so activity creations are observed even before execute
        // runs.
        app.registerActivityLifecycleCallbacks(object : ActivityLifecycleAdapter() {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                init()
                val scene = getScene(activity)
                if (launch) {
                    mocAudio("rd_launch_audio", scene ?: "other")
                    mocPower("rd_launch_power", scene ?: "other")
                    mocScreenLight("rd_launch_light", scene ?: "other")
                } else {
                    // After launch, only activities with a recognised scene are reported.
                    getScene(activity)?.let {
                        mocAudio("rd_scene_audio", it)
                        mocPower("rd_scene_power",it)
                        mocScreenLight("rd_scene_light", it)
                    }
                }
                launch = false
                // Wraps the window callback to see key events. The scene captured at creation is
                // reused for every later volume press in that activity.
                WindowCallbackWrapper.attach(activity)?.apply {
                    // Key releases are ignored. Auto-repeat of a held volume key also arrives as
                    // ACTION_DOWN, so it is reported on each repeat.
                    keyEvent = {
                        if (it.action == KeyEvent.ACTION_DOWN
                                && (it.keyCode == KeyEvent.KEYCODE_VOLUME_UP
                                || it.keyCode == KeyEvent.KEYCODE_VOLUME_DOWN)) {
                            mocAudio("rd_audio_change", scene?:"other")
                        }
                    }
                }
            }
        })
    }
    @TaskAction
    fun action() {
        run()
    }

    private fun reportFontScale() {
        // The receiver is unused; the call only moves the font-scale read and submit onto the IO
        // scheduler.
        tryApplyInIO(this) {
            newEvent()
                .put("font_scale", app.resources.configuration.fontScale)
                .submit("rd_font_scale")
        }
    }

    override fun execute() {
        reportFontScale()
        // The observer runs on the main looper and looks up the activity on top when the change
        // arrives. Changes made while no recognised scene is on top are not reported.
        ContentObserverRegistrar.registerObserver(app.contentResolver, Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS),
                true, object : ContentObserver(Handler(Looper.getMainLooper())) {
            override fun onChange(selfChange: Boolean) {
                getScene(activityMonitor.get().topActivity())?.let {
                    // This hop to IO is followed by a second one inside mocScreenLight, which
                    // schedules its own work.
                    tryApplyInIO(it) {
                        mocScreenLight("rd_light_change", it)
                    }
                }
            }
        })
    }

    /**
     * Synchronized so that main-thread and IO-thread callers fetch the services at most once.
     */
    @Synchronized
    fun init() {
        if (!initialized) {
            initialized = true
            audioManager = app.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            powerManager = app.getSystemService(Context.POWER_SERVICE) as PowerManager
            adapter = BluetoothAdapter.getDefaultAdapter()
        }
    }
    /**
     * Declared after the init block, so this initializer runs after callback registration. A
     * direct init() call placed inside the init block would be undone by this reset to false.
     */
    private var initialized = false

    fun newEvent(): V3Utils.EventBuilder {
        init()
        // Hour of day only, in the device's default time zone; at 14:37 this yields "14".
        val hourTime = SimpleDateFormat("HH").format(System.currentTimeMillis())
        return V3Utils.newEvent()
                .put("screen_size", screenSize)
                .put("timestamp", hourTime)
    }

    /**
     * Returns null for unrecognised or null activities; only the launch report substitutes "other"
     * for null. MomentDetailActivity and CommunityActivity share the "circle" scene.
     */
    fun getScene(activity: Activity?): String? {
        return when(activity) {
            is DetailActivity -> {
                "detail"
            }
            is LiveDetailActivity -> {
                "live_detail"
            }
            is MomentDetailActivity, is CommunityActivity-> {
                "circle"
            }

            else->{
                // Matched by simple class name rather than by type, so renaming that class drops
                // the camera_editor scene without any error.
                if (activity?.javaClass?.simpleName == "EditorActivity") {
                    "camera_editor"
                } else {
                    null
                }
            }
        }
    }

    fun mocScreenLight(event: String, scene: String) {
        tryApplyInIO(event) {
            val autoBrightness = Settings.System.getInt(app.contentResolver,
                    Settings.System.SCREEN_BRIGHTNESS_MODE) == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC
            // Defaults to -1 when the brightness setting is absent.
            val screenLight = Settings.System.getInt(app.contentResolver,
                    Settings.System.SCREEN_BRIGHTNESS, -1)
            newEvent()
                    .put("light_value", screenLight)
                    .put("light_percent", 1f * screenLight / 255)
                    .put("auto_adapt", autoBrightness.toInt())
                    .put("scene", scene)
                    .submit(event)
        }
    }

    fun mocAudio(event: String, scene: String) {
        // Skipped entirely while audioManager is null, which is the case until init has run.
        audioManager?.let {
            tryApplyInIO(it) {
                val currentStream = it.getStreamVolume(AudioManager.STREAM_MUSIC)
                val maxStream = it.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
                val vibrate = it.ringerMode == AudioManager.RINGER_MODE_VIBRATE
                val ringWithMute = it.ringerMode == AudioManager.RINGER_MODE_SILENT

                // On API 23+ the output device list is scanned for wired headphones or a wired
                // headset; older versions use isWiredHeadsetOn. Any exception counts as no
                // headset.
                val headSet = try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        it.getDevices(AudioManager.GET_DEVICES_OUTPUTS).any {
                            when(it.type) {
                                AudioDeviceInfo.TYPE_WIRED_HEADPHONES,
                                AudioDeviceInfo.TYPE_WIRED_HEADSET -> true

                                else -> false
                            }
                        }
                    } else {
                        it.isWiredHeadsetOn
                    }
                } catch (e: Exception) {
                    false
                }


                // False when there is no Bluetooth adapter, because comparing with true turns the
                // null result into false.
                val bluetoothConnect = adapter?.let {
                    BluetoothProfile.STATE_CONNECTED == it.getProfileConnectionState(BluetoothProfile.HEADSET)
                } == true

                newEvent()
                        .put("audio_value", currentStream)
                        .put("audio_percent", 1f * currentStream / maxStream)
                        .put("mute", (ringWithMute || currentStream == 0).toInt())
                        .put("vibrate", vibrate.toInt())
                        .put("scene", scene)
                        .put("head_set", (headSet || bluetoothConnect).toInt())
                        .submit(event)
            }
        }
    }

    fun mocPower(event: String, scene: String) {
        // Skipped entirely while powerManager is null, which is the case until init has run.
        powerManager?.let {
            tryApplyInIO(it) {
                val saveMode = it.isPowerSaveMode
                // These sentinel values are reported unchanged when no battery intent is returned.
                var powerPercent = -1f
                var charging = false
                var temperature = -1
                var powerValue = -1
                // Passing a null receiver registers nothing and only returns the sticky
                // ACTION_BATTERY_CHANGED intent holding the last battery state.
                app.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))?.let { intent ->
                    powerValue = intent.getIntExtra("level", 0)
                    // A level of 45 with a scale of 100 gives 0.45; a missing scale defaults to
                    // 100.
                    powerPercent = 1f *  powerValue / intent.getIntExtra("scale", 100)
                    // plugged is 0 when running on battery. A missing extra defaults to -1, so it
                    // also counts as charging.
                    charging = intent.getIntExtra("plugged", -1) != 0
                    // Battery temperature is in tenths of a degree Celsius, so 312 means 31.2 °C.
                    temperature = intent.getIntExtra("temperature", -1)
                }
                newEvent()
                        .put("power_value", powerValue)
                        .put("power_percent", powerPercent)
                        .put("saving_mode", saveMode.toInt())
                        .put("charging", charging.toInt())
                        .put("temperature", temperature)
                        .put("scene", scene)
                        .submit(event)
            }
        }
    }

    // Runs block with the receiver on the IO scheduler; scheduling failures are ignored.
    fun <T> tryApplyInIO(receiver: T, block: (T)->Unit): T {
        // Returns as soon as the block is queued. Only the scheduleDirect call is inside the try;
        // the block runs later on an IO thread, outside it.
        try {
            Schedulers.io().scheduleDirect {
                block(receiver)
            }
        } catch (e: Exception) {

        }
        return receiver
    }
}

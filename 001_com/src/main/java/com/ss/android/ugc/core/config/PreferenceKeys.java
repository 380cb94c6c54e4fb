/*
 * Shared PreferenceItem constants, each naming a key in the default "live-app-core" file along
 * with its default value. As interface fields they are static and final, and they are built once,
 * when the interface is first used. Each type comes from the default's class, so 0L gives Long and
 * false gives Boolean.
 */
package com.ss.android.ugc.core.config;

import java.lang.reflect.Type;

public interface PreferenceKeys {

  PreferenceItem<String> SOURCE_ONE_KEY_LOGIN = new PreferenceItem<>("source_one_key_login", "");

  PreferenceItem<Long> HOTSOON_LAST_LOGIN_UID = new PreferenceItem<>("hotsoon_last_login_uid", 0L);

  PreferenceItem<String> HOTSOON_LAST_LOGIN_ENCRYPTED_ID =
          new PreferenceItem<>("hotsoon_last_login_encrypted_id", "");

  PreferenceItem<String> HOTSOON_LAST_LOGIN_PLATFORM =
          new PreferenceItem<>("hotsoon_last_login_platform", "");

  PreferenceItem<String> HOTSOON_LAST_LOGIN_NICKNAME =
          new PreferenceItem<>("hotsoon_last_login_nickname", "");

  PreferenceItem<Boolean> HOTSOON_LOGIN_TRUST_ENVIRONMENT_FAIL =
          new PreferenceItem<>("hotsoon_login_traust_environment_fail", false);

  /**
   * Built with a null Type and no default, so its type matches none of PreferenceStore's type
   * checks and reads go to the JSON object path with a null default.
   */
  PreferenceItem<String> CPU_MODEL = new PreferenceItem<>("device_cpu_model", (Type) null);

  PreferenceItem<Long> LOGIN_SCENES_PANEL_SHOW_LAST_DATE =
          new PreferenceItem<>("login_scenes_panel_show_last_date", 0L);

  /**
   * Integer items are read and written with the SharedPreferences int calls, unlike Double items,
   * which are stored as text.
   */
  PreferenceItem<Integer> LOGIN_SCENES_VIDEO_COUNT =
          new PreferenceItem<>("login_scenes_video_show_count", 0);

  PreferenceItem<Boolean> LOGIN_SCENES_VIDEO_CLOSE_TIPS =
          new PreferenceItem<>("login_scenes_video_close_tips", false);

  PreferenceItem<Long> SETTINGS_LAST_UPDATE_TIME =
          new PreferenceItem<>("settings_last_update_time", 0L);

  PreferenceItem<String> SWITCH_ACCOUNT_LIST = new PreferenceItem<>("switch_account_list", "");

  PreferenceItem<Boolean> ENABLE_PREUPLOAD = new PreferenceItem<>("enable_pre_upload", false);

  PreferenceItem<Integer> DISK_FANTASY_CLEAN_VERSION_CODE =
          new PreferenceItem<>("disk_fantasy_clean_version_code", 0);

  /**
   * Defaults to -1 rather than 0, so a key that was never written reads back as -1.
   */
  PreferenceItem<Integer> HTS_LAST_LOGIN_WAY = new PreferenceItem<Integer>("hts_last_login_way", -1);

  PreferenceItem<Long> HTS_LAST_GET_RECOMMEND_LOGIN_TYPE_TIME =
          new PreferenceItem<Long>("hts_last_get_recommend_login_type_time", 0L);

  PreferenceItem<Boolean> HTS_RECOMMEND_CAN_ENV_ONE_LOGIN =
          new PreferenceItem<>("hts_recommend_can_env_one_login", false);

  PreferenceItem<Boolean> HTS_RECOMMEND_CAN_AWEME_QUICK_LOGIN =
          new PreferenceItem<>("hts_recommend_can_aweme_quick_login", false);


}

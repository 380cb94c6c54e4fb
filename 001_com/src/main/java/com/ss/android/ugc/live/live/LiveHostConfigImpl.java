/*
 * Supplies the live module's host configuration through two anonymous implementations, each built
 * on first request and then reused for the life of this object. The app config reads and writes
 * flags held in HostProperties and SettingKeys2. Several of its switches are fixed to false, and
 * their setters do nothing. The property cache keeps a HashMap in front of a shared-preferences
 * file named "live-app-core-sdk". Reads check the map, then fall back to the file or the
 * property's default and remember the result; writes update the map and, for persistable
 * properties, the file.
 */
package com.ss.android.ugc.live.live;

import android.content.Context;

import com.bytedance.ies.utility.SharedPrefHelper;
import com.ss.android.ugc.core.depend.live.config.HostProperties;
import com.ss.android.ugc.core.depend.live.config.IHSHostAppConfig;
import com.ss.android.ugc.core.depend.live.config.IHSHostConfig;
import com.ss.android.ugc.core.depend.live.config.IHSPropertyCache;
import com.ss.android.ugc.live.setting.SettingKeys2;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class LiveHostConfigImpl
  implements IHSHostConfig
{
  /**
   * Null until appConfig() is first called; after that the same instance is returned each time.
   */
  private IHSHostAppConfig appConfig;
  /**
   * Read when the property cache opens its preferences, so it must be set before pref() is first
   * called.
   */
  public Context context;
  /**
   * Created by pref() on first use, so its in-memory map lives as long as this object.
   */
  private IHSPropertyCache propertyCache;

  public LiveHostConfigImpl(Context paramContext)
  {
    this.context = paramContext;
  }

  @Override
  public IHSHostAppConfig appConfig()
  {
    // Each method reads its setting when called rather than capturing it here, so later setting
    // changes are seen on the next call.
    if (this.appConfig == null)
      this.appConfig = new IHSHostAppConfig()
      {
        @Override
        public boolean canPlayInMobile()
        {
          return HostProperties.CAN_PLAY_IN_MOBILE.getValue().booleanValue();
        }

        @Override
        public int enableHotsoonCityLiveVideoMix()
        {
          // The follow-room insert flag overrides the mix mode: when it is true the result is 1
          // whatever the city mix value holds; otherwise that stored integer is passed through
          // unchanged.
          if (SettingKeys2.FOLLOW_ROOM_INSERT.getValue().booleanValue())
            return 1;
          return SettingKeys2.CITY_LIVE_VIDEO_MIX.getValue().intValue();
        }

        @Override
        public boolean enableLiveVideoMixOpt()
        {
          // Only the exact value 1 enables this; 0, 2 or any other number reads as disabled.
          return SettingKeys2.VIDEO_LIVE_MIX_OPT.getValue().intValue() == 1;
        }

        @Override
        public String fraternityPageUri()
        {
          return SettingKeys2.HOTSOON_LIVE_FRATERNITY_SCHEME.getValue();
        }

        @Override
        public boolean isLivePlayFragmentOpen()
        {
          // Fixed answer, and setLiveFragmentOpen below stores nothing, so this result never
          // changes.
          return false;
        }

        @Override
        public boolean isMessageJsonPrintEnable()
        {
          return false;
        }

        @Override
        public boolean isShowDebugInfo()
        {
          return false;
        }

        @Override
        public boolean settingLoaded()
        {
          // Always false, and setSettingLoaded ignores its argument, so this object never reports
          // a loaded state.
          return false;
        }

        @Override
        public void setCanPlayInMobile(boolean paramBoolean)
        {
          // Writes to the same host property that canPlayInMobile reads, so the new value shows on
          // the next read.
          HostProperties.CAN_PLAY_IN_MOBILE.setValue(paramBoolean);
        }

        @Override
        public void setLiveFragmentOpen(boolean paramBoolean)
        {
        }

        @Override
        public void setSettingLoaded(boolean paramBoolean)
        {
        }
      };
    return this.appConfig;
  }

  @Override
  public IHSPropertyCache pref()
  {
    // The map and the preferences helper are fields of the anonymous class, so both are set up at
    // this moment.
    if (this.propertyCache == null)
      this.propertyCache = new IHSPropertyCache()
      {
        // In-memory values in front of the persisted shared preferences
        private Map<String, Object> cache = new HashMap<>();
        // Every persistable property shares this one preferences file and is stored under its own
        // key().
        private SharedPrefHelper sharedPrefHelper = SharedPrefHelper.from(LiveHostConfigImpl.this.context, "live-app-core-sdk");

        // Throws IllegalArgumentException when the accessor does not match the property's declared
        // type, for example calling getInt on a Boolean property.
        private void checkType(boolean paramBoolean)
        {
          if (!paramBoolean)
            throw new IllegalArgumentException();
        }

        @Override
        public boolean getBoolean(IHSPropertyCache.IProperty paramIProperty)
        {
          // The type is checked before the map is touched, so a mismatched call fails without
          // caching anything.
          checkType(paramIProperty.type() == IHSPropertyCache.PropertyType.Boolean);
          Boolean value = (Boolean)this.cache.get(paramIProperty.key());
          // On a miss the value is loaded once. Persistable properties read the stored value with
          // the default as fallback, and others take the default directly. The result is cached so
          // later reads skip the file.
          if (value == null)
          {
            if (paramIProperty.supportPersist())
              value = this.sharedPrefHelper.getBoolean(paramIProperty.key(), (Boolean)paramIProperty.defValue());
            else
              value = (Boolean)paramIProperty.defValue();
            this.cache.put(paramIProperty.key(), value);
          }
          return value;
        }

        @Override
        public float getFloat(IHSPropertyCache.IProperty paramIProperty)
        {
          checkType(paramIProperty.type() == IHSPropertyCache.PropertyType.Float);
          // Same path as getBoolean: the cached value first, then the file or the default, and the
          // result is cached.
          Float value = (Float)this.cache.get(paramIProperty.key());
          if (value == null)
          {
            if (paramIProperty.supportPersist())
              value = this.sharedPrefHelper.getFloat(paramIProperty.key(), (Float)paramIProperty.defValue());
            else
              value = (Float)paramIProperty.defValue();
            this.cache.put(paramIProperty.key(), value);
          }
          return value;
        }

        @Override
        public int getInt(IHSPropertyCache.IProperty paramIProperty)
        {
          checkType(paramIProperty.type() == IHSPropertyCache.PropertyType.Integer);
          // The cast expects an Integer box, which setInt always stores.
          Integer value = (Integer)this.cache.get(paramIProperty.key());
          if (value == null)
          {
            if (paramIProperty.supportPersist())
              value = this.sharedPrefHelper.getInt(paramIProperty.key(), (Integer)paramIProperty.defValue());
            else
              value = (Integer)paramIProperty.defValue();
            this.cache.put(paramIProperty.key(), value);
          }
          return value;
        }

        @Override
        public long getLong(IHSPropertyCache.IProperty paramIProperty)
        {
          checkType(paramIProperty.type() == IHSPropertyCache.PropertyType.Long);
          // The cast expects a Long box, which setLong stores by autoboxing.
          Long value = (Long)this.cache.get(paramIProperty.key());
          if (value == null)
          {
            if (paramIProperty.supportPersist())
              value = this.sharedPrefHelper.getLong(paramIProperty.key(), (Long)paramIProperty.defValue());
            else
              value = (Long)paramIProperty.defValue();
            this.cache.put(paramIProperty.key(), value);
          }
          return value;
        }

        @Override
        @SuppressWarnings("unchecked")
        public Set<String> getStrSet(IHSPropertyCache.IProperty paramIProperty)
        {
          checkType(paramIProperty.type() == IHSPropertyCache.PropertyType.StrSet);
          // Raw Set casts are used here, hence the unchecked suppression. The set returned is the
          // same object kept in the map, which after setStrSet is the caller's own set.
          Set value = (Set)this.cache.get(paramIProperty.key());
          if (value == null)
          {
            if (paramIProperty.supportPersist())
              value = this.sharedPrefHelper.getStringSet(paramIProperty.key(), (Set)paramIProperty.defValue());
            else
              value = (Set)paramIProperty.defValue();
            this.cache.put(paramIProperty.key(), value);
          }
          return value;
        }

        @Override
        public String getString(IHSPropertyCache.IProperty paramIProperty)
        {
          checkType(paramIProperty.type() == IHSPropertyCache.PropertyType.String);
          // Same cache-then-file-or-default lookup as the other getters.
          String value = (String)this.cache.get(paramIProperty.key());
          if (value == null)
          {
            if (paramIProperty.supportPersist())
              value = this.sharedPrefHelper.getString(paramIProperty.key(), (String)paramIProperty.defValue());
            else
              value = (String)paramIProperty.defValue();
            this.cache.put(paramIProperty.key(), value);
          }
          return value;
        }

        @Override
        public void removeProperty(IHSPropertyCache.IProperty paramIProperty)
        {
          // Dropping the map entry makes the next get reload. For persisted properties the stored
          // key is deleted too, so that reload yields the default.
          this.cache.remove(paramIProperty.key());
          if (paramIProperty.supportPersist())
            this.sharedPrefHelper.getSharePreferences().edit().remove(paramIProperty.key()).apply();
        }

        @Override
        public void setBoolean(IHSPropertyCache.IProperty paramIProperty, boolean paramBoolean)
        {
          checkType(paramIProperty.type() == IHSPropertyCache.PropertyType.Boolean);
          // The map changes at once. The file write goes through apply(), which updates the
          // preferences in memory and commits to disk in the background, so reads through this
          // cache see the new value immediately.
          this.cache.put(paramIProperty.key(), paramBoolean ? Boolean.TRUE : Boolean.FALSE);
          if (paramIProperty.supportPersist())
            this.sharedPrefHelper.getSharePreferences().edit().putBoolean(paramIProperty.key(), paramBoolean).apply();
        }

        @Override
        public void setFloat(IHSPropertyCache.IProperty paramIProperty, float paramFloat)
        {
          checkType(paramIProperty.type() == IHSPropertyCache.PropertyType.Float);
          // The float is autoboxed to Float, which matches the cast in getFloat.
          this.cache.put(paramIProperty.key(), paramFloat);
          if (paramIProperty.supportPersist())
            this.sharedPrefHelper.getSharePreferences().edit().putFloat(paramIProperty.key(), paramFloat).apply();
        }

        @Override
        public void setInt(IHSPropertyCache.IProperty paramIProperty, int paramInt)
        {
          checkType(paramIProperty.type() == IHSPropertyCache.PropertyType.Integer);
          // The int is boxed to Integer so that getInt's cast succeeds on later reads.
          this.cache.put(paramIProperty.key(), paramInt);
          if (paramIProperty.supportPersist())
            this.sharedPrefHelper.getSharePreferences().edit().putInt(paramIProperty.key(), paramInt).apply();
        }

        @Override
        public void setLong(IHSPropertyCache.IProperty paramIProperty, long paramLong)
        {
          checkType(paramIProperty.type() == IHSPropertyCache.PropertyType.Long);
          // The long is stored as a Long, matching getLong's cast.
          this.cache.put(paramIProperty.key(), paramLong);
          if (paramIProperty.supportPersist())
            this.sharedPrefHelper.getSharePreferences().edit().putLong(paramIProperty.key(), paramLong).apply();
        }

        @Override
        public void setStrSet(IHSPropertyCache.IProperty paramIProperty, Set<String> paramSet)
        {
          checkType(paramIProperty.type() == IHSPropertyCache.PropertyType.StrSet);
          // The caller's set object is kept directly in the map and also handed to the preferences
          // editor.
          this.cache.put(paramIProperty.key(), paramSet);
          if (paramIProperty.supportPersist())
            this.sharedPrefHelper.getSharePreferences().edit().putStringSet(paramIProperty.key(), paramSet).apply();
        }

        @Override
        public void setString(IHSPropertyCache.IProperty paramIProperty, String paramString)
        {
          checkType(paramIProperty.type() == IHSPropertyCache.PropertyType.String);
          // A null string is stored in the map as a null entry, which the next getString treats as
          // a miss and reloads.
          this.cache.put(paramIProperty.key(), paramString);
          if (paramIProperty.supportPersist())
            this.sharedPrefHelper.getSharePreferences().edit().putString(paramIProperty.key(), paramString).apply();
        }
      };
    // Later calls return this same instance, so cached values are shared by every caller of
    // pref().
    return this.propertyCache;
  }
}

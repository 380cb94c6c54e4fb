package com.ss.android.ugc.effectmanager;

import android.text.TextUtils;

import com.ss.android.ugc.effectmanager.common.task.ExceptionResult;
import com.ss.android.ugc.effectmanager.effect.listener.IDownloadProviderEffectListener;
import com.ss.android.ugc.effectmanager.effect.listener.IFetchEffectChannelListener;
import com.ss.android.ugc.effectmanager.effect.listener.IFetchEffectListener;
import com.ss.android.ugc.effectmanager.effect.listener.IFetchFavoriteList;
import com.ss.android.ugc.effectmanager.effect.listener.IFetchProviderEffect;
import com.ss.android.ugc.effectmanager.effect.listener.IIsTagNeedUpdatedListener;
import com.ss.android.ugc.effectmanager.effect.listener.IModFavoriteList;
import com.ss.android.ugc.effectmanager.effect.listener.IUpdateTagListener;
import com.ss.android.ugc.effectmanager.effect.model.Effect;
import com.ss.android.ugc.effectmanager.effect.model.ProviderEffect;
import com.ss.android.ugc.effectmanager.listener.ICache;

import java.io.File;

/**
 * Client of the effect platform: panel lists, effect downloads, favorites, provider search and the
 * "new" tags of panels and effects.
 * <p>
 * Tags are kept locally: updateTag stores the update time last seen for an id, and isTagUpdated
 * answers "needs update" while the given time differs from the stored one. An effect counts as
 * downloaded when its unzip dir exists. Everything that needs the platform's servers (lists,
 * downloads, favorites, provider search) reports a network failure to its listener.
 */
public class EffectManager {
    private static final String TAG_KEY_PREFIX = "effect_tag_";

    private EffectConfiguration mConfiguration;

    public boolean init(EffectConfiguration configuration) {
        if (configuration == null) {
            return false;
        }
        mConfiguration = configuration;
        return true;
    }

    public EffectConfiguration getEffectConfiguration() {
        return mConfiguration;
    }

    public void updateDeviceId(String deviceId) {
        // The device id only goes into platform requests, which are not made.
    }

    public void fetchEffectList(String panel, boolean downloadAfterFetch, IFetchEffectChannelListener listener) {
        if (listener != null) {
            listener.onFail(networkError());
        }
    }

    public void fetchEffectListFromCache(String panel, IFetchEffectChannelListener listener) {
        if (listener != null) {
            listener.onFail(new ExceptionResult(ExceptionResult.ERROR_UNKNOWN, "no cached effect list of panel " + panel));
        }
    }

    public boolean isEffectDownloaded(Effect effect) {
        return effect != null && !TextUtils.isEmpty(effect.getUnzipPath()) && new File(effect.getUnzipPath()).exists();
    }

    public boolean isEffectDownloading(Effect effect) {
        return false;
    }

    /**
     * A downloaded effect is handed back at once; any other would have to come from the platform.
     */
    public void fetchEffect(Effect effect, IFetchEffectListener listener) {
        if (listener == null) {
            return;
        }
        listener.onStart(effect);
        if (isEffectDownloaded(effect)) {
            listener.onSuccess(effect);
        } else {
            listener.onFail(effect, networkError());
        }
    }

    public void fetchFavoriteList(String panel, IFetchFavoriteList listener) {
        if (listener != null) {
            listener.onFailed(networkError());
        }
    }

    public void modifyFavoriteList(String panel, String effectId, boolean isFavorite, IModFavoriteList listener) {
        if (listener != null) {
            listener.onFail(networkError());
        }
    }

    public void searchProviderEffect(String keyword, String provider, int cursor, int count, boolean withImage,
                                     IFetchProviderEffect listener) {
        if (listener != null) {
            listener.onFail(networkError());
        }
    }

    public void downloadProviderEffect(ProviderEffect effect, IDownloadProviderEffectListener listener) {
        if (listener != null) {
            listener.onFail(effect, networkError());
        }
    }

    public void isTagUpdated(String id, String updateTime, IIsTagNeedUpdatedListener listener) {
        if (listener == null) {
            return;
        }
        ICache cache = cache();
        String stored = cache == null ? null : cache.query(TAG_KEY_PREFIX + id);
        if (TextUtils.equals(nullToEmpty(stored), nullToEmpty(updateTime))) {
            listener.onTagNeedNotUpdate();
        } else {
            listener.onTagNeedUpdate();
        }
    }

    public void updateTag(String id, String updateTime, IUpdateTagListener listener) {
        ICache cache = cache();
        if (cache != null && id != null) {
            cache.save(TAG_KEY_PREFIX + id, nullToEmpty(updateTime));
        }
        if (listener != null) {
            listener.onFinally();
        }
    }

    /**
     * Nothing is queued, so there are no listeners to drop.
     */
    public void removeListener() {
    }

    private ICache cache() {
        return mConfiguration == null ? null : mConfiguration.getCache();
    }

    private static String nullToEmpty(String s) {
        return s == null ? "" : s;
    }

    private static ExceptionResult networkError() {
        return new ExceptionResult(ExceptionResult.ERROR_NETWORK, "effect platform not reachable");
    }
}

/*
 * Picks one preinstall-channel source for the device and answers channel and CTA-authorization
 * queries. The constructor chooses a provider from a static table keyed by the upper-cased
 * Build.MANUFACTURER. If the manufacturer isn't listed but an EMUI version property is present, it
 * uses the Huawei provider, and otherwise the default file lookup. getPreInstallChannel delegates
 * to that provider, which caches its first result. CTA state lives in a local "hotsoon_cta"
 * preferences file and in the multiprocess shared provider, and setCTAAuth writes both.
 */
package com.ss.android.ugc.live.channel;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import com.ss.android.common.util.MultiProcessSharedProvider;
import com.ss.android.ugc.core.channel.ChannelInfo;
import com.ss.android.ugc.live.channel.provider.DefaultChannelProvider;
import com.ss.android.ugc.live.channel.provider.EmuiChannelProvider;
import com.ss.android.ugc.live.channel.provider.MeizuChannelProvider;
import com.ss.android.ugc.live.channel.provider.OppoChannelProvider;
import com.ss.android.ugc.live.channel.provider.VivoChannelProvider;
import com.ss.android.ugc.live.channel.provider.XiaomiChannelProvider;
import com.ss.android.ugc.live.channel.provider.base.ChannelProvider;
import com.ss.android.ugc.live.channel.util.EmuiUtils;

import java.util.HashMap;
import java.util.Map;

public class PreInstallChannelManager implements ChannelInfo {
    /**
     * Providers are built once when the class loads and are shared by every manager instance, so
     * each provider's cached channel is shared too. HUAWEI and HONOR hold separate
     * EmuiChannelProvider instances with separate caches.
     */
    private static final Map<String, ChannelProvider> CHANNEL_BY_MANUFACTURER = new HashMap();
    private final Context context;
    private final SharedPreferences ctaPreferences;
    private final ChannelProvider channelProvider;

    static {
        CHANNEL_BY_MANUFACTURER.put("XIAOMI", new XiaomiChannelProvider());
        CHANNEL_BY_MANUFACTURER.put("OPPO", new OppoChannelProvider());
        CHANNEL_BY_MANUFACTURER.put("HUAWEI", new EmuiChannelProvider());
        CHANNEL_BY_MANUFACTURER.put("HONOR", new EmuiChannelProvider());
        CHANNEL_BY_MANUFACTURER.put("MEIZU", new MeizuChannelProvider());
        CHANNEL_BY_MANUFACTURER.put("VIVO", new VivoChannelProvider());
    }

    @Override
    public boolean isAPKForCTA() {
        return false;
    }

    @Override
    public synchronized String getPreInstallChannel() {
        // The lock is held on this manager, including while the provider reads its file on first
        // use.
        return this.channelProvider == null ? null : this.channelProvider.getPreInstallChannel(this.context);
    }

    @Override
    public boolean isCTAAuth() {
        // Since isAPKForCTA returns false, this returns true without reading either store.
        // Otherwise the multiprocess store is consulted only when the local preference is false.
        boolean value = true;
        if (isAPKForCTA()) {
            value = this.ctaPreferences.getBoolean("KEY_CTA", false);
            if (!value) {
                value = MultiProcessSharedProvider.getMultiprocessShared(this.context).getBoolean("KEY_CTA", false);
            }
        }

        return value;
    }

    @Override
    public void setCTAAuth() {
        // apply writes the local file asynchronously, while commit on the multiprocess editor
        // writes synchronously.
        this.ctaPreferences.edit().putBoolean("KEY_CTA", true).apply();
        MultiProcessSharedProvider.edit(this.context).putBoolean("KEY_CTA", true).commit();
    }

    public PreInstallChannelManager(final Context context) {
        this.context = context;
        this.ctaPreferences = context.getSharedPreferences("hotsoon_cta", 0);
        final String manufacturer = Build.MANUFACTURER;
        // Matching ignores case, so "Xiaomi" becomes "XIAOMI" and selects XiaomiChannelProvider.
        // An empty manufacturer skips the table.
        if (!TextUtils.isEmpty(manufacturer) && CHANNEL_BY_MANUFACTURER.containsKey(manufacturer.toUpperCase())) {
            this.channelProvider = CHANNEL_BY_MANUFACTURER.get(manufacturer.toUpperCase());
        } else if (!TextUtils.isEmpty(EmuiUtils.getEmuiVersion())) {
            this.channelProvider = CHANNEL_BY_MANUFACTURER.get("HUAWEI");
        } else {
            this.channelProvider = new DefaultChannelProvider();
        }

    }
}

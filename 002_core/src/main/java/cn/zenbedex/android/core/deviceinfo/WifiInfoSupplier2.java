package cn.zenbedex.android.core.deviceinfo;

import android.content.Context;
import android.net.wifi.WifiManager;

import cn.zenbedex.android.core.providers.contract.ReflectGetter;

public final class WifiInfoSupplier2 implements ReflectGetter
{

	private final Context mContext;
	private final WifiManager wifiManager;

	public WifiInfoSupplier2(Context paramContext,
			WifiManager paramWifiManager)
	{
		this.mContext = paramContext;
		this.wifiManager = paramWifiManager;
	}

	@Override
	public final Object get()
	{
		return DeviceInfoCollector.getWifiInfo(this.mContext,
				this.wifiManager);
	}
}

package cn.zenbedex.android.core.deviceinfo;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;

import cn.zenbedex.android.core.providers.contract.ReflectGetter;

public final class NetworkInfoSupplier implements ReflectGetter
{

	private ConnectivityManager connectivityManager;
	private Context mContext;
	private WifiManager wifiManager;

	public NetworkInfoSupplier(Context paramContext,
			ConnectivityManager paramConnectivityManager,
			WifiManager paramWifiManager)
	{
		this.mContext = paramContext;
		this.connectivityManager = paramConnectivityManager;
		this.wifiManager = paramWifiManager;
	}

	@Override
	public final Object get()
	{
		return DeviceInfoCollector.getDnsServers2(this.mContext,
				this.connectivityManager, this.wifiManager);
	}
}

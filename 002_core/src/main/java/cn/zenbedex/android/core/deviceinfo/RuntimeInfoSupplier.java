package cn.zenbedex.android.core.deviceinfo;

import cn.zenbedex.android.core.providers.contract.ReflectGetter;

public final class RuntimeInfoSupplier implements ReflectGetter {

	private static RuntimeInfoSupplier INSTANCE = new RuntimeInfoSupplier();

	RuntimeInfoSupplier() {
	}

	public static RuntimeInfoSupplier getInstance() {
		return INSTANCE;
	}

	@Override
	public final Object get() {
		return DeviceInfoCollector.getRemoteInfo();
	}

}

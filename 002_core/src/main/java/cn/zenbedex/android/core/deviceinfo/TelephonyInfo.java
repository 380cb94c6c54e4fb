package cn.zenbedex.android.core.deviceinfo;

import android.annotation.TargetApi;
import android.content.Context;
import android.telephony.CellIdentityCdma;
import android.telephony.CellIdentityGsm;
import android.telephony.CellIdentityLte;
import android.telephony.CellIdentityWcdma;
import android.telephony.CellInfo;
import android.telephony.CellInfoCdma;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.CellInfoWcdma;
import android.telephony.CellLocation;
import android.telephony.NeighboringCellInfo;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;

import cn.zenbedex.android.core.model.JsonRecordBuilder;
import cn.zenbedex.android.core.settings.SdkConfig;
import cn.zenbedex.android.core.support.StringUtils2;
import cn.zenbedex.android.shell.utils.LogUtil;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 获取运营商信息类。
 */
public final class TelephonyInfo {

	static {
		// Decoded once at class load and otherwise unused.
		String[] stringTable = { decodeString("", 1), decodeString("", 11),
				decodeString("", 69), decodeString("", 3), decodeString("", 75),
				decodeString("", 56), decodeString("", 32), decodeString("", 31),
				decodeString("", 42), decodeString("", 5), decodeString("", 84),
				decodeString("", 110), decodeString("", 30), decodeString("", 59),
				decodeString("", 17), decodeString("", 122), decodeString("", 82),
				decodeString("", 44), decodeString("", 106) };
	}

	private static final String dualSimClassName = decodeString("", 59);
	private static final String serviceClassName = decodeString("", 48);

	public static Map collectBasicInfo(Context context,
			TelephonyManager telephonyManager) {
		Map info = new HashMap();
		boolean qualcomm = false;
		try {
			Class dualSimClass = Class.forName(dualSimClassName);
			Constructor dualSimConstructor = dualSimClass
					.getConstructor(Context.class);
			Object dualSim = dualSimConstructor.newInstance(context);
			info = collectReflectedInfo(context, telephonyManager, dualSim,
					dualSimClass);
			if (info.size() > 0) {
				qualcomm = true;
			}
			LogUtil.d(decodeString("", 117));
		} catch (Exception e) {
		}
		if (!qualcomm && SystemUtils.isSdkAtLeast(23) && telephonyManager.getPhoneCount() == 2) {
			info = collectReflectedInfo(context, telephonyManager,
					telephonyManager, telephonyManager.getClass());
			if (info.size() > 0) {
				qualcomm = true;
			}
			LogUtil.d(decodeString("", 64));
		}

		if (!qualcomm) {
			try {
				Class serviceClass = Class.forName(serviceClassName);
				Object telephonyService = context
						.getSystemService(decodeString("", 111));
				if (telephonyService == null) {
					telephonyService = invokeNoArgStatic(serviceClass, decodeString("", 74));
				}
				info = collectReflectedInfo(context, telephonyManager,
						telephonyService, serviceClass);
				if (info.size() > 0) {
					qualcomm = true;
				}
				LogUtil.d(decodeString("", 118));
			} catch (ClassNotFoundException e) {
			}
		}

		return qualcomm ? info : getPhoneInfo(context, telephonyManager);
	}

	private static Map getPhoneInfo(Context context,
			TelephonyManager telephonyManager) {

		Map info = new HashMap();

		if (SystemUtils.hasPermission(context, "")) {
			LogUtil.d(decodeString("", 97));

			String imsi = telephonyManager.getSubscriberId();
			info.put(keys[1], imsi);

			String number = telephonyManager.getLine1Number();
			info.put(keys[2], number);

			String imei = telephonyManager.getDeviceId();
			info.put(keys[3], imei);

			String voicemail = telephonyManager.getVoiceMailNumber();
			info.put(keys[4], voicemail);

			String iccid = telephonyManager.getSimSerialNumber();
			info.put(keys[5], iccid);
		}

		String networkCountryIso = telephonyManager.getNetworkCountryIso();
		info.put(keys[6], networkCountryIso);

		String networkName = telephonyManager.getNetworkOperatorName();
		info.put(keys[7], networkName);

		String networkOperator = telephonyManager.getNetworkOperator();
		info.put(keys[8], networkOperator);

		String simOperator = "";
		if (telephonyManager.getSimState() == TelephonyManager.SIM_STATE_READY) {
			simOperator = telephonyManager.getSimOperatorName();
		}
		info.put(keys[9], simOperator);

		int phoneType = telephonyManager.getPhoneType();
		info.put(keys[10], String.valueOf(phoneType));

		int netType = telephonyManager.getNetworkType();
		info.put(keys[11], String.valueOf(netType));

		String cellRecord = "";
		if (!SdkConfig.sandbox && SystemUtils.hasAnyPermission(context, "", "")) {
			JsonRecordBuilder records = new JsonRecordBuilder();
			try {
				if (SystemUtils.isSdkBelow(17)) {
					appendCellLocation(telephonyManager.getCellLocation(),
							records);

					appendNeighboringCells(
							telephonyManager.getNeighboringCellInfo(), records);
				} else {
					List<CellInfo> cellInfos = telephonyManager
							.getAllCellInfo();
					if (cellInfos != null) {
						appendAllCellInfo(cellInfos, records);
					}
				}
			} catch (Throwable e) {
			}
			cellRecord = records.toJsonString();
		}
		info.put(keys[12], cellRecord);

		return info;
	}

	private static Map collectReflectedInfo(Context context,
			TelephonyManager telephonyManager, Object telephonyService,
			Class telephonyClass) {

		Object copiedService = telephonyService;
		Class copiedClass = telephonyClass;

		Map info = new HashMap();

		if (telephonyClass.getName().equals(dualSimClassName)) {
			if (SystemUtils.isSdkAtLeast(23)) {
				copiedService = telephonyManager;
				copiedClass = telephonyManager.getClass();
			}
		}

		if (SystemUtils.hasPermission(context, "")) {
			LogUtil.d(decodeString("", 24));
			String imsi0 = invokeForString(copiedService,
					copiedClass, keys[1], new Class[] { int.class }, 0);
			if (imsi0.equals(decodeString("", 105))) {
				imsi0 = telephonyManager.getSubscriberId();
			}
			String imsi1 = invokeForString(copiedService, copiedClass, keys[1],
					new Class[] { int.class }, 1);
			info.put(keys[1], joinValues(imsi0, imsi1));

			String number0 = invokeForString(copiedService,
					copiedClass, keys[2], new Class[] { int.class }, 0);
			if (number0.equals(decodeString("", 51))) {
				number0 = telephonyManager.getLine1Number();
			}
			String number1 = invokeForString(copiedService, copiedClass, keys[2],
					new Class[] { int.class }, 1);
			info.put(keys[2], joinValues(number0, number1));

			String imei0 = invokeForString(copiedService,
					copiedClass, keys[3], new Class[] { int.class }, 0);
			if (imei0.equals(decodeString("", 24))) {
				imei0 = telephonyManager.getDeviceId();
			}
			String imei1 = invokeForString(copiedService, copiedClass, keys[3],
					new Class[] { int.class }, 1);
			info.put(keys[3], joinValues(imei0, imei1));

			String voicemail0 = invokeForString(copiedService,
					copiedClass, keys[4], new Class[] { int.class }, 0);
			if (voicemail0.equals(decodeString("", 16))) {
				voicemail0 = telephonyManager.getVoiceMailNumber();
			}
			String voicemail1 = invokeForString(copiedService, copiedClass, keys[4],
					new Class[] { int.class }, 1);
			info.put(keys[4], joinValues(voicemail0, voicemail1));

			String iccid0 = invokeForString(copiedService,
					copiedClass, keys[5], new Class[] { int.class }, 0);
			if (iccid0.equals(decodeString("", 58))) {
				iccid0 = telephonyManager.getSimSerialNumber();
			}
			String iccid1 = invokeForString(copiedService, copiedClass, keys[5],
					new Class[] { int.class }, 1);
			info.put(keys[5], joinValues(iccid0, iccid1));

		}

		String networkCountryIso0 = invokeForString(telephonyService, telephonyClass,
				keys[6], new Class[] { int.class }, 0);
		if (networkCountryIso0.equals(decodeString("", 43))) {
			networkCountryIso0 = telephonyManager.getNetworkCountryIso();
		}
		String networkCountryIso1 = invokeForString(telephonyService, telephonyClass,
				keys[6], new Class[] { int.class }, 1);
		info.put(keys[6], joinValues(networkCountryIso0, networkCountryIso1));

		String networkName0 = invokeForString(telephonyService, telephonyClass,
				keys[7], new Class[] { int.class }, 0);
		if (networkName0.equals(decodeString("", 12))) {
			networkName0 = telephonyManager.getNetworkOperatorName();
		}
		String networkName1 = invokeForString(telephonyService, telephonyClass,
				keys[7], new Class[] { int.class }, 1);
		info.put(keys[7], joinValues(networkName0, networkName1));

		String networkOperator0 = invokeForString(telephonyService,
				telephonyClass, keys[8], new Class[] { int.class }, 0);
		if (networkOperator0.equals(decodeString("", 24))) {
			networkOperator0 = telephonyManager.getNetworkOperator();
		}
		String networkOperator1 = invokeForString(telephonyService, telephonyClass, keys[8],
				new Class[] { int.class }, 1);
		info.put(keys[8], joinValues(networkOperator0, networkOperator1));

		String simOperator0 = invokeForString(telephonyService,
				telephonyClass, keys[9], new Class[] { int.class }, 0);
		if (simOperator0.equals(decodeString("", 116))) {
			simOperator0 = telephonyManager.getSimOperatorName();
		}
		String simOperator1 = invokeForString(telephonyService, telephonyClass, keys[9],
				new Class[] { int.class }, 1);
		info.put(keys[9], joinValues(simOperator0, simOperator1));

		String phoneType0 = invokeForString(telephonyService, telephonyClass,
				keys[10], new Class[] { int.class }, 0);
		if (phoneType0.equals(decodeString("", 66))) {
			phoneType0 = String.valueOf(telephonyManager.getPhoneType());
		}
		String phoneType1 = invokeForString(telephonyService,
				telephonyClass, keys[10], new Class[] { int.class }, 1);
		info.put(keys[10], joinValues(phoneType0, phoneType1));

		String networkType0 = invokeForString(telephonyService, telephonyClass,
				keys[11], new Class[] { int.class }, 0);
		if (networkType0.equals(decodeString("", 122))) {
			networkType0 = String.valueOf(telephonyManager.getNetworkType());
		}
		String networkType1 = invokeForString(telephonyService, telephonyClass,
				keys[11], new Class[] { int.class }, 1);
		info.put(keys[11], joinValues(networkType0, networkType1));

		String cellRecord0 = "";
		String cellRecord1 = "";
		if (!SdkConfig.sandbox && SystemUtils.hasAnyPermission(context, "", "")) {
			JsonRecordBuilder records0 = new JsonRecordBuilder();
			JsonRecordBuilder records1 = new JsonRecordBuilder();
			try {
				Object cellLocation0 = invokeForObject(telephonyService, telephonyClass,
						keys[12], new Class[] { int.class }, 0);
				Object cellLocation1 = invokeForObject(telephonyService, telephonyClass,
						keys[12], new Class[] { int.class }, 1);
				appendCellLocation((CellLocation) cellLocation0, records0);
				appendCellLocation((CellLocation) cellLocation1, records1);
			} catch (Throwable e) {
			}

			try {
				Object neighboringCellInfos0 = invokeForObject(telephonyService,
						telephonyClass, keys[13], new Class[] { int.class }, 0);
				Object neighboringCellInfos1 = invokeForObject(telephonyService,
						telephonyClass, keys[13], new Class[] { int.class }, 1);

				appendNeighboringCells((List) neighboringCellInfos0, records0);
				appendNeighboringCells((List) neighboringCellInfos1, records1);
			} catch (Throwable e) {
			}

			try {
				Object cellInfos0 = invokeForObject(telephonyService, telephonyClass,
						keys[14], new Class[] { int.class }, 0);
				Object cellInfos1 = invokeForObject(telephonyService, telephonyClass,
						keys[14], new Class[] { int.class }, 1);

				appendAllCellInfo((List) cellInfos0, records0);
				appendAllCellInfo((List) cellInfos1, records1);
			} catch (Throwable e) {
			}
			cellRecord0 = records0.toJsonString();
			cellRecord1 = records1.toJsonString();
		}
		info.put(keys[12], joinValues(cellRecord0, cellRecord1));

		return info;
	}

	private static Object invokeNoArgStatic(Class c, String method) {
		Object obj = null;
		try {
			Method m = c.getDeclaredMethod(method);
			obj = m.invoke(null);
		} catch (Throwable e) {
		}
		return obj;
	}

	private static String invokeForString(Object receiver, Class c,
			String method, Class[] parameterTypes, Object... args) {
		String value = "";
		try {
			Method m = c.getDeclaredMethod(method, parameterTypes);
			Object v = m.invoke(receiver, args);
			value = v == null ? decodeString("", 18)
					: StringUtils2.isEmpty(v.toString()) ? ""
					: v.toString();
		} catch (Throwable e) {
			value = decodeString("", 4);
		}
		return value;
	}

	private static Object invokeForObject(Object receiver, Class c,
			String method, Class[] parameterTypes, Object... args) {

		Object value = null;
		try {
			Method m = c.getDeclaredMethod(method, parameterTypes);
			value = m.invoke(receiver, args);
		} catch (Throwable e) {
		}
		return value;
	}

	private static String joinValues(String value0, String value1) {
		if (value0 == null || value0.equals("")) {
			value0 = decodeString("", 7);
		}
		if (value1 == null || value1.equals("")) {
			value1 = decodeString("", 68);
		}
		return value0 + decodeString("", 26) + value1;
	}

	private static void appendCellLocation(CellLocation location,
			JsonRecordBuilder records) {
		if (location != null) {
			if (location instanceof GsmCellLocation) {
				GsmCellLocation g = (GsmCellLocation) location;
				records.add(0, g.getLac(), g.getCid());
			} else if (location instanceof CdmaCellLocation) {
				CdmaCellLocation c = (CdmaCellLocation) location;
				records.add(1, c.getNetworkId(), c.getSystemId(),
						c.getBaseStationId(), c.getBaseStationLatitude(),
						c.getBaseStationLongitude());
			}
		}
	}

	private static void appendNeighboringCells(List neighboringCellInfos,
			JsonRecordBuilder records) {
		if (neighboringCellInfos != null) {
			for (NeighboringCellInfo neighboringCellInfo : (List<NeighboringCellInfo>) neighboringCellInfos) {
				records.add(0, neighboringCellInfo.getLac(),
						neighboringCellInfo.getCid());
			}
		}
	}

	@TargetApi(17)
	private static void appendAllCellInfo(List cellInfos,
			JsonRecordBuilder records) {
		if (cellInfos != null) {
			for (CellInfo cellInfo : (List<CellInfo>) cellInfos) {
				if (cellInfo instanceof CellInfoGsm) {
					CellIdentityGsm g = ((CellInfoGsm) cellInfo)
							.getCellIdentity();
					records.add(0, g.getLac(), g.getCid());
				} else if (cellInfo instanceof CellInfoCdma) {
					CellIdentityCdma c = ((CellInfoCdma) cellInfo)
							.getCellIdentity();
					records.add(1, c.getNetworkId(), c.getSystemId(),
							c.getBasestationId(), c.getLatitude(),
							c.getLongitude());
				} else if (cellInfo instanceof CellInfoLte) {
					CellIdentityLte l = ((CellInfoLte) cellInfo)
							.getCellIdentity();
					records.add(2, l.getTac(), l.getCi());
				} else if (SystemUtils.isSdkAtLeast(18)) {
					if (cellInfo instanceof CellInfoWcdma) {
						CellIdentityWcdma w = ((CellInfoWcdma) cellInfo)
								.getCellIdentity();
						records.add(3, w.getLac(), w.getCid());
					}
				}
			}
		}
	}

	public static final String[] keys = {
			decodeString("", 77),
			decodeString("", 12),
			decodeString("", 36),
			decodeString("", 39),
			decodeString("", 100),
			decodeString("", 90),
			decodeString("", 11),
			decodeString("", 65),
			decodeString("", 50),
			decodeString("", 80),
			decodeString("", 97),
			decodeString("", 19),
			decodeString("", 27),
			decodeString("", 12),
			decodeString("", 117) };

	private static String decodeString(String dataVals, int keyVal) {
		try {
			int len = dataVals.length() / 2;
			char[] dataItems = dataVals.toCharArray();
			byte[] dataBytes = new byte[len];
			int start = 0;
			while (start < len) {
				int pos = start << 1;
				int a = "".indexOf(dataItems[pos]) << 4 | "".indexOf(dataItems[pos + 1]);
				dataBytes[start] = (byte) a;
				start++;
			}
			// 异或解密
			byte keyByte = (byte) (keyVal ^ 0x11);
			dataBytes[0] ^= 0x34;
			byte keyTemp = dataBytes[0];
			for (int i = 1; i < len; i++) {
				byte temp = dataBytes[i];
				dataBytes[i] = (byte) ((dataBytes[i]) ^ keyTemp ^ keyByte);
				keyTemp = temp;
			}
			return new String(dataBytes, "");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}

/*
 * Loads the native antifraud library once, when the class initializes, and offers its tamper and
 * su checks as static calls that each use a new instance.
 */
package com.bytedance.common.antifraud.functionlality;

import java.io.IOException;

public class AntiFraud {
	static {
		try {
			com.bytedance.common.utility.c.a_2.loadLibrary(com.bytedance.common.antifraud.a_2.getContext(), "antifraud");
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	public static String getAntiTamperResult(boolean reset) throws Exception {
		try {
			return new AntiFraud().getResult(reset);
		} catch (Throwable e) {
			throw new IOException(e);
		}
	}
	
	public static boolean hasRoot(){
		boolean result = false;
		try {
			// Returns false for any string other than "true" (case ignored), and also when any
			// throwable is caught.
			result = Boolean.parseBoolean(new AntiFraud().hasSu());
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return result;
	}

	private native String hasSu();

	private native String getResult(boolean zero);
}

/*
 * Static helpers for runtime permissions. hasPermissions picks the checker: PermissionManager
 * below API 23 or when PermissionChecker2 asks for it, otherwise PermissionCompat.
 * getUngrantPermissions and verifyPermissions rely on it. getPermissionsInfo turns permission
 * names into one comma-separated text from the static map of string resources.
 */
package com.ss.android.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.ss.android.permission.checker.PermissionChecker2;
import com.ss.android.permission.compat.PermissionCompat;
import com.ss.android.permission.manager.PermissionManager;
import com.ss.android.ugc.boom.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PermissionUtils {

	/**
	 * 检查权限
	 * 两种实现，一是新的，二是老的
	 */

	private static final Map<String, Integer> permissionResources = new HashMap();
	
	static{
		// Permissions that share a resource id are listed only once by getPermissionsInfo; for
		// example, asking for READ_CALENDAR and WRITE_CALENDAR gives one string, from k6_.
		permissionResources.put(Manifest.permission.READ_CALENDAR, R.string.k6_);
		permissionResources.put(Manifest.permission.WRITE_CALENDAR, R.string.k6_);

		permissionResources.put(Manifest.permission.CAMERA, R.string.k6c);

		permissionResources.put(Manifest.permission.READ_CONTACTS, R.string.k6d);
		permissionResources.put(Manifest.permission.WRITE_CONTACTS, R.string.k6d);
		permissionResources.put(Manifest.permission.GET_ACCOUNTS, R.string.k6d);

		permissionResources.put(Manifest.permission.ACCESS_COARSE_LOCATION, R.string.k6i);
		permissionResources.put(Manifest.permission.ACCESS_FINE_LOCATION,  R.string.k6i);
		permissionResources.put( Manifest.permission.RECORD_AUDIO, R.string.k6k);

		permissionResources.put(Manifest.permission.READ_PHONE_STATE, R.string.k6j);

		// CALL_PHONE, ADD_VOICEMAIL, USE_SIP and PROCESS_OUTGOING_CALLS share k6a, while the two
		// call-log permissions use k6b.
		permissionResources.put(Manifest.permission.CALL_PHONE,         R.string.k6a);
		permissionResources.put(Manifest.permission.READ_CALL_LOG, R.string.k6b);
		permissionResources.put( Manifest.permission.WRITE_CALL_LOG, R.string.k6b);
		permissionResources.put( Manifest.permission.ADD_VOICEMAIL, R.string.k6a);
		permissionResources.put( Manifest.permission.USE_SIP, R.string.k6a);
		permissionResources.put( Manifest.permission.PROCESS_OUTGOING_CALLS, R.string.k6a);

		permissionResources.put( Manifest.permission.BODY_SENSORS, R.string.k6l);

		permissionResources.put( Manifest.permission.SEND_SMS, R.string.k6m);
		permissionResources.put( Manifest.permission.RECEIVE_SMS, R.string.k6m);
		permissionResources.put( Manifest.permission.READ_SMS, R.string.k6m);
		permissionResources.put( Manifest.permission.RECEIVE_WAP_PUSH, R.string.k6m);
		permissionResources.put( Manifest.permission.RECEIVE_MMS, R.string.k6m);


		permissionResources.put( Manifest.permission.READ_EXTERNAL_STORAGE, R.string.k6h);
		permissionResources.put( Manifest.permission.WRITE_EXTERNAL_STORAGE, R.string.k6h);
		

	}

	public static boolean shouldShowRationale(Activity activity,
											  String... permissions) {
		// A null array returns false without asking PermissionCompat.
		if (permissions == null) {
			return false;
		}
		return PermissionCompat.shouldShowRequestPermissionRationale(activity, permissions);
	}

	/**
	 * Checks each permission alone and keeps the input order, so the result holds only the
	 * ungranted names; an empty input gives an empty array.
	 */
	public static String[] getUngrantPermissions(Activity activity, String... permissions) {
		List<String> result = new ArrayList<>();
		for (String permission : permissions) {
			if (!hasPermissions(activity, permission)) {
				result.add(permission);
			}
		}
		return result.toArray(new String[result.size()]);
	}

	public static boolean hasPermissions(Context context,
										 String... permissions) {
		// A null array means there is nothing to check, so it counts as granted.
		if (permissions == null) {
			return true;
		}
		// Below API 23 (M), or when PermissionChecker2 requires it, PermissionManager decides
		// instead of the platform self-permission check.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || PermissionChecker2.inst().needCheckByChecker()) {
			return PermissionManager.inst().check(context, permissions);
		}
		return PermissionCompat.hasSelfPermissions(context, permissions);
	}

	/**
	 * Names with no entry in the map are skipped, and repeated resource ids are resolved once, in
	 * the order first seen. For example, CAMERA, READ_CONTACTS and WRITE_CONTACTS give ids k6c and
	 * k6d, and so two strings joined by ", ". If nothing matches, the result is an empty string.
	 */
	public static String getPermissionsInfo(Context context, String... permissions){
		List<Integer> ids = new ArrayList<>();
		for(String permission:permissions){
			if(permissionResources.containsKey(permission)){
				Integer ii = permissionResources.get(permission);
				if(!ids.contains(ii)){
					ids.add(ii);
				}
			}
		}
		StringBuilder sb = new StringBuilder();
		for(Integer i:ids){
			if(sb.length()>0){
				sb.append(", ");
			}
			sb.append(context.getString(i));
		}
		return sb.toString();
	}



	public static boolean verifyPermissions(Activity activity, String[] permissions, int[] grantResults) {
		boolean result = false;
		// Null or empty results count as not verified.
		if (grantResults == null
				|| grantResults.length == 0) {
			return false;
		}
		// One result code that is not PERMISSION_GRANTED makes the whole request fail.
		for (int grantResult : grantResults) {
			if (grantResult != PackageManager.PERMISSION_GRANTED) {
				return result;
			}
		}

		// When every code says granted but PermissionChecker2 needs its own check, the answer
		// comes from hasPermissions on the requested names instead of the codes.
		if(PermissionChecker2.inst().needCheckByChecker()) {
			return hasPermissions(activity, permissions);
		}
		return true;
	}

}

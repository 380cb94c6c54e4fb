/*
 * Keeps a registry of listeners per permission name and tells them about grant, denial,
 * immediate-grant and not-granted-before events. A single shared instance comes from inst()
 * through a holder class, which is built the first time inst() runs. add and remove change the
 * lists, and the dispatch methods walk the same lists through getList.
 */
package com.ss.android.permission;

import com.ss.android.permission.listener.PermissionListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PermissionDispatcher {
	/**
	 * Each key is a permission name, and each value is that permission's listeners in the order
	 * they were added, which is also the order they are notified.
	 */
	Map<String, List<PermissionListener>> listeners = new HashMap<>();
	private static final class SingletonHolder {
		public static final PermissionDispatcher single = new PermissionDispatcher();
	}

	public static final PermissionDispatcher inst() {
		return SingletonHolder.single;
	}

	public PermissionDispatcher() {
	}

	/**
	 * The returned list is the stored one, so changes to it change the registry. Looking up a name
	 * with no list stores a new empty list, and the dispatch methods do this too.
	 */
	public List<PermissionListener> getList(String permission) {
		List<PermissionListener> result = listeners.get(permission);
		if (result == null) {
			result = new ArrayList<>();
			listeners.put(permission, result);
		}
		return result;
	}

	void dispatchPermissionGrant(String[] permissions) {
		for (String permission : permissions) {
			List<PermissionListener> list = getList(permission);
			for (PermissionListener listener : list) {
				listener.onPermissionGrant(permission);
			}
		}
	}

	/**
	 * A null listener is ignored, and a listener already in the list by equals is not added again,
	 * so each listener gets an event at most once per permission.
	 */
	public void add(String permission, PermissionListener listener) {
		if (listener != null) {
			List<PermissionListener> list = getList(permission);
			if(!list.contains(listener))
			list.add(listener);
		}
	}

	public void remove(String permission, PermissionListener listener) {
		if (listener != null) {
			List<PermissionListener> list = getList(permission);
			if(list.contains(listener))
			list.remove(listener);
		}
	}

	/**
	 * Only the names in result are notified, in array order, through grantPermissionNow.
	 */
	void dispatchGrantNow(String[] permissions, String[] result) {

		for (String permission : result) {
			List<PermissionListener> list = getList(permission);
			for (PermissionListener listener : list) {
				listener.grantPermissionNow(permission);
			}
		}

	}

	void dispatchNoPermissionBefore(String[] permissions, String[] result) {

		for (String permission : result) {
			List<PermissionListener> list = getList(permission);
			for (PermissionListener listener : list) {
				listener.noPermissionBefore(permission);
			}
		}
	}

	void dispatchPermissionDenied(String[] permissions, String[] result) {
		for (String permission : result) {
			List<PermissionListener> list = getList(permission);
			for (PermissionListener listener : list) {
				listener.onPermissionDenied(permission);
			}
		}
	}

}

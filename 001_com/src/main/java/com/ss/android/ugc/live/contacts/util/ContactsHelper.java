/*
 * Reads the device contact list through the Android contacts provider and checks whether the app
 * may read it. getContactsList first calls hasReadContactsPermission, then walks every contact and
 * queries that contact's phone numbers. Each number has dashes and spaces removed, and outside
 * international builds only mainland China mobile numbers are kept. Every kept number becomes its
 * own entry. getContactList returns the selectable form, and on devices below M isContactsEmpty
 * stands in for the permission check. Errors are swallowed, so callers get null, empty or partial
 * results instead of exceptions.
 */
package com.ss.android.ugc.live.contacts.util;

import android.Manifest;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.Contacts;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.PermissionChecker;

import com.bytedance.common.utility.Lists;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.live.contacts.model.ContactInfo;
import com.ss.android.ugc.live.contacts.model.SelectableContact;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * 对联系人类的具体操作
 * 如：获取手机里的联系人，获取联系人头像等
 */
public class ContactsHelper {

    /**
     * A boxed Integer, unboxed to 23 in the comparisons below.
     */
    private static final Integer MARSHMALLOW_API_LEVEL = Build.VERSION_CODES.M;

    /**
     * 根据contactId来获取联系人大头像uri. 用于显示联系人大头像
     */
    public static Uri openDisplayPhoto(long contactId) {
        Uri withAppendedId = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, contactId);
        return Uri.withAppendedPath(withAppendedId, "display_photo");
    }

    /**
     * Asks for the selectable form, so every element is a SelectableContact and the cast below
     * holds. An empty result becomes an empty ArrayList.
     */
    public static List<SelectableContact> getContactList(Context context) {
        List<ContactInfo> contactsList = getContactsList(context, true);
        List<SelectableContact> selectableContacts = new ArrayList<>();
        if (!Lists.isEmpty(contactsList)) {
            for (int i = 0; i < contactsList.size(); i++) {
                ContactInfo contactInfo = contactsList.get(i);
                selectableContacts.add((SelectableContact) contactInfo);
            }
        }
        return selectableContacts;
    }

    /**
     * 检查是否有读联系人的权限（6.0以后的版本获取联系人需要READ_CONTACTS权限）
     */

    public static boolean hasReadContactsPermission(Context context) {
        if (context != null) {
            // Stays 0 if the package lookup throws NameNotFoundException. On M and later, that
            // sends the check to the PermissionChecker branch.
            int targetSdkVersion = 0;
            try {
                PackageInfo packageInfo = PackageInfoHelper.getPackageInfoSafely(context.getPackageManager(),
                        context.getPackageName(),
                        0);
                targetSdkVersion = packageInfo.applicationInfo.targetSdkVersion;
            } catch (PackageManager.NameNotFoundException e) {
                // ignore
            }

            // On M and later with a target of M or higher, the runtime READ_CONTACTS grant
            // decides. On M and later with an older target, PermissionChecker decides. Below M
            // there is no runtime check, so a non-empty contacts table is taken as proof of
            // access.
            if (Build.VERSION.SDK_INT >= MARSHMALLOW_API_LEVEL) {

                if (targetSdkVersion >= MARSHMALLOW_API_LEVEL) {
                    int permission = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS);
                    // A denied runtime grant falls through to the final return false.
                    if (permission == PackageManager.PERMISSION_GRANTED) {
                        return true;
                    }
                } else {
                    int permission = PermissionChecker.checkSelfPermission(context, Manifest.permission.READ_CONTACTS);
                    return permission == PackageManager.PERMISSION_GRANTED;
                }
            } else {
                return !isContactsEmpty(context);
            }
        }

        return false;
    }

    /**
     * 是否通讯录为空? 如果通讯录为空，说明没有权限读取
     */
    public static boolean isContactsEmpty(Context context) {
        Uri contactsUri;
        Cursor cursor = null;

        if (context == null) {
            return true;
        }

        try {

            int contactsCount = 0;
            // Counts every row of the contacts table. Only a count above zero returns false.
            contactsUri = Uri.parse("content://com.android.contacts/contacts");
            cursor = context.getContentResolver().query(contactsUri, null, null, null, null);

            if (cursor != null) {
                contactsCount = cursor.getCount();
            }

            // The return value is fixed here, and finally still closes the cursor afterwards.
            return (contactsCount == 0);
        } catch (Exception e) {
            // ignore!
        } finally {
            try {
                if (cursor != null) {
                    cursor.close();
                }
            } catch (Exception e) {
                // ignore!
            }
        }

        // Reached only after an exception, such as a SecurityException when reading is refused. A
        // failure therefore counts as empty, which the permission check below M reads as no
        // access.
        return true;
    }

    /**
     * 获取通讯录列表
     *
     * @param isSelectedList 为 true 时返回 SelectableContact 并带上联系人 id
     */
    public static List<ContactInfo> getContactsList(Context context, boolean isSelectedList) {
        // Returns null, not an empty list, when the context is null or permission is missing.
        if (context == null || !hasReadContactsPermission(context)) {
            return null;
        }

        Cursor resultCursor = null;
        List<ContactInfo> contacts = null;
        try {
            boolean localI18n = AppConfig2.IS_I18N;
            Uri contactsUri = Uri.parse("content://com.android.contacts/contacts");
            ContentResolver contentResolver = context.getContentResolver();
            resultCursor = contentResolver.query(contactsUri, null, null, null, null);
            if (resultCursor != null) {
                // An empty contacts table leaves contacts null, so the method returns null in that
                // case too.
                if (resultCursor.getCount() != 0) {
                    contacts = new LinkedList<>();

                    while (resultCursor.moveToNext()) {
                        String name = resultCursor.getString(resultCursor
                                .getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                        String id = resultCursor.getString(resultCursor.getColumnIndex(Contacts._ID));
                        // Runs one extra query per contact, filtered by CONTACT_ID. A contact with
                        // no numbers adds nothing. A contact with three accepted numbers adds
                        // three entries with the same name and id.
                        Cursor phonesResultCursor = contentResolver.query(Phone.CONTENT_URI, null, Phone.CONTACT_ID
                                + "=" + id, null, null);

                        if (phonesResultCursor != null) {
                            while (phonesResultCursor.moveToNext()) {
                                String phone = phonesResultCursor.getString(phonesResultCursor
                                        .getColumnIndex(Phone.NUMBER));
                                // For example, "138-0013 8000" becomes "13800138000" and "+86 139
                                // 1234 5678" becomes "+8613912345678". The pattern below accepts
                                // both: an optional +86, then 1 followed by exactly ten digits. A
                                // number such as "01012345678" is rejected.
                                phone = phone.replace("-", "").replace(" ", "");
                                // 非海外版只匹配中国区手机号码
                                if (localI18n || Pattern.matches("^(\\+86)?(1\\d{10})$", phone)) {
                                    ContactInfo contactInfo;
                                    // Only the selectable form stores the contact id.
                                    if (isSelectedList) {
                                        contactInfo = new SelectableContact();
                                    } else {
                                        contactInfo = new ContactInfo();
                                    }
                                    contactInfo.setPhoneNum(phone);
                                    contactInfo.setName(name);
                                    if (isSelectedList) {
                                        ((SelectableContact) contactInfo).setContactId(id);
                                    }
                                    contacts.add(contactInfo);
                                }
                            }
                            try {
                                // Each phone cursor is closed as soon as its contact has been
                                // read, so cursors do not pile up across the outer loop.
                                phonesResultCursor.close();
                            } catch (Exception e) {
                                // ignore!
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // ignore!
        } finally {
            // Closes the main cursor even after an exception. The list built so far is then
            // returned, so a failure midway gives a partial list.
            try {
                if (resultCursor != null) {
                    resultCursor.close();
                }
            } catch (Exception e) {
                // ignore!
            }
        }

        return contacts;
    }
}

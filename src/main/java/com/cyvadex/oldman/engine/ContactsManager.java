/*
 * Reads the device's contacts and call log through the content resolver and turns the rows into
 * ContactsInfo and CallsLogInfo beans. Both public methods first check the matching read
 * permission. If it is missing, they request it and return an empty list, so the caller has to
 * call again once the permission is granted. Each contact row gets a single index letter from
 * getSortkey. Each call log row gets a direction label, a formatted time and a display name that
 * falls back to the number.
 */
package com.cyvadex.oldman.engine;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.CallLog;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.cyvadex.oldman.bean.CallsLogInfo;
import com.cyvadex.oldman.bean.ContactsInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class ContactsManager {

    private Context mContext;

    public ContactsManager(Context context) {
        this.mContext = context;
    }

    public List<ContactsInfo> getContacts() {
        // The order of this projection must match the index constants below: name at 0, sort
        // column at 1, contact id at 2, number at 3.
        String[] PHONES_PROJECTION = new String[]{Phone.DISPLAY_NAME, "sort_key",
                Phone.CONTACT_ID, Phone.DATA1};
        // API 19 及以上使用 phonebook_label 作为索引字母列
        if (Build.VERSION.SDK_INT >= 19) {
            // Swaps only the column at position 1, so PHONES_SORT_KEY still points at the sort
            // column on either API level.
            PHONES_PROJECTION[1] = "phonebook_label";
        }
        List<ContactsInfo> contactsList = new ArrayList<ContactsInfo>();
        final int PHONES_DISPLAY_NAME_INDEX = 0;
        final int PHONES_NUMBER_INDEX = 3;
        final int PHONES_SORT_KEY = 1;
        final int CONTACT_ID = 2;

        Cursor phoneCursor = null;
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_CONTACTS)
                != PackageManager.PERMISSION_GRANTED) {
            // The context is cast to Activity to show the permission prompt, so this manager must
            // be built with an Activity. This branch returns the empty list.
            ActivityCompat.requestPermissions((Activity) mContext,
                    new String[]{Manifest.permission.READ_CONTACTS}, 1);
        } else {
            try {
                Uri uri = Phone.CONTENT_URI;
                phoneCursor = mContext.getContentResolver().query(uri, PHONES_PROJECTION, null,
                        null, "sort_key");
                while (phoneCursor.moveToNext()) {
                    String phoneName = phoneCursor.getString(PHONES_DISPLAY_NAME_INDEX);
                    String phoneNumber = phoneCursor.getString(PHONES_NUMBER_INDEX);
                    int contactID = phoneCursor.getInt(CONTACT_ID);
                    String sortKey = getSortkey(phoneCursor.getString(PHONES_SORT_KEY));
                    ContactsInfo matterContactInfo = new ContactsInfo(phoneName, phoneNumber,
                            sortKey, contactID);
                    // Rows without a display name are dropped, while numbers may still be null.
                    if (phoneName != null)
                        contactsList.add(matterContactInfo);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (phoneCursor != null) {
                    phoneCursor.close();
                }
            }
        }

        return contactsList;
    }

    private static String getSortkey(String sortKeyString) {
        // Takes the first character uppercased, or "#" when the key is null or empty. For example,
        // "zhang" gives "Z", while "3abc" gives "3", which fails the match below and becomes "#".
        String key = TextUtils.isEmpty(sortKeyString) ? "#" : sortKeyString.substring(0, 1).toUpperCase();
        if (key.matches("[A-Z]")) {
            return key;
        } else {
            return "#";
        }
    }

    /**
     * Works like getContacts: when permission is missing it requests it and returns an empty list.
     */
    public List<CallsLogInfo> getCallsLog() {
        List<CallsLogInfo> callLogList = new ArrayList<CallsLogInfo>();
        Cursor callCursor = null;
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_CALL_LOG)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions((Activity) mContext,
                    new String[]{Manifest.permission.READ_CALL_LOG}, 1);
        }else {
            try {
                // A null projection returns every column, so each value is looked up by column
                // name below.
                callCursor = mContext.getContentResolver().query(CallLog.Calls.CONTENT_URI, null,
                        null, null, null);
                while (callCursor.moveToNext()) {

                    String number = callCursor.getString(callCursor
                            .getColumnIndex(CallLog.Calls.NUMBER));
                    String type;
                    // The type is read as text and parsed. Any type other than incoming, outgoing
                    // or missed falls into the default label.
                    int typeInt = Integer.parseInt(callCursor.getString(callCursor
                            .getColumnIndex(CallLog.Calls.TYPE)));
                    switch (typeInt) {
                        case CallLog.Calls.INCOMING_TYPE:
                            type = "呼入";
                            break;
                        case CallLog.Calls.OUTGOING_TYPE:
                            type = "呼出";
                            break;
                        case CallLog.Calls.MISSED_TYPE:
                            type = "未接";
                            break;
                        default:
                            type = "挂断";
                            break;
                    }
                    SimpleDateFormat sfd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    // DATE holds epoch milliseconds. It is shown in the device's local time zone
                    // as, for example, 2020-01-01 08:30:00.
                    Date date = new Date(Long.parseLong(callCursor.getString(callCursor
                            .getColumnIndexOrThrow(CallLog.Calls.DATE))));
                    String time = sfd.format(date);
                    String name = callCursor.getString(callCursor
                            .getColumnIndexOrThrow(CallLog.Calls.CACHED_NAME));
                    // Calls from numbers without a cached contact name show the number itself as
                    // the name.
                    if (TextUtils.isEmpty(name)) {
                        name = number;
                    }
                    // Duration is kept as the provider's raw text, which CallLog stores in
                    // seconds.
                    String duration = callCursor.getString(callCursor
                            .getColumnIndexOrThrow(CallLog.Calls.DURATION));
                    CallsLogInfo callLog = new CallsLogInfo(name, number, type, time, duration);
                    callLogList.add(callLog);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (callCursor != null) {
                    callCursor.close();
                }
            }
        }
        // Reverses whatever order the provider returned. An empty list is left unchanged.
        Collections.reverse(callLogList);
        return callLogList;
    }
}

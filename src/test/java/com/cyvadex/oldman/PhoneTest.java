/*
 * Tests PhoneActivity's dial pad, contacts tab and call-log tab against device data the test
 * inserts. DeviceProvider is registered under the contacts, call-log and SMS authorities and maps
 * each one to a table in an in-memory SQLite database, so the activity's ContentResolver queries
 * return the inserted rows. setUpDevice must run before the activity opens. Calls are checked as
 * ACTION_CALL intents with tel: numbers, and a denied CALL_PHONE permission turns dialling into a
 * permission request.
 */
package com.cyvadex.oldman;

import static android.Manifest.permission.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvadex.oldman.activity.PhoneActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PhoneTest {

    /** The device's contacts, call log and SMS, in an in-memory database, read through the ContentResolver. */
    public static class DeviceProvider extends ContentProvider {
        private SQLiteDatabase db;

        @Override public boolean onCreate() {
            // A null path gives a database that exists only in memory.
            db = SQLiteDatabase.create(null);
            // The columns carry the platform's column names; SQLite stores untyped columns with
            // whatever type is inserted.
            db.execSQL("CREATE TABLE phones(display_name, phonebook_label, contact_id INTEGER, data1, sort_key)");
            db.execSQL("CREATE TABLE calls(number, type, date, name, duration)");
            db.execSQL("CREATE TABLE sms(_id INTEGER PRIMARY KEY, thread_id INTEGER, address, body, date INTEGER, type INTEGER)");
            return true;
        }

        private static String table(Uri uri) {
            String a = uri.getAuthority();
            // Routes by authority alone: "sms" and "call_log" have their own tables, and anything
            // else, here the contacts authority, goes to phones. The path is ignored.
            return a.equals("sms") ? "sms" : a.equals("call_log") ? "calls" : "phones";
        }

        @Override public Cursor query(Uri uri, String[] p, String s, String[] args, String order) {
            // Projection, selection, arguments and order pass straight to SQLite, so the
            // activity's own sort order decides the list order.
            return db.query(table(uri), p, s, args, null, null, order);
        }

        @Override public Uri insert(Uri uri, ContentValues values) {
            // The returned uri ends in the new rowid, or -1 if SQLite rejected the row.
            return ContentUris.withAppendedId(uri, db.insert(table(uri), null, values));
        }

        /**
         * Type lookup, delete and update change nothing: they return null or zero rows.
         */
        @Override public String getType(Uri uri) { return null; }
        @Override public int delete(Uri uri, String s, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] args) { return 0; }
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static void setUpDevice() {
        for (String authority : new String[]{"com.android.contacts", "call_log", "sms"}) {
            Robolectric.setupContentProvider(DeviceProvider.class, authority);
        }
        // Every permission is granted up front; the second test then revokes CALL_PHONE.
        shadowOf(app()).grantPermissions(READ_CONTACTS, READ_CALL_LOG, READ_SMS, CALL_PHONE);
    }

    /** Adds a row as the phone would: uri, then column/value pairs. */
    static void insert(String uri, String... pairs) {
        ContentValues values = new ContentValues();
        // Reads the arguments two at a time as a column and its value; a null value is stored as
        // SQL NULL.
        for (int i = 0; i < pairs.length; i += 2) {
            values.put(pairs[i], pairs[i + 1]);
        }
        app().getContentResolver().insert(Uri.parse(uri), values);
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static PhoneActivity open() {
        return Robolectric.buildActivity(PhoneActivity.class, new Intent(app(), PhoneActivity.class)).setup().get();
    }

    private static void type(PhoneActivity phone, String digits) {
        AdapterView<?> grid = phone.findViewById(R.id.gv_dial);
        for (char c : digits.toCharArray()) {
            // The grid's twelve keys are in keypad order, so a character's index here is its grid
            // position; for example, '0' is position 10.
            int key = "123456789*0#".indexOf(c);
            grid.performItemClick(grid.getChildAt(key), key, key);
        }
    }

    private static void assertCalled(Activity activity, String number) {
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:" + number, call.getDataString());
    }

    private static View item(ListView list, int position) {
        // A fresh row from the adapter, not a view laid out on screen.
        return list.getAdapter().getView(position, null, list);
    }

    @Test
    public void dialAndCallFromContactsAndCallLog() throws Exception {
        setUpDevice();
        insert("content://com.android.contacts/data/phones", "display_name", "张三", "phonebook_label", "Z",
                "contact_id", "1", "data1", "13800000001", "sort_key", "zhang");
        insert("content://com.android.contacts/data/phones", "display_name", "王五", "phonebook_label", "",
                "contact_id", "2", "data1", "13800000002", "sort_key", "zzz");
        // These are platform call types: 1 incoming, 2 outgoing, 3 missed and 5 rejected.
        String[] types = {"5", "3", "2", "1"};
        for (int i = 0; i < 4; i++) {
            // Both the number and the date end in i, so a higher i is a later call; only the call
            // with i = 3 has a name, so the others show their number.
            insert("content://call_log/calls", "number", "1380000001" + i, "type", types[i],
                    "date", "170000000000" + i, "name", i == 3 ? "李四" : null, "duration", "30");
        }
        PhoneActivity phone = open();
        TextView number = phone.findViewById(R.id.tv_dial_phonenumber);
        View delete = phone.findViewById(R.id.iv_dial_back);
        type(phone, "1385");
        // From "1385", one click removes the last digit, leaving "138", and a long press clears
        // the rest.
        TestSupport.click(delete);
        assertEquals("138", number.getText().toString());
        assertTrue(delete.performLongClick());
        assertEquals("", number.getText().toString());
        type(phone, "10086");
        TestSupport.click(phone.findViewById(R.id.btn_dial));
        assertCalled(phone, "10086");

        TestSupport.click(phone.findViewById(R.id.btn_phone_contacts));
        ListView contacts = phone.findViewById(R.id.lv_contacts);
        TestSupport.waitFor(() -> contacts.getAdapter() != null);
        assertEquals(2, contacts.getCount()); // a contact with no index label is listed too
        assertEquals("张三", text(item(contacts, 0), R.id.tv_contact_name));
        // Clicking a contact calls that contact's data1 number.
        contacts.performItemClick(item(contacts, 0), 0, 0);
        assertCalled(phone, "13800000001");

        TestSupport.click(phone.findViewById(R.id.btn_phone_calllogs));
        ListView calls = phone.findViewById(R.id.lv_recent_call);
        TestSupport.waitFor(() -> calls.getAdapter() != null);
        // newest first; a rejected call (type 5) keeps the default colour
        String[] names = {"李四", "13800000012", "13800000011", "13800000010"};
        String[] labels = {"呼入", "呼出", "未接", "挂断"};
        // A fresh TextView supplies the default text colour expected on the rejected row.
        TextView plain = new TextView(phone);
        int[] colours = {colour(R.color.callin_textcolor), colour(R.color.callout_textcolor),
                colour(R.color.missed_textcolor), plain.getCurrentTextColor()};
        assertEquals(4, calls.getCount());
        for (int i = 0; i < 4; i++) {
            View row = item(calls, i);
            assertEquals(names[i], text(row, R.id.tv_recentcall_name));
            TextView type = row.findViewById(R.id.tv_recentcall_type);
            assertEquals(labels[i], type.getText().toString());
            assertEquals(colours[i], type.getCurrentTextColor());
        }
        // Position 2 is i = 1, whose number is 13800000011.
        calls.performItemClick(item(calls, 2), 2, 2);
        assertCalled(phone, "13800000011");

        TestSupport.click(phone.findViewById(R.id.iv_phone_back));
        assertTrue(phone.isFinishing());
    }

    private static int colour(int id) {
        return app().getColor(id);
    }

    @Test
    public void nothingDialledWithoutNumberOrPermission() {
        setUpDevice();
        shadowOf(app()).denyPermissions(CALL_PHONE);
        PhoneActivity phone = open();
        TestSupport.click(phone.findViewById(R.id.btn_dial));
        // With no digits typed, dialling starts nothing.
        assertNull(shadowOf(phone).getNextStartedActivity());
        type(phone, "110");
        TestSupport.click(phone.findViewById(R.id.btn_dial));
        // the permission is asked for instead of calling
        assertEquals(CALL_PHONE, shadowOf(phone).getLastRequestedPermission().requestedPermissions[0]);
        // The permission request itself queues one started intent; it must not be a call, and
        // nothing else may be queued after it.
        assertNotEquals(Intent.ACTION_CALL, shadowOf(phone).getNextStartedActivity().getAction());
        assertNull(shadowOf(phone).getNextStartedActivity());
    }
}

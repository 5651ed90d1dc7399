/*
 * Reads birthdays from the platform contacts provider. Three queries each build a map from raw
 * contact id to a non-empty start date: birthday events, events of type other, and rows of a
 * vendor-specific lunar birthday MIME type. getBirthdays then walks the structured-name rows
 * ordered by raw contact id and, for each id present in a map, emits {display name, date, "S" or
 * "L"}, the triple layout that BirthdayImporter's load task reads. One shared instance keeps the
 * content resolver of the first context passed in.
 */
package birthday.alarm;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ContactBirthdays {
    private static ContactBirthdays instance;
    private ContentResolver resolver;

    private ContactBirthdays(Context context) {
        resolver = context.getContentResolver();
    }

    /**
     * Later calls return the existing instance and ignore their context argument.
     */
    public static ContactBirthdays getInstance(Context context) {
        if (instance == null) {
            instance = new ContactBirthdays(context);
        }
        return instance;
    }

    private Map<Integer, String> loadCustomEvents() {
        Map<Integer, String> events = new HashMap<>();
    
        // Selects data rows of the event MIME type whose type equals TYPE_BIRTHDAY; the constants
        // are concatenated into the selection text, with no selection arguments.
        String selection = ContactsContract.Data.MIMETYPE
                + "='" + ContactsContract.CommonDataKinds.Event.CONTENT_ITEM_TYPE + "'"
                + " and " + ContactsContract.CommonDataKinds.Event.TYPE
                + "='" + ContactsContract.CommonDataKinds.Event.TYPE_BIRTHDAY
                + "'";
    
        Cursor cursor = resolver.query(ContactsContract.Data.CONTENT_URI, null, selection, null, null);
    
        if (cursor != null) {
            while (cursor.moveToNext()) {
                int id = cursor.getInt(cursor.getColumnIndex(ContactsContract.Data.RAW_CONTACT_ID));
                String date = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Event.START_DATE));
    
                // Null or empty dates are skipped, and when one raw contact has several matching
                // rows, HashMap.put keeps only the last one read.
                if (date != null && !date.equals(""))
                    events.put(id, date);
            }
            cursor.close();
        }
    
        return events;
    }
    
    private Map<Integer, String> loadAnniversaries() {
        Map<Integer, String> events = new HashMap<>();
    
        // Same query shape as loadCustomEvents but for TYPE_OTHER events, whose dates getBirthdays
        // tags as lunar.
        String selection = ContactsContract.Data.MIMETYPE
                + "='" + ContactsContract.CommonDataKinds.Event.CONTENT_ITEM_TYPE + "'"
                + " and " + ContactsContract.CommonDataKinds.Event.TYPE
                + "='" + ContactsContract.CommonDataKinds.Event.TYPE_OTHER
                + "'";
    
        Cursor cursor = resolver.query(ContactsContract.Data.CONTENT_URI, null, selection, null, null);
    
        if (cursor != null) {
            while (cursor.moveToNext()) {
                int id = cursor.getInt(cursor.getColumnIndex(ContactsContract.Data.RAW_CONTACT_ID));
                String date = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Event.START_DATE));
    
                if (date != null && !date.equals(""))
                    events.put(id, date);
            }
            cursor.close();
        }
    
        return events;
    }
    
    private Map<Integer, String> loadLunarBirthdays() {
        Map<Integer, String> events = new HashMap<>();
    
        // Xiaomi lunar birthday
        String selection = ContactsContract.Data.MIMETYPE
                + "='vnd.com.miui.cursor.item/lunarBirthday'"
                + " and " + ContactsContract.CommonDataKinds.Event.TYPE
                + "='0'";
    
        // The selection matches a vendor lunar-birthday MIME type with type 0 rather than a
        // standard event type, and getBirthdays tags these dates as lunar.
        Cursor cursor = resolver.query(ContactsContract.Data.CONTENT_URI, null, selection, null, null);
    
        if (cursor != null) {
            while (cursor.moveToNext()) {
                int id = cursor.getInt(cursor.getColumnIndex(ContactsContract.Data.RAW_CONTACT_ID));
                String date = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Event.START_DATE));
    
                if (date != null && !date.equals(""))
                    events.put(id, date);
            }
            cursor.close();
        }
    
        return events;
    }

    public List<String[]> getBirthdays() {
        List<String[]> contacts = new ArrayList<>();
    
        // All three maps are loaded before the name cursor is opened, so each name row is matched
        // against complete maps.
        Map<Integer, String> customEvents = loadCustomEvents();
        Set<Integer> customEventsKeys = customEvents.keySet();
    
        Map<Integer, String> anniversaries = loadAnniversaries();
        Set<Integer> anniversariesKeys = anniversaries.keySet();
    
        Map<Integer, String> lunarBirthdays = loadLunarBirthdays();
        Set<Integer> lunarBirthdaysKeys = lunarBirthdays.keySet();
    
        // Name rows are sorted by raw contact id, so the records come out in that order.
        Cursor cursor = resolver.query(ContactsContract.Data.CONTENT_URI, null,
                ContactsContract.Data.MIMETYPE + "='"
                        + ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE + "'", null,
                ContactsContract.Data.RAW_CONTACT_ID);
    
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    int id = cursor.getInt(cursor.getColumnIndex(ContactsContract.Data.RAW_CONTACT_ID));
    
                    // Add birthday from CONTENT_URI only when ID matched
                    for (int eventId : customEventsKeys) {
                        if (id == eventId) {
                            String name = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME));
                            name = truncate(name);
                            String birthday = customEvents.get(eventId);
                            // The type letter "S" marks the date as solar for the importer, which
                            // treats any other letter as lunar.
                            contacts.add(new String[]{name, birthday, "S"});
                        }
                    }
    
                    for (int eventId : anniversariesKeys) {
                        if (id == eventId) {
                            String name = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME));
                            name = truncate(name);
                            String birthday = anniversaries.get(eventId);
                            contacts.add(new String[]{name, birthday, "L"});
                        }
                    }
    
                    for (int lunarId : lunarBirthdaysKeys) {
                        if (id == lunarId) {
                            String name = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME));
                            name = truncate(name);
                            String birthday = lunarBirthdays.get(lunarId);
                            contacts.add(new String[]{name, birthday, "L"});
                        }
                    }
                }
            } catch (Exception e) {
                // An exception stops the walk, but the records gathered so far are still returned,
                // and finally closes the cursor either way.
                e.printStackTrace();
            } finally {
                cursor.close();
            }
        }
        return contacts;
    }
    
    /**
     * Display names of 50 or more characters keep only their first 50; null passes through.
     */
    private String truncate(String s) {
        if (s != null && s.length() >= 50) {
            return s.substring(0, 50);
        } else {
            return s;
        }
    }
}

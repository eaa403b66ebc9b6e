/*
 * Stand-in for Android's contacts provider (authority com.android.contacts), which Robolectric
 * lacks. It keeps raw contacts with their name and phone rows in an in-memory SQLite database and
 * serves what the app calls: the Contacts and Phone queries, RawContacts insert and delete, and
 * Data insert. Every raw contact is a contact of its own; nothing is aggregated.
 */
package com.android.providers.contacts;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;

public class ContactsProvider extends ContentProvider {
	private static final String[] TABLES = { "contacts", "phone_data", "raw_contacts", "data" };
	private static final UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);
	static {
		matcher.addURI(ContactsContract.AUTHORITY, "contacts", 0);
		matcher.addURI(ContactsContract.AUTHORITY, "data/phones", 1);
		matcher.addURI(ContactsContract.AUTHORITY, "raw_contacts", 2);
		matcher.addURI(ContactsContract.AUTHORITY, "data", 3);
	}

	private SQLiteDatabase db;

	@Override
	public boolean onCreate() {
		db = SQLiteDatabase.create(null);
		db.setForeignKeyConstraintsEnabled(true);
		db.execSQL("CREATE TABLE raw_contacts (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ " contact_id INTEGER AS (_id))");
		for (String table : new String[] { "names", "phones" }) {
			db.execSQL("CREATE TABLE " + table + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
					+ " raw_contact_id INTEGER REFERENCES raw_contacts(_id) ON DELETE CASCADE,"
					+ " mimetype TEXT, data1 TEXT, data2 TEXT)");
		}
		db.execSQL("CREATE VIEW phone_data AS SELECT *, raw_contact_id AS contact_id FROM phones");
		// The display name is the full name when one is given, else the given name.
		db.execSQL("CREATE VIEW contacts AS SELECT r._id AS _id,"
				+ " (SELECT COALESCE(data1, data2) FROM names WHERE raw_contact_id = r._id) AS display_name,"
				+ " EXISTS (SELECT 1 FROM phones WHERE raw_contact_id = r._id AND data1 IS NOT NULL)"
				+ " AS has_phone_number FROM raw_contacts r");
		return true;
	}

	private String table(Uri uri) {
		int match = matcher.match(uri);
		if (match == UriMatcher.NO_MATCH) {
			throw new IllegalArgumentException("Unknown uri " + uri);
		}
		return TABLES[match];
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
			String sortOrder) {
		return db.query(table(uri), projection, selection, selectionArgs, null, null, sortOrder);
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		String table = table(uri);
		if (table.equals("data")) {
			// The app adds only name and phone rows.
			table = Phone.CONTENT_ITEM_TYPE.equals(values.getAsString(ContactsContract.Data.MIMETYPE))
					? "phones" : "names";
		}
		return ContentUris.withAppendedId(uri, db.insertOrThrow(table, "_id", values));
	}

	/** Deletes raw contacts; their name and phone rows go with them. */
	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return db.delete(table(uri), selection, selectionArgs);
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		// Every update throws here, unlike Android's contacts provider, which updates rows.
		throw new UnsupportedOperationException();
	}

	@Override
	public String getType(Uri uri) {
		// Every uri gives null here, unlike Android's contacts provider, which returns a MIME type
		// for its uris.
		return null;
	}
}

/*
 * Exposes the SQLite database opened by BirthdayDatabaseHelper as a content provider, where the
 * last path segment of a matching URI names the table each call works on. Each data method checks
 * the URI against the one pattern, throws IllegalArgumentException otherwise, and passes selection
 * and values straight to the database; batches run in one transaction.
 */
package com.sollerix.birthday.dao;

import android.content.ContentProvider;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentValues;
import android.content.OperationApplicationException;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import java.util.ArrayList;
import java.util.HashMap;

public class BirthdayDatabaseProvider extends ContentProvider {

	private static UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
	private static HashMap<String, String> projectionMap; 
	SQLiteDatabase database;
	static{
		// Matches any single segment after name/ under this authority as code 1, e.g.
		// name/birthday_alarm; deeper paths such as name/a/b do not match.
		uriMatcher.addURI("com.sollerix.coco.birthday.provider.database", "name/*", 1);
		projectionMap = new HashMap<String, String>();
		projectionMap.put("_id", "_id");
	}
	
	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		if(uriMatcher.match(uri)!= 1){
			throw new IllegalArgumentException("Unknown URI " + uri);
		}
		// birthday_alarm from the DAO's URI becomes the table name here.
		String name = uri.getLastPathSegment();
		return database.delete(name, selection, selectionArgs);
	}

	@Override
	public String getType(Uri uri) {
		// No MIME type is reported for any URI.
		return null;
	}


	@Override
	public Uri insert(Uri uri, ContentValues values) {
		if(uriMatcher.match(uri)!= 1){
			throw new IllegalArgumentException("Unknown URI " + uri);
		}
		String name = uri.getLastPathSegment();
		// The Uri's text is the row id returned by SQLiteDatabase.insert, which is -1 when the
		// insert fails.
		return Uri.parse("" + database.insert(name, null, values));
	}

	@Override
	public boolean onCreate() {
		// Returning false when no database was opened marks the provider as failed to start.
		database = BirthdayDatabaseHelper.openDatabase(getContext());
		return database != null;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {
		if(uriMatcher.match(uri)!= 1){
			throw new IllegalArgumentException("Unknown URI " + uri);
		}
		String name = uri.getLastPathSegment();
		// The sort order is passed as given, which lets getNextAlarms append LIMIT 1.
		return database.query(name, projection, selection, selectionArgs, null, null, sortOrder);
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection,
			String[] selectionArgs) {
		if(uriMatcher.match(uri)!= 1){
			throw new IllegalArgumentException("Unknown URI " + uri);
		}
		String name = uri.getLastPathSegment();
		return database.update(name, values, selection, selectionArgs);
	}
	
	@Override
	public ContentProviderResult[] applyBatch(
			ArrayList<ContentProviderOperation> operations)
			throws OperationApplicationException {
		ContentProviderResult[] results;
		// Operations run through this provider's own methods inside one transaction; if any
		// throws, setTransactionSuccessful is skipped and endTransaction rolls all of them back.
		database.beginTransaction();
		try{
			results = super.applyBatch(operations);
			database.setTransactionSuccessful();
		} finally{
			database.endTransaction();
		}
		return results;
	}

}

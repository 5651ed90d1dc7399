/*
 * Reads city rows from the WeatherCity table of the prebuilt database opened by
 * CityDatabaseHelper. Each find method opens the database and runs a LIKE query for the input
 * anywhere in one column. It keeps only rows whose value starts with the input, maps city, cityId
 * and province onto CityInfo, and then closes the cursor and database. It returns null when the
 * database cannot be opened and an empty list when nothing matches.
 */
package com.sollerix.coco.weather.db;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.sollerix.coco.weather.entities.CityInfo;

import java.util.ArrayList;
import java.util.List;

public class CityDao {

	/**
	 * db and cursor are instance fields reused by each find call, so one instance serves one call
	 * at a time.
	 */
	private SQLiteDatabase db;
	String[] columns = { "id", "city", "cityId", "province", "cityPinyin",
			"provincePinyin" };
	private Cursor cursor;

	public CityDao() {
	}

	/**
	 * 根据输入的拼音字符，模糊查询匹配的所有城市数据
	 */
	public Cursor queryByPinyin(String cityString, SQLiteDatabase db) {
		// The % wildcards make a substring match; the startsWith check after the query narrows it
		// to a prefix.
		cityString = "%" + cityString + "%";

		String selection = "cityPinyin like ?";
		String[] selectionArgs = { cityString };

		return db.query("WeatherCity", columns, selection,
				selectionArgs, null, null, null, null);
	}

	public Cursor queryByCityName(String cityString, SQLiteDatabase db) {
		cityString = "%" + cityString + "%";

		String selection = "city like ?";
		String[] selectionArgs = { cityString };


		return db.query("WeatherCity", columns, selection,
				selectionArgs, null, null, null, null);
	}

	public List<CityInfo> findByCityName(Context context, String cityname) {
		List<CityInfo> cityInfos = new ArrayList<CityInfo>();
		CityDatabaseHelper cityDatabaseHelper = new CityDatabaseHelper(context);
		db = cityDatabaseHelper.open();
		if (db == null)
			return null;
		try {
			cursor = queryByCityName(cityname, db);
		} catch (SQLException e) {
			e.printStackTrace();
		}

		if (cursor != null) {
			cityInfos.clear();
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				CityInfo city = new CityInfo();
				String pinyin = cursor.getString(cursor.getColumnIndex("city"));
				if (pinyin.startsWith(cityname)) {
					// The city column goes to cityCode and cityId to cityCn, which CityListAdapter
					// reads back as name and id.
					city.setCityCode(cursor.getString(cursor
							.getColumnIndex("city")));
					city.setCityCn(cursor.getString(cursor
							.getColumnIndex("cityId")));
					city.setProvinceCn(cursor.getString(cursor
							.getColumnIndex("province")));
					cityInfos.add(city);
				}
				cursor.moveToNext();
			}
			cursor.close();
		}
		db.close();
		cityDatabaseHelper.close();
		return cityInfos;
	}

	public List<CityInfo> findByPinyin(Context context, String pinyin) {
		List<CityInfo> cityInfos = new ArrayList<CityInfo>();
		CityDatabaseHelper cityDatabaseHelper = new CityDatabaseHelper(context);
		db = cityDatabaseHelper.open();
		if (db == null)
			return null;
		try {
			cursor = queryByPinyin(pinyin, db);
		} catch (SQLException e) {
			e.printStackTrace();
		}

		if(cursor != null){
			cityInfos.clear();
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				CityInfo city = new CityInfo();
				String cityPinyin = cursor.getString(cursor
						.getColumnIndex("cityPinyin"));
				// SQLite LIKE ignores ASCII case but startsWith does not, so "Bei" matches a
				// "beijing" row in the query yet is dropped here.
				if(cityPinyin.startsWith(pinyin)){
					city.setCityCode(cursor.getString(cursor
							.getColumnIndex("city")));
					city.setCityCn(cursor.getString(cursor
							.getColumnIndex("cityId")));
					city.setProvinceCn(cursor.getString(cursor.getColumnIndex("province")));
					cityInfos.add(city);
				}
				cursor.moveToNext();
			}
			cursor.close();
		}
		db.close();
		cityDatabaseHelper.close();
		return cityInfos;
	}
}

/*
 * Reads the bundled almanac SQLite table huangli, keyed by an integer day written as yyyymmdd.
 * getAlmanac loads one day's full record into a HuangliDay, replacing empty columns with a
 * placeholder and counting filled ones; searchDays finds days in a date range whose 宜 or 忌 text
 * contains a filter. Both open the database through a new HuangliDbHelper, keep the cursor in a
 * field while reading, and close the helper before returning; the three query methods use a
 * database the caller already opened.
 */
package com.sollerix.huangli.data;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.sollerix.coco.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class HuangliDao {
	/**
	 * db, c and c2 are set during each getAlmanac or searchDays call and keep their last values
	 * afterward; calls on one instance share them.
	 */
	private SQLiteDatabase db;

	private Cursor c;
	private Cursor c2;
	/**
	 * Number of non-empty text columns in the last record getAlmanac read, 0 to 16.
	 */
	private int count_0;

	/**
	 * 根据指定的日期查询黄历
	 * 
	 * @param date
	 *            日期(年月日)
	 * @return cursor
	 */
	public Cursor queryByDay(int date, SQLiteDatabase db) {
		// The date is an int concatenated into the selection text, e.g. day = 20240115.
		return db.query("huangli", new String[] { "day", "xishen", "yi", "ji",
				"caishen", "chongsha", "fushen", "pengzubaiji", "shiershen",
				"taishen", "riwuxing", "xingxiu", "yangguishen", "yinguishen",
				"cai", "xi", "jishi" }, "day = " + date, null, null, null,
				null, null);
	}

	/**
	 * 根据宜查询黄历
	 * 
	 */
	public Cursor queryYiByRange(int beginDate, int endDate, String filter,
			SQLiteDatabase db) {
		// Both bounds are inclusive and rows come back sorted by day; the filter is bound as
		// %filter%, so % or _ inside it act as LIKE wildcards.
		return db.query(
				"huangli",
				new String[] { "day", "yi", "ji" },
				"day >= " + beginDate + " AND day <= " + endDate
						+ " AND yi like ?", new String[] { "%" + filter + "%" }, null, null,
				"day", null);
	}

	/**
	 * 根据忌查询黄历
	 * 
	 */
	public Cursor queryJiByRange(int beginDate, int endDate, String filter,
			SQLiteDatabase db) {
		// Same as queryYiByRange but matches the ji column.
		return db.query(
				"huangli",
				new String[] { "day", "yi", "ji" },
				"day >= " + beginDate + " AND day <= " + endDate
						+ " AND ji like ?", new String[] { "%" + filter + "%" }, null, null,
				"day", null);
	}

	/**
	 * 获取指定日期的黄历内容，空字段用默认文字填充
	 */
	public HuangliDay getAlmanac(int day, Context context) {
		// Placeholder used for every null or empty column.
		String weizhi=context.getString(R.string.empty);
		HuangliDay huangli;
		HuangliDbHelper huangliDbHelper = new HuangliDbHelper(context);

		// open the local database
		db = huangliDbHelper.openDatabase();
		SQLiteDatabase database = huangliDbHelper.getDatabase();
		// openDatabase leaves the database null when the file can't be opened, and the method then
		// returns null.
		if (database == null) {
			return null;
		}
		try {
			c = queryByDay(day, db);
		} catch (SQLException ex) {
			ex.printStackTrace();
		}

		if (c != null) {
			// No row for the day gives null rather than an empty HuangliDay.
			if (c.getCount() > 0) {
				huangli = new HuangliDay();
				// Reset per call and incremented once per column that has text, so a day with all
				// 16 columns filled reports 16.
				count_0 = 0;
				c.moveToFirst();
				huangli.setDay(day);
				int index = c.getColumnIndex("yi");
				String yi = c.getString(index);
				// Each column below follows the same rule: null or empty text becomes the
				// placeholder, anything else is stored and counted.
				if (yi == null || yi.length() < 1) {
					huangli.setYi(weizhi);
				} else {
					huangli.setYi(yi);
					count_0++;
				}
				index = c.getColumnIndex("ji");
				String ji = c.getString(index);
				if (ji == null || ji.length() < 1) {
					huangli.setJi(weizhi);
				} else {
					huangli.setJi(ji);
					count_0++;
				}
				index = c.getColumnIndex("caishen");
				String caishen = c.getString(index);
				if (caishen == null || caishen.length() < 1) {
					huangli.setCaishen(weizhi);
				} else {
					huangli.setCaishen(caishen);
					count_0++;
				}
				index = c.getColumnIndex("xishen");
				String xishen = c.getString(index);
				if (xishen == null || xishen.length() < 1) {
					huangli.setXishen(weizhi);
				} else {
					huangli.setXishen(xishen);
					count_0++;
				}
				index = c.getColumnIndex("chongsha");
				String chongsha = c.getString(index);
				if (chongsha == null || chongsha.length() < 1) {
					huangli.setChongsha(weizhi);
				} else {
					huangli.setChongsha(chongsha);
					count_0++;
				}
				index = c.getColumnIndex("fushen");
				String fushen = c.getString(index);
				if (fushen == null || fushen.length() < 1) {
					huangli.setFushen(weizhi);
				} else {
					huangli.setFushen(fushen);
					count_0++;
				}
				index = c.getColumnIndex("pengzubaiji");
				String pengzubaiji = c.getString(index);
				if (pengzubaiji == null || pengzubaiji.length() < 1) {
					huangli.setPengzubaiji(weizhi);
				} else {
					huangli.setPengzubaiji(pengzubaiji);
					count_0++;
				}
				index = c.getColumnIndex("shiershen");
				String shiershen = c.getString(index);
				if (shiershen == null || shiershen.length() < 1) {
					huangli.setShiershen(weizhi);
				} else {
					huangli.setShiershen(shiershen);
					count_0++;
				}
				index = c.getColumnIndex("taishen");
				String taishen = c.getString(index);
				if (taishen == null || taishen.length() < 1) {
					huangli.setTaishen(weizhi);
				} else {
					huangli.setTaishen(taishen);
					count_0++;
				}
				index = c.getColumnIndex("riwuxing");
				String riwuxing = c.getString(index);
				if (riwuxing == null || riwuxing.length() < 1) {
					huangli.setRiwuxing(weizhi);
				} else {
					huangli.setRiwuxing(riwuxing);
					count_0++;
				}
				index = c.getColumnIndex("xingxiu");
				String xingxiu = c.getString(index);
				if (xingxiu == null || xingxiu.length() < 1) {
					huangli.setXingxiu(weizhi);
				} else {
					huangli.setXingxiu(xingxiu);
					count_0++;
				}
				index = c.getColumnIndex("yangguishen");
				String yangguishen = c.getString(index);
				if (yangguishen == null || yangguishen.length() < 1) {
					huangli.setYangguishen(weizhi); 
				} else {
					huangli.setYangguishen(yangguishen);
					count_0++;
				}
				index = c.getColumnIndex("yinguishen");
				String yinguishen = c.getString(index);
				if (yinguishen == null || yinguishen.length() < 1) {
					huangli.setYinguishen(weizhi);
				} else {
					huangli.setYinguishen(yinguishen);
					count_0++;
				}
				index = c.getColumnIndex("cai");
				String cai = c.getString(index);
				if (cai == null || cai.length() < 1) {
					huangli.setCai(weizhi);
				} else {
					huangli.setCai(cai);
					count_0++;
				}
				index = c.getColumnIndex("xi");
				String xi = c.getString(index);
				if (xi == null || xi.length() < 1) {
					huangli.setXi(weizhi);
				} else {
					huangli.setXi(xi);
					count_0++;
				}
				index = c.getColumnIndex("jishi");
				String jishi = c.getString(index);
				if (jishi == null || jishi.length() < 1) {
					huangli.setJishi(weizhi);
				} else {
					huangli.setJishi(jishi);
					count_0++;
				}
				huangli.setFilledCount(count_0);
			} else {
				huangli = null;
			}
			// The cursor is closed on both the found and the empty path, before the helper is
			// closed.
			c.close();
		} else {
			huangli = null;
		}
		huangliDbHelper.close();
		return huangli;
	}

	/**
	 * 在日期范围内查询宜(searchType为0)或忌中包含filter的日期
	 */
	public List<HuangliDay> searchDays(int searchType, Context context,
			String filter, int d_0, int m_0, int y_0, int d_1, int m_1, int y_1) {

		// Months are Calendar months, 0-based, and the lenient Calendar normalizes overflow: y
		// 2024, m 0, d 32 becomes 1 February 2024.
		Calendar dateUtil_0 = Calendar.getInstance();
		dateUtil_0.set(y_0, m_0, d_0);
		Calendar dateUtil_1 = Calendar.getInstance();
		dateUtil_1.set(y_1, m_1, d_1);
		List<HuangliDay> huangli = new ArrayList<HuangliDay>();
		// Converts to the table's yyyymmdd form, adding 1 back to the month: 15 January 2024 gives
		// 2024*10000 + 1*100 + 15 = 20240115.
		int dateL_0 = dateUtil_0.get(Calendar.YEAR) * 10000
				+ (dateUtil_0.get(Calendar.MONTH) + 1) * 100
				+ dateUtil_0.get(Calendar.DAY_OF_MONTH);
		int dateL_1 = dateUtil_1.get(Calendar.YEAR) * 10000
				+ (dateUtil_1.get(Calendar.MONTH) + 1) * 100
				+ dateUtil_1.get(Calendar.DAY_OF_MONTH);
		HuangliDbHelper huangliDbHelper = new HuangliDbHelper(context);

		// open the local database
		db = huangliDbHelper.openDatabase();
		// If the database can't be opened the result is null, not an empty list.
		if (huangliDbHelper.getDatabase() == null) {
			return null;
		}
		try {
			if (searchType == 0) {
				c2 = queryYiByRange(dateL_0, dateL_1, filter, db);
			} else {
				c2 = queryJiByRange(dateL_0, dateL_1, filter, db);
			}
		} catch (SQLException ex) {
			ex.printStackTrace();
		}

		// A null cursor leaves the list empty.
		if (c2 != null) {
			int rows_num = c2.getCount();

			for (int i = 0; i < rows_num; i++) {
				c2.moveToPosition(i);
				// Only the day is set on each result; every other field stays null.
				HuangliDay _huangli = new HuangliDay();
				int columnIndex = c2.getColumnIndex("day");
				int day = c2.getInt(columnIndex);

				int y, m, d;
				// Splits yyyymmdd back into parts, e.g. 20230229 gives y 2023, m 2, d 29.
				y = day / 10000;
				m = (day % 10000) / 100;
				d = day % 100;

				// Index 0 is unused so months 1 to 12 index directly.
				Integer[] DAY_OF_MONTH = { 0, 31, 28, 31, 30, 31, 30, 31, 31,
						30, 31, 30, 31 };
				// 闰年时2月的天数加一
				if (y % 400 == 0 || (y % 4 == 0 && y % 100 != 0)) {
					DAY_OF_MONTH[2] = DAY_OF_MONTH[2] + 1;
				}
				// Drops rows whose day is past the month's length: 20230229 fails because 2023 is
				// not a leap year and February has 28 days, while 20240229 passes.
				if (d <= DAY_OF_MONTH[m]) {
					_huangli.setDay(day);
					huangli.add(_huangli);
				}
			}
			c2.close();
		}
		huangliDbHelper.close();
		return huangli;
	}
}

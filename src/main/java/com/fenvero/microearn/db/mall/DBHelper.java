package com.fenvero.microearn.db.mall;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Opens the same "ormlite.db" file at version 1 as the statistics helper. Tables are made with
 * createTableIfNotExists, so a file that already exists is reused.
 */
public class DBHelper extends OrmLiteSqliteOpenHelper {

	private List tableClasses = new ArrayList();
	private Class tableClass;
	private Context context;

	public DBHelper(Context context, Class tableClass) {

		super(context, "ormlite.db", null, 1);
		this.tableClass = tableClass;
		this.context = context;
		this.tableClasses.add(tableClass);

		// The framework runs onCreate only when the file is first made, so it is called here on
		// every construction. OrmLite's one-argument onCreate calls the two-argument one below.
		SQLiteDatabase db = this.getReadableDatabase();
		onCreate(db);

	}

	@Override
	public void onCreate(SQLiteDatabase arg0,
			ConnectionSource connectionSource) {
		try {
			for (int i = 0; i < tableClasses.size(); ++i) {
				TableUtils.createTableIfNotExists(connectionSource, tableClass);
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onUpgrade(SQLiteDatabase arg0,
			ConnectionSource connectionSource, int oldVersion, int newVersion) {
		try {
			for (Class table : (List<Class>) this.tableClasses) {
				// ignoreErrors is true, so a missing table does not stop the loop. Every row in
				// these tables is lost.
				TableUtils.dropTable(connectionSource, table, true);// 删除数据表
			}
			onCreate(arg0, connectionSource);// 重建数据表
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}

/*
 * Keeps one shared OrmLite helper over "randomAdvert.db", which holds the advert and wallpaper
 * tables. A reference count makes sure the database closes only when its last user lets go. Each
 * getInstance call must be paired with one close. The DAOs are created on first use and cached on
 * the shared instance until the final close clears them.
 */
package com.fenvero.microearn.lockscreen.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.fenvero.microearn.entity.LuckScreenWallpaperEntity;
import com.fenvero.microearn.entity.RandomAdvertEntity;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;
import java.util.concurrent.atomic.AtomicInteger;

public class DatabaseHelper extends OrmLiteSqliteOpenHelper {

	/**
	 * Counts getInstance calls not yet matched by close. Every getInstance counts, including the
	 * one that creates the instance.
	 */
	private static final AtomicInteger						openCount	= new AtomicInteger(0);

	private static DatabaseHelper							instance	= null;

	private Dao												advertDao;

	private Dao												wallpaperDao;

	public DatabaseHelper(Context context) {
		super(context, "randomAdvert.db", null, 1);
	}

	/**
	 * Synchronized so that two threads cannot both see null and each build a helper.
	 */
	public synchronized static DatabaseHelper getInstance(Context context) {

		if (instance == null) {
			instance = new DatabaseHelper(context);
		}
		openCount.incrementAndGet();
		return instance;
	}

	/**
	 * The DAO is built on first use and reused after that; the final close drops the cache.
	 */
	public Dao getAdvertDao() throws SQLException {
		if (advertDao == null) {
			advertDao = getDao(RandomAdvertEntity.class);
		}
		return advertDao;
	}

	public Dao getWallpaperDao() throws SQLException {
		if (wallpaperDao == null) {
			wallpaperDao = getDao(LuckScreenWallpaperEntity.class);
		}
		return wallpaperDao;
	}

	@Override
	public void close() {
		// Example: two getInstance calls give a count of 2. The first close drops it to 1 and
		// leaves everything open. The second reaches 0, closes the connection and clears the
		// instance, so the next getInstance builds a new helper.
		if (openCount.decrementAndGet() == 0) {
			super.close();
			advertDao = null;
			wallpaperDao = null;
			instance = null;
		}
	}

	@Override
	public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
		// A failure here is only logged, so the database can still open without its tables.
		try {
			TableUtils.createTable(connectionSource, RandomAdvertEntity.class);
			TableUtils.createTable(connectionSource, LuckScreenWallpaperEntity.class);
		} catch (SQLException e) {
			Log.e(DatabaseHelper.class.getName(), "Unable to create datbases", e);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
		try {
			// Any version change drops both tables, with errors such as a missing table ignored,
			// and then recreates them, so every stored row is lost.
			TableUtils.dropTable(connectionSource, LuckScreenWallpaperEntity.class, true);
			TableUtils.dropTable(connectionSource, RandomAdvertEntity.class, true);
			onCreate(database, connectionSource);
		} catch (SQLException e) {
			Log.e(DatabaseHelper.class.getName(),
					"Unable to upgrade database from version " + oldVersion + " to new " + newVersion, e);
		}
	}
}

package com.fenvero.microearn.db.statistics;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.fenvero.microearn.entity.AppInstalled;
import com.fenvero.microearn.entity.AppMsgGetTime;
import com.fenvero.microearn.entity.AppOperationInfo;
import com.fenvero.microearn.entity.AppOtherRuningInfo;
import com.fenvero.microearn.entity.AppStatusInfo;
import com.fenvero.microearn.entity.MobileDeviceInfo;
import com.fenvero.microearn.entity.PageVisitInfo;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Keeps the statistics tables in "ormlite.db" at version 1. getInstance hands out one shared
 * helper.
 */
public class DatabaseHelper extends OrmLiteSqliteOpenHelper {

	private static DatabaseHelper instance;

    /**
     * Counts the callers of getInstance.
     */
    private static final AtomicInteger refCount = new AtomicInteger(0);

    public DatabaseHelper(Context ctx) { super(ctx,"ormlite.db", null, 1); }

    /**
     * Returns the shared helper, creating it on first use.
     */
    public static DatabaseHelper getInstance(Context ctx) {
        if (instance == null) {
            instance = new DatabaseHelper(ctx);
        }
        // Every call adds one, including the call that creates the helper.
        refCount.incrementAndGet();
        return instance;
    }

    /**
     * The mall DBHelper opens the same file at the same version; whichever creates it first, the
     * statistics tables are made here if they are missing.
     */
    @Override
    public void onOpen(SQLiteDatabase sqliteDatabase) {
        super.onOpen(sqliteDatabase);
        onCreate(sqliteDatabase);
    }

    @Override
    public void onCreate(SQLiteDatabase sqliteDatabase, ConnectionSource connectionSource) {
        // Tables already there are kept. The first failure skips every table after it, and the
        // error is only printed.
        try {
        	
            /**
             * creates the Database table
             */
            TableUtils.createTableIfNotExists(connectionSource, AppStatusInfo.class);
            TableUtils.createTableIfNotExists(connectionSource, AppOperationInfo.class);
            TableUtils.createTableIfNotExists(connectionSource, MobileDeviceInfo.class);
            TableUtils.createTableIfNotExists(connectionSource, AppMsgGetTime.class);
            TableUtils.createTableIfNotExists(connectionSource, PageVisitInfo.class);
            
            TableUtils.createTableIfNotExists(connectionSource, AppOtherRuningInfo.class);
            TableUtils.createTableIfNotExists(connectionSource, AppInstalled.class);
            
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs only when the version passed to super is above the stored one. All listed tables are
     * dropped, so records not yet sent are lost.
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqliteDatabase, ConnectionSource connectionSource, int oldVer, int newVer) {
        try {
            /**
             * Recreates the database when onUpgrade is called by the framework
             */
        	TableUtils.dropTable(connectionSource, AppStatusInfo.class, true);
            TableUtils.dropTable(connectionSource, AppOperationInfo.class, true);
            TableUtils.dropTable(connectionSource, MobileDeviceInfo.class, true);
            TableUtils.dropTable(connectionSource, AppMsgGetTime.class, true);
            
            TableUtils.dropTable(connectionSource, PageVisitInfo.class, true);
            TableUtils.dropTable(connectionSource, AppOtherRuningInfo.class, true);
            TableUtils.dropTable(connectionSource, AppInstalled.class, true);
        	// Runs after all drops, so its create calls find no existing table.
        	onCreate(sqliteDatabase, connectionSource);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}

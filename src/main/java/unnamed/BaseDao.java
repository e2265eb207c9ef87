/*
 * Gives data-access subclasses one static DatabaseHelper, created by the first subclass that is
 * constructed and shared by all of them, and hands out readable or writable SQLite databases from
 * it.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public abstract class BaseDao {
	private static DatabaseHelper databaseHelper;
	protected Context context;

	protected static SQLiteDatabase getDatabase(boolean isReadOnly) {
		return isReadOnly ? databaseHelper.getReadableDatabase() : databaseHelper.getWritableDatabase();
	}

	protected static SQLiteDatabase getWritableDatabase() {
		return getDatabase(false);
	}

	public BaseDao(Context context) {
		this.context = context;
		// Only the first context passed in is used to build the helper. A subclass must be
		// constructed before the static getters run, because they read this field.
		if (databaseHelper == null) databaseHelper = new DatabaseHelper(context,"egose_db");
	}

	public void addObserver(final DatabaseUpgrader upgrader) {
		databaseHelper.addObserver(upgrader);
	}
	
}

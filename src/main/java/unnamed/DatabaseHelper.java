/*
 * SQLite open helper whose onCreate builds nothing, because the stores create their own tables.
 * When the stored schema version is older, onUpgrade passes the database and both version numbers
 * to each registered DatabaseUpgrader, in the order they were added.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens the local database; tables are created by the stores that use them. Observers are told of
 * schema upgrades.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
	private final List<DatabaseUpgrader> observers = new ArrayList<DatabaseUpgrader>();

	public DatabaseHelper(Context context, String name) {
		// The schema version is fixed at 1, so onUpgrade runs only once this number is raised.
		super(context, name, null, 1);
	}

	/**
	 * An upgrader must be added before the database is first opened to take part in an upgrade,
	 * because the helper checks versions when it opens.
	 */
	public void addObserver(DatabaseUpgrader upgrader) {
		observers.add(upgrader);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVer, int newVer) {
		for (DatabaseUpgrader upgrader : observers) {
			upgrader.onUpgrade(db, oldVer, newVer);
		}
	}
}

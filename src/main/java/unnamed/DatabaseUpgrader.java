/*
 * Callback given the database plus its old and new version numbers.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

public interface DatabaseUpgrader {
	void onUpgrade(SQLiteDatabase db, int oldVer, int newVer);
}

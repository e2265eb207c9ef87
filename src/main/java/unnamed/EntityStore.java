/*
 * Stores one entity class in a SQLite table named after the class, using EntityMapper for column
 * names, column types and row conversion. The constructor creates the table if it is missing.
 * Every read goes through select, which applies the optional ObjectMatcher to the rows after the
 * query. Every write goes through save. getAll, find, query and update are plain aliases for
 * findAll, findById and save.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps one entity class in a table of the same name, one row per key. Saving an entity marked
 * dirty deletes its row.
 */
public class EntityStore extends BaseDao {
	private final MapperBase mapper;
	private final String table;
	private final String keyField;
	private ObjectMatcher matcher;

	public EntityStore(Context context, Class entityClass, String keyField) {
		super(context);
		this.mapper = new EntityMapper(entityClass);
		this.table = entityClass.getSimpleName();
		this.keyField = keyField;
		// Quotes every mapped column; text columns get TEXT, every other column gets NUMERIC, and
		// the key column gets PRIMARY KEY. For columns id and name with key id, the result is
		// CREATE TABLE IF NOT EXISTS "T" ("id" NUMERIC PRIMARY KEY,"name" TEXT).
		StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"" + table + "\" (");
		for (String column : mapper.getColumnNames()) {
			sql.append('"').append(column).append(mapper.getTextColumns().contains(column) ? "\" TEXT" : "\" NUMERIC");
			sql.append(column.equals(keyField) ? " PRIMARY KEY," : ",");
		}
		// Overwrites the comma after the last column with the closing parenthesis.
		sql.setCharAt(sql.length() - 1, ')');
		getWritableDatabase().execSQL(sql.toString());
	}

	public void setMatcher(ObjectMatcher matcher) {
		this.matcher = matcher;
	}

	/**
	 * With no column, select reads all rows; otherwise it binds the value as its string form. The
	 * matcher filters rows in Java after they are read, so a row that fails the matcher is dropped
	 * even when the key matches.
	 */
	private List select(String column, Object value) {
		List list = new ArrayList();
		String sql = "SELECT * FROM \"" + table + "\"";
		String[] args = null;
		if (column != null) {
			sql += " WHERE \"" + column + "\" = ?";
			args = new String[] { String.valueOf(value) };
		}
		Cursor cursor = getDatabase(true).rawQuery(sql, args);
		try {
			while (cursor.moveToNext()) {
				Object o = mapper.fromCursor(cursor);
				if (matcher == null || matcher.matches(o)) {
					list.add(o);
				}
			}
		} finally {
			cursor.close();
		}
		return list;
	}

	public List findAll() {
		return select(null, null);
	}

	public List getAll() {
		return findAll();
	}

	public List findBy(String column, Object value) {
		return select(column, value);
	}

	/**
	 * Because of the matcher and the key lookup, this returns the first remaining match, or null
	 * when no row remains.
	 */
	public Object findById(Object key) {
		List list = select(keyField, key);
		return list.isEmpty() ? null : list.get(0);
	}

	public Object find(Object key) {
		return findById(key);
	}

	public Object query(Object key) {
		return findById(key);
	}

	/**
	 * Writes the entity, replacing the row with the same key; an entity marked dirty is deleted
	 * instead. Returns the number of rows written or deleted, -1 on failure.
	 */
	public int save(Object entity) {
		try {
			ContentValues values = mapper.toContentValues(entity);
			SQLiteDatabase db = getWritableDatabase();
			// A dirty entity is removed, not written; its row is found by the key's value in the
			// mapped values.
			if (((ModelBase) entity).getDirty()) {
				return db.delete("\"" + table + "\"", "\"" + keyField + "\" = ?",
						new String[] { values.getAsString(keyField) });
			}
			StringBuilder columns = new StringBuilder();
			StringBuilder marks = new StringBuilder();
			Object[] args = new Object[values.size()];
			int i = 0;
			// Builds the column list, the placeholders and the arguments in one pass, so their
			// order always matches: values {id=3, name=x} give ("id","name") VALUES (?,?) with
			// arguments [3, x].
			for (String column : values.keySet()) {
				columns.append(i > 0 ? ",\"" : "\"").append(column).append('"');
				marks.append(i > 0 ? ",?" : "?");
				args[i++] = values.get(column);
			}
			db.execSQL("INSERT OR REPLACE INTO \"" + table + "\" (" + columns + ") VALUES (" + marks + ")", args);
			// The result is 1 whenever the statement ran; any exception leads to -1 below.
			return 1;
		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		}
	}

	public int update(Object entity) {
		return save(entity);
	}

	public void clear() {
		// Deletes every row but keeps the table.
		getWritableDatabase().delete("\"" + table + "\"", null, null);
	}
}

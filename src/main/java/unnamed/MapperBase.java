/*
 * Contract for mapping one entity type to a table row. toContentValues writes a row and fromCursor
 * reads the cursor's current row. The column lists name the table's columns, with the numeric and
 * text columns listed apart.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.List;

/**
 * Maps entities to table rows and back.
 */
public abstract class MapperBase {
	public abstract ContentValues toContentValues(Object entity);

	public abstract Object fromCursor(Cursor cursor);

	public abstract String[] getColumnNames();

	public abstract List getNumericColumns();

	public abstract List getTextColumns();
}

/*
 * Maps entity objects to and from SQLite rows by reflection, using each field's name as its column
 * name. collectFields gathers the non-excluded fields of the class and all its superclasses once.
 * toContentValues and fromCursor then walk that list to write or read a row. Booleans are stored
 * as 1 or 0 and chars as strings, and both are read back in those forms. The column-list methods
 * sort the same fields into numeric and text groups.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class EntityMapper extends MapperBase{
	/**
	 * Filled on the first call to getColumnNames and reused afterward, because the field list
	 * never changes after construction.
	 */
	private String[] columnNames;
	private Class entityClass;
	private ArrayList fields;
	private FieldExcluder excluder;
	/**
	 * fromCursor calls newInstance, so the entity class needs an accessible no-argument
	 * constructor.
	 */
	EntityMapper(Class entityClass){
		this.entityClass = entityClass;
		// The excluder must be set before collectFields runs, because that method consults it for
		// every field.
		excluder = FieldExcluder.DEFAULT;
		collectFields(entityClass);
	}
	
	/**
	 * Walks from the given class up to, but not including, Object. Subclass fields are listed
	 * before inherited ones, and the column order follows this list.
	 */
	private void collectFields(Class clazz){
		fields = new ArrayList<Field>();
		Class parent = clazz;
		while (parent != Object.class){
			Field[] fs = parent.getDeclaredFields();
			for(Field f : fs){
				if (!excluder.shouldExcludeField(f))
					fields.add(f); 
			}
			parent = parent.getSuperclass();
		}
	}
	
	/**
	 * Each field goes through the ContentValues.put overload chosen by columnTypeOf, looked up and
	 * invoked by reflection. A field whose read or put fails is printed and skipped, so the result
	 * simply lacks that column. For example, a boolean true becomes 1 and is passed through
	 * put(String, Integer).
	 */
	public ContentValues toContentValues(Object entity){
		ContentValues values = new ContentValues();
		Iterator<Field> iterator = fields.iterator();
		while(iterator.hasNext()){
			Field next =iterator.next();
			next.setAccessible(true);
			try {
				Object val = next.get(entity);
				if (val instanceof Boolean)
					val = ((Boolean) val) ? 1 : 0;
				else if (val instanceof Character)
					val = String.valueOf(val);
				// getMethod needs exact parameter types, which is why columnTypeOf returns wrapper
				// classes: ContentValues offers put(String, Integer) but not put(String, int).
				values.getClass().getMethod("put", String.class,columnTypeOf(next)).invoke(values, next.getName(),val);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return values;
	}
	
	/**
	 * Returns the value class used to pick the put overload. The type comes from
	 * excluder.wrapperOf. Boolean becomes Integer to match the 1/0 conversion, and Character or a
	 * null result becomes String.
	 */
	public Class columnTypeOf(Field f){
		@SuppressWarnings("unchecked")
		TypeToken<Field> typeToken = (TypeToken<Field>) TypeToken.get(f.getType());
		Class<?> type = (Class<?>) excluder.wrapperOf(typeToken.getRawType());
		if (type == Character.class || type == null){
			return String.class;
		}else if(type == Boolean.class){
			return Integer.class;
		}
		return type;
	}
	
	/**
	 * Creates a new instance, then reads each field from the column of the same name with the
	 * Cursor getter that fits its type. Fields of types outside those branches keep their
	 * defaults. Any exception, including a failed newInstance, is rethrown wrapped in a
	 * RuntimeException.
	 */
	public Object fromCursor(Cursor cursor){
		try {
			Object obj = entityClass.newInstance();
			Iterator iterator = fields.iterator();
			while(iterator.hasNext()){
				Field next = (Field) iterator.next();
				next.setAccessible(true);
				@SuppressWarnings("unchecked")
				Class<Short> shortType =  Short.class;
				@SuppressWarnings("unchecked")
				Class valType = TypeToken.get(next.getType()).getRawType();
				// The nest tests short, int, long, float and double in that order; each numeric
				// read sits in the else branch that closes its test. The innermost block handles
				// boolean, char and CharSequence.
				if (!shortType.isAssignableFrom(valType) && 
						!short.class.isAssignableFrom(valType)){
					if(!Integer.class.isAssignableFrom(valType) &&
							!int.class.isAssignableFrom(valType)){
						if(!Long.class.isAssignableFrom(valType) &&
								!long.class.isAssignableFrom(valType)){
							if(!Float.class.isAssignableFrom(valType) &&
									!float.class.isAssignableFrom(valType)){
								if (!Double.class.isAssignableFrom(valType) && 
										!double.class.isAssignableFrom(valType)){
									if (Boolean.class.isAssignableFrom(valType) ||
											boolean.class.isAssignableFrom(valType)){
										// Only a stored 1 reads as true; 0, 2 or any other value
										// gives false.
										next.set(obj, cursor.getInt(cursor.getColumnIndex(next.getName()))==1);
									}
									else if (Character.class.isAssignableFrom(valType) ||
											char.class.isAssignableFrom(valType)){
										String raw = cursor.getString(cursor.getColumnIndex(next.getName()));
										// Null or empty text gives null (a primitive char keeps its
										// default), otherwise the first character only: "abc" becomes 'a'.
										if (raw != null && raw.length() > 0)
											next.set(obj, raw.charAt(0));
										else if (!valType.isPrimitive())
											next.set(obj, null);
									}else if (CharSequence.class.isAssignableFrom(valType)){
										// String columns are read as String, which fits any field
										// type assignable from CharSequence that accepts a String.
										next.set(obj, cursor.getString(cursor.getColumnIndex(next.getName())));
									}
								}else
									next.set(obj, cursor.getDouble(cursor.getColumnIndex(next.getName())));
							}
							else 
								next.set(obj, cursor.getFloat(cursor.getColumnIndex(next.getName())));
						}
						else
							next.set(obj, cursor.getLong(cursor.getColumnIndex(next.getName())));
					}
					else
						next.set(obj, cursor.getInt(cursor.getColumnIndex(next.getName())));
				}
				else
					next.set(obj, (short)cursor.getInt(cursor.getColumnIndex(next.getName())));
			}
			return obj;
		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		}
	}
	
	/**
	 * Names appear in field-list order, that is subclass fields first.
	 */
	public String[] getColumnNames() {
		if (columnNames == null){
			columnNames = new String[fields.size()];
			for (int i = 0; i < fields.size(); i++){
				columnNames[i] = ((Field)fields.get(i)).getName();
			}
		}
		return columnNames;
	}
	
	/**
	 * Numeric means primitive or wrapper according to the excluder, minus char/Character. This
	 * puts booleans in the numeric group, matching their 1/0 storage.
	 */
	public List getNumericColumns() {
		ArrayList array = new ArrayList();
		for (int i = 0; i < fields.size(); i++){
			Field f = (Field) fields.get(i);
			@SuppressWarnings("unchecked")
			Class c =TypeToken.get(f.getType()).getRawType();
			if (excluder.wrapperOf(c) != Character.class && excluder.isPrimitiveOrWrapper(c))
				array.add(f.getName());
		}
		return array;
	}
	
	/**
	 * Text columns are CharSequence fields plus char/Character, which are stored as strings.
	 */
	public List getTextColumns() {
		ArrayList array = new ArrayList();
		for (int i = 0; i < fields.size(); i++){
			Field f = (Field) fields.get(i);
			@SuppressWarnings("unchecked")
			Class c =TypeToken.get(f.getType()).getRawType();
			if (CharSequence.class.isAssignableFrom(c)
					|| excluder.wrapperOf(c) == Character.class)
				array.add(f.getName());
		}
		return array;
	}
}

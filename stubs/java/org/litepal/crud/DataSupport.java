/*
 * Stand-in for LitePal 1.x's DataSupport (org.litepal), which no registry serves: a small ORM on
 * Android's own SQLite. One table per model class, named as the class, one column per field, named
 * as the field; every value goes in as a ? parameter. Only the members that the app calls.
 */
package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.LitePal;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public class DataSupport {

	long baseObjId;

	/**
	 * Unlike LitePal, whose save catches failures and returns false, a reflection failure here
	 * throws IllegalStateException.
	 */
	public synchronized boolean save() {
		ContentValues values = new ContentValues();
		try {
			for (Field field : columns(getClass())) {
				Object value = field.get(this);
				if (value == null) {
					values.putNull(field.getName());
				} else if (value instanceof Boolean) {
					values.put(field.getName(), (Boolean) value ? 1 : 0);
				} else {
					values.put(field.getName(), value.toString());
				}
			}
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
		SQLiteDatabase db = table(getClass());
		if (baseObjId > 0) {
			return db.update(getClass().getSimpleName(), values, "id = ?", new String[]{String.valueOf(baseObjId)}) > 0;
		}
		baseObjId = db.insert(getClass().getSimpleName(), null, values);
		return baseObjId > 0;
	}

	public static <T extends DataSupport> void saveAll(Collection<T> models) {
		for (T model : models) {
			model.save();
		}
	}

	public static <T> T findLast(Class<T> modelClass) {
		List<T> list = query(modelClass, null, null, "id DESC", "1");
		return list.isEmpty() ? null : list.get(0);
	}

	public static ClusterQuery where(String... conditions) {
		return new ClusterQuery(conditions);
	}

	public static int deleteAll(Class<?> modelClass, String... conditions) {
		return table(modelClass).delete(modelClass.getSimpleName(), selection(conditions), args(conditions));
	}

	public static int updateAll(Class<?> modelClass, ContentValues values, String... conditions) {
		return table(modelClass).update(modelClass.getSimpleName(), values, selection(conditions), args(conditions));
	}

	static <T> List<T> query(Class<T> modelClass, String where, String[] args, String order, String limit) {
		List<T> list = new ArrayList<>();
		Cursor cursor = table(modelClass).query(modelClass.getSimpleName(), null, where, args, null, null, order, limit);
		try {
			while (cursor.moveToNext()) {
				T model = modelClass.getDeclaredConstructor().newInstance();
				((DataSupport) model).baseObjId = cursor.getLong(cursor.getColumnIndex("id"));
				for (Field field : columns(modelClass)) {
					int index = cursor.getColumnIndex(field.getName());
					if (cursor.isNull(index)) {
						continue;
					}
					Class<?> type = field.getType();
					if (type == String.class) {
						field.set(model, cursor.getString(index));
					} else if (type == int.class || type == Integer.class) {
						field.set(model, cursor.getInt(index));
					} else if (type == long.class || type == Long.class) {
						field.set(model, cursor.getLong(index));
					} else if (type == boolean.class || type == Boolean.class) {
						field.set(model, cursor.getInt(index) != 0);
					} else if (type == float.class || type == Float.class) {
						field.set(model, cursor.getFloat(index));
					} else {
						field.set(model, cursor.getDouble(index));
					}
				}
				list.add(model);
			}
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		} finally {
			cursor.close();
		}
		return list;
	}

	static String selection(String[] conditions) {
		return conditions == null || conditions.length == 0 ? null : conditions[0];
	}

	static String[] args(String[] conditions) {
		return conditions == null || conditions.length < 2 ? null : Arrays.copyOfRange(conditions, 1, conditions.length);
	}

	/** The fields stored as columns: the model's own, up to DataSupport, of simple types. */
	private static List<Field> columns(Class<?> modelClass) {
		List<Field> fields = new ArrayList<>();
		for (Class<?> c = modelClass; c != DataSupport.class && c != Object.class; c = c.getSuperclass()) {
			for (Field field : c.getDeclaredFields()) {
				Class<?> type = field.getType();
				boolean simple = type == String.class || type.isPrimitive() || Number.class.isAssignableFrom(type) || type == Boolean.class;
				// Fields named id are left out and never filled, so a model's own id field stays
				// unset after save or query in this stub, whereas LitePal writes the row id into
				// it.
				if (simple && !field.getName().equalsIgnoreCase("id") && (field.getModifiers() & (Modifier.STATIC | Modifier.TRANSIENT)) == 0 && !field.isSynthetic()) {
					field.setAccessible(true);
					fields.add(field);
				}
			}
		}
		return fields;
	}

	/** The database, with the model's table made on first use. */
	private static SQLiteDatabase table(Class<?> modelClass) {
		StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + modelClass.getSimpleName() + " (id INTEGER PRIMARY KEY AUTOINCREMENT");
		for (Field field : columns(modelClass)) {
			Class<?> type = field.getType();
			String kind = type == String.class ? "TEXT" : type == float.class || type == double.class || type == Float.class || type == Double.class ? "REAL" : "INTEGER";
			sql.append(", ").append(field.getName()).append(' ').append(kind);
		}
		SQLiteDatabase db = LitePal.getDatabase();
		db.execSQL(sql.append(')').toString());
		return db;
	}
}

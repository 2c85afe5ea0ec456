/*
 * Stand-in for LitePal (org.litepal), which no registry serves: the database that the models of
 * org.litepal.crud.DataSupport live in, one SQLite file in the app's own data, opened by initialize.
 */
package org.litepal;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class LitePal {

	private static SQLiteDatabase database;

	public static synchronized void initialize(Context context) {
		if (database != null) {
			database.close();
		}
		database = context.openOrCreateDatabase("litepal.db", Context.MODE_PRIVATE, null);
	}

	public static SQLiteDatabase getDatabase() {
		return database;
	}
}

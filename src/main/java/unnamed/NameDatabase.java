/*
 * Stores names in table1 of a database opened through NameDatabaseHelper and reads them back
 * newest first. One insert statement is compiled in the constructor and reused for every insert.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public final class NameDatabase {
	private Context context;
	public SQLiteDatabase db;
	private SQLiteStatement insertStatement;

	public NameDatabase(Context context) {
		this.context = context;
		NameDatabaseHelper defHelper = new NameDatabaseHelper(this.context);
		this.db = defHelper.getWritableDatabase();

		this.insertStatement = this.db
				.compileStatement("insert into table1(name) values (?)");
	}

	public final long insertName(String name) {
		long row = -1L;
		try {
			insertStatement.bindString(1, name);
			// Any exception is swallowed and -1 is returned, so callers must check for -1 rather
			// than catch errors.
			row = insertStatement.executeInsert();
		} catch (Exception e) {
		}
		return row;
	}

	public final List loadNames() {
		List<String> list = new ArrayList<String>();

		Cursor cursor = db.query("table1", new String[] { "name" }, null, null,
				null, null, "id desc");
		// Rows come ordered by id descending, newest first; an empty table returns an empty list.
		if (cursor.moveToFirst()) {
			do {
				list.add(cursor.getString(0));
			} while (cursor.moveToNext());
		}

		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}
		return list;
	}
}

package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The saved texts database: table1 holds each text once, its id gives the order of saving.
 */
final class NameDatabaseHelper extends SQLiteOpenHelper {
	NameDatabaseHelper(Context context) {
		super(context, "names.db", null, 1);
	}

	@Override
	public final void onCreate(SQLiteDatabase db) {
		db.execSQL("create table table1 (id integer primary key autoincrement, name text not null unique)");
	}

	@Override
	public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}

/*
 * Binds AssetDatabaseHelper to the database file jalsavia.db at version 1.
 */
package ir.jalsavia.com;

import android.content.Context;

import app.data.db.AssetDatabaseHelper;

public class DatabaseHelper extends AssetDatabaseHelper {
	public DatabaseHelper(Context context) {

		super(context, "jalsavia.db", null, 1);
	}
}

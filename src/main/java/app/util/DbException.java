/*
 * Unchecked SQLite exception type that adds no behaviour beyond its constructors.
 */
package app.util;

import android.database.sqlite.SQLiteException;

public class DbException extends SQLiteException {
    public DbException() {
        super();
    }

    public DbException(String message) {
        super(message);
    }
}

package app.data.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import app.util.DbException;
import app.util.StreamUtils;

/**
 * Opens a database that ships in the assets as databases/NAME: on first open the file is copied
 * to the database path, and the copy is opened from then on.
 */
public class AssetDatabaseHelper extends SQLiteOpenHelper {

    private final Context context;
    private final String name;

    public AssetDatabaseHelper(Context context, String name,
                               SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
        this.context = context;
        this.name = name;
    }

    @Override
    public synchronized SQLiteDatabase getWritableDatabase() {
        // The copy has to exist before super opens the path; otherwise SQLiteOpenHelper creates an
        // empty database there and this class never copies the asset.
        File file = context.getDatabasePath(name);
        if (!file.exists()) {
            try {
                // On a fresh install the databases directory may not exist yet, and
                // FileOutputStream cannot create missing parents.
                file.getParentFile().mkdirs();
                StreamUtils.copyStream(context.getAssets().open("databases/" + name),
                        new FileOutputStream(file));
            } catch (IOException e) {
                throw new DbException("missing asset databases/" + name);
            }
        }
        return super.getWritableDatabase();
    }

    /**
     * Nothing to create here, since the tables come with the copied asset.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}

package ir.jalsavia.com;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

/**
 * What the tests and the start share: the app in its host, Robolectric, with the backend
 * stand-in of stubs/ running, and a few looks at what the app shows and stores.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppHost {

    /**
     * Runs before every test, so tests that stop the backend need not restart it.
     */
    @Before
    public void startBackend() throws Exception {
        Backend.start();
        // an AsyncTask's background part runs at once; its result comes with the next idle()
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts the manifest's launcher activity, lets its timer run and opens what it starts. */
    static main launch() throws Exception {
        Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app().getPackageName());
        // Takes the first launcher activity found for this package.
        ResolveInfo launcher = app().getPackageManager().queryIntentActivities(home, 0).get(0);
        Activity first = Robolectric.buildActivity(
                Class.forName(launcher.activityInfo.name).asSubclass(Activity.class)).setup().get();
        // Matches the 3000 ms timer splash starts; with less, follow would find nothing started.
        idleFor(3000);
        return (main) follow(first);
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start and resume, so its views exist on
        // return.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The intent that the activity started last, or null. */
    static Intent started(Activity from) {
        // Each call removes the intent it returns, so a second call gives the next one or null.
        return shadowOf(from).getNextStartedActivity();
    }

    /** Opens the app's activity that the given one started last. */
    static Activity follow(Activity from) throws Exception {
        Intent intent = started(from);
        // from must have started an activity, or intent is null here.
        return open(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class),
                intent);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static void click(View view) {
        // Idling lets posted work and AsyncTask results arrive before the test asserts.
        view.performClick();
        idle();
    }

    static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** The device has no active network from now on. */
    static void goOffline() {
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static void storeUser(String name, String login, String verify) {
        DatabaseHelper helper = new DatabaseHelper(app());
        // No where clause, so every row of user is set; row() reads only the first.
        helper.getWritableDatabase().execSQL("update user set username=?,login=?,verify=?",
                new Object[] {name, login, verify});
        helper.close();
    }

    /** The stored user row, or with table net its message: every column, joined by commas. */
    static String row(String table) {
        DatabaseHelper helper = new DatabaseHelper(app());
        // The table name is concatenated, so pass only the fixed names "user" and "net".
        Cursor row = helper.getWritableDatabase().rawQuery("select * from " + table, null);
        row.moveToFirst();
        // Example: columns "reza", "1", "1" give "reza,1,1"; an empty name with flags 0 gives
        // ",0,0".
        StringBuilder columns = new StringBuilder(row.getString(0));
        for (int i = 1; i < row.getColumnCount(); i++) {
            columns.append(',').append(row.getString(i));
        }
        row.close();
        helper.close();
        return columns.toString();
    }
}

/*
 * Drives the account flows through real activities in the Robolectric host. The helpers open main
 * with no stored user, follow its top button to login and from there to register, fill the two
 * fields and press submit. Each test then checks the latest toast and the single user row, read as
 * name,login,verify. Error cases show only a toast and leave that row empty. Later tests preload
 * the row with storeUser so that main opens already logged in.
 */
package ir.jalsavia.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

public class AccountTest extends AppHost {

    /** main, logged out: its top button opens login. */
    static login loginPage() throws Exception {
        main screen = open(main.class, null);
        click(screen.findViewById(R.id.login));
        return (login) follow(screen);
    }

    /**
     * Register uses the same username and password field ids as login, so this one helper fills
     * either page.
     */
    static void fill(Activity page, String name, String password) {
        ((EditText) page.findViewById(R.id.edituser)).setText(name);
        ((EditText) page.findViewById(R.id.editpass)).setText(password);
    }

    /**
     * Returns the login page rather than what it starts, so callers can still read its toast and
     * its started intent after the click.
     */
    static login logIn(String name, String password) throws Exception {
        login page = loginPage();
        fill(page, name, password);
        click(page.findViewById(R.id.vorodbtn));
        return page;
    }

    /**
     * Register is reached only through login: main, then login, then register, each opened from
     * the intent the previous one started.
     */
    static register registerPage() throws Exception {
        login page = loginPage();
        click(page.findViewById(R.id.register));
        return (register) follow(page);
    }

    @Test
    public void registerANewNameLogsInAndOpensMain() throws Exception {
        register page = registerPage();
        fill(page, "reza", "secret");
        click(page.findViewById(R.id.sms));
        assertEquals("شما وارد شدید.", toast());
        // Registering also logs in. The row holds the name, login 1 and verify 1, the same as
        // after a login to an activated account.
        assertEquals("reza,1,1", row("user"));
        assertEquals(" کاربر reza", text(((main) follow(page)).findViewById(R.id.login)));
        assertEquals("https", Backend.schemeOf("/content/app/Register.php"));
    }

    @Test
    public void registerErrorsOnlyShowToasts() throws Exception {
        // The third argument of addUser is the activation flag. This name is already taken, so
        // registering it must fail.
        Backend.addUser("taken", "x", true);
        register page = registerPage();
        fill(page, "taken", "secret");
        click(page.findViewById(R.id.sms));
        assertEquals("این نام کاربری قبلا ثبت شده است", toast());
        fill(page, "someone", "");
        click(page.findViewById(R.id.sms));
        assertEquals("لطفا تمامی موارد را تکمیل نمایید.", toast());
        // With the backend stopped the request cannot complete, and the connection error toast
        // appears.
        Backend.stop();
        fill(page, "someone", "secret");
        click(page.findViewById(R.id.sms));
        assertEquals("خطا در برقراری اتصال", toast());
        // None of the three failures writes the row, which stays an empty name with login 0 and
        // verify 0.
        assertEquals(",0,0", row("user"));
    }

    @Test
    public void loginStoresTheUserAndOpensMain() throws Exception {
        Backend.addUser("nima", "pw", true);
        login page = logIn("nima", "pw");
        assertEquals("شما وارد شدید.", toast());
        assertEquals("nima,1,1", row("user"));
        assertEquals(main.class.getName(), started(page).getComponent().getClassName());
        assertEquals("https", Backend.schemeOf("/content/app/login.php"));
    }

    @Test
    public void loginOfAnAccountNotYetActivatedStoresItAsSuch() throws Exception {
        Backend.addUser("tara", "pw", false);
        logIn("tara", "pw");
        assertEquals("حساب شما هنوز فعال نشده است.", toast());
        // A not yet activated account is still stored as logged in, with login 1 but verify 0.
        assertEquals("tara,1,0", row("user"));
    }

    @Test
    public void loginErrorsOnlyShowToasts() throws Exception {
        Backend.addUser("kian", "pw", true);
        logIn("kian", "wrong");
        assertEquals("نام کاربری یا رمز عبور اشتباه است", toast());
        // Cleared so that the two field toasts below are looked for among this attempt's toasts
        // only. Empty fields give one toast per field.
        ShadowToast.reset();
        logIn("", "");
        assertTrue(ShadowToast.showedToast("لطفا نام کاربری را وارد نمایید."));
        assertTrue(ShadowToast.showedToast("لطفا رمز عبور را وارد نمایید."));
        Backend.stop();
        logIn("kian", "pw");
        assertEquals("خطا در برقراری اتصال", toast());
        goOffline();
        logIn("kian", "pw");
        assertEquals("خطا در برقراری اتصال", toast());
        assertEquals(",0,0", row("user"));
    }

    /** main, logged in as the user: its top button opens the settings dialog. */
    static Dialog settings(main screen) {
        click(screen.findViewById(R.id.login));
        // The settings dialog is not an activity, so it is taken as the latest dialog shown rather
        // than from a started intent.
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void logoutClearsTheStoredUserAndTheLabel() {
        storeUser("leila", "1", "1");
        main screen = open(main.class, null);
        click(settings(screen).findViewById(R.id.exit));
        assertEquals("شما خارج شدید.", toast());
        assertEquals(",0,0", row("user"));
        assertEquals("ورود / ثبت نام", text(screen.findViewById(R.id.login)));
        // loggedIn is main's own field, and logout must reset it along with the row and the label.
        assertFalse(screen.loggedIn);
    }

    @Test
    public void changePasswordNeedsBothFieldsAndTheRightCurrentOne() throws Exception {
        Backend.addUser("omid", "old", true);
        storeUser("omid", "1", "1");
        main screen = open(main.class, null);
        click(settings(screen).findViewById(R.id.ramz));
        Dialog change = ShadowDialog.getLatestDialog();
        EditText current = change.findViewById(R.id.ed1);
        EditText next = change.findViewById(R.id.ed2);
        click(change.findViewById(R.id.ramz1));
        assertEquals("لطفا موارد را تکمیل کنید.", toast());
        current.setText("wrong");
        next.setText("new");
        click(change.findViewById(R.id.ramz1));
        assertEquals("رمز فعلی اشتباه است", toast());
        // A wrong current password keeps the dialog open for another try.
        assertTrue(change.isShowing());
        current.setText("old");
        Backend.stop();
        click(change.findViewById(R.id.ramz1));
        assertEquals("خطا در برقراری اتصال", toast());
        // The same dialog survives the failed request, and the next press succeeds.
        Backend.start();
        click(change.findViewById(R.id.ramz1));
        assertEquals("رمز عبور شما تغییر یافت.", toast());
        assertFalse(change.isShowing());
        assertEquals("new", Backend.passwordOf("omid"));
        assertEquals("https", Backend.schemeOf("/content/app/ramz.php"));
    }

    @Test
    public void notActivatedGetNumberOffersTheActivationSms() {
        // Verify 0 marks the user as not activated, so the get-number image shows an alert.
        // Accepting it logs out and starts an SMS with the username as its body.
        storeUser("mina", "1", "0");
        main screen = open(main.class, null);
        click(screen.findViewById(R.id.imageView3));
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(",0,0", row("user"));
        assertEquals("ورود / ثبت نام", text(screen.findViewById(R.id.login)));
        Intent sms = started(screen);
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:30000000000000", sms.getDataString());
        assertEquals("mina", sms.getStringExtra("sms_body"));
    }
}

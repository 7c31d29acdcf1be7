/*
 * Checks main's menu as a logged-out or preloaded user sees it. Covered are the launch path
 * through the splash, the top button's label, the rules dialog, the FAQ and about screens, and the
 * support link. Also covered are the double back press to exit and which images send a logged-out
 * user to login. Each test builds its own main and inspects dialogs, started intents or toasts.
 */
package ir.jalsavia.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class MainScreenTest extends AppHost {

    /**
     * The group link that both the about image and the support image must open.
     */
    static final String TELEGRAM = "https://telegram.me/joinchat/ExampleGroupInvite";

    @Test
    public void startReachesMainWithEveryMenuImageShown() throws Exception {
        main screen = launch();
        assertEquals("ورود / ثبت نام", text(screen.findViewById(R.id.login)));
        // Images 2 to 7 are the six menu entries, and all of them must be visible to a logged-out
        // user right after start.
        for (int id : new int[] {R.id.imageView2, R.id.imageView3, R.id.imageView4,
                R.id.imageView5, R.id.imageView6, R.id.imageView7}) {
            assertEquals(View.VISIBLE, screen.findViewById(id).getVisibility());
        }
    }

    @Test
    public void topButtonNamesTheStoredUserOnlyOnceLoggedIn() {
        // A stored name with login 0 still counts as logged out, so the label falls back to the
        // generic login text.
        storeUser("sara", "0", "1");
        assertEquals("ورود / ثبت نام", text(open(main.class, null).findViewById(R.id.login)));
        storeUser("sara", "1", "1");
        main screen = open(main.class, null);
        assertEquals(" کاربر sara", text(screen.findViewById(R.id.login)));
        assertTrue(screen.loggedIn);
    }

    @Test
    public void rulesDialogClosesOnAccept() {
        click(open(main.class, null).findViewById(R.id.imageView5));
        AlertDialog rules = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(rules.isShowing());
        click(rules.getButton(DialogInterface.BUTTON_POSITIVE));
        assertFalse(rules.isShowing());
    }

    @Test
    public void faqListsSevenQuestionsThatExpandToTheirAnswers() throws Exception {
        main screen = open(main.class, null);
        click(screen.findViewById(R.id.imageView4));
        faq page = (faq) follow(screen);
        ExpandableListView list = page.findViewById(R.id.lvExp);
        assertEquals(7, page.adapter.getGroupCount());
        // Clicking a group row expands it; position and id 1 pick the second question, whose
        // answer is checked by its opening word.
        list.performItemClick(null, 1, 1);
        assertTrue(list.isGroupExpanded(1));
        assertTrue(text(page.adapter.getChildView(1, 0, true, null, list)).startsWith("خیر"));
    }

    @Test
    public void aboutImageAndSupportOpenTheTelegramGroup() throws Exception {
        main screen = open(main.class, null);
        click(screen.findViewById(R.id.imageView7));
        about page = (about) follow(screen);
        click(page.findViewById(R.id.imageView1));
        Intent view = started(page);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(TELEGRAM, view.getDataString());

        // The support image, back on main, must start a view intent for the same link.
        click(screen.findViewById(R.id.imageView6));
        assertEquals(TELEGRAM, started(screen).getDataString());
    }

    @Test
    public void backExitsOnlyWhenPressedTwiceWithinTwoSeconds() {
        main screen = open(main.class, null);
        screen.onBackPressed();
        assertEquals("برای خروج یکبار دیگر دکمه بازگشت رو بزنید.", toast());
        // Waiting 2100 ms, past the two-second window, makes the next press a first press again,
        // so only the third press finishes main.
        idleFor(2100);
        screen.onBackPressed();
        assertFalse(screen.isFinishing());
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void loggedOutTheBalanceNumberAndTopButtonsOpenLogin() {
        // Each id gets a fresh main, because the click finishes the screen it was pressed on.
        for (int id : new int[] {R.id.imageView2, R.id.imageView3, R.id.login}) {
            main screen = open(main.class, null);
            click(screen.findViewById(id));
            assertEquals(login.class.getName(), started(screen).getComponent().getClassName());
            assertTrue(screen.isFinishing());
        }
    }
}

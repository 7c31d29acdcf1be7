/*
 * Covers buying a temporary number and topping up the balance, each reached from main by a
 * logged-in, activated user with password pw. getnumber fills a spinner of service types and asks
 * for the password in a dialog. On success it starts shownumber with the number's details as
 * extras. shownumber counts down, copies, shows help and polls for a code that costs credit. sharj
 * lists the account, opens the payment page and sends line orders, each followed by a USSD call.
 */
package ir.jalsavia.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;

public class NumbersTest extends AppHost {

    /** main, logged in as an activated user: the menu image opens its screen. */
    static Activity fromMenu(String user, int image) throws Exception {
        // The backend account and the stored row must agree: main reads the row, while the
        // purchase checks the password against the backend.
        Backend.addUser(user, "pw", true);
        storeUser(user, "1", "1");
        main screen = open(main.class, null);
        click(screen.findViewById(image));
        return follow(screen);
    }

    static getnumber numberPage(String user) throws Exception {
        return (getnumber) fromMenu(user, R.id.imageView3);
    }

    static void submitPassword(getnumber page, String password) {
        // button1 opens the password dialog, and the password field and confirm button live in
        // that dialog, not on the page.
        click(page.findViewById(R.id.button1));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.ramz)).setText(password);
        click(dialog.findViewById(R.id.getnumberdialog));
    }

    /** A number bought for the second service; the screen that shows it. */
    static shownumber boughtNumber(String user) throws Exception {
        getnumber page = numberPage(user);
        ((Spinner) page.findViewById(R.id.spinner2)).setSelection(1);
        idle();
        submitPassword(page, "pw");
        return (shownumber) follow(page);
    }

    @Test
    public void typeListFillsTheSpinnerAndTheRightPasswordBuysANumber() throws Exception {
        getnumber page = numberPage("arash");
        Spinner spinner = page.findViewById(R.id.spinner2);
        assertEquals(3, spinner.getAdapter().getCount());
        assertEquals("سرویس مورد نظر را انتخاب کنید", text(page.findViewById(R.id.payam)));
        spinner.setSelection(2);
        idle();
        submitPassword(page, "pw");
        assertEquals("شماره شما با موفقیت دریافت شد.", toast());
        Intent shown = started(page);
        assertEquals(shownumber.class.getName(), shown.getComponent().getClassName());
        assertTrue(shown.getStringExtra("number").startsWith("+79"));
        // Index 2 gives the service whose Persian name comes back as typefarsi, along with
        // country, time and the user's own name and password.
        assertEquals("اینستاگرام", shown.getStringExtra("typefarsi"));
        assertEquals("russia", shown.getStringExtra("country"));
        assertEquals("300000", shown.getStringExtra("time"));
        assertEquals("arash", shown.getStringExtra("user"));
        assertEquals("pw", shown.getStringExtra("pass"));
    }

    @Test
    public void numberRequestErrorsOnlyShowToasts() throws Exception {
        getnumber page = numberPage("bahar");
        // An empty password gets its own toast, separate from the wrong-password one below.
        submitPassword(page, "");
        assertEquals("لطفا رمز خود را وارد نمایید", toast());
        submitPassword(page, "wrong");
        assertEquals("نام کاربری یا رمز عبور اشتباه است", toast());
        Backend.stop();
        submitPassword(page, "pw");
        assertEquals("خطا در برقراری اتصال", toast());
        // When offline, pressing button1 alone already gives the connection error, without
        // submitting the dialog.
        goOffline();
        click(page.findViewById(R.id.button1));
        assertEquals("خطا در برقراری اتصال", toast());
        // None of the failures starts shownumber.
        assertEquals(null, started(page));
    }

    @Test
    public void shownNumberCountsDownCopiesAndHelps() throws Exception {
        shownumber screen = boughtNumber("cyrus");
        String number = screen.getIntent().getStringExtra("number");
        assertEquals(number, text(screen.findViewById(R.id.number1)));
        assertEquals("واتساپ", text(screen.findViewById(R.id.type1)));
        // The time extra 300000 is in milliseconds and is shown as 300000 / 1000 = 300 seconds.
        // After idling 2000 ms, two ticks have passed, giving 298.
        assertEquals("300 ثانیه ", text(screen.findViewById(R.id.time1)));
        idleFor(2000);
        assertEquals("298 ثانیه ", text(screen.findViewById(R.id.time1)));

        // copy puts exactly the displayed number on the system clipboard as the first item of the
        // clip.
        click(screen.findViewById(R.id.copy));
        ClipboardManager clipboard = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(number, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        click(screen.findViewById(R.id.rahnama));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void codeShowsOnceItArrivesAndIsPaidFor() throws Exception {
        shownumber screen = boughtNumber("dana");
        View update = screen.findViewById(R.id.update);
        // update polls for the code. With none delivered, the message field says so, and a failed
        // request writes its error into that same field instead of a toast.
        click(update);
        assertEquals("هنوز پیامکی دریافت نشده است", text(screen.findViewById(R.id.matn1)));
        Backend.stop();
        click(update);
        assertEquals("خطا در برقراری اتصال", text(screen.findViewById(R.id.matn1)));
        Backend.start();
        // deliverSms attaches a code to the bought number. With 4000 credit added, fetching it
        // succeeds and the credit drops to 1500, so one code costs 2500.
        Backend.deliverSms(screen.getIntent().getStringExtra("number"), "48213");
        Backend.addCredit("dana", 4000);
        click(update);
        assertEquals("48213", text(screen.findViewById(R.id.matn1)));
        assertEquals(View.GONE, update.getVisibility());
        assertEquals(1500, Backend.creditOf("dana"));
    }

    @Test
    public void codeWithoutCreditOpensTheBalanceScreen() throws Exception {
        shownumber screen = boughtNumber("elham");
        Backend.deliverSms(screen.getIntent().getStringExtra("number"), "90817");
        // With no credit the code is withheld: a toast says so, and sharj opens for the same user.
        click(screen.findViewById(R.id.update));
        assertEquals("اعتبار پنل کافی نیست", toast());
        Intent balance = started(screen);
        assertEquals(sharj.class.getName(), balance.getComponent().getClassName());
        assertEquals("elham", balance.getStringExtra("user"));
    }

    static sharj balancePage(String user) throws Exception {
        return (sharj) fromMenu(user, R.id.imageView2);
    }

    /** The buy-lines button's purchase dialog. */
    static Dialog purchase(sharj page) {
        click(page.findViewById(R.id.etebar1));
        return ShadowDialog.getLatestDialog();
    }

    static String firstLine(sharj page) {
        // The account lines are views added to l1, and the first of them is the balance.
        return text(((LinearLayout) page.findViewById(R.id.l1)).getChildAt(0));
    }

    @Test
    public void balanceListsTheAccountAndOpensThePaymentPage() throws Exception {
        sharj page = balancePage("farid");
        assertEquals("اعتبار: 0 تومان", firstLine(page));
        click(page.findViewById(R.id.etebar));
        Intent payment = started(page);
        assertEquals(Intent.ACTION_VIEW, payment.getAction());
        // The payment page opens in the browser with the username as its query parameter.
        assertEquals("http://backend.example/content/payment.php?user=farid", payment.getDataString());
    }

    @Test
    public void buyingLinesSendsTheOrderThenDialsTheUssdCode() throws Exception {
        sharj page = balancePage("golnar");
        Dialog purchase = purchase(page);
        assertEquals("تعداد خط و شماره موبایل خود را وارد کنید", text(purchase.findViewById(R.id.textView1)));
        Spinner count = purchase.findViewById(R.id.spinner1);
        assertEquals(50, count.getAdapter().getCount());
        assertEquals("1 خط ", text(count.getAdapter().getView(0, null, count)));
        assertEquals("50 خط ", text(count.getAdapter().getView(49, null, count)));
        count.setSelection(2);
        idle();
        EditText phone = purchase.findViewById(R.id.editphone);
        // Ten digits are rejected; the next value has eleven digits and is accepted.
        phone.setText("0912345678");
        click(purchase.findViewById(R.id.edame));
        assertEquals("لطفا شماره موبایل رو بدرستی وارد کنید", toast());
        phone.setText("09123456789");
        click(purchase.findViewById(R.id.edame));
        // Index 2 means 3 lines. The order records user, count, price and phone, and here 3 lines
        // cost 4500, while 25 lines below cost 25000.
        assertEquals("[golnar 3 4500 09123456789]", Backend.lineOrders().toString());
        Intent call = started(page);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The dialled amount is the order price times ten, so 4500 becomes 45000 and 25000 becomes
        // 250000; the trailing # is sent encoded as %23.
        assertEquals("tel:*780*3*45000%23", call.getDataString());
        count.setSelection(24);
        idle();
        click(purchase.findViewById(R.id.edame));
        assertEquals("golnar 25 25000 09123456789", Backend.lineOrders().get(1));
        assertEquals("tel:*780*3*250000%23", started(page).getDataString());
        Backend.stop();
        click(purchase.findViewById(R.id.edame));
        assertEquals("خطا در برقراری اتصال", toast());
    }

    @Test
    public void cancelClosesThePurchaseAndFetchesTheAccountAgain() throws Exception {
        sharj page = balancePage("hoda");
        Dialog purchase = purchase(page);
        Backend.addCredit("hoda", 7000);
        // exit closes the dialog and the page fetches the account again, so the 7000 credit added
        // while the dialog was open now shows.
        click(purchase.findViewById(R.id.exit));
        assertFalse(purchase.isShowing());
        assertEquals("اعتبار: 7000 تومان", firstLine(page));
    }
}

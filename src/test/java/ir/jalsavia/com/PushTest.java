/*
 * Checks the push path: a connectivity broadcast starts service. Each service run fetches the
 * latest message, stores it in the net table as title,text,page and counts a view on the backend.
 * It then either posts a notification or opens showapp at once. The fourth postPush argument
 * chooses the outcome: 0 gives a clearable notification, 1 one marked no-clear, and 2 no
 * notification. showapp loads the page given in its extra.
 */
package ir.jalsavia.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.ViewGroup;
import android.webkit.WebView;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

import backend.Backend;

public class PushTest extends AppHost {

    static final String PAGE = "http://push-server.example/app/news.html";

    static void runService() {
        // The service is built and created through Robolectric, but onHandleIntent is called
        // directly, so its work runs on the test thread before this returns.
        service push = Robolectric.buildService(service.class).create().get();
        push.onHandleIntent(new Intent(app(), service.class));
    }

    static List<Notification> notifications() {
        return shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications();
    }

    @Test
    public void connectivityBroadcastStartsThePushService() {
        app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        Intent started = shadowOf((Application) app()).getNextStartedService();
        assertEquals(service.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void newMessageIsNotifiedCountedAndStoredOnce() throws Exception {
        int views = Backend.views();
        Backend.postPush("off", "twenty percent", PAGE, "0");
        runService();
        Notification first = notifications().get(0);
        assertEquals("off", first.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("twenty percent", first.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // Value 0 leaves the notification clearable.
        assertEquals(0, first.flags & Notification.FLAG_NO_CLEAR);
        Intent page = shadowOf(first.contentIntent).getSavedIntent();
        assertEquals(showapp.class.getName(), page.getComponent().getClassName());
        assertEquals(PAGE, page.getStringExtra("app"));
        assertEquals(views + 1, Backend.views());
        assertEquals("off,twenty percent," + PAGE, row("net"));

        // A new message with value 1 gives a notification that carries FLAG_NO_CLEAR.
        Backend.postPush("news", "kept", PAGE + "?kept", "1");
        runService();
        Notification second = notifications().get(0);
        assertTrue((second.flags & Notification.FLAG_NO_CLEAR) != 0);
        assertEquals(PAGE + "?kept", shadowOf(second.contentIntent).getSavedIntent().getStringExtra("app"));
        ((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
        runService();
        assertEquals(0, notifications().size());
        assertEquals(views + 2, Backend.views());
    }

    @Test
    public void ongoingTwoOpensThePageAtOnce() throws Exception {
        int views = Backend.views();
        Backend.postPush("now", "open", PAGE, "2");
        runService();
        Intent page = shadowOf((Application) app()).getNextStartedActivity();
        assertEquals(showapp.class.getName(), page.getComponent().getClassName());
        assertEquals(PAGE, page.getStringExtra("app"));
        // Value 2 starts showapp directly and posts nothing, yet still stores and counts the
        // message.
        assertEquals(0, notifications().size());
        assertEquals("now,open," + PAGE, row("net"));
        assertEquals(views + 1, Backend.views());
    }

    @Test
    public void noMessageDoesNothing() {
        int views = Backend.views();
        Backend.clearPush();
        runService();
        assertEquals(0, notifications().size());
        assertNull(shadowOf((Application) app()).getNextStartedActivity());
        assertEquals(views, Backend.views());
        // With no message the net row stays three empty columns, which join to two commas.
        assertEquals(",,", row("net"));
    }

    @Test
    public void showappShowsTheAddressItIsGiven() {
        showapp page = open(showapp.class, new Intent().putExtra("app", PAGE));
        // showapp sets a bare WebView as its content, so the WebView is the content frame's first
        // child.
        WebView web = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(PAGE, shadowOf(web).getLastLoadedUrl());
    }
}

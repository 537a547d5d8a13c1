/*
 * Robolectric tests of push handling. GCMPushReceiverService is fed a data bundle directly and the
 * notifications it posts are read back through the shadow NotificationManager. The registration
 * test runs the intent service by hand and then forces a fresh login, which must send the token to
 * the server. The last test checks that a message push reloads an open messages screen and posts
 * nothing for a message already read.
 */
package ua.com.welreto.nodenyagent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.google.android.gms.iid.InstanceID;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import ua.com.welreto.server.WelreToServer;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
    /**
     * Each test gets its own instance, so these fields are read from the current test's
     * application.
     */
    private final WelreToApplication app = (WelreToApplication) RuntimeEnvironment.getApplication();
    private final NotificationManager notifications =
            (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    private WelreToServer server;

    @After
    public void stopServer() {
        if (server != null)
            server.stop();
    }

    /**
     * The message id travels in the "url" key and becomes the notification id, so the 42 pushed
     * below is read back as notification 42.
     */
    private void push(String type, String id) {
        Bundle data = new Bundle();
        data.putString("type", type);
        data.putString("url", id);
        Robolectric.buildService(GCMPushReceiverService.class).create().get().onMessageReceived("sender", data);
    }

    /**
     * Returns the class of the activity the notification opens, then its text.
     */
    private String opens(int id) {
        Notification notification = shadowOf(notifications).getNotification(id);
        return shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName()
                + " " + notification.extras.getString(Notification.EXTRA_TEXT);
    }

    @Test
    public void tokenFromThePushHostIsRegisteredAtTheNextLogin() throws Exception {
        server = Host.serve(Host.account());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Host.waitFor(() -> main.findViewById(R.id.TextYourLogin) != null);
        // Robolectric only records started services, so the test takes the registration intent
        // that MainActivity started and runs onHandleIntent itself.
        Intent registration = shadowOf(app).getNextStartedService();
        Robolectric.buildIntentService(RegistrationIntentService.class, registration).create().get()
                .onHandleIntent(registration);
        // Dropping the sessions makes the reload log in again, and that login is where the token
        // must reach the server as reg_id.
        server.forgetSessions();
        LocalBroadcastManager.getInstance(main).sendBroadcast(new Intent(Constants.BROADCAST_MSG__RELOAD_USR_INFO));
        String token = InstanceID.getInstance(app).getToken(app.getString(R.string.gcm_sender_id), "GCM");
        Host.waitFor(() -> token.equals(server.account("user").optString("reg_id")));
    }

    @Test
    public void messageAndRemindPushesPostNotificationsThatOpenTheirScreens() {
        // u_message opens MessagesActivity, while u_remind and any other type open MainActivity,
        // each with its own text.
        push("u_message", "42");
        assertEquals(MessagesActivity.class.getName() + " Новое сообщение", opens(42));
        push("u_remind", "43");
        assertEquals(MainActivity.class.getName() + " Напоминание", opens(43));
        push("other", "44");
        assertEquals(MainActivity.class.getName() + " Новое уведомление", opens(44));
    }

    @Test
    public void messagePushWhileTheScreenIsOpenReloadsAndAReadOnePostsNothing() throws Exception {
        server = Host.serve(Host.account());
        ActivityController<MessagesActivity> controller = Robolectric.buildActivity(MessagesActivity.class).setup();
        MessagesActivity activity = controller.get();
        Host.waitFor(() -> activity.findViewById(R.id.Messages) != null);
        server.account("user").put("messages", new JSONArray(
                "[{id: '9', from: 'operator', short_time: '11:00', as_html: 'New tariff'}]"));
        // The open screen reloads on the push and shows the new message, which also marks it read.
        push("u_message", "9");
        Host.waitFor(() -> Host.text(activity, R.id.MessagesContent).equals("Оператор (11:00)\nNew tariff\n"));

        controller.pause();
        // The same message is read now, so even with the screen paused no notification is posted.
        push("u_message", "9");
        assertNull(shadowOf(notifications).getNotification(9));
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
    }
}

package ua.com.welreto.nodenyagent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.EditText;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import ua.com.welreto.server.WelreToServer;

@RunWith(RobolectricTestRunner.class)
public class MessagesTest {
    private WelreToServer server;

    @After
    public void stopServer() {
        if (server != null)
            server.stop();
    }

    /**
     * Waits for either the message list or the single-message error view, so that one helper
     * serves both the success and the failure tests.
     */
    private ActivityController<MessagesActivity> open() throws Exception {
        ActivityController<MessagesActivity> controller = Robolectric.buildActivity(MessagesActivity.class).setup();
        MessagesActivity activity = controller.get();
        Host.waitFor(() -> activity.findViewById(R.id.Messages) != null
                || activity.findViewById(R.id.SimpleMessage) != null);
        return controller;
    }

    @Test
    public void openingListsMessagesRecordsThemReadAndCancelsNotifications() throws Exception {
        // The server lists the newest message first. The screen shows them oldest first, names the
        // 'user' sender "Вы", and renders as_html with the tags dropped.
        server = Host.serve(Host.account().put("messages", new JSONArray("[{id: '4', from: 'user',"
                + " short_time: '10:20', as_html: 'Thanks'}, {id: '3', from: 'operator',"
                + " short_time: '10:15', as_html: 'Hello <b>there</b>'}]")));
        WelreToApplication app = (WelreToApplication) RuntimeEnvironment.getApplication();
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // A posted notification whose id the application tracks. Opening the screen must cancel it
        // and empty the tracking list.
        notifications.notify(7, new Notification());
        app.MessageNotificationIds.add(7);

        MessagesActivity activity = open().get();
        assertEquals("Оператор (10:15)\nHello there\nВы (10:20)\nThanks\n", Host.text(activity, R.id.MessagesContent));
        // The read ids are recorded in display order, 3 then 4.
        assertEquals(Arrays.asList(3, 4), app.ReadMessageIds);
        assertEquals(0, shadowOf(notifications).size());
        assertTrue(app.MessageNotificationIds.isEmpty());
    }

    @Test
    public void sendingStoresTheMessageAndReloadsTheOpenScreenButEmptyTextIsNotSent() throws Exception {
        server = Host.serve(Host.account());
        ActivityController<MessagesActivity> controller = open();
        MessagesActivity activity = controller.get();
        // A click with the field still empty sends nothing, and the server ends with the single
        // message typed next.
        activity.findViewById(R.id.SendMessageButton).performClick();
        ((EditText) activity.findViewById(R.id.TextSendMessage)).setText("Is <the> net down?");
        activity.findViewById(R.id.SendMessageButton).performClick();
        Host.waitFor(() -> Host.text(activity, R.id.MessagesContent).endsWith("\nIs <the> net down?\n"));
        assertEquals("Сообщение отправлено", ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.account("user").getJSONArray("messages").length());
        // The field is cleared after a successful send.
        assertEquals("\n", Host.text(activity, R.id.TextSendMessage));

        controller.pause().stop().destroy();
        // After destroy, a reload would have to log in with the changed password and fail. The old
        // text staying means the broadcast was ignored.
        server.forgetSessions();
        server.account("user").put("password", "changed");
        LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent(Constants.BROADCAST_MSG__RELOAD_MESSAGES));
        Host.idle(1000);
        assertTrue(Host.text(activity, R.id.MessagesContent).endsWith("\nIs <the> net down?\n"));
    }

    @Test
    public void serverErrorShowsTheMessagesError() throws Exception {
        // "broken" is not an array, so the server cannot answer with a message list.
        server = Host.serve(Host.account().put("messages", "broken"));
        assertEquals("Не удалось получить сообщения\n", Host.text(open().get(), R.id.MessagesContent));
    }
}

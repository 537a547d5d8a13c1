/*
 * Turns incoming push messages into system notifications. The "type" field chooses the
 * notification text and the activity to open, and a missing type counts as a user message. For a
 * user message, if the messages screen is the current activity, the service only broadcasts a
 * reload; otherwise it skips ids found in ReadMessageIds. The "url" field is parsed as the
 * notification id, and each posted id is stored in MessageNotificationIds so MessagesActivity can
 * cancel it later.
 */
package ua.com.welreto.nodenyagent;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.LocalBroadcastManager;

import com.google.android.gms.gcm.GcmListenerService;

/**
 * Обработчик входящих сообщений
 */
public class GCMPushReceiverService extends GcmListenerService {

    @Override
    public void onMessageReceived(String from, Bundle data) {
        WelreToApplication app = (WelreToApplication) getApplicationContext();
        String type = data.getString("type");
        // "url" is parsed before the type is checked, so every push of any type must carry an
        // integer string there.
        int notify_id = Integer.parseInt(data.getString("url"));
        if (type == null)
            type = "u_message";
        if (type.equals("u_message")) {
            String activityName = app.currentActivityName;
            // When the messages screen is current, the open list reloads instead, and no
            // notification is posted.
            if (activityName != null && activityName.equals("MessagesActivity")) {
                LocalBroadcastManager.getInstance(GCMPushReceiverService.this).sendBroadcast(new Intent(Constants.BROADCAST_MSG__RELOAD_MESSAGES));
                return;
            } else {
                // уже прочитанные сообщения не показываем
                if (!app.ReadMessageIds.isEmpty())
                    for (int i = 0; i < app.ReadMessageIds.size(); i++)
                        if (notify_id == app.ReadMessageIds.get(i))
                            return;
            }
        }

        int notify_message_id;
        Class ActivityClass;
        // "u_message" opens MessagesActivity; "u_remind" and any unknown type open MainActivity
        // with their own texts.
        if (type.equals("u_message")) {
            notify_message_id = R.string.notification_got_message;
            ActivityClass = MessagesActivity.class;
        } else if (type.equals("u_remind")) {
            notify_message_id = R.string.notification_got_remind;
            ActivityClass = MainActivity.class;
        } else {
            notify_message_id = R.string.notification_unknown;
            ActivityClass = MainActivity.class;
        }

        Intent intent = new Intent(this, ActivityClass);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The notification id is the request code, so each notification has its own FLAG_ONE_SHOT
        // intent: opening one leaves the others usable.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, notify_id /* Request code */,
                intent, PendingIntent.FLAG_ONE_SHOT);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        NotificationCompat.Builder noBuilder =
                new NotificationCompat.Builder(this)
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setContentTitle(getString(R.string.app_name))
                        .setContentText(getString(notify_message_id))
                        .setAutoCancel(true)
                        .setContentIntent(pendingIntent)
                        .setSound(defaultSoundUri);
        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Posting with an id already in use replaces the earlier notification that has the same
        // id.
        notificationManager.notify(notify_id, noBuilder.build());
        // Reminder and unknown-type ids are recorded too, and MessagesActivity cancels every
        // recorded id.
        app.MessageNotificationIds.add(notify_id);


    }
}

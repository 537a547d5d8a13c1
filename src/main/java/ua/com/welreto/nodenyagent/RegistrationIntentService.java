/*
 * Fetches the push token on the IntentService worker thread, where the blocking request cannot
 * stall the UI. The result goes out as one local broadcast: success with the token, or a bare
 * error.
 */
package ua.com.welreto.nodenyagent;

import android.app.IntentService;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.google.android.gms.iid.InstanceID;

/**
 * Получает токен push-уведомлений вне главного потока и рассылает его
 * (BROADCAST_MSG__GCM_SUCCESS с "token") или ошибку (BROADCAST_MSG__GCM_ERROR).
 */
public class RegistrationIntentService extends IntentService {
    public RegistrationIntentService() {
        // IntentService uses this name for its worker thread.
        super("RegistrationIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Intent result;
        try {
            String token = InstanceID.getInstance(this).getToken(getString(R.string.gcm_sender_id), "GCM");
            result = new Intent(Constants.BROADCAST_MSG__GCM_SUCCESS).putExtra("token", token);
        } catch (Exception e) {
            result = new Intent(Constants.BROADCAST_MSG__GCM_ERROR);
        }
        // Only receivers registered with LocalBroadcastManager in this process get this broadcast.
        LocalBroadcastManager.getInstance(this).sendBroadcast(result);
    }
}

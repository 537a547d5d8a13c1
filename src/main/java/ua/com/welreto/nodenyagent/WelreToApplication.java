package ua.com.welreto.nodenyagent;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.Toast;

import java.util.ArrayList;

import ua.com.welreto.api.WelreToApi;

/**
 * Класс приложения
 */
public class WelreToApplication extends Application {
        /**
         * Rebuilt by getApi whenever the stored login, password or URL changes.
         */
        private WelreToApi api;
        private String api_login, api_password, api_url, last_used_card;
        private long startTime;
        /**
         * Read by the push service to tell whether the messages screen is open.
         */
        String currentActivityName;
        ArrayList<Integer> MessageNotificationIds;
        ArrayList<Integer> ReadMessageIds;
        public WelreToApplication(){
                startTime = 0;
                MessageNotificationIds = new ArrayList<Integer>();
                ReadMessageIds = new ArrayList<Integer>();
        }

    @Override
    public void onCreate() {
        super.onCreate();
        // The push token from RegistrationIntentService goes to the API, which registers it with
        // u_gcm after its next login.
        LocalBroadcastManager.getInstance(this).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                getApi().setGcmRegId(intent.getStringExtra("token"));
            }
        }, new IntentFilter(Constants.BROADCAST_MSG__GCM_SUCCESS));
    }

    /**
     * Reads the credentials and the URL each call and creates a new client only when they differ
     * from the cached ones, keeping the push registration id of the old client.
     */
    WelreToApi getApi() {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);

            String login = prefs.getString("user_login","");
            String password = prefs.getString("user_password","");
            String url = prefs.getString("url",getString(R.string.welreto_api_url));

            // api_password and api_url are assigned together with api_login, so they are non-null
            // whenever api_login is.
            if (api_login == null || !api_login.equals(login) || !api_password.equals(password) || !api_url.equals(url)) {
                    api_login = login;
                    api_password = password;
                    api_url = url;
                String gcmRegId = null;
                if (api != null && api.getGcmRegId() != null)
                    gcmRegId = api.getGcmRegId();
                api = new WelreToApi(login,password,url);
                if (gcmRegId != null)
                    api.setGcmRegId(gcmRegId);
            }
            return api;
    }

     /**
      * The clock starts on the first call, which therefore returns 0.
      */
     long timeFromStart() {
        if (startTime == 0)
            startTime = SystemClock.uptimeMillis();
        return SystemClock.uptimeMillis() - startTime;
    }

    String get_last_used_card() {
      return last_used_card;
     }

    void set_last_used_card(String card) {
      last_used_card = card;
     }

     void showToast(String msg) {
         Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
     }
}

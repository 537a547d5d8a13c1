package ua.com.welreto.nodenyagent;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import ua.com.welreto.server.WelreToServer;

/**
 * What the tests and the start share: the server stand-in on a free port with the prefs that
 * point the app at it, the main looper idled until a condition holds or for a while, the main
 * screen once loaded, and the text of a screen.
 */
class Host {
    /**
     * org.json reads these unquoted keys and single-quoted values leniently.
     */
    static JSONObject account() throws Exception {
        return new JSONObject("{login: 'user', password: 'pass', id: '5', name: 'Test User',"
                + " balance: '10.00', state: 'on', services: [], pays: [], credits: [], messages: []}");
    }

    static WelreToServer serve(JSONArray accounts, String login, String password) throws Exception {
        WelreToServer server = new WelreToServer(0, accounts);
        // commit() writes synchronously, so the activity built next already reads these prefs.
        prefs().edit().putString("url", server.url()).putString("user_login", login)
                .putString("user_password", password).commit();
        return server;
    }

    static WelreToServer serve(JSONObject account) throws Exception {
        return serve(new JSONArray().put(account), account.getString("login"), account.getString("password"));
    }

    static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 1000 rounds of 10 ms, about 10 s. The sleep lets worker threads progress, and
        // idle() runs what they posted to the main looper.
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Checked once more, so a condition met in the last round still passes.
        assertTrue("timed out", condition.getAsBoolean());
    }

    /**
     * Idles the main looper for a while, so that what must not happen would have happened.
     */
    static void idle(int millis) throws InterruptedException {
        // Runs millis / 10 rounds: 200 gives 20, and anything under 10 gives none.
        for (int i = 0; i < millis / 10; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * The launcher as the manifest declares it, once the main screen shows the account or an error.
     */
    static MainActivity openMain() throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> activity.findViewById(R.id.TextYourLogin) != null
                || activity.findViewById(R.id.SimpleMessage) != null);
        return activity;
    }

    static String text(Activity activity, int id) {
        return text(activity.findViewById(id));
    }

    static String text(View view) {
        if (view instanceof TextView)
            return ((TextView) view).getText() + "\n";
        StringBuilder text = new StringBuilder();
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                text.append(text(((ViewGroup) view).getChildAt(i)));
        return text.toString();
    }
}

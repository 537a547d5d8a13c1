package ua.com.welreto.nodenyagent;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import ua.com.welreto.server.WelreToServer;

/**
 * The start (mvn test -Dtest=Start): the WelreTo server stand-in with its seed, then the launcher
 * MainActivity in Robolectric, its host, with the seed's first login and password saved. Prints
 * what the main screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws Exception {
        // The path is relative to the working directory, so run this from the project root.
        JSONArray seed = new JSONArray(new String(Files.readAllBytes(
                Paths.get("stubs/ua/com/welreto/server/seed.json")), StandardCharsets.UTF_8));
        JSONObject account = seed.getJSONObject(0);
        // The first seed account's login and password become the saved ones.
        WelreToServer server = Host.serve(seed, account.getString("login"), account.getString("password"));
        MainActivity activity = Host.openMain();
        // Each Host.text already ends its views with newlines.
        System.out.println("\n" + Host.text(activity, R.id.CurrentTitle) + Host.text(activity, R.id.MainContent));
        server.stop();
    }
}

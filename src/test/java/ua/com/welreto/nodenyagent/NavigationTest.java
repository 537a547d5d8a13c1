/*
 * Robolectric tests of moving between screens. A screen started through an Intent is built from
 * the intent that Robolectric recorded, so the flow from one activity into the next is followed as
 * the app starts it. The tests cover the login redirect, the settings address reaching the next
 * API, the header buttons with their opacity, and the double back press to leave.
 */
package ua.com.welreto.nodenyagent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import ua.com.welreto.server.WelreToServer;

@RunWith(RobolectricTestRunner.class)
public class NavigationTest {
    private WelreToServer server;

    @After
    public void stopServer() {
        if (server != null)
            server.stop();
    }

    /**
     * Takes the intent the last screen started, checks its target class, and builds that activity
     * from the same intent.
     */
    private static <T extends Activity> T openNext(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void messagesWithNothingSavedAskForLoginThenMainLoadsTheAccount() throws Exception {
        server = Host.serve(Host.account());
        // Without a saved login, MessagesActivity must send the user to LoginActivity.
        Host.prefs().edit().remove("user_login").remove("user_password").commit();
        MessagesActivity messages = Robolectric.buildActivity(MessagesActivity.class).setup().get();
        LoginActivity login = openNext(messages, LoginActivity.class);
        type(login, R.id.EditLogin, "user");
        type(login, R.id.EditPassword, "pass");
        login.findViewById(R.id.SaveButton).performClick();
        MainActivity main = openNext(login, MainActivity.class);
        Host.waitFor(() -> Host.text(main, R.id.MainContent).startsWith("Test User\n"));
    }

    @Test
    public void settingsSavesTheAddressThatTheNextApiUses() throws Exception {
        server = Host.serve(Host.account());
        Host.prefs().edit().putString("url", "http://localhost:1/").commit();
        ((WelreToApplication) RuntimeEnvironment.getApplication()).getApi();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertEquals("Настройки\n", Host.text(settings, R.id.CurrentTitle));
        // The login field is filled from the preferences that Host.serve wrote.
        assertEquals("user\n", Host.text(settings, R.id.EditLogin));
        type(settings, R.id.EditUrl, server.url());
        settings.findViewById(R.id.SaveButton).performClick();
        MainActivity main = openNext(settings, MainActivity.class);
        Host.waitFor(() -> Host.text(main, R.id.MainContent).startsWith("Test User\n"));
    }

    @Test
    public void headerIconsOpenTheirScreensAndTheCurrentOneIsOpaque() throws Exception {
        server = Host.serve(Host.account());
        // Parallel arrays: button i opens screen i.
        int[] buttons = {R.id.MainButton, R.id.FondyButton, R.id.SettingsButton, R.id.MessagesButton};
        Class<?>[] screens = {MainActivity.class, FondyActivity.class, SettingsActivity.class, MessagesActivity.class};
        for (int current = 0; current < screens.length; current++) {
            Activity activity = Robolectric.buildActivity(screens[current].asSubclass(Activity.class)).setup().get();
            for (int i = 0; i < buttons.length; i++) {
                // Only the button of the current screen is fully opaque.
                assertEquals(i == current, activity.findViewById(buttons[i]).getAlpha() == 1f);
                // Even the current screen's own button starts that screen again.
                activity.findViewById(buttons[i]).performClick();
                assertEquals(screens[i].getName(),
                        shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
            }
        }
    }

    @Test
    public void backLeavesOnlyWhenPressedTwiceWithinTwoSeconds() throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Thread.sleep(2100); // the app's clock is the wall clock, and creation counts as a press
        // The first press only shows the toast and does not finish.
        activity.onBackPressed();
        assertEquals("Нажмите ещё раз для выхода", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}

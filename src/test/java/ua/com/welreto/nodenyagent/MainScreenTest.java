package ua.com.welreto.nodenyagent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import ua.com.welreto.server.WelreToServer;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private WelreToServer server;

    @After
    public void stopServer() {
        if (server != null)
            server.stop();
    }

    private int color(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getCurrentTextColor();
    }

    @Test
    public void launcherWithNothingSavedShowsTitleAndIntro() {
        // No server and no saved login, so the screen can only show its title and the intro text.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("Общая информация\n", Host.text(activity, R.id.CurrentTitle));
        assertEquals(activity.getString(R.string.intro) + "\n", Host.text(activity, R.id.MainContent));
    }

    @Test
    public void accountShowsNegativeBalanceInAccentAndThreePositivePays() throws Exception {
        // Five pays, where the one with cash '0' must be skipped and the 40 one falls past the
        // shown three.
        server = Host.serve(Host.account().put("balance", "-3.50").put("state", "off")
                .put("services", new org.json.JSONArray("[{title: 'Net'}, {title: 'IP'}]"))
                .put("pays", new org.json.JSONArray("[{cash: '0', date: 'd0'}, {cash: '10', date: 'd1'},"
                        + " {cash: '20', date: 'd2'}, {cash: '30', date: 'd3'}, {cash: '40', date: 'd4'}]")));
        MainActivity activity = Host.openMain();
        assertTrue(Host.text(activity, R.id.MainContent).startsWith(
                "Test User\n-3.50 \nДоступа в интернет нет\nNet\nIP\n"));
        // The pays with positive cash are shown in the given order and only the first three: 10,
        // 20, 30, while 0 and 40 are left out.
        assertEquals("10 грн\nd1\n20 грн\nd2\n30 грн\nd3\n", Host.text(activity, R.id.PayListContainer));
        int accent = activity.getColor(R.color.colorAccent);
        // A negative balance and an "off" state are both drawn in the accent colour.
        assertEquals(accent, color(activity, R.id.TextBalance));
        assertEquals(accent, color(activity, R.id.TextInetAccess));
    }

    @Test
    public void wrongPasswordAndNoServerShowTheirText() throws Exception {
        server = Host.serve(Host.account());
        // The server is running but rejects the login, which must give the check-login text rather
        // than the connection error.
        Host.prefs().edit().putString("user_password", "wrong").commit();
        MainActivity activity = Host.openMain();
        assertEquals(activity.getString(R.string.check_login_and_password) + "\n",
                Host.text(activity, R.id.MainContent));

        // With the server stopped and the password right again, only the connection error can
        // explain the text.
        server.stop();
        Host.prefs().edit().putString("user_password", "pass").commit();
        activity = Host.openMain();
        assertEquals(activity.getString(R.string.err_welreto_api_connection) + "\n",
                Host.text(activity, R.id.MainContent));
    }

    @Test
    public void forgottenSessionLogsInAgainAndAClosedScreenNoLongerReloads() throws Exception {
        server = Host.serve(Host.account());
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        // With its sessions dropped, the server makes the reload log in again, and the new name
        // proves that fresh data arrived.
        server.forgetSessions();
        server.account("user").put("name", "Renamed");
        LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent(Constants.BROADCAST_MSG__RELOAD_USR_INFO));
        Host.waitFor(() -> Host.text(activity, R.id.TextYourLogin).equals("Renamed\n"));

        // A changed password makes any new login fail. If the name still reads "Renamed" after a
        // second of idling, no reload touched the destroyed screen.
        controller.pause().stop().destroy();
        server.forgetSessions();
        server.account("user").put("password", "changed");
        LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent(Constants.BROADCAST_MSG__RELOAD_USR_INFO));
        Host.idle(1000);
        assertEquals("Renamed\n", Host.text(activity, R.id.TextYourLogin));
    }

    @Test
    public void creditLinkTakesTheOfferedCredit() throws Exception {
        // The offered credit is 50.00 on top of the 10.00 balance from Host.account.
        server = Host.serve(Host.account().put("credit_offer", new JSONObject("{cash: '50.00', days: 5}")));
        MainActivity activity = Host.openMain();
        Host.waitFor(() -> Host.text(activity, R.id.TextCredit).equals("Нужен кредит?\n"));
        assertEquals(activity.getColor(R.color.colorLink), color(activity, R.id.TextCredit));

        // Taking the credit shows a progress dialog until the server answers.
        activity.findViewById(R.id.TextCredit).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ProgressDialog && dialog.isShowing());
        Host.waitFor(() -> Host.text(activity, R.id.TextCredit).equals("50.00 грн\n"));
        assertTrue(Host.text(activity, R.id.TextCreditDate).startsWith("до "));
        assertEquals(activity.getColor(R.color.colorAccent), color(activity, R.id.TextCredit));
        // The balance is 10.00 plus the 50.00 credit.
        assertEquals("60.00 \n", Host.text(activity, R.id.TextBalance));
        assertTrue(!dialog.isShowing());
    }

    @Test
    public void creditNotOfferedOrRefused() throws Exception {
        server = Host.serve(Host.account());
        MainActivity activity = Host.openMain();
        Host.waitFor(() -> Host.text(activity, R.id.TextCredit).equals("Кредит недоступен\n"));

        server.account("user").put("credit_offer", new JSONObject("{cash: '50.00', days: 5}"));
        MainActivity offered = Host.openMain();
        Host.waitFor(() -> Host.text(offered, R.id.TextCredit).equals("Нужен кредит?\n"));
        // The offer is withdrawn on the server after the link is shown, so the click's request
        // fails and the error replaces the main content.
        server.account("user").remove("credit_offer");
        offered.findViewById(R.id.TextCredit).performClick();
        Host.waitFor(() -> Host.text(offered, R.id.MainContent).equals("Не удалось взять кредит\n"));
    }
}

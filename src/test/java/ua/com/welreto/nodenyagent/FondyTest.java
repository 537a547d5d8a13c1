package ua.com.welreto.nodenyagent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.cloudipsp.android.Cloudipsp;
import com.cloudipsp.android.Receipt;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import ua.com.welreto.server.WelreToServer;

@RunWith(RobolectricTestRunner.class)
public class FondyTest {
    /**
     * Passes the Luhn check: the doubled digits from the right sum to 30, a multiple of 10.
     */
    private static final String CARD = "4111111111111111";
    private WelreToServer server;

    @After
    public void stop() {
        // Puts back the declined answer, which the first payment of the next test expects.
        Cloudipsp.setAnswer(Receipt.Status.declined);
        if (server != null)
            server.stop();
    }

    private FondyActivity pay(String amount, String card) {
        return pay(Robolectric.buildActivity(FondyActivity.class).setup().get(), amount, card);
    }

    /**
     * A null card leaves the number field as it is, for example the card refilled from the last
     * payment. Expiry 12/99 and CVV 123 pass the input checks.
     */
    private FondyActivity pay(FondyActivity activity, String amount, String card) {
        ((EditText) activity.findViewById(R.id.edit_amount)).setText(amount);
        if (card != null)
            ((EditText) activity.findViewById(com.cloudipsp.android.R.id.edit_card_number)).setText(card);
        ((EditText) activity.findViewById(com.cloudipsp.android.R.id.edit_mm)).setText("12");
        ((EditText) activity.findViewById(com.cloudipsp.android.R.id.edit_yy)).setText("99");
        ((EditText) activity.findViewById(com.cloudipsp.android.R.id.edit_cvv)).setText("123");
        activity.findViewById(R.id.PayButton).performClick();
        return activity;
    }

    private void waitForToastAndMain(FondyActivity activity, String toast) throws InterruptedException {
        Host.waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void payGetsAPayIdSavesTheCardAndToastsTheReceipt() throws Exception {
        server = Host.serve(Host.account());
        // The amount 12.345 reaches the server as "12.35", with two decimals.
        FondyActivity activity = pay("12.345", CARD);
        waitForToastAndMain(activity, "Оплата отклонена");
        assertEquals("12.35", server.account("user").getJSONArray("fondy").getJSONObject(0).getString("amt"));
        // The card is remembered, since the next screen refills it, yet no preference value
        // contains its digits as typed.
        assertFalse(Host.prefs().getAll().toString().contains(CARD));

        Cloudipsp.setAnswer(Receipt.Status.approved);
        activity = Robolectric.buildActivity(FondyActivity.class).setup().get();
        // Host.text appends "\n" after each TextView's text.
        assertEquals(CARD + "\n", Host.text(activity, com.cloudipsp.android.R.id.edit_card_number));
        waitForToastAndMain(pay(activity, "100", null), "Оплата прошла");
    }

    @Test
    public void badAmountOrCardSendsNothing() throws Exception {
        server = Host.serve(Host.account());
        pay("abc", CARD);
        assertEquals("Неверная сумма", ShadowToast.getTextOfLatestToast());
        // The last digit 2 raises the Luhn sum to 31, so confirm rejects the number.
        pay("10", "4111111111111112");
        assertEquals("Неверный номер карты", ShadowToast.getTextOfLatestToast());
        // Idling 200 ms gives any stray request time to reach the server before the test checks
        // that no "fondy" entry exists.
        Host.idle(200);
        assertFalse(server.account("user").has("fondy"));
    }
}

/*
 * Card payment screen: the user enters an amount and card details, the server creates a payment
 * whose id becomes the order id, and the Cloudipsp library charges the card, possibly through a
 * confirmation page in its web view. Control runs from onClick to preparePay, WelreToApi.fondy and
 * processPay, which shows a waiting view until the library reports back. A processed receipt
 * returns to MainActivity with a toast, while a library failure shows the reason and recreates the
 * screen. Without stored login details, the activity opens LoginActivity instead of building its
 * layout.
 */
package ua.com.welreto.nodenyagent;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import com.cloudipsp.android.Card;
import com.cloudipsp.android.CardInputView;
import com.cloudipsp.android.Cloudipsp;
import com.cloudipsp.android.CloudipspWebView;
import com.cloudipsp.android.Order;
import com.cloudipsp.android.Receipt;

import ua.com.welreto.api.WelreToApi;
import ua.com.welreto.api.WelreToApiCallback;
import ua.com.welreto.api.WelreToApiError;

public class FondyActivity extends BaseActivity implements View.OnClickListener {
    private EditText editAmount;
    private CloudipspWebView webView;
    private Cloudipsp cloudipsp;
    private CardInputView cardInput;
    private ViewGroup inputPayContainer;

    /**
     * Names the string resource for the header title; FragmentHeader also compares it to highlight
     * the payment button.
     */
    String BarTitle() { return "title_fondy_pay"; }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        WelreToApi noApi = ((WelreToApplication) getApplicationContext()).getApi();
        if(!noApi.isSetupOk()) {
            // The layout and fields are not set in this branch; the null check on webView in
            // onBackPressed covers this case.
            startActivity(new Intent(this, LoginActivity.class));
        } else {
            setContentView(R.layout.activity_fondy);
            inputPayContainer = (ViewGroup) findViewById(R.id.InputPayContainer);
            editAmount = (EditText) findViewById(R.id.edit_amount);
            cardInput = (CardInputView) findViewById(R.id.card_input);
            // Pre-fills the card number that WelreToApplication kept from the last payment
            // attempt.
            cardInput.setCardNumber(((WelreToApplication) getApplicationContext()).get_last_used_card());
            // Follows BuildConfig.DEBUG, so it is off in release builds.
            cardInput.setHelpedNeeded(BuildConfig.DEBUG);
            findViewById(R.id.PayButton).setOnClickListener(this);
            webView = (CloudipspWebView) findViewById(R.id.webView);
            // The merchant id is kept as a string resource and must parse as an int, or onCreate
            // throws.
            cloudipsp = new Cloudipsp(Integer.parseInt(getString(R.string.fondy_merchant_id)), webView);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.PayButton:{
                preparePay();
                break;
            }
        }
    }

    /**
     * Validates the amount and the card before contacting the server; if either fails, it shows a
     * toast and nothing is sent.
     */
    private void preparePay() {
        int amount_kop;
        try {
            String amount = editAmount.getText().toString();
            float amount_float = Float.parseFloat(amount);
            // Rounds to whole minor units: "7.125" gives 712.5, rounded to 713, so amount becomes
            // 7.13. Empty or non-numeric text fails to parse and gives the invalid-amount toast.
            amount_kop = Math.round(amount_float * 100);
        } catch (Exception e) {
            ((WelreToApplication) getApplicationContext()).showToast(getString(R.string.err_invalid_amount));
            return;
        }
        final double amount = amount_kop/100.0;

        // confirm returns null when the card fields are invalid, after passing the error to the
        // handler, which shows it as a toast.
        final Card card = cardInput.confirm(new CardInputView.ConfirmationErrorHandler() {
            @Override
            public void onCardInputErrorClear(CardInputView cardInputView, EditText editText) {

            }
            @Override
            public void onCardInputErrorCatched(CardInputView cardInputView, EditText editText, String message) {
                ((WelreToApplication) getApplicationContext()).showToast(message);
            }
        });
        if(card != null) {
            WelreToApi noApi = ((WelreToApplication) getApplicationContext()).getApi();
            // The server's payment id arrives in onSuccess(String), the overload that fondy calls.
            noApi.fondy(amount, new WelreToApiCallback() {
                @Override
                public void onSuccess(String pay_id) {
                    processPay(pay_id, amount, card);
                }
                @Override
                public void onFailure(WelreToApiError error) {
                    String error_msg = getWelreToApiErrorMessage(error);
                    ((WelreToApplication) getApplicationContext()).showToast(error_msg);
                }
            });
        }
    }

    private void processPay(String pay_id, double amount, Card card) {
        String description = getString(R.string.fondy_pay_description);
        // Back to minor units: 7.13 gives 713, matching amount_kop from preparePay.
        Integer amount100 = (int) Math.round(100 * amount);
        Order order;
        try {
            // The server's payment id serves as the order id; if Order rejects the arguments, a
            // toast is shown and nothing is paid.
            order = new Order(amount100, Constants.FONDY__CURRENCY, pay_id, description, null);
        } catch (Exception e) {
            ((WelreToApplication) getApplicationContext()).showToast(getString(R.string.err_fondy_pay_create));
            return;
        }
        order.setServerCallbackUrl(getString(R.string.fondy_server_callbak_url));
        order.setLang(Constants.FONDY__LANG);
        // The card number is saved before paying, so it is kept even if the payment fails. It is
        // held in memory only, never written to the preferences.
        ((WelreToApplication) getApplicationContext()).set_last_used_card(card.getCardNumber());

        // Replaces the input form with a waiting view. A failure recreates the activity, which
        // brings the form back.
        inputPayContainer.removeAllViews();
        LayoutInflater ltInflater = getLayoutInflater();
        View contentWaiting = ltInflater.inflate(R.layout.content_waiting, null);
        inputPayContainer.addView(contentWaiting);

        cloudipsp.pay(card, order, new Cloudipsp.PayCallback() {
            @Override
            public void onPaidProcessed(Receipt receipt) {
                // A processed receipt leaves for MainActivity before the toast is shown; statuses
                // other than approved or declined get the unknown-status text.
                startActivity(new Intent(FondyActivity.this, MainActivity.class));
                finish();
                String message;
                if (receipt.status == Receipt.Status.approved) {
                    message = getString(R.string.fondy_success_pay);
                } else if (receipt.status == Receipt.Status.declined) {
                    message = getString(R.string.fondy_declined_pay);
                } else {
                    message = getString(R.string.fondy_unknown_pay_status);
                }
                Toast.makeText(getApplicationContext(), message, Constants.TOAST_LENGTH).show();
            }

            @Override
            public void onPaidFailure(Cloudipsp.Exception e) {
                String message;
                // Builds a readable text for each exception type; Failure also shows the error
                // code and request id.
                if(e instanceof Cloudipsp.Exception.Failure){
                    Cloudipsp.Exception.Failure f = (Cloudipsp.Exception.Failure)e;
                    message = String.format("Failure\nErrorCode: %s\nMessage: %s\nRequestId: %s", f.errorCode, f.getMessage(), f.requestId);
                }else if(e instanceof Cloudipsp.Exception.NetworkSecurity){
                    message = "Network security error: " + e.getMessage();
                }else if(e instanceof Cloudipsp.Exception.ServerInternalError){
                    message = "Internal server error: " + e.getMessage();
                }else if(e instanceof Cloudipsp.Exception.NetworkAccess){
                    message = "Network error";
                }else {
                    message = "Payment Failed";
                }
                Toast.makeText(getApplicationContext(), message, Constants.TOAST_LENGTH).show();
                e.printStackTrace();
                recreate();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // While the library waits on a confirmation page, back skips that step instead of leaving;
        // otherwise BaseActivity's double-press rule applies.
        if(webView != null && webView.waitingForConfirm()){
            webView.skipConfirm();
        }else {
            super.onBackPressed();
        }
    }
}

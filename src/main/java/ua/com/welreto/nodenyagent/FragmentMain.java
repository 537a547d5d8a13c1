/*
 * Shows the subscriber's main account screen: login, balance, internet access state, services, up
 * to three positive payments, up to three credits, and a credit offer when no credit is listed.
 * When the API is not set up, onCreateView returns an intro layout. Otherwise it registers a
 * receiver for the reload-user-info broadcast, starts showUserInfo and returns a waiting layout.
 * showUserInfo fetches user info and fills a freshly inflated content_main layout, which it passes
 * to the activity's showView for "MainContent". When no credit rows were added, takeCredit asks
 * whether a credit can be taken and turns the credit text into a clickable offer. A successful
 * take broadcasts the reload message, so the receiver reruns showUserInfo and dismisses the
 * progress dialog held in mDialog.
 */
package ua.com.welreto.nodenyagent;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ua.com.welreto.api.WelreToApiCallback;
import ua.com.welreto.api.WelreToApiError;

/**
 * Экран основной информации
 */
public class FragmentMain extends BaseFragment {
    /**
     * The TextCredit view left in the credit list container of the latest layout when no credits
     * were listed; takeCredit's callbacks change its text, color and click listener, so it must be
     * assigned before takeCredit is called.
     */
    private TextView mCreditButton;
    /**
     * Created only when the API is set up and stays null otherwise, which is what onDestroyView
     * checks before unregistering.
     */
    private BroadcastReceiver mBroadcastReceiver;
    /**
     * Progress dialog created on a credit click; the reload receiver also dismisses it, so it may
     * be dismissed twice. It is dismissed too when the view is destroyed.
     */
    private ProgressDialog mDialog;

    public FragmentMain() {}

    /**
     * In the set-up case the returned waiting view is only a placeholder: the real content arrives
     * through the showUserInfo callback and is placed into "MainContent" by the activity.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        init(true);
        View v;

        if (!noApi.isSetupOk()) {
            v = inflater.inflate(R.layout.content_intro, null);
        } else {
            mBroadcastReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    showUserInfo();
                    if (mDialog != null && mDialog.isShowing()) {
                        mDialog.dismiss();
                    }
                }
            };
            // Registered with the parent activity's local broadcast manager each time a view is
            // created, and unregistered when that view is destroyed.
            LocalBroadcastManager.getInstance(mParentActivity).registerReceiver(mBroadcastReceiver, new IntentFilter(Constants.BROADCAST_MSG__RELOAD_USR_INFO));
            // The request is started before the waiting layout is inflated; the waiting layout
            // stays visible until the success callback hands the filled layout to showView.
            showUserInfo();
            v = inflater.inflate(R.layout.content_waiting, null);
        }

        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mBroadcastReceiver != null)
            LocalBroadcastManager.getInstance(mParentActivity).unregisterReceiver(mBroadcastReceiver);
        if (mDialog != null)
            mDialog.dismiss();
    }

    /**
     * Resolves a string resource through the parent activity rather than through the fragment.
     */
    private String getMessage(int msg_id) {
        return mParentActivity.getString(msg_id);
    }

    // показ информации пользователя в контейнере MainContent
    private void showUserInfo() {
        noApi.userInfo(new WelreToApiCallback() {
            @Override
            public void onSuccess(JSONObject json) {
                try {

                    // getActivity can be null when the response arrives after the fragment has
                    // left its activity; the response is then dropped and nothing is shown.
                    BaseActivity activity = (BaseActivity) getActivity();

                    if (activity != null) {
                        LayoutInflater ltInflater = activity.getLayoutInflater();
                        View v = ltInflater.inflate(R.layout.content_main, null);

                        // The response must carry "usr", "services", "pays" and "credits"; a
                        // missing key throws JSONException, which replaces the screen with the
                        // API-response error.
                        JSONObject userInfo = (JSONObject) json.get("usr");

                        ((TextView) v.findViewById(R.id.TextYourLogin)).setText(userInfo.getString("name"));

                        String balance = userInfo.getString("balance");
                        TextView textBalance = (TextView) v.findViewById(R.id.TextBalance);
                        // The balance string is parsed as a float only to pick a color: "0.00" or
                        // "15" gets the ok color, and "-12.5" gets the accent color.
                        Integer color = Float.parseFloat(balance) >= 0.0f ? R.color.colorTextOk : R.color.colorAccent;
                        textBalance.setTextColor(activity.getResources().getColorStateList(color));
                        textBalance.setText(String.format("%s ", balance));

                        TextView textInetAccess = (TextView) v.findViewById(R.id.TextInetAccess);
                        String inetAccess;
                        // Only the exact state "on" counts as access; any other value shows the
                        // off text in the accent color.
                        if (userInfo.getString("state").equals("on")) {
                            inetAccess = getMessage(R.string.inet_access_on);
                            color = R.color.colorTextOk;
                        } else {
                            inetAccess = getMessage(R.string.inet_access_off);
                            color = R.color.colorAccent;
                        }
                        textInetAccess.setText(inetAccess);
                        textInetAccess.setTextColor(activity.getResources().getColorStateList(color));

                        // Service titles are joined one per line, and "-" is shown when the array
                        // is empty.
                        ArrayList<String> allServices = new ArrayList<String>();
                        JSONArray services = (JSONArray) json.get("services");
                        for (int i = 0; i < services.length(); i++) {
                            JSONObject service = services.getJSONObject(i);
                            allServices.add(service.getString("title"));
                        }
                        TextView textServices = (TextView) v.findViewById(R.id.TextServices);
                        textServices.setText((allServices.size() > 0) ? TextUtils.join("\n", allServices) : "-");

                        JSONArray pays = (JSONArray) json.get("pays");
                        int i;
                        ViewGroup payListContainer = (ViewGroup) v.findViewById(R.id.PayListContainer);
                        int pay_count = 0;
                        // Payments whose cash is zero or negative are skipped and do not count
                        // toward the limit of three.
                        for (i = 0; i < pays.length(); i++) {
                            JSONObject pay = pays.getJSONObject(i);
                            if (Float.parseFloat(pay.getString("cash")) > 0.0f) {
                                // The container's own layout children are cleared only when the
                                // first positive payment is added, so with no positive payments
                                // the layout's default content stays.
                                if (pay_count == 0)
                                    payListContainer.removeAllViews();
                                // Each row inflates another copy of content_main just to borrow
                                // its TextPay and TextPayDate views. Emptying that copy's
                                // PayListContainer detaches them, and a view with a parent cannot
                                // be added to another container.
                                View pay_template = ltInflater.inflate(R.layout.content_main, null);
                                TextView textPay = (TextView) pay_template.findViewById(R.id.TextPay);
                                TextView textPayDate = (TextView) pay_template.findViewById(R.id.TextPayDate);
                                textPay.setText(String.format("%s %s", pay.getString("cash"), getMessage(R.string.lbl_currency)));
                                textPayDate.setText(pay.getString("date"));
                                ((ViewGroup) pay_template.findViewById(R.id.PayListContainer)).removeAllViews();

                                payListContainer.addView(textPay);
                                payListContainer.addView(textPayDate);
                                pay_count++;
                                // The loop stops after three rows: with five positive payments,
                                // only the first three in array order are shown.
                                if (pay_count >= 3)
                                    break;
                            }
                        }

                        // Credits are listed without a cash filter, at most three, in the accent
                        // color, using the same borrow-and-detach row scheme as payments.
                        JSONArray credits = (JSONArray) json.get("credits");


                        ViewGroup creditsListContainer = (ViewGroup) v.findViewById(R.id.CreditsListContainer);
                        int credit_count = 0;
                        for (i = 0; i < credits.length(); i++) {
                            JSONObject credit = credits.getJSONObject(i);
                            if (credit_count == 0)
                                creditsListContainer.removeAllViews();
                            View credit_template = ltInflater.inflate(R.layout.content_main, null);
                            TextView textCredit = (TextView) credit_template.findViewById(R.id.TextCredit);
                            TextView textCreditDate = (TextView) credit_template.findViewById(R.id.TextCreditDate);
                            textCredit.setText(String.format("%s %s", credit.getString("cash"), getMessage(R.string.lbl_currency)));
                            textCredit.setTextColor(activity.getResources().getColorStateList(R.color.colorAccent));
                            // credit_before_x_date is used as a format string that takes the
                            // credit date as its single argument.
                            textCreditDate.setText(String.format(getMessage(R.string.credit_before_x_date), credit.getString("date")));

                            ((ViewGroup) credit_template.findViewById(R.id.CreditsListContainer)).removeAllViews();

                            creditsListContainer.addView(textCredit);
                            creditsListContainer.addView(textCreditDate);
                            credit_count++;
                            if (credit_count >= 3)
                                break;
                        }


                        // With no credits, removeAllViews was never called, so the container still
                        // holds the layout's own TextCredit; that view becomes the credit offer.
                        if (credit_count == 0) {
                            mCreditButton = (TextView) creditsListContainer.findViewById(R.id.TextCredit);
                            takeCredit();
                        }

                        // The layout is shown only after every section is built, so a
                        // JSONException in any section leaves the waiting view in place until the
                        // error message replaces it.
                        activity.showView("MainContent", v);
                    }
                } catch (JSONException e) {
                    mParentActivity.showMessage("MainContent", getMessage(R.string.err_welreto_api_response));
                }

            }

            @Override
            public void onFailure(WelreToApiError error) {
                mParentActivity.showWelreToApiMessage("MainContent", error);
            }

        });
    }

    /**
     * Two stages: checkNeedCredit decides between an offer and a not-available note, and the
     * offer's click handler calls takeCredit while a progress dialog is shown.
     */
    private void takeCredit() {

        noApi.checkNeedCredit(new WelreToApiCallback() {
            @Override
            public void onSuccess(JSONObject json) {
                // A successful check makes the credit text a link-colored prompt with a click
                // listener.
                mCreditButton.setText(R.string.do_you_need_credit);
                mCreditButton.setTextColor(mParentActivity.getResources().getColorStateList(R.color.colorLink));
                mCreditButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each click creates a new dialog and replaces the reference held in
                        // mDialog.
                        mDialog = new ProgressDialog(mParentActivity);
                        mDialog.setMessage(getMessage(R.string.taking_a_credit));
                        mDialog.show();
                        noApi.takeCredit(new WelreToApiCallback() {
                            @Override
                            public void onSuccess(String s) {
                                // The reload broadcast reaches this fragment's receiver, which
                                // fetches user info again so the new credit appears in the list.
                                LocalBroadcastManager.getInstance(mParentActivity).sendBroadcast(new Intent(Constants.BROADCAST_MSG__RELOAD_USR_INFO));
                                mDialog.dismiss();
                            }

                            @Override
                            public void onFailure(WelreToApiError error) {
                                // On failure the error is shown in "MainContent" and no reload is
                                // broadcast.
                                mParentActivity.showMessage("MainContent", getMessage(R.string.err_get_credit));
                                mDialog.dismiss();
                            }
                        });
                    }
                });
            }

            @Override
            public void onFailure(WelreToApiError error) {
                // When the check fails, the text becomes a not-available note in the unimportant
                // color, and no click listener is set.
                mCreditButton.setText(R.string.credit_not_available);
                mCreditButton.setTextColor(mApplication.getResources().getColorStateList(R.color.colorUnimportant));
            }
        });


    }
};

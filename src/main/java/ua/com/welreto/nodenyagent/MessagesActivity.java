/*
 * Phone screen for messages with a send box. When the API is not set up, onCreate starts
 * LoginActivity and does nothing else. Otherwise it cancels every notification id recorded by the
 * push service, clears that list, sets the activity_messages layout and wires the send button. A
 * click reads the text box and ignores empty text. For any other text it clears the box, calls
 * sendMessage and hides the keyboard. On success it broadcasts the reload-messages message so a
 * registered FragmentMessages receiver refetches the thread, then shows a sent toast; on failure
 * it shows the error's msg as a toast.
 */
package ua.com.welreto.nodenyagent;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import org.json.JSONObject;

import ua.com.welreto.api.WelreToApi;
import ua.com.welreto.api.WelreToApiCallback;
import ua.com.welreto.api.WelreToApiError;

/**
 * Страница сообщений (для телефонов)
 */
public class MessagesActivity extends BaseActivity {
        /**
         * Returns a resource name as plain text, not a resource id.
         */
        String BarTitle() {return "title_messages";}

        /**
         * Looked up again on each click rather than once in onCreate.
         */
        private TextView mSendMessageView;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);

                WelreToApplication app = (WelreToApplication) getApplicationContext();
                WelreToApi noApi = app.getApi();

                // In this branch no content view is set and no button is wired.
                if (!noApi.isSetupOk()) {
                        startActivity(new Intent(this, LoginActivity.class));
                } else {
                        if (!app.MessageNotificationIds.isEmpty()) {
                                NotificationManager notificationManager =
                                        (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                                // Each cancel sits in its own try, so one failing id does not stop
                                // the rest from being cancelled.
                                for (int i = 0; i < app.MessageNotificationIds.size(); i++)
                                        try {
                                                notificationManager.cancel(app.MessageNotificationIds.get(i));
                                        }
                                        catch (Exception e) {
                                        }
                                // Cleared after cancelling, so the same ids are not cancelled
                                // again on the next create.
                                app.MessageNotificationIds.clear();
                        }


                        setContentView(R.layout.activity_messages);

                        final View mSendMessageButton = findViewById(R.id.SendMessageButton);

                  // Without a SendMessageButton in the layout, no send handler is attached.
                  if (mSendMessageButton != null)

                                        mSendMessageButton.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                        WelreToApplication app = (WelreToApplication) getApplicationContext();
                                                        WelreToApi noApi = app.getApi();
                                                        mSendMessageView = (TextView) findViewById(R.id.TextSendMessage);
                                                        if (mSendMessageView != null) {
                                                                String message = mSendMessageView.getText().toString();
                                                                // Only the exact empty string is ignored; text made
                                                                // only of spaces is still sent.
                                                                if (!message.equals("")) {
                                                                        // The box is cleared before the request, so the text
                                                                        // is gone even if sending fails.
                                                                        mSendMessageView.setText("");
                                                                        noApi.sendMessage(message, new WelreToApiCallback(MessagesActivity.this) {
                                                                                        @Override
                                                                                        public void onSuccess(JSONObject json) {
                                                                                                LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(Constants.BROADCAST_MSG__RELOAD_MESSAGES));
                                                                                ((WelreToApplication) getApplicationContext()).
                                                                                        showToast(getString(R.string.message_sent));
                                                                                        }

                                                                                        @Override
                                                                                        public void onFailure(WelreToApiError error) {
                                                                                                ((WelreToApplication) getApplicationContext())
                                                                                                        .showToast(error.msg);
                                                                                        }
                                                                                }
                                                                        );
                                                                        // The keyboard is hidden as soon as the request
                                                                        // starts, without waiting for its result.
                                                                        InputMethodManager imm = (InputMethodManager) MessagesActivity.this.getSystemService(INPUT_METHOD_SERVICE);
                                                                        imm.hideSoftInputFromWindow(mSendMessageView.getWindowToken(), 0);
                                                                }
                                                        }
                                                }
                                        });


                }
        }

}

;

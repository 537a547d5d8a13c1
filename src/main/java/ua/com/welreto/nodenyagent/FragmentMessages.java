/*
 * Shows the message thread with the operator. When the API is set up, onCreateView registers a
 * receiver for the reload-messages broadcast, starts showMessages and returns a waiting layout
 * until the messages arrive. showMessages fetches the messages and builds time and body rows in
 * reverse array order. It records every shown message id in the application's ReadMessageIds, puts
 * the list into "MessagesContent" and scrolls to the bottom. GCMPushReceiverService reads
 * ReadMessageIds to skip notifications for messages already shown, and both it and
 * MessagesActivity send the reload broadcast.
 */
package ua.com.welreto.nodenyagent;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;

import ua.com.welreto.api.WelreToApiCallback;
import ua.com.welreto.api.WelreToApiError;

/**
 * Экран сообщений
 */
public class FragmentMessages extends BaseFragment {
    /**
     * Stays null when the API is not set up, so onDestroyView unregisters only a receiver that was
     * registered.
     */
    private BroadcastReceiver mBroadcastReceiver;

    public FragmentMessages() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        init(true);
        View v;

        if (!noApi.isSetupOk()) {
            v = inflater.inflate(R.layout.content_intro, null);
        } else {
            mBroadcastReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (intent.getAction().equals(Constants.BROADCAST_MSG__RELOAD_MESSAGES))
                        showMessages();
                }
            };
            LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mBroadcastReceiver, new IntentFilter(Constants.BROADCAST_MSG__RELOAD_MESSAGES));

            showMessages();
            v = inflater.inflate(R.layout.content_waiting, null);
        }

        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mBroadcastReceiver != null)
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mBroadcastReceiver);
    }

    // показ содержимого контейнера MessagesContent
    private void showMessages() {
        noApi.getMessages(new WelreToApiCallback() {
            @Override
            public void onSuccess(JSONObject json) {
                try {
                    // The list is cleared on each successful response, so it holds only ids from
                    // the latest fetch; if parsing fails midway, it keeps only the ids added
                    // before the failure.
                    mApplication.ReadMessageIds.clear();
                    LayoutInflater ltInflater = mParentActivity.getLayoutInflater();
                    final View main_view = ltInflater.inflate(R.layout.content_messages, null);
                    final ViewGroup messagesContainer = (ViewGroup) main_view.findViewById(R.id.Messages);
                    messagesContainer.removeAllViews();

                    JSONArray messages = (JSONArray) json.get("result");
                    // Iterates from the last index down: for an array [a, b, c], the rows are
                    // added as c, b, a.
                    for (int i = messages.length() - 1; i >= 0; i--) {
                        JSONObject message = messages.getJSONObject(i);
                        boolean from_user = message.getString("from").equals("user");
                        // Each message inflates another copy of the layout to borrow one template
                        // pair; emptying that copy's Messages container detaches the pair so it
                        // can be added to the shown container.
                        View v = ltInflater.inflate(R.layout.content_messages, null);
                        // Only "from" equal to "user" picks the user templates; any other value
                        // picks the operator templates.
                        TextView timeStr = (TextView) v.findViewById(from_user ? R.id.UserMessageTimeTemplate : R.id.ProvMessageTimeTemplate);
                        TextView msgStr = (TextView) v.findViewById(from_user ? R.id.UserMessageBodyTemplate : R.id.ProvMessageBodyTemplate);
                        ((ViewGroup) v.findViewById(R.id.Messages)).removeAllViews();
                        timeStr.setText(mParentActivity.getString(from_user ? R.string.msg_from_you : R.string.msg_from_operator) + " (" + message.getString("short_time") + ")");
                        msgStr.setText(Html.fromHtml(message.getString("as_html")));
                        messagesContainer.addView(timeStr);
                        messagesContainer.addView(msgStr);
                        mApplication.ReadMessageIds.add(Integer.parseInt(message.getString("id")));
                    }
                    ((ViewGroup) main_view).removeAllViews();
                    mParentActivity.showView("MessagesContent", messagesContainer);
                    // The scroll view is looked up on the activity after showView, and the scroll
                    // is posted so it runs after layout, when the new content height is known.
                    final ScrollView scrollview = ((ScrollView) mParentActivity.findViewById(R.id.MessagesScroll));
                    scrollview.post(new Runnable() {
                        @Override
                        public void run() {
                            scrollview.fullScroll(ScrollView.FOCUS_DOWN);
                        }
                    });

                } catch (Exception e) {
                    // Any exception while building rows, such as a non-numeric id or a missing
                    // scroll view, shows the same error as an API failure.
                    mParentActivity.showMessage("MessagesContent", mParentActivity.getString(R.string.err_get_messages));
                }

            }

            @Override
            public void onFailure(WelreToApiError error) {
                mParentActivity.showMessage("MessagesContent", mParentActivity.getString(R.string.err_get_messages));
            }

        });
    }
};

/*
 * Shared base for the app's screens. It shows a toast passed in the "showToast" intent extra and
 * records the visible activity's simple class name in WelreToApplication while it is resumed. It
 * asks for a second back press within two seconds before leaving, and swaps message views into a
 * container found by id name. Subclasses supply BarTitle, the name of a string resource that
 * FragmentHeader shows and compares to highlight its button.
 */
package ua.com.welreto.nodenyagent;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import ua.com.welreto.api.WelreToApiError;

public abstract class BaseActivity extends AppCompatActivity {
    abstract String BarTitle();
    /**
     * Static, so one timestamp is shared by every activity built on this class.
     */
    private static long mBackPressedTime;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Setting it on create means a back press within two seconds of opening a screen leaves at
        // once.
        mBackPressedTime = System.currentTimeMillis();
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // With no extras, getExtras() returns null and the call throws; the catch treats that
            // as no toast. The extra is removed after it is shown, so a later onResume does not
            // show it again.
            String msg = getIntent().getExtras().getString("showToast");
            if(msg != null && !msg.equals("")) {
                ((WelreToApplication) getApplicationContext()).showToast(msg);
                getIntent().removeExtra("showToast");
            }
        }catch (Exception ignored) {}
        ((WelreToApplication) getApplicationContext()).currentActivityName = this.getClass().getSimpleName();
    }

    @Override
    protected void onPause () {
        super.onPause();
        ((WelreToApplication) getApplicationContext()).currentActivityName = null;
    }

    @Override
    public void onBackPressed() {
        // Example: presses at 0 ms and 1500 ms leave on the second press; at 0 ms and 2500 ms the
        // second press only shows the hint again, since each press resets the time.
        if (mBackPressedTime + 2000 > System.currentTimeMillis()) {
            super.onBackPressed();
        }
        else {
            Toast.makeText(getBaseContext(), R.string.press_one_more_to_quit, Toast.LENGTH_SHORT).show();
        }
        mBackPressedTime = System.currentTimeMillis();
    }

    /**
     * WRONG_PASSWORD, CONNECTION and RESPONSE get fixed localized texts; other codes, such as
     * GENERAL from the server, show the error's own message.
     */
    protected String getWelreToApiErrorMessage(WelreToApiError error) {
        if(error.cod == WelreToApiError.ErrCod.WRONG_PASSWORD)
            return getString(R.string.check_login_and_password);
        else if(error.cod == WelreToApiError.ErrCod.CONNECTION)
            return getString(R.string.err_welreto_api_connection);
        else if(error.cod == WelreToApiError.ErrCod.RESPONSE)
            return getString(R.string.err_welreto_api_response);
        else
            return error.msg;
    }

    /**
     * Looks the container up by its id name at run time; when no view is found, nothing is shown.
     * A found view must be a ViewGroup, and its old children are replaced.
     */
    protected void showView(String intoViewId, View view) {
        View parentView = findViewById(getResources().getIdentifier(intoViewId, "id", getPackageName()));
        if(parentView != null) {
            ((ViewGroup) parentView).removeAllViews();
            ((ViewGroup) parentView).addView(view);
        }
    }

    protected void showMessage(String intoViewId, String message) {
        View message_box = getLayoutInflater().inflate(R.layout.message_box, null);
        ((TextView) message_box.findViewById(R.id.SimpleMessage)).setText(message);
        showView(intoViewId, message_box);
    }

    protected void showWelreToApiMessage(String intoViewId, WelreToApiError error) {
        View message_box = getLayoutInflater().inflate(R.layout.message_box, null);
        ((TextView)message_box.findViewById(R.id.SimpleMessage)).setText(getWelreToApiErrorMessage(error));
        showView(intoViewId, message_box);
    }
}

/*
 * Receiver for WelreToApi results, with empty defaults so callers override only the outcomes they
 * need; context is an optional slot set by the constructor.
 */
package ua.com.welreto.api;

import android.content.Context;

import org.json.JSONObject;

public class WelreToApiCallback {
    public Context context;
    protected WelreToApiCallback() {
        this.context = null;
    }
    protected WelreToApiCallback(Context context) {
        this.context = context;
    }
    public void onSuccess(JSONObject json) {}
    public void onSuccess(String result) {}
    public void onFailure(WelreToApiError error) {}
}

/*
 * Wraps a JSON-over-POST server API in asynchronous methods. Each method builds RequestParams with
 * an action key "a" and hands the decoded reply to a WelreToApiCallback. Public calls go through
 * http_request, which logs in first when no session is held, and logs in again and repeats the
 * call once when the server answers "unauthorized". http_simple_request does the actual POST with
 * the session cookie. ApiCallback turns each reply into either a JSON success or a
 * WelreToApiError, and ApiLoginCallback stores the session and user id that later requests depend
 * on. After construction, session and uid are changed only by these response handlers.
 */
package ua.com.welreto.api;

import android.util.Log;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Client for the WelreTo server API. Every request is a POST to one url, and the session cookie is
 * kept in this object between calls.
 */
public class WelreToApi {
    /**
     * login and password are sent on each login. session holds the "ses" value from the last
     * successful login and is null while logged out, which makes http_request log in before the
     * next call.
     */
    private String login, password, url, session;
    /**
     * User id parsed from the login reply's data.id; 0 means no login has succeeded or the session
     * was dropped.
     */
    private int uid;
    /**
     * Push registration id; while it is set, it is sent to the server after each successful login.
     */
    private String gcmRegId;
    /**
     * A single client serves every request made by this object.
     */
    private AsyncHttpClient client;

    private static final int DEFAULT_SOCKET_TIMEOUT = 5 * 1000; // timeout for one connection try in ms

    public WelreToApi(String login, String password, String url) {
        this.login = login;
        this.password = password;
        this.url = url;
        session = null;
        uid = 0;
        gcmRegId = null;
        client = new AsyncHttpClient();
    }

    public int getAuthId() {
        return uid;
    }

    public void setGcmRegId(String reg_id) {
        gcmRegId = reg_id;
    }

    public String getGcmRegId() {
        return gcmRegId;
    }

    /**
     * True when a non-empty login and password are stored; FondyActivity uses it to decide whether
     * to send the user to LoginActivity.
     */
    public boolean isSetupOk() {
        return login != null && !login.equals("") && !password.equals("");
    }

    /**
     * Credentials for the login request under the server's field names "_uu" and "_pp"; the login
     * request carries only these, not the caller's parameters.
     */
    private RequestParams login_params() {
        RequestParams params = new RequestParams();
        params.put("_uu", login);
        params.put("_pp", password);
        return params;
    }

    /**
     * Sends one POST with no login handling: the session, if any, goes out as the "noses" cookie,
     * and the reply reaches callback through ApiCallback's handler methods.
     */
    private void http_simple_request(RequestParams params, ApiCallback callback) {
        if (session != null)
            client.addHeader("Cookie", "noses=" + session);
        client.setTimeout(DEFAULT_SOCKET_TIMEOUT);
        client.post(url, params, callback);
    }

    /**
     * Logs in, then sends the postponed request with params. A connection or server error from the
     * login is passed to callback, and so is a reply without a session, because ApiLoginCallback
     * then raises onFailure.
     */
    private void http_login_request(final RequestParams params, final ApiCallback callback) {
        Log.d("WelreTo api", "Login request");
        http_simple_request(login_params(), new ApiLoginCallback() {
            @Override
            public void onSuccess(JSONObject json) {
                // Stores session and uid, or calls onFailure below when they are missing, so the
                // null branch only logs: the caller has already been told.
                super.onSuccess(json);
                if (session == null) {
                    Log.d("WelreTo api", "Login request error");
                } else {
                    Log.d("WelreTo api", "Login request ok");
                    // The retry goes through http_simple_request, so a second "unauthorized"
                    // reaches callback as a failure instead of starting another login.
                    http_simple_request(params, callback);
                }
            }
            @Override
            public void onFailure(WelreToApiError error) {
                Log.d("WelreTo api", "Login request error (2)");
                callback.onFailure(error);
            }
        });
    }

    /**
     * Entry point for every public request except the push registration. With no session it logs
     * in first. Otherwise it sends at once; when the server answers "unauthorized" (which has
     * already cleared the session), it logs in and sends the same params one more time.
     */
    private void http_request(RequestParams params, final ApiCallback callback) {
        if (session == null) {
            Log.d("WelreTo api", "We have no session. Starting login request");
            http_login_request(params, callback);
        } else {
            http_simple_request(params, new ApiCallback() {
                @Override
                public void onSuccess(JSONObject json) {
                    super.onSuccess(json);
                    callback.onSuccess(json);
                }
                @Override
                public void onFailure(WelreToApiError error) {
                    if (error.cod != WelreToApiError.ErrCod.UNAUTHORIZED)
                        callback.onFailure(error);
                    else
                        http_login_request(params, callback);
                }
            });
        }
    }

    /**
     * Used when a reply lacks the field an endpoint needs, or has it in the wrong type.
     */
    private WelreToApiError generalResponseError() {
        return new WelreToApiError("WelreTo api response error", WelreToApiError.ErrCod.RESPONSE);
    }

    public void userInfo(final WelreToApiCallback callback) {
        RequestParams params = new RequestParams();
        params.put("a", "u_main");
        http_request(params, new ApiCallback() {
            @Override
            public void onSuccess(JSONObject json) {
                JSONObject result;
                try {
                    // A missing "result" throws JSONException and a non-object value throws
                    // ClassCastException; both are caught and reported as RESPONSE.
                    result = (JSONObject) json.get("result");
                }
                catch (Exception e) {
                    callback.onFailure(generalResponseError());
                    return;
                }
                callback.onSuccess(result);
            }
            @Override
            public void onFailure(WelreToApiError error) {
                callback.onFailure(error);
            }
        });
    }

    /**
     * Asks the server to create a payment for amount, sent as text by String.valueOf (12.5 becomes
     * "12.5"), and returns the server's payment id from "result" through onSuccess(String).
     */
    public void fondy(double amount, final WelreToApiCallback callback) {
        RequestParams params = new RequestParams();
        params.put("a", "u_fondy");
        params.put("amt", String.valueOf(amount));
        params.put("agent", "android");
        http_request(params, new ApiCallback() {
            @Override
            public void onSuccess(JSONObject json) {
                String result;
                try {
                    result = json.getString("result");
                }
                catch (Exception e) {
                    callback.onFailure(generalResponseError());
                    return;
                }
                Log.d("WelreTo api", "Fondy module created a pay. Id = " + result);
                callback.onSuccess(result);
            }
            @Override
            public void onFailure(WelreToApiError error) {
                callback.onFailure(error);
            }
        });
    }

    /**
     * Reads messages with action "u_message" and passes the whole reply object on.
     */
    public void getMessages(final WelreToApiCallback callback) {
        RequestParams params = new RequestParams();
        params.put("a", "u_message");
        http_request(params, new ApiCallback() {
            @Override
            public void onSuccess(JSONObject json) {
                callback.onSuccess(json);
            }
            @Override
            public void onFailure(WelreToApiError error) {
                callback.onFailure(error);
            }
        });
    }

    /**
     * Same action as getMessages; adding "msg" makes it a send.
     */
    public void sendMessage(String message, final WelreToApiCallback callback) {
        RequestParams params = new RequestParams();
        params.put("a", "u_message");
        params.put("msg", message);
        http_request(params, new ApiCallback() {
            @Override
            public void onSuccess(JSONObject json) {
                callback.onSuccess(json);
            }
            @Override
            public void onFailure(WelreToApiError error) {
                callback.onFailure(error);
            }
        });
    }

    /**
     * Uses http_simple_request rather than http_request because it runs right after a login has
     * set the session and must not start another login. The caller in ApiLoginCallback overrides
     * only onSuccess, so a failure here ends in the empty base onFailure.
     */
    private void registerRegId(String reg_id, final WelreToApiCallback callback) {
        RequestParams params = new RequestParams();
        params.put("a", "u_gcm");
        params.put("reg_id", reg_id);
        http_simple_request(params, new ApiCallback() {
            @Override
            public void onSuccess(JSONObject json) {
                callback.onSuccess("ok");
            }
            @Override
            public void onFailure(WelreToApiError error) {
                callback.onFailure(error);
            }
        });
    }

    /**
     * Asks whether credit is available: a "result" other than "ok" gives NO_NEED_CREDIT with an
     * empty message, "ok" passes the "credit" object on, and a missing field gives RESPONSE.
     */
    public void checkNeedCredit(final WelreToApiCallback callback) {
        RequestParams params = new RequestParams();
        params.put("a", "u_credit");
        http_request(params, new ApiCallback() {
            @Override
            public void onSuccess(JSONObject json) {
                JSONObject credit;
                try {
                    if (!json.getString("result").equals("ok")) {
                        callback.onFailure(new WelreToApiError("", WelreToApiError.ErrCod.NO_NEED_CREDIT));
                        return;
                    }
                    credit = json.getJSONObject("credit");
                } catch (Exception e) {
                    callback.onFailure(generalResponseError());
                    return;
                }
                callback.onSuccess(credit);
            }
            @Override
            public void onFailure(WelreToApiError error) {
                callback.onFailure(error);
            }
        });
    }

    /**
     * Takes the credit by repeating the "u_credit" action with "go" set to "1"; any success reply
     * is reported as "ok" without being read.
     */
    public void takeCredit(final WelreToApiCallback callback) {
        RequestParams params = new RequestParams();
        params.put("a", "u_credit");
        params.put("go", "1");
        http_request(params, new ApiCallback() {
            @Override
            public void onSuccess(JSONObject json) {
                callback.onSuccess("ok");
            }
            @Override
            public void onFailure(WelreToApiError error) {
                callback.onFailure(error);
            }
        });
    }

    /**
     * Handles the login reply; a missing "ses" or data.id clears both session and uid, so no
     * half-set login remains.
     */
    private class ApiLoginCallback extends ApiCallback {
        @Override
        public void onSuccess(JSONObject json) {
            try {
                session = json.getString("ses");
                uid = Integer.parseInt(json.getJSONObject("data").getString("id"));
            }
            catch (JSONException e) {
                session = null;
                uid = 0;
                Log.d("WelreTo api", "error: no session or id in api response");
            }
            if(session == null)
                onFailure(new WelreToApiError("WelreTo api response error", WelreToApiError.ErrCod.RESPONSE));
            else if (gcmRegId != null) {
                // Runs after each successful login while an id is set, so the server receives it
                // again with each new session cookie.
                registerRegId(gcmRegId, new WelreToApiCallback() {
                    @Override
                    public void onSuccess(String result) {}
                });
            }
        }
    }

    /**
     * Base handler for every request: turns the library's status-level callbacks into
     * onSuccess(JSONObject) or onFailure(WelreToApiError). Subclasses override those two, and the
     * empty defaults ignore the outcome.
     */
    private class ApiCallback extends JsonHttpResponseHandler {
        public void onSuccess(JSONObject json) {};
        public void onFailure(WelreToApiError error) {};

        @Override
        public void onSuccess(int status, cz.msebera.android.httpclient.Header[] headers, JSONObject json) {
            // A 2xx reply still counts as a failure when it has an "error" field; that field's
            // text becomes msg, or "unknown error" if it cannot be read as a string.
            if (!json.has("error"))
                onSuccess(json);
            else {
                String msg;
                WelreToApiError.ErrCod cod;
                try {
                    msg = json.getString("error");
                } catch (JSONException e) {
                    msg = "unknown error";
                }
                Log.d("WelreTo api", "error: " + msg);
                try {
                    // "unauthorized" and "wrong_password" get their own codes; any other value, or
                    // a missing "err_cod", gives GENERAL.
                    String err_cod = json.getString("err_cod");
                    if(err_cod.equals("unauthorized"))
                        cod = WelreToApiError.ErrCod.UNAUTHORIZED;
                    else if(err_cod.equals("wrong_password"))
                        cod = WelreToApiError.ErrCod.WRONG_PASSWORD;
                    else
                        cod = WelreToApiError.ErrCod.GENERAL;
                }
                catch (JSONException e) {
                    cod = WelreToApiError.ErrCod.GENERAL;
                }
                // Dropping the session here is what makes http_request log in again and retry, and
                // makes the next call log in first.
                if(cod == WelreToApiError.ErrCod.UNAUTHORIZED) {
                    session = null;
                    uid = 0;
                }
                onFailure(new WelreToApiError(msg, cod));
            }
        }

        /**
         * Both failure variants report CONNECTION whether or not the failed reply had a JSON body;
         * the status code is not kept.
         */
        @Override
        public void onFailure(int statusCode, cz.msebera.android.httpclient.Header[] headers, Throwable throwable, JSONObject errorResponse) {
            onFailure(new WelreToApiError("WelreTo api connection error", WelreToApiError.ErrCod.CONNECTION));
        }

        @Override
        public void onFailure(int statusCode, cz.msebera.android.httpclient.Header[] headers, String responseString, Throwable throwable) {
            Log.d("WelreTo api", "Response is not json:" + responseString);
            onFailure(new WelreToApiError("WelreTo api connection error", WelreToApiError.ErrCod.CONNECTION));
        }
    }
}

/*
 * Shared constants: the toast duration, the message names used for the app's broadcasts, and the
 * language and currency of payment orders built in FondyActivity.
 */
package ua.com.welreto.nodenyagent;

import android.widget.Toast;

import com.cloudipsp.android.Currency;
import com.cloudipsp.android.Order;

class Constants {
    static final int TOAST_LENGTH = Toast.LENGTH_LONG;
    static final String BROADCAST_MSG__GCM_SUCCESS = "gcm registration success";
    static final String BROADCAST_MSG__GCM_ERROR = "gcm registration error";
    static final String BROADCAST_MSG__RELOAD_MESSAGES = "reload messages";
    static final String BROADCAST_MSG__RELOAD_USR_INFO = "reload user info";
    static final Order.Lang FONDY__LANG = Order.Lang.ru;
    static final Currency FONDY__CURRENCY = Currency.UAH;
}

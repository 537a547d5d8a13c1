/*
 * Error value passed to onFailure: a message plus an ErrCod category that BaseActivity turns into
 * user text.
 */
package ua.com.welreto.api;

public class WelreToApiError {
    public enum ErrCod {
        GENERAL,
        CONNECTION,
        RESPONSE,
        UNAUTHORIZED,
        WRONG_PASSWORD,
        NO_NEED_CREDIT
    }
    public String msg;
    public ErrCod cod;
    public WelreToApiError(String err_msg, ErrCod err_cod) {
        msg = err_msg;
        cod = err_cod;
    }
}

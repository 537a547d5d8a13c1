package ua.com.welreto.nodenyagent;

/**
 * Настройки: логин, пароль и адрес сервера, под заголовком.
 */
public class SettingsActivity extends LoginActivity {
    /**
     * Keeps the login screen's fields, saving and title; only the layout differs.
     */
    @Override
    int layout() { return R.layout.activity_settings; }
}

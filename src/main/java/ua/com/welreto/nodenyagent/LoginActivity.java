/*
 * Fills the login form from the default shared preferences and, on Save, writes the fields back
 * and opens MainActivity. The server address is read and saved only when the inflated layout has
 * an EditUrl field. The layout comes from layout(), so a subclass that returns another layout
 * reuses all of this form logic.
 */
package ua.com.welreto.nodenyagent;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;

/**
 * Вход: логин и пароль сохраняются в настройках, которые читает WelreToApplication.getApi,
 * затем открывается главный экран. SettingsActivity добавляет к ним заголовок и адрес сервера.
 */
public class LoginActivity extends BaseActivity {
    String BarTitle() { return "title_settings"; }

    /**
     * SettingsActivity overrides this. onCreate inflates whatever it returns, and that layout
     * alone decides whether EditUrl exists.
     */
    int layout() { return R.layout.activity_login; }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layout());
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        final EditText login = (EditText) findViewById(R.id.EditLogin);
        final EditText password = (EditText) findViewById(R.id.EditPassword);
        final EditText url = (EditText) findViewById(R.id.EditUrl);
        login.setText(prefs.getString("user_login", ""));
        password.setText(prefs.getString("user_password", ""));
        // findViewById gives null when the layout has no EditUrl. With no saved address, the field
        // shows the welreto_api_url resource.
        if (url != null)
            url.setText(prefs.getString("url", getString(R.string.welreto_api_url)));

        findViewById(R.id.SaveButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences.Editor editor = prefs.edit()
                        .putString("user_login", login.getText().toString())
                        .putString("user_password", password.getText().toString());
                if (url != null)
                    editor.putString("url", url.getText().toString());
                // apply updates the in-memory preferences at once, so the screen started next
                // already reads the new values even though the disk write finishes later.
                editor.apply();
                startActivity(new Intent(LoginActivity.this, MainActivity.class));
            }
        });
    }
}

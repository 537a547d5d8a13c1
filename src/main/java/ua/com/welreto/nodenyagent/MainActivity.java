/*
 * Shows the main layout and starts RegistrationIntentService on each creation. The token or error
 * from that service comes back later as a local broadcast.
 */
package ua.com.welreto.nodenyagent;

import android.content.Intent;
import android.os.Bundle;

/**
 * Главный экран: заголовок и основная информация
 */
public class MainActivity extends BaseActivity {
    String BarTitle() { return "title_common_info"; }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        startService(new Intent(this, RegistrationIntentService.class));
    }
}

package android.support.v7.app;

import android.app.Activity;

/**
 * Stand-in for the support library's AppCompatActivity, which no served package offers: the
 * app's activities use only what the platform's Activity has.
 */
public class AppCompatActivity extends Activity {
}

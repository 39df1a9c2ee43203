// Stand-in for the Android support library (not served here): the framework Activity does its work.
package android.support.v7.app;

import android.app.Activity;

public class AppCompatActivity extends Activity {
}

package base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Common parent of the app's activities. The activity stack (ActivityStack) and the styling
 * (ActivityStyler) are applied from outside, so it is a plain AppCompatActivity.
 */
public class BaseActivity extends AppCompatActivity {
}

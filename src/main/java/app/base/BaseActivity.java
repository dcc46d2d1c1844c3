/*
 * Abstract common parent for the app's activities, adding nothing beyond AppCompatActivity.
 */
package app.base;

import androidx.appcompat.app.AppCompatActivity;

public abstract class BaseActivity extends AppCompatActivity {
}

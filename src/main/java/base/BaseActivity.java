package base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the barcode reader's screen: a plain AppCompat activity, so it has the support fragment
 * manager that hosts the scanner fragment.
 */
public abstract class BaseActivity extends AppCompatActivity {
}

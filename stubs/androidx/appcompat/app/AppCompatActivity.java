// Stand-in for appcompat's AppCompatActivity: the framework's Activity, its action bar and its
// fragment manager do the work.
package androidx.appcompat.app;

import android.app.Activity;
import android.app.FragmentManager;

import androidx.appcompat.widget.Toolbar;

public class AppCompatActivity extends Activity {

    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    /**
     * Returns the framework's fragment manager, unlike appcompat, whose support manager is
     * androidx's.
     */
    public FragmentManager getSupportFragmentManager() {
        return getFragmentManager();
    }
}

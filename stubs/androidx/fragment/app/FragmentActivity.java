// Stand-in for androidx.fragment.app.FragmentActivity: an Activity that hands out one FragmentManager and
// resumes the fragments attached to it whenever it resumes, and pauses them whenever it pauses.
package androidx.fragment.app;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class FragmentActivity extends Activity {
    private FragmentManager fragmentManager;
    final List<Fragment> fragments = new ArrayList<>();
    boolean resumed;

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        for (Fragment fragment : new ArrayList<>(fragments)) {
            fragment.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
        for (Fragment fragment : new ArrayList<>(fragments)) {
            fragment.onPause();
        }
    }

    public FragmentManager getSupportFragmentManager() {
        if (fragmentManager == null) {
            fragmentManager = new FragmentManager(this);
        }
        return fragmentManager;
    }
}

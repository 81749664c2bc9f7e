// Stand-in for androidx.fragment.app.FragmentManager: knows the activity that hosts the pager fragments.
package androidx.fragment.app;

public class FragmentManager {
    final FragmentActivity activity;

    FragmentManager(FragmentActivity activity) {
        this.activity = activity;
    }
}

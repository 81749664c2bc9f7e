// Stand-in for androidx.fragment.app.FragmentPagerAdapter: each page is the fragment from getItem, made once
// per position and attached to the pager; the shown page gets setUserVisibleHint(true).
package androidx.fragment.app;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

/**
 * Each fragment is cached here by position for the adapter's lifetime, and getItemId plays no
 * part; the real adapter finds its fragments again in the FragmentManager by a tag built from
 * getItemId.
 */
public abstract class FragmentPagerAdapter extends PagerAdapter {
    private final FragmentManager fragmentManager;
    private final SparseArray<Fragment> fragments = new SparseArray<>();
    private Fragment primaryItem;

    public FragmentPagerAdapter(FragmentManager fm) {
        fragmentManager = fm;
    }

    public abstract Fragment getItem(int position);

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = fragments.get(position);
        if (fragment == null) {
            fragment = getItem(position);
            fragments.put(position, fragment);
        }
        if (fragment != primaryItem) {
            fragment.setUserVisibleHint(false);
        }
        fragment.attach(fragmentManager.activity, container);
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((Fragment) object).detach(container);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        if (object != primaryItem) {
            if (primaryItem != null) {
                primaryItem.setUserVisibleHint(false);
            }
            primaryItem = (Fragment) object;
            primaryItem.setUserVisibleHint(true);
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((Fragment) object).view == view;
    }
}

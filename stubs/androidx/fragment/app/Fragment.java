// Stand-in for androidx.fragment.app.Fragment: attached to its host activity by FragmentPagerAdapter,
// which runs onCreateView and puts the view into the pager; it is resumed and paused with its host, and paused
// when it is detached from a resumed host.
package androidx.fragment.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {
    private FragmentActivity activity;
    private Bundle arguments;
    View view;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void setUserVisibleHint(boolean isVisibleToUser) {
    }

    public void setArguments(Bundle args) {
        arguments = args;
    }

    public final Bundle getArguments() {
        return arguments;
    }

    public final FragmentActivity getActivity() {
        return activity;
    }

    public Context getContext() {
        return activity;
    }

    public final FragmentActivity requireActivity() {
        if (activity == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
        }
        return activity;
    }

    public void startActivity(Intent intent) {
        requireActivity().startActivity(intent);
    }

    void attach(FragmentActivity host, ViewGroup container) {
        activity = host;
        view = onCreateView(host.getLayoutInflater(), container, null);
        if (view != null) {
            container.addView(view);
        }
        host.fragments.add(this);
        if (host.resumed) {
            onResume();
        }
    }

    void detach(ViewGroup container) {
        activity.fragments.remove(this);
        if (activity.resumed) {
            onPause();
        }
        if (view != null) {
            container.removeView(view);
            view = null;
        }
    }
}

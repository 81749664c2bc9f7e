/*
 * Fragment that shows image files (.jpg and gif names) from a fixed hidden statuses folder on
 * external storage in a two-column grid with pull-to-refresh. loadStatuses rescans the folder and
 * sets a new adapter. It runs from onCreateView, onResume, setUserVisibleHint, the swipe gesture
 * and a local receiver for TAG_REFRESH_Image, which is registered on resume and removed on pause.
 * Every load ends by stopping the swipe spinner, so onCreateView must have set swipeLayout before
 * any load runs. Files appear in the order listFiles returns them, with no sorting.
 */
package app.media.ui;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import come.hdlovewallpapers.livenaturebackground.allwallpaper.R;

import java.io.File;
import java.util.ArrayList;

import model.VideoItem;
import app.wallpaper.PictureAdapter;

public class StatusListFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Static and shared by all instances; each load replaces it.
     */
    public static ArrayList<VideoItem> items;
    public RecyclerView recyclerView;
    public String statusDir;
    public SwipeRefreshLayout swipeLayout;
    public TextView emptyView;
    // The receiver registered by onResume, unregistered again by onPause
    public RefreshReceiver registeredReceiver;

    @Override
    public void onResume() {
        super.onResume();
        RefreshReceiver refreshReceiver1 = new RefreshReceiver();
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(refreshReceiver1, new IntentFilter("TAG_REFRESH_Image"));
        registeredReceiver = refreshReceiver1;
        loadStatuses();
    }

    @Override
    public void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(registeredReceiver);
    }

    @SuppressLint({"StaticFieldLeak", "ResourceType"})
    public void loadStatuses() {
        items = new ArrayList<>();
        // Rebuilt on every load from the current external storage root.
        this.statusDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/WhatsApp/Media/.Statuses/";
        File file = new File(this.statusDir);
        // When the folder is missing, only the empty message is shown and any earlier adapter
        // stays.
        if (file.exists()) {
            File[] listFiles = file.listFiles();
            // listFiles() returns null when the folder cannot be read
            if (listFiles == null) { listFiles = new File[0]; }
            String[] strArr = {""};
            for (int i = 0; i < listFiles.length; i++) {
                // The gif test has no dot, so any name ending in gif matches.
                if (listFiles[i].getName().endsWith(".jpg") || listFiles[i].getName().endsWith("gif")) {
                    strArr[0] = this.statusDir + listFiles[i].getName();
                    items.add(new VideoItem(strArr[0], listFiles[i].getName(), 0));
                }
            }
            if (items.toArray().length <= 0) {
                this.emptyView.setVisibility(0);
                this.emptyView.setText("No Status Available \n Check Out some Status & come back again...");
            } else {
                this.emptyView.setVisibility(8);
            }
            // A new PictureAdapter over the fresh list replaces the previous one on each load.
            this.recyclerView.setAdapter(new PictureAdapter(getActivity(), items));
            this.recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        } else {
            this.emptyView.setVisibility(0);
            this.emptyView.setText("No Status Available \n Check Out some Status & come back again...");
        }
        // Runs on both branches, so the pull-to-refresh spinner always stops, including when the
        // folder is missing.
        this.swipeLayout.setRefreshing(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tok_fragment_status_pics, container, false);

        this.recyclerView = (RecyclerView) view.findViewById(R.id.rv_status);
        this.swipeLayout = (SwipeRefreshLayout) view.findViewById(R.id.contentView);
        // This fragment is the refresh listener, so a pull calls onRefresh and therefore
        // loadStatuses.
        this.swipeLayout.setOnRefreshListener(this);
        this.emptyView = (TextView) view.findViewById(R.id.textView);
        this.recyclerView.setHasFixedSize(true);
        loadStatuses();
        return view;
    }


    public class RefreshReceiver extends BroadcastReceiver {
        public RefreshReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            loadStatuses();
        }
    }


    @Override
    public void onRefresh() {
        loadStatuses();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {

            Log.d("AAA--->", "---IMAGE---");



            try {
                // The try keeps a failing load, such as one run before the views exist, from
                // escaping the visibility callback.
                loadStatuses();
            } catch (Exception e) {
                e.printStackTrace();

            }
        }
    }
}

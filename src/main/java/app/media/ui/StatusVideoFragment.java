/*
 * Lists the .mp4 files in a fixed hidden folder under external storage and shows them in a
 * two-column grid, or shows an empty-state message instead. Every trigger leads to the one reload
 * path, loadStatuses: view creation, resume, swipe-to-refresh, becoming visible, and a local
 * "TAG_REFRESH_video" broadcast. loadStatuses uses emptyView, recyclerView and refreshLayout, so
 * onCreateView must bind them before any reload.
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

import model.VideoItem;
import app.wallpaper.VideoAdapter3;

import come.hdlovewallpapers.livenaturebackground.allwallpaper.R;

import java.io.File;
import java.util.ArrayList;

public class StatusVideoFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    public TextView emptyView;
    public String statusFolder;

    public RecyclerView recyclerView;
    public SwipeRefreshLayout refreshLayout;
    public ArrayList<VideoItem> videoList;
    // The receiver registered by onResume, unregistered again by onPause
    public StatusReceiver registeredReceiver;

    @Override
    public void onResume() {
        super.onResume();
        StatusVideoFragment.StatusReceiver statusReceiver = new StatusVideoFragment.StatusReceiver();
        // Local broadcasts reach only receivers in this app's process, and only those sent with
        // this exact action string.
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(statusReceiver, new IntentFilter("TAG_REFRESH_video"));
        registeredReceiver = statusReceiver;
        // Broadcasts sent while paused are missed, so the list is reloaded on resume.
        loadStatuses();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Each resume registers a new receiver, and this removes that same instance, so receivers
        // never pile up.
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(registeredReceiver);
    }

    @SuppressLint({"StaticFieldLeak", "WrongConstant"})
    public void loadStatuses() {

        // Each reload builds a new list, so the adapter from the last reload keeps its own old
        // list.
        videoList = new ArrayList<>();
        // The trailing slash lets file names be appended directly when building each path below.
        statusFolder = Environment.getExternalStorageDirectory().getAbsolutePath() + "/WhatsApp/Media/.Statuses/";


        final File statusesFile = new File(statusFolder);

        if (statusesFile.exists()) {
            File[] statuses = statusesFile.listFiles();
            // A one-element array holding only the latest matching path, overwritten on each
            // match.
            final String[] statusPath = {""};
            // listFiles() returns null when the folder cannot be read
            if (statuses != null) {
                for (int i = 0; i < statuses.length; i++) {
                    // The suffix test is case-sensitive, so a file named "clip.MP4" is skipped.
                    if (statuses[i].getName().endsWith(".mp4")) {
                        statusPath[0] = statusFolder + statuses[i].getName();
                        // For a file "a.mp4", the path is the folder path followed by "a.mp4", and
                        // the name is "a.mp4".
                        videoList.add(new VideoItem( statusPath[0],
                                statuses[i].getName(), 0));
                    }
                }
            }
            // The array copy has the list's size, so zero means no .mp4 files or an unreadable
            // folder.
            if (videoList.toArray().length <=0 ) {
                emptyView.setVisibility(View.VISIBLE);
                emptyView.setText("No Status Available \n"+" Check Out some Status & come back again...");
            } else {
                emptyView.setVisibility(View.GONE);
            }


            // A new adapter and layout manager are attached on each reload, replacing the earlier
            // ones.
            VideoAdapter3 videoAdapter = new VideoAdapter3(getActivity(),videoList);
            recyclerView.setAdapter(videoAdapter);
            recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));

        } else {
            // When the folder is missing, the grid keeps whatever adapter an earlier reload
            // attached.
            emptyView.setVisibility(View.VISIBLE);
            emptyView.setText("No Status Available \n"+" Check Out some Status & come back again...");
        }
        // Runs on every path, so the spinner is cleared even if the reload did not come from a
        // swipe.
        refreshLayout.setRefreshing(false);

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View videoFragment = inflater.inflate(R.layout.tok_fragment_status_videos, container, false);

        recyclerView = videoFragment.findViewById(R.id.rv_status);
        refreshLayout = videoFragment.findViewById(R.id.contentView);
        // A swipe calls onRefresh below, which reloads the list.
        refreshLayout.setOnRefreshListener(this);
        emptyView = videoFragment.findViewById(R.id.textView);
        recyclerView.setHasFixedSize(true);
        loadStatuses();
        return videoFragment;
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
                // The views are null if this runs before onCreateView; the catch logs any such
                // exception and drops it.
                loadStatuses();

            } catch (Exception ignored) {
                ignored.printStackTrace();
            }
        }
    }


    // Reloads the status list when a refresh broadcast arrives
    public class StatusReceiver extends BroadcastReceiver {

        /**
         * As an inner class it holds its fragment, which lets onReceive call loadStatuses.
         */
        public StatusReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            loadStatuses();
        }
    }
}

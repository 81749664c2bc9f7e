/*
 * Fragment that lists saved .mp4 files from the app's save folder, newest first, in a two-column
 * grid backed by SavedVideoAdapter. loadVideos rescans the folder and installs a new adapter each
 * time. It runs from onCreateView, onResume, setUserVisibleHint and a local receiver for
 * TAG_REFRESH, which is registered on resume and unregistered on pause. The item list and empty
 * view are static fields, so whichever instance loaded last owns them.
 */
package app.media.ui;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import come.hdlovewallpapers.livenaturebackground.allwallpaper.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import model.VideoItem;
import config.AppConstants;
import app.wallpaper.SavedVideoAdapter;

public class VideoListFragment extends Fragment {
    public RecyclerView recyclerView;
    public static TextView emptyView;
    public static ArrayList<VideoItem> items;
    // The receiver registered by onResume, unregistered again by onPause
    public RefreshReceiver registeredReceiver;

    @Override
    public void onResume() {
        super.onResume();
        RefreshReceiver refreshReceiver = new RefreshReceiver();
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(refreshReceiver, new IntentFilter("TAG_REFRESH"));
        // Kept so onPause unregisters this same instance; a new receiver is created on every
        // resume.
        registeredReceiver = refreshReceiver;
        loadVideos();
    }

    @Override
    public void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(registeredReceiver);
    }

    public class RefreshReceiver extends BroadcastReceiver {
        public RefreshReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Local broadcasts are delivered on the main thread, so updating views here is
            // allowed.
            loadVideos();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tok_fragment_save_pictures, container, false);

        recyclerView = (RecyclerView) view.findViewById(R.id.rv_status);
        emptyView = (TextView) view.findViewById(R.id.textView);
        recyclerView.setHasFixedSize(true);
        // Fills the grid as soon as the view exists, before onResume loads it again.
        loadVideos();
        return view;
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {

            Log.d("AAA--->", "---IMAGE---");



            try {
                // The try stops a failing load, such as one run before onCreateView has set the
                // views, from escaping the visibility callback.
                loadVideos();
            } catch (Exception e) {
                e.printStackTrace();

            }
        }
    }

    @SuppressLint({"StaticFieldLeak", "WrongConstant"})
    public void loadVideos() {
        items = new ArrayList<>();
        File file = new File(AppConstants.savePath);
        // When the folder is missing, only the empty message is set and the adapter from an
        // earlier load stays.
        if (file.exists()) {
            File[] listFiles = file.listFiles();
            // listFiles() returns null when the folder cannot be read
            if (listFiles == null) { listFiles = new File[0]; }
            String[] strArr = {""};
            // Newest modification time first, so the latest download leads the grid.
            Arrays.sort(listFiles, org.apache.commons.io.comparator.LastModifiedFileComparator.LASTMODIFIED_REVERSE);
            for (int i = 0; i < listFiles.length; i++) {

                // Only names ending in .mp4 are listed here; images in the same folder appear in
                // the image list instead.
                if (listFiles[i].getName().endsWith(".mp4")) {
                    strArr[0] = AppConstants.savePath + listFiles[i].getName();
                    items.add(new VideoItem(strArr[0], listFiles[i].getName(), 0));
                }
            }
            if (items.toArray().length <= 0) {
                // 0 is View.VISIBLE and 8 is View.GONE.
                emptyView.setVisibility(0);
                emptyView.setText("Video List Empty.....");
            } else {
                emptyView.setVisibility(8);
            }

            SavedVideoAdapter savedImageAdapter = new SavedVideoAdapter(getActivity(), items);
            recyclerView.setAdapter(savedImageAdapter);
            Log.d("mmmm",""+items.size());
            recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        } else {
            emptyView.setVisibility(0);
            emptyView.setText("Video List Empty.....");

        }
    }



}

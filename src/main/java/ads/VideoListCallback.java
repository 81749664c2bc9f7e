/*
 * Receives a page of videos for Tok_VideoPlayerActivity from a Retrofit call and merges it into
 * the activity's shared lists and its VideoAdapter2 grid. A non-null body copies the paging
 * numbers and data into activity fields and adds the data to cachedVideos. It then updates the
 * adapter in one of two ways, chosen by appendMode. The loading and busy flags are reset last,
 * while a failed call is cancelled and handed to activity.loadFailed.
 */
package ads;

import android.annotation.SuppressLint;
import android.util.Log;

import come.hdlovewallpapers.livenaturebackground.allwallpaper.Activity.Tok_VideoPlayerActivity;
import come.hdlovewallpapers.livenaturebackground.allwallpaper.Retrofit.UserList_video;

import app.wallpaper.VideoAdapter2;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VideoListCallback implements Callback<UserList_video> {

    public final Tok_VideoPlayerActivity activity;
    /**
     * token is only written to the log; appendMode chooses how the adapter is updated.
     */
    public final String token;
    public final boolean appendMode;

    public VideoListCallback(Tok_VideoPlayerActivity activity, String token, boolean appendMode) {
        this.activity = activity;
        this.token = token;
        this.appendMode = appendMode;
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onResponse(Call<UserList_video> call, Response<UserList_video> response) {
        // Retrofit gives a null body for unsuccessful HTTP responses, which is why every use below
        // is guarded; with no body nothing changes, not even isLoading.
        UserList_video userList = response.body();

        Log.d("aaaaaaaaa", "currentPage11111---------" + (userList != null ? userList.totalRecords : null));
        Log.d("aaaaaaaaa", "latitude---------" + activity.categoryId);
        if (response.body() != null) {

            Log.d("aaaaaaaaa", "token.token11---------" + token);

            Log.d("aaaaaaaaa222", "currentPage---------" + userList.currentPage);
            Log.d("aaaaaaaaa", "recordsPage---------" + userList.recordsPage);
            Log.d("aaaaaaaaa222", "totalPages---------" + userList.totalPages);
            Log.d("aaaaaaaaa222", "totalCategory---------" + userList.totalRecords);
            Integer recordsPage = userList.recordsPage;
            activity.totalRecords = userList.totalRecords;
            activity.totalPages = userList.totalPages;
            // pageSize takes the server's records-per-page value, and pendingVideos holds just
            // this response's data.
            activity.pageSize = recordsPage;
            activity.pendingVideos = userList.data;

            Log.e("aaaaaaaaa", "exampleList---------" + activity.pendingVideos);
            // cachedVideos collects each response's data on both paths.
            activity.cachedVideos.addAll(activity.pendingVideos);

            if (!appendMode) {
                Log.e("llll1.555....", "datumList_new....................");
                Log.e("llll1.555....", "datumList_new...................." + activity.currentPosition);
                // A later page joins videoList; the first answer leaves the grid's list as it is.
                activity.videoList.addAll(activity.pendingVideos);
                VideoAdapter2 adapter = activity.adapter;
                List<UserList_video.Example> videoList = activity.videoList;
                // The adapter now holds activity.videoList itself, so it shows every page added.
                adapter.videos = videoList;
                Log.e("llll....", ".........list :: " + videoList.size());
                adapter.notifyDataSetChanged();
            } else {
                Log.e("llll1.5555....", ".Load_data....... else...................");
                VideoAdapter2 adapter = activity.adapter;
                List<UserList_video.Example> videoList = activity.videoList;
                // Example: with 0 items in the adapter, start is 0. The count is videoList.size(),
                // the list handed over by the grid.
                int start = adapter.videos.size();
                adapter.videos.addAll(videoList);
                // The inserted range starts at the old adapter size, so earlier rows keep their
                // positions; for example, 20 rows plus a 20-item videoList notifies positions 20
                // to 39.
                adapter.notifyItemRangeInserted(start, videoList.size());
                activity.recyclerView.scrollToPosition(activity.position);
            }

            // Both flags are written only after a body arrives; isBusy becomes true when the
            // activity's currentPage matches the server's totalPages, for example page 5 of 5.
            activity.isLoading = false;
            activity.isBusy = activity.currentPage == userList.totalPages;

            if (activity.currentPage == userList.totalPages) {
                this.activity.isBusy = true;
            }

        }
    }

    @Override
    public void onFailure(Call<UserList_video> call, Throwable th) {
        // On failure the page is given back, so the next load asks for it again.
        call.cancel();
        Log.d("ttttttttt", "userlistfalse----false");
        activity.loadFailed();

    }
}

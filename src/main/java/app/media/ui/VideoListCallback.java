/*
 * Retrofit callback for one page of the category video list that writes its results straight into
 * the owning fragment's fields. A null body or a network failure goes to loadFailed. A non-null
 * body updates the paging totals and adds the page to allVideos. It then shows the no-data text if
 * the page is empty, or pushes the page into the adapter. After a non-empty page it clears the
 * loading flag, closes the loading dialog and sets endReached by comparing the owner's currentPage
 * with totalPages, so currentPage must already hold the requested page when the response arrives.
 */
package app.media.ui;

import android.annotation.SuppressLint;
import android.util.Log;
import android.view.View;

import come.hdlovewallpapers.livenaturebackground.allwallpaper.Retrofit.UserList_video;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VideoListCallback implements Callback<UserList_video> {
    public final VideoCategoryFragment owner;
    public final String token;
    public final boolean append;

    @SuppressLint("WrongConstant")
    @Override
    public void onResponse(Call<UserList_video> call, Response<UserList_video> response) {
        UserList_video userList_video = response.body();
        // Retrofit leaves the body null for unsuccessful status codes, so error responses also end
        // here.
        if (userList_video == null) {
            owner.loadFailed();
            return;
        }
        Log.d("aaaaaaaaa", "currentPage11111---------" + (userList_video != null ? userList_video.totalRecords : null));
        Log.d("aaaaaaaaa", "latitude---------" + owner.categoryId);
        if (response.body() != null) {
            // Logs only whether a token is present, never its value.
            Log.d("aaaaaaaaa", "token.token11---------" + (token != null ? "<hidden>" : null));
            Log.d("aaaaaaaaa", "currentPage---------" + userList_video.currentPage);
            Log.d("aaaaaaaaa", "recordsPage---------" + userList_video.recordsPage);
            Log.d("aaaaaaaaa", "totalPages---------" + userList_video.totalPages);
            Log.d("aaaaaaaaa", "totalCategory---------" + userList_video.totalRecords);
            Integer recordsPage = userList_video.recordsPage;
            owner.totalPages = userList_video.totalPages;
            owner.pageSize = recordsPage;
            // data must be non-null, because isEmpty is called on it below.
            owner.videoResultsBuffer = userList_video.data;
            Log.e("aaaaaaaaa", "exampleList---------" + owner.videoResultsBuffer);
            owner.videoList = new ArrayList<>();

            owner.videoList = owner.videoResultsBuffer;
            // allVideos grows with every page received; an empty page adds nothing.
            owner.allVideos.addAll(owner.videoList);
            // An empty page returns here and leaves endReached as it was.
            if (owner.videoResultsBuffer.isEmpty()) {
                owner.noDataText.setVisibility(View.VISIBLE);
                owner.loading = false;
                if (owner.loadingDialog.isShowing()) {
                    owner.loadingDialog.dismiss();
                }
                return;
            } else if (!append) {
                Log.e("llll1.....", ".Load_data....... else if........................");
                VideoCategoryFragment.VideoAdapter videoAdapter = owner.adapter;
                int start = videoAdapter.getItemCount();
                videoAdapter.videos.addAll(owner.videoResultsBuffer);
                videoAdapter.notifyItemRangeInserted(start, videoAdapter.getItemCount() - start);
            } else {
                Log.e("llll1.....", ".Load_data....... else...................");
                // With append true, the adapter's list is replaced by this page and fully redrawn.
                owner.adapter.videos = owner.videoResultsBuffer;
                Log.e("llll....", ".........list :: " + owner.adapter.videos.size());
                owner.adapter.notifyDataSetChanged();
            }
            owner.loading = false;
            // Example: currentPage 3 with totalPages 3 sets endReached true; page 2 of 3 sets it
            // false.
            owner.endReached = owner.currentPage == userList_video.totalPages;
            owner.noDataText.setVisibility(View.GONE);
            if (owner.loadingDialog.isShowing()) {
                owner.loadingDialog.dismiss();
            }

            if (owner.currentPage == userList_video.totalPages) {
                owner.endReached = true;
            }
        }


    }

    @Override
    public void onFailure(Call<UserList_video> call, Throwable t) {
        call.cancel();
        Log.d("ttttttttt", "userlistfalse----false");
        // loadFailed is the one failure path, shared with the null-body case above.
        owner.loadFailed();
    }

    public VideoListCallback(VideoCategoryFragment videoCategoryFragment, String token, boolean append) {
        this.owner = videoCategoryFragment;
        this.token = token;
        this.append = append;
    }
}

package app.media.ui;

import android.annotation.SuppressLint;
import android.util.Log;
import android.view.View;

import come.hdlovewallpapers.livenaturebackground.allwallpaper.Retrofit.UserList;

import java.util.Collections;

/**
 * Handles one page of the category listing. replaceList decides whether the page replaces the
 * adapter's list or is added after it.
 */
public class UserListCallback implements retrofit2.Callback<UserList> {
    public final OnlineCategoryFragment fragment;
    public final String token;
    public final boolean replaceList;

    public UserListCallback(OnlineCategoryFragment fragment, String token, boolean replaceList) {
        this.fragment = fragment;
        this.token = token;
        this.replaceList = replaceList;
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onResponse(retrofit2.Call<UserList> call, retrofit2.Response<UserList> response) {
        // Field b holds the parsed body and may be null. A null body changes no fragment state,
        // except through loadFailed(), which ends the load and gives back the page number.
        UserList userlist = response.body();
        if (userlist == null) {
            fragment.loadFailed();
            return;
        }
            if (userlist != null) {
                Log.d("aaaaaaaaa", "currentPage11111---------" + userlist.totalRecords);
            }
            Log.d("aaaaaaaaa", "latitude---------" + fragment.categoryId);
            if (response.body() != null) {
                Log.d("aaaaaaaaa", "token.token11---------");
                Log.d("aaaaaaaaa", "currentPage---------" + userlist.currentPage);
                Log.d("aaaaaaaaa", "recordsPage---------" + userlist.recordsPage);
                Log.d("aaaaaaaaa", "totalPages---------" + userlist.totalPages);
                Log.d("aaaaaaaaa", "totalCategory---------" + userlist.totalRecords);
                fragment.totalPages = userlist.totalPages;
                fragment.pageSize = userlist.recordsPage;
                fragment.allVideos = userlist.data;
                Log.e("aaaaaaaaa", "exampleList---------" + fragment.allVideos);
                // Every received page goes into videoCache, whether the list is replaced or
                // appended.
                fragment.videoCache.addAll(fragment.allVideos);
                // An empty page shows the no-data text. isLoading is cleared and the loading
                // dialog dismissed, as for a full page.
                if (fragment.allVideos.isEmpty()) {
                    fragment.noDataText.setVisibility(View.VISIBLE);
                    fragment.isLoading = false;
                    if (fragment.loadingDialog.isShowing()) {
                        fragment.loadingDialog.dismiss();
                    }
                } else {
                    if (replaceList) {
                        Log.e("llll1.....", ".Load_data....... else...................");
                        // The shuffle happens in place, and the adapter then holds the same list
                        // object as allVideos.
                        Collections.shuffle(fragment.allVideos);
                        fragment.adapter.videos = fragment.allVideos;
                        Log.e("llll....", ".........list :: " + fragment.adapter.videos.size());
                        fragment.adapter.notifyDataSetChanged();
                    } else {
                        Log.e("llll1.....", ".Load_data....... else if........................");
                        Collections.shuffle(fragment.allVideos);
                        // Append the new page and notify the inserted range
                        int start = fragment.adapter.getItemCount();
                        // start must be read before this addAll. With 20 rows shown and 10 new,
                        // the notified range starts at 20 and counts 11 (one of them an ad row).
                        fragment.adapter.videos.addAll(fragment.allVideos);
                        fragment.adapter.notifyItemRangeInserted(start, fragment.adapter.getItemCount() - start);
                    }
                    fragment.isLoading = false;
                    // isRequestPending becomes true once currentPage equals totalPages, and stays
                    // false on any earlier page.
                    fragment.isRequestPending = fragment.currentPage == userlist.totalPages;
                    fragment.noDataText.setVisibility(View.GONE);
                    if (fragment.loadingDialog.isShowing()) {
                        fragment.loadingDialog.dismiss();
                    }
                    if (fragment.currentPage == userlist.totalPages) {
                        fragment.isRequestPending = true;
                    }
                }
            }
        }

    @Override
    public void onFailure(retrofit2.Call<UserList> call, Throwable t) {
        call.cancel();
        Log.d("ttttttttt", "userlistfalse----false");
        fragment.loadFailed();
    }
}

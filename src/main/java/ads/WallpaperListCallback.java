/*
 * Retrofit callback for one page of the wallpaper list. A response with a body clears
 * activity.loading, stores the page's totalPages and data on the activity and adds the items to
 * cachedItems. When append is false it also adds them to the adapter's items and refreshes the
 * adapter. A null body or a failed call goes to activity.loadFailed().
 */
package ads;

import android.annotation.SuppressLint;
import android.util.Log;

import come.hdlovewallpapers.livenaturebackground.allwallpaper.Activity.Tok_WallpaperActivity;
import come.hdlovewallpapers.livenaturebackground.allwallpaper.Retrofit.UserList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.List;

public class WallpaperListCallback implements Callback<UserList> {

    /**
     * Wallpaper activity whose paging fields, caches and adapter this callback updates.
     */
    public final Tok_WallpaperActivity activity;

    /**
     * Token kept only for the log line below.
     */
    public final String token;

    /**
     * When true, the page still goes into cachedItems and pageItems but is not added to the
     * adapter.
     */
    public final boolean append;

    @SuppressLint({"WrongConstant"})
    @Override
    public void onResponse(Call<UserList> call, Response<UserList> response) {
        UserList userList = response.body();
        Log.d("aaaaaaaaa", "currentPage11111---------" + (userList != null ? userList.totalRecords : null));
        Log.d("aaaaaaaaa", "latitude---------" + this.activity.catId);

        // A null body, as Retrofit gives for a non-success response, leaves the activity
        // unchanged but for loadFailed(), which ends the load and gives back the page number.
        if (userList == null) {
            activity.loadFailed();
            return;
        }
        // The null body already returned above, so this branch runs whenever execution reaches it.
        if (response.body() != null) {
            activity.loading = false;
            Log.d("aaaaaaaaa", "token.token11---------" + this.token);
            Log.d("aaaaaaaaa", "currentPage---------" + userList.currentPage);
            Log.d("aaaaaaaaa", "recordsPage---------" + userList.recordsPage);
            Log.d("aaaaaaaaa", "totalPages---------" + userList.totalPages);
            Log.d("aaaaaaaaa", "totalCategory---------" + userList.totalRecords);
            Integer item_count = userList.recordsPage;
            activity.totalPages = userList.totalPages;
            // Unboxing recordsPage here throws NullPointerException if the response left it null.
            int size = item_count;
            // pageItems is replaced by this page alone, so it holds only the latest page.
            activity.pageItems = userList.data;


            Log.e("aaaaaaaaa", "exampleList---------" + activity.pageItems);
            // cachedItems receives every page's items whatever the value of append.
            activity.cachedItems.addAll(activity.pageItems);

            // When append is false, the new page is added to adapter.items.
            if (!append) {
                Log.e("llll1.555....", "datumList_new....................");
                Log.e("llll1.555....", "datumList_new...................." + activity.selectedIndex);
                List list = activity.pageItems;
                // The raw List is added as is; it is the same list object now held in pageItems.
                activity.adapter.items.addAll(list);
                Log.e("llll....", ".........list :: " + list.size());
                activity.adapter.notifyDataSetChanged();
            } else {
                Log.e("llll1.5555....", ".Load_data....... else. if..................");
            }
            if (activity.currentPage == userList.totalPages) {
            }
        }
    }


    @Override
    public void onFailure(Call<UserList> call, Throwable t) {
        // The call is cancelled. Nothing is shown to the user; loadFailed() gives back the page.
        call.cancel();
        Log.d("ttttttttt", "userlistfalse----false");
        activity.loadFailed();
    }

    /**
     * Keeps the activity, the token and the append choice for the single call this callback
     * serves.
     */
    public WallpaperListCallback(Tok_WallpaperActivity tok_WallpaperActivity, String token, boolean append) {

        this.activity = tok_WallpaperActivity;
        this.token = token;
        this.append = append;
    }
}

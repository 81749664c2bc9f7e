/*
 * Retrofit callback that appends the DATA list of a 200 response to the splash screen's static
 * appList. Any other status, a null body, an empty list or a transport failure leaves that list
 * unchanged and is only logged.
 */
package ads;

import android.util.Log;

import come.hdlovewallpapers.livenaturebackground.allwallpaper.Activity.Tok_SplashScreenActivity;
import come.hdlovewallpapers.livenaturebackground.allwallpaper.Data.AppList;

import java.util.List;

public class AppListCallback implements retrofit2.Callback<AppList> {
    /**
     * The activity argument is not stored. Results go only to the static list.
     */
    public AppListCallback(Tok_SplashScreenActivity activity) {

    }


    @Override public void onResponse(retrofit2.Call<AppList> call, retrofit2.Response<AppList> response) {
        String var = "";
        if (response.code() == 200) {
            var = "....AppList...";
            Log.e("llll.....", var + "response :: " + response);
            AppList category = response.body();
            Log.e("llll.....", "....AppList....." + "catList :: " + category);
            if (category == null) return;
            List datas = category.getDATA();
            if (datas.isEmpty()) {
                return;
            } else {
                // Entries are appended without clearing the list, so each successful call adds its
                // items again.
                Tok_SplashScreenActivity.appList.addAll(datas);
                Log.e("llll.....", "....AppList....." + "app_List :: " + datas);

            }
        } else {
            Log.e("llll.....", "....AppList..." + "response :: " + response.message());
        }
    }

    @Override public void onFailure(retrofit2.Call<AppList> call, Throwable t) {
        call.cancel();
        Log.e("llll.....", ".........AppList..................." + "call :: " + call);
        Log.e("llll.....", "..........AppList.................." + "t :: " + t);
    }
}

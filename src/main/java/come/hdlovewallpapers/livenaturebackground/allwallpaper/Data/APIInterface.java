/*
 * Declares a form-encoded POST to console/api/api.php that sends the account_name field and has
 * its JSON answer parsed into an AppList.
 */
package come.hdlovewallpapers.livenaturebackground.allwallpaper.Data;

import retrofit2.Call;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface APIInterface {

    @FormUrlEncoded
    @POST("console/api/api.php")
    Call<AppList> doGetAppList(@Field("account_name") String collageId);

}

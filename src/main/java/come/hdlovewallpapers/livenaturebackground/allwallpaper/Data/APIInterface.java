package come.hdlovewallpapers.livenaturebackground.allwallpaper.Data;

import ma.Call;

import oa.Field;
import oa.FormUrlEncoded;
import oa.POST;

public interface APIInterface {

    @FormUrlEncoded
    @POST("console/api/api.php")
    Call<AppList> doGetAppList(@Field("account_name") String collageId);

}

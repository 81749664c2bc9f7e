/*
 * Declares the endpoints shared by the wallpaper and video backends: a token request, a category
 * list, and paged wallpaper or video-status lists. The category and list calls send the token in
 * an Authorization header. The paging values travel as indexnumber and currentpage headers rather
 * than in a body.
 */
package come.hdlovewallpapers.livenaturebackground.allwallpaper.Retrofit;

import retrofit2.Call;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface APIInterface {


    @GET("videostatusprovider")
    Call<Url_Response> get_url();

    @GET("videostatusprovider")
    Call<Url_Response> get_url_video();


    @POST("/token")
    Call<Token> getToken();


    @POST("/token")
    Call<Token> getToken_video();


    /**
     * The argument must already carry its scheme; the activities pass "Bearer " followed by the
     * token from getToken.
     */
    @POST("/catlist")
    Call<category> getCategory(@Header("Authorization")String token);
    @POST("/catlist")
    Call<category_video> getCategory_video(@Header("Authorization")String token);


    @POST("/wallpapers")
    Call<UserList> getliastData(@Header("Authorization")String token,
                                          @Header("indexnumber") String jsonObject2,
                                          @Header("currentpage") String offset);


    @POST("/videostatus")
    Call<UserList_video> getliastData_video(@Header("Authorization")String token,
                                       @Header("indexnumber") String jsonObject2,
                                       @Header("currentpage") String offset);

}

/*
 * Gson target for the token answer; its token string is what the activities send after "Bearer ".
 */
package come.hdlovewallpapers.livenaturebackground.allwallpaper.Retrofit;

import com.google.gson.annotations.SerializedName;

public  class Token {

    @SerializedName("token")
    public String token;

}

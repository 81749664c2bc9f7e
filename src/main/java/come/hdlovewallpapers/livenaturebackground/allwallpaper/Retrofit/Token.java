package come.hdlovewallpapers.livenaturebackground.allwallpaper.Retrofit;

import f9.SerializedName;

public  class Token {

    @SerializedName("token")
    public String token;

}

/*
 * Gson target with a VideoStatusAPI string and an APIlinks array whose items are parsed with this
 * same shape, so entries can nest.
 */
package come.hdlovewallpapers.livenaturebackground.allwallpaper.Retrofit;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Url_Response {

    @SerializedName("VideoStatusAPI")
    public String videoStatusAPI;
    @SerializedName("APIlinks")
    public List<Url_Response> aPIlinks = new ArrayList<Url_Response>();

}

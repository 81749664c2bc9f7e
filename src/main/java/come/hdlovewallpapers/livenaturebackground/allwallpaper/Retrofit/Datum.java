/*
 * Gson target for one video item, with public fields filled from the Category, Index Number, ID,
 * Thumb, Title and Video keys, each matched exactly as written, spaces included.
 */
package come.hdlovewallpapers.livenaturebackground.allwallpaper.Retrofit;

import com.google.gson.annotations.SerializedName;

public class Datum {

    @SerializedName("Category")
    public String category;
    @SerializedName("Index Number")
    public Integer indexNumber;
    @SerializedName("ID")
    public Integer iD;
    @SerializedName("Thumb")
    public String thumb;
    @SerializedName("Title")
    public String title;
    @SerializedName("Video")
    public String video;

}

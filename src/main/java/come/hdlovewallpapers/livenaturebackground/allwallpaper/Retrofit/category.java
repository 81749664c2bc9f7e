/*
 * Gson target for the /catlist answer read in MainActivity: a Data list of categories, the Total
 * Category count and a Message. Unlike category_video, each entry reads its index from the key
 * IndexNumber, with no space.
 */
package come.hdlovewallpapers.livenaturebackground.allwallpaper.Retrofit;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class category {

    @SerializedName("Data")
    public List<Datum> data = new ArrayList<Datum>();
    @SerializedName("Total Category")
    public Integer totalCategory;
    @SerializedName("Message")
    public String message;

    public class Datum {

        @SerializedName("Category")
        public String category;
        @SerializedName("IndexNumber")
        public Integer indexNumber;

    }

}

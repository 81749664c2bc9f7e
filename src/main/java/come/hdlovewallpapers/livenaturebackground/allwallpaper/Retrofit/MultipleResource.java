/*
 * Gson target for a category-list answer: the Total Category count and a Data list whose entries
 * carry a Category name and its Index Number. Data starts null and stays null when the answer has
 * no Data key.
 */
package come.hdlovewallpapers.livenaturebackground.allwallpaper.Retrofit;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MultipleResource {


        @SerializedName("Total Category")
        public Integer TotalCategory;
        @SerializedName("Data")
        public List<Datum> Data = null;

        public class Datum {

            @SerializedName("Category")
            public String Category;
            @SerializedName("Index Number")
            public Integer Number;

        }

}

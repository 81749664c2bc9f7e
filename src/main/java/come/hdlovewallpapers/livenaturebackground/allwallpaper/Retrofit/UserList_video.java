/*
 * Gson target for one page of the /videostatus list, with the same paging fields as UserList; its
 * items read the Thumb and Video keys in place of Small and Large.
 */
package come.hdlovewallpapers.livenaturebackground.allwallpaper.Retrofit;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class UserList_video {

    @SerializedName("Data")
    public List<Example> data = new ArrayList<Example>();
    @SerializedName("Total Records")
    public Integer totalRecords;
    @SerializedName("Total Pages")
    public Integer totalPages;
    @SerializedName("Current Page")
    public Integer currentPage;
    @SerializedName("Records/Page")
    public Integer recordsPage;
    @SerializedName("Message")
    public String message;

    public class Example {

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

}

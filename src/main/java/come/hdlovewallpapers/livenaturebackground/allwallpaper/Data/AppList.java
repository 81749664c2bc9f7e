/*
 * Holds the parsed answer of the app-list request: a MESSAGE string and a DATA array whose entries
 * each carry an icon, name, package name and numeric ID. Gson fills the fields by their
 * SerializedName keys, and the getters and setters only read and replace them.
 */
package come.hdlovewallpapers.livenaturebackground.allwallpaper.Data;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class AppList {

    @SerializedName("MESSAGE")
    private String mESSAGE;

    @SerializedName("DATA")
    private List<DATum> data = new ArrayList<>();

    public List<DATum> getDATA() {
        return data;
    }

    public String getMESSAGE() {

        return mESSAGE;
    }

    public void setDATA(List<DATum> data) {
        this.data = data;
    }

    public void setMESSAGE(String mESSAGE) {
        this.mESSAGE = mESSAGE;
    }

    public class DATum {

        @SerializedName("Icon")
        private String icon;
        @SerializedName("Name")
        private String name;
        @SerializedName("PackageName")
        private String packageName;

        /**
         * A boxed Integer, so it stays null when an entry has no ID key.
         */
        @SerializedName("ID")
        private Integer iD;


        public Integer getID() {
            return iD;
        }

        public String getIcon() {
            return icon;
        }

        public String getName() {
            return name;
        }

        public String getPackageName() {
            return packageName;
        }

        public void setID(Integer id) {
            this.iD = id;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }
    }
}

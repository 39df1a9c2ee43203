/*
 * Plain record for one promoted app (name, link and image URL), each starting as an empty string
 * rather than null.
 */
package thm.photo.editor.flowercrown.MitUtils.AdsGridServiceUtils;

import java.util.ArrayList;

public class AdItem {

    /**
     * Static, so one list is shared by every instance and all callers in the process.
     */
    static public ArrayList<AdItem> items = new ArrayList<>();

    String name = "";

    String link = "";

    String imageUrl = "";

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}

package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * The "<app>_icon" remote config (Gson): the icon button on the study and quiz pages, the link it
 * opens, and how long (days) and how often (count) its notice label is shown. Getters in Java form
 * so Kotlin callers can read them as calls or as properties.
 */
public class IconBannerConfig {
    @SerializedName("is_show_icon")
    private boolean showIcon;

    @SerializedName("icon_img")
    private String iconImg;

    @SerializedName("icon_url")
    private String iconUrl;

    @SerializedName("icon_txt")
    private String iconTxt;

    @SerializedName("txt_want_day")
    private int txtWantDay;

    @SerializedName("txt_max_count")
    private int txtMaxCount;

    public boolean isShowIcon() {
        return showIcon;
    }

    public String getIconImg() {
        return iconImg;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getIconTxt() {
        return iconTxt;
    }

    public int getTxtWantDay() {
        return txtWantDay;
    }

    public int getTxtMaxCount() {
        return txtMaxCount;
    }
}

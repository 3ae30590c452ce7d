package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * The settings' remote-config banner ("<prefix>_banner", JSON), as SettingPresenter reads it with
 * Gson: whether the support section shows the banner row, its text, its link and an optional
 * picture that replaces the row. Unset fields read as false / "".
 */
public class SettingBannerConfig {
    @SerializedName("is_show_banner")
    private boolean showBanner;

    @SerializedName("banner_text")
    private String bannerText = "";

    @SerializedName("banner_url")
    private String bannerUrl = "";

    @SerializedName("banner_image_url")
    private String bannerImageUrl = "";

    public boolean isShowBanner() {
        return showBanner;
    }

    public String getBannerText() {
        return bannerText == null ? "" : bannerText;
    }

    public String getBannerUrl() {
        return bannerUrl == null ? "" : bannerUrl;
    }

    public String getBannerImageUrl() {
        return bannerImageUrl == null ? "" : bannerImageUrl;
    }
}

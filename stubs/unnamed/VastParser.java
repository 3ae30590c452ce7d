// Stand-in for part of the tappx SDK (its internals, renamed into this package; the SDK is not served by any registry here).
// Reads the VAST document at a URL into a VastAd2: the first ad's id and media file. Null when the
// document can't be had or holds no ad.
package unnamed;

import android.content.Context;

import com.tappx.ads.VastAd;
import com.tappx.ads.VastAd2;
import com.tappx.ads.VideoConfig;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.util.List;

public class VastParser {
    private final VastResourceLoader loader;
    private Object requestConfig;

    public VastParser(Context context, VideoConfig config, VastResourceLoader loader) {
        this.loader = loader;
    }

    public void setRequestConfig(Object requestConfig) {
        this.requestConfig = requestConfig;
    }

    public VastAd2 parse(String url, List<VastAd2> wrappers) throws Exception {
        String xml = loader.load(url);
        if (xml == null) {
            return null;
        }
        com.tappx.ads.VastParser parser = new com.tappx.ads.VastParser();
        parser.parse(xml);
        List<VastAd> ads = parser.getAds();
        if (ads.isEmpty()) {
            return null;
        }
        Element ad = (Element) ads.get(0).node;
        VastAd2 result = new VastAd2();
        result.setAdId(ad.getAttribute("id"));
        NodeList media = ad.getElementsByTagName("MediaFile");
        if (media.getLength() > 0) {
            result.setVideoUrl(media.item(0).getTextContent().trim());
        }
        return result;
    }
}

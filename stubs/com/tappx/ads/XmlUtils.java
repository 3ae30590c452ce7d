// Stand-in for part of the tappx SDK (not served by any registry here).
package com.tappx.ads;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

public class XmlUtils {
    /** The trimmed text of the first element of that name, or null when there is none. */
    public static String getTagValue(Document document, String tag) {
        NodeList nodes = document.getElementsByTagName(tag);
        if (nodes.getLength() == 0) {
            return null;
        }
        String text = nodes.item(0).getTextContent();
        return text == null ? null : text.trim();
    }
}

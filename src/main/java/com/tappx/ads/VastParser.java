/*
 * Parses a VAST XML string into a DOM and exposes its Error tag value and its Ad elements. parse
 * must succeed before the getters return anything; until then they return null or an empty list.
 */
package com.tappx.ads;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

import com.tappx.ads.VastAd;

public class VastParser {

    @Nullable
    private Document document;

    private String wrapVast(@NonNull String unwrappedXml) {
        // The first match of the declaration pattern is removed, because a declaration after the
        // added root tag would be invalid XML. The pattern's dot does not cross line breaks.
        unwrappedXml = unwrappedXml.replaceFirst("<\\?.*\\?>", "");
        // The synthetic root also lets input with several top-level elements parse as one
        // document.
        return "<VastRootElem>" + unwrappedXml + "</VastRootElem>";
    }

    public void parse(@NonNull String xml) throws IOException, ParserConfigurationException, SAXException {
        String wrappedXml = wrapVast(xml);
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        // Coalescing merges CDATA sections into the surrounding text nodes, so tag values read as
        // single text nodes.
        factory.setCoalescing(true);
        DocumentBuilder documentBuilder = factory.newDocumentBuilder();
        InputSource inputSource = new InputSource(new StringReader(wrappedXml));
        // Assigned only after a successful parse; if parse throws, the earlier document stays in
        // place.
        document = documentBuilder.parse(inputSource);
    }

    public @Nullable VastError getError() {
        if (document == null) {
            return null;
        }

        String error = XmlUtils.getTagValue(document, "Error");
        // An empty or missing value yields null rather than a VastError with empty text.
        if (TextUtils.isEmpty(error)) {
            return null;
        }

        return new VastError(error);
    }

    public @NonNull List<VastAd> getAds() {
        List<VastAd> ads = new ArrayList<>();

        if (document == null) {
            return ads;
        }

        // getElementsByTagName matches at any depth in document order, so nested Ad elements are
        // included too.
        NodeList adNodes = document.getElementsByTagName("Ad");
        for (int i = 0; i < adNodes.getLength(); i++) {
            Node adNode = adNodes.item(i);
            ads.add(new VastAd(adNode));
        }

        return ads;
    }
}

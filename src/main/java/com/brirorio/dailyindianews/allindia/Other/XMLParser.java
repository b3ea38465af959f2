package com.brirorio.dailyindianews.allindia.Other;

import android.util.Log;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Downloads a feed and turns it into a DOM. Failures are logged and reported as null.
 */
public class XMLParser {

    /**
     * The limit applies to connecting and to each blocking read separately, so a whole download
     * can take longer than 8 s.
     */
    private static final int TIMEOUT_MS = 8000;

    public XMLParser() {
    }

    /**
     * Returns the response body read as UTF-8, or null on any error or non-2xx status.
     * HttpURLConnection follows same-protocol redirects itself.
     */
    public String getXmlFromUrl(String url) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(TIMEOUT_MS);
            conn.setReadTimeout(TIMEOUT_MS);
            // This sends the request; an unreachable host throws here and ends in the catch below.
            int code = conn.getResponseCode();
            if (code < 200 || code >= 300) {
                return null;
            }
            InputStream in = conn.getInputStream();
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
                // Always decoded as UTF-8, whatever charset the response headers declare.
                return new String(out.toByteArray(), StandardCharsets.UTF_8);
            } finally {
                // Closed here, before the outer finally disconnects.
                in.close();
            }
        } catch (Exception e) {
            Log.e("XMLParser", "download failed: " + e.getMessage());
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * Parses without namespace awareness, so prefixed tags such as "media:content" keep their
     * full names for getElementsByTagName. Returns null for null input or a parse error.
     */
    public Document getDomElement(String xml) {
        if (xml == null) {
            return null;
        }
        try {
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            dbf.setNamespaceAware(false);
            DocumentBuilder db = dbf.newDocumentBuilder();
            // Parsing from characters means any encoding in the XML declaration is not applied;
            // the text is already decoded.
            InputSource is = new InputSource(new StringReader(xml));
            return db.parse(is);
        } catch (Exception e) {
            Log.e("XMLParser", "parse failed: " + e.getMessage());
            return null;
        }
    }

    /**
     * Text of the first descendant named tag, joining its text and CDATA children; "" when the
     * tag is missing or has no text.
     */
    public String getValue(Element item, String tag) {
        if (item == null) {
            return "";
        }
        // Matches any descendant in document order, so a same-named tag inside a nested element
        // can come before a later direct child.
        NodeList list = item.getElementsByTagName(tag);
        if (list.getLength() == 0) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        // Only direct children of the first match are joined; text inside nested elements is left
        // out.
        for (Node child = list.item(0).getFirstChild(); child != null; child = child.getNextSibling()) {
            short type = child.getNodeType();
            if (type == Node.TEXT_NODE || type == Node.CDATA_SECTION_NODE) {
                String value = child.getNodeValue();
                if (value != null) {
                    sb.append(value);
                }
            }
        }
        return sb.toString();
    }
}

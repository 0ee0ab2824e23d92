/*
 * Fetches an XML document over HTTP, parses it into a DOM and reads single values out of it:
 * getXmlFromUrl feeds getDomElement, and the caller passes elements of that Document to getValue
 * and getAttributeValue.
 */
package jp.ixmevo.android.attacker.common.specialbanner;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Reads the special banner's XML. Failures are logged and give null (or "" for a value).
 */
public class XMLParser {
	private static final String TAG = "XMLParser";

	public String getXmlFromUrl(String url) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			// Copies the whole body in 4096-byte chunks until read returns -1; the bytes are then
			// decoded as UTF-8 whatever charset the server declares.
			for (int n; (n = in.read(buffer)) != -1;)
				out.write(buffer, 0, n);
			in.close();
			return out.toString("UTF-8");
		} catch (Exception e) {
			Log.e(TAG, "getXmlFromUrl: " + e);
			return null;
		}
	}

	public Document getDomElement(String xml) {
		try {
			// A null xml from a failed fetch fails here too and also gives null.
			return DocumentBuilderFactory.newInstance().newDocumentBuilder()
					.parse(new InputSource(new StringReader(xml)));
		} catch (Exception e) {
			Log.e(TAG, "getDomElement: " + e);
			return null;
		}
	}

	/** The text of item's first element of that tag, or "" where there is none. */
	public String getValue(Element item, String tag) {
		Element element = firstElement(item, tag);
		return element == null ? "" : element.getTextContent();
	}

	/** That attribute of item's first element of that tag, or "" where there is none. */
	public String getAttributeValue(Element item, String tag, String attr) {
		Element element = firstElement(item, tag);
		// getAttribute gives "" for an absent attribute, so a missing element and a missing
		// attribute read the same.
		return element == null ? "" : element.getAttribute(attr);
	}

	private Element firstElement(Element item, String tag) {
		// getElementsByTagName searches every descendant in document order, so the first match may
		// be nested below item at any depth.
		NodeList list = item.getElementsByTagName(tag);
		return list.getLength() == 0 ? null : (Element) list.item(0);
	}
}

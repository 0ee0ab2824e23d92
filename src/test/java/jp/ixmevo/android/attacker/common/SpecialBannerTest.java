/*
 * Serves a fixed banner XML from an HttpServer on loopback and checks the map that
 * Common.getXMLContentOfSpecialBanner builds from it. The map holds the title, from, to, url and
 * banner text plus the banner's gif attribute, and missing parts read as empty strings.
 */
package jp.ixmevo.android.attacker.common;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Common.getXMLContentOfSpecialBanner reading a banner XML served on loopback. */
@RunWith(RobolectricTestRunner.class)
public class SpecialBannerTest {
	private HttpServer server;

	private String serve(String xml) throws Exception {
		// Port 0 lets the system pick a free port, which is read back for the URL; each test
		// starts its own server, which is stopped after it.
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/banner.xml", exchange -> {
			byte[] body = xml.getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/banner.xml";
	}

	@After
	public void stop() {
		server.stop(0);
	}

	@Test
	public void readsTheFirstAndroidElement() throws Exception {
		// The second android element must be ignored, since only the first is read.
		String url = serve("<banners><android><title>Sale</title><from>2026-12-01</from><to>2026-12-31</to>"
				+ "<url>http://example.com/sale</url><banner gif=\"1\">sale.png</banner></android>"
				+ "<android><title>Other</title><banner gif=\"0\">other.png</banner></android></banners>");
		Map<String, String> map = Common.getXMLContentOfSpecialBanner(url);
		assertEquals(Map.of("title", "Sale", "from", "2026-12-01", "to", "2026-12-31",
				"url", "http://example.com/sale", "banner", "sale.png", "gif", "1"), map);
	}

	@Test
	public void aMissingElementOrAttributeReadsAsEmpty() throws Exception {
		Map<String, String> map = Common.getXMLContentOfSpecialBanner(serve("<banners><android><title>Sale</title><banner>sale.png</banner></android></banners>"));
		// Both the gif attribute and the url element are absent here, and both read as "" rather
		// than null.
		assertEquals("", map.get("gif"));
		assertEquals("", map.get("url"));
		assertEquals("sale.png", map.get("banner"));
	}
}

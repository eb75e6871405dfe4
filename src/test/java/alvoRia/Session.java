package alvoRia;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/* One browser session against the running application: it keeps the session cookie. */
class Session {

	/**
	 * The system property baseUrl overrides the default local server.
	 */
	static final String BASE = System.getProperty("baseUrl", "http://localhost:8080/");

	/**
	 * The link text must equal its own event key (\1). Group 1 is the sync key, group 2 the
	 * product ID of the next cell.
	 */
	private static final Pattern ROW = Pattern.compile("<a href=\"\\?event=(\\w+)\">\\1</a></td>\\s*<td>([^<]*)</td>");

	private String cookie;

	String get(String query) throws IOException {
		return request(BASE + query, null);
	}

	String post(String form) throws IOException {
		return request(BASE, form);
	}

	private String request(String url, String form) throws IOException {
		HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
		if (cookie != null) {
			c.setRequestProperty("Cookie", cookie);
		}
		if (form != null) {
			// With output enabled, HttpURLConnection sends a POST.
			c.setDoOutput(true);
			c.getOutputStream().write(form.getBytes("UTF-8"));
		}
		// Error statuses are read from the error stream, so error pages come back as text instead
		// of as an exception.
		InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
		String set = c.getHeaderField("Set-Cookie");
		if (set != null) {
			// Keeps only name=value, without the attributes. Only one Set-Cookie header is read.
			cookie = set.split(";")[0];
		}
		// "\A" makes the whole body one token. An empty body gives "".
		Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A");
		return s.hasNext() ? s.next() : "";
	}

	/* Sets filter, sort and page back to no filter, first page, ascending. */
	String reset() throws IOException {
		// The filter is cleared first, then the view goes to the top, and the sort is switched
		// only when it shows descending.
		post("_event_querySubmit=Submit&PRODUCTID=");
		String page = get("?event=navGoTop");
		if (page.contains("mimes/descending.gif")) {
			page = get("?event=productIdSort");
		}
		return page;
	}

	/* Every page of the list, from the first. */
	String allPages() throws IOException {
		String page = reset();
		String all = page;
		// The last page has no page-down link, which ends the loop.
		while (page.contains("?event=navGoPagedown")) {
			page = get("?event=navGoPagedown");
			all += page;
		}
		return all;
	}

	/* Sync keys (column 0) of the rows shown, in order. */
	static Vector keys(String page) {
		return column(page, 1);
	}

	/* Product IDs (column 1) of the rows shown, in order. */
	static Vector productIds(String page) {
		return column(page, 2);
	}

	private static Vector column(String page, int group) {
		Vector values = new Vector();
		Matcher m = ROW.matcher(page);
		while (m.find()) {
			values.add(m.group(group));
		}
		return values;
	}
}

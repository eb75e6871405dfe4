/*
 * Checks the product ID sort toggle and the prefix filter against the running application, each
 * test starting from a reset Session. Filter state belongs to the server session, which the check
 * with a second Session without a cookie relies on.
 */
package alvoRia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Collections;
import java.util.Vector;

import org.junit.Test;

/* Sorting by product ID and the product ID filter. */
public class FilterSortIT {

	private Session session = new Session();

	@Test
	public void sortHeaderFlipsTheOrder() throws Exception {
		String ascending = session.reset();
		assertTrue(ascending.contains("<a href=\"?event=productIdSort\">Product ID <img src=\"mimes/ascending.gif\""));
		String descending = session.get("?event=productIdSort");
		assertTrue(descending.contains("mimes/descending.gif"));
		Vector ids = Session.productIds(descending);
		Vector sorted = new Vector(ids);
		Collections.sort(sorted, Collections.reverseOrder());
		assertEquals(sorted, ids);
		// The first descending ID is greater than the fifth ascending one, so the reversed view
		// starts from the other end of the whole list, not the same five rows reversed.
		assertTrue(((String) ids.get(0)).compareTo((String) Session.productIds(ascending).get(4)) > 0);
		assertEquals(Session.keys(ascending), Session.keys(session.get("?event=productIdSort")));
	}

	@Test
	public void filterShowsMatchingProductsFromTheFirstPage() throws Exception {
		session.reset();
		// Going to the last page first means the page 1 of 1 check below shows that setting a
		// filter returns to the start.
		session.get("?event=navGoBottom");
		assertTrue(session.post("_event_queryEntries=Set+Filter").contains("name=\"PRODUCTID\""));
		String page = session.post("_event_querySubmit=Submit&PRODUCTID=200");
		Vector ids = Session.productIds(page);
		assertFalse(ids.isEmpty());
		for (int i = 0; i < ids.size(); i++) {
			assertTrue(((String) ids.get(i)).startsWith("200"));
		}
		assertTrue(page.contains("page 1 of 1"));
		assertTrue(page.contains("value=\"Reset Filter\""));
		assertTrue(page.contains("Filter: 200"));
		// another session keeps its own filter
		String other = new Session().get("");
		assertTrue(other.contains("No Filter"));
		assertEquals(5, Session.keys(other).size());
	}

	@Test
	public void cancelKeepsTheFilterAndEmptyTextTurnsItOff() throws Exception {
		session.reset();
		// The encoded text is 1<; the page must show it escaped and list no rows.
		String page = session.post("_event_querySubmit=Submit&PRODUCTID=1%3C");
		assertTrue(page.contains("Filter: 1&lt;"));
		assertTrue(Session.keys(page).isEmpty());
		// Cancel leaves the filter as it was, while submitting empty text clears it.
		page = session.post("_event_queryCancel=Cancel&PRODUCTID=");
		assertTrue(page.contains("Filter: 1&lt;"));
		assertTrue(Session.keys(page).isEmpty());
		page = session.post("_event_querySubmit=Submit&PRODUCTID=");
		assertTrue(page.contains("No Filter") && page.contains("value=\"Set Filter\""));
		assertEquals(5, Session.keys(page).size());
	}
}

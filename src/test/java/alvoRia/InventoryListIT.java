/*
 * Checks the start page, paging and going to a page against the running application through a
 * Session, reading the current page and page count from the page text. Each test first resets
 * filter, sort and page, since the server session keeps them between requests.
 */
package alvoRia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Collections;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

/* Start-up, the list, paging and going to a page. */
public class InventoryListIT {

	private Session session = new Session();

	/**
	 * Returns the current page and the page count from the first "page X of Y" text, failing the
	 * test when it is missing.
	 */
	private static int[] pageOf(String page) {
		Matcher m = Pattern.compile("page (\\d+) of (\\d+)").matcher(page);
		assertTrue(m.find());
		return new int[] {Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2))};
	}

	@Test
	public void listOpensOnFirstPageSortedByProductId() throws Exception {
		String page = session.reset();
		assertTrue(page.contains("<img src=\"mimes/milogo.gif\""));
		assertTrue(page.contains(">MDK<"));
		assertTrue(page.contains("<h2>Inventory Management</h2>"));
		assertTrue(page.contains("value=\"Add\"") && page.contains("value=\"Set Filter\"") && page.contains("value=\"Save\""));
		// header texts come from the resource bundle that doInitialize loads
		assertTrue(page.contains("Product ID") && page.contains("Quantity") && page.contains("License"));
		Vector ids = Session.productIds(page);
		assertEquals(5, ids.size());
		Vector sorted = new Vector(ids);
		Collections.sort(sorted);
		assertEquals(sorted, ids);
		String key = (String) Session.keys(page).get(0);
		// Each quantity field is named by its row's sync key, which is the name SaveIT posts
		// changed quantities back under.
		assertTrue(page.contains("<input type=\"text\" size=\"4\" name=\"" + key + "\""));
		assertEquals(1, pageOf(page)[0]);
		assertTrue(page.contains("No Filter") && page.contains("menu.jsp"));
	}

	@Test
	public void pagingMovesByFiveRowsAndStopsAtBothEnds() throws Exception {
		String first = session.reset();
		// On page 1, page up stays put and the top and page-up controls show off images with no
		// link.
		String up = session.get("?event=navGoPageup");
		assertEquals(1, pageOf(up)[0]);
		assertTrue(up.contains("mimes/top_off.gif") && up.contains("mimes/pageup_off.gif"));
		assertFalse(up.contains("?event=navGoTop"));

		String second = session.get("?event=navGoPagedown");
		assertEquals(2, pageOf(second)[0]);
		assertTrue(second.contains("?event=navGoTop") && second.contains("?event=navGoPageup"));
		// The first key of page 1 is gone from page 2, so page down moves a whole page.
		assertFalse(Session.keys(second).contains(Session.keys(first).get(0)));

		String last = session.get("?event=navGoBottom");
		int[] lastPage = pageOf(last);
		assertEquals(lastPage[1], lastPage[0]);
		assertTrue(last.contains("mimes/bottom_off.gif") && last.contains("mimes/pagedown_off.gif"));
		assertFalse(last.contains("?event=navGoPagedown"));

		assertEquals(lastPage[0] - 1, pageOf(session.get("?event=navGoPageup"))[0]);
		assertEquals(Session.keys(first), Session.keys(session.get("?event=navGoTop")));
	}

	@Test
	public void goToPageKeepsWithinTheList() throws Exception {
		String first = session.reset();
		// Posted the way an image button click sends it, with the button's coordinates next to the
		// page number.
		String second = session.post("GOTO_PAGE=2&_event_navGoToPage.x=3&_event_navGoToPage.y=4");
		assertEquals(2, pageOf(second)[0]);
		// Text that is no number keeps the current page, 0 gives the first page and 99 the last.
		assertEquals(2, pageOf(session.post("GOTO_PAGE=abc&_event_navGoToPage.x=3&_event_navGoToPage.y=4"))[0]);
		String zero = session.post("GOTO_PAGE=0&_event_navGoToPage.x=3&_event_navGoToPage.y=4");
		assertEquals(Session.keys(first), Session.keys(zero));
		int[] far = pageOf(session.post("GOTO_PAGE=99&_event_navGoToPage.x=3&_event_navGoToPage.y=4"));
		assertEquals(far[1], far[0]);
	}
}

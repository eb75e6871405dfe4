/*
 * Drives the detail, delete and add screens over HTTP through a Session and checks the outcome by
 * scanning the HTML of the list pages. Row data lives in static server state shared by every
 * session, so rows deleted or added here remain for later tests. The tests therefore compare
 * counts taken before and after instead of fixed numbers.
 */
package alvoRia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import org.junit.Test;

/* The detail screen, deleting an entry and adding an item. */
public class EntryIT {

	private Session session = new Session();

	/* The table row of the list that shows this make, or null. */
	private static String row(String pages, String make) {
		// Splitting on the row tag gives one chunk per table row. The first chunk with a cell
		// holding exactly this make is returned, so later checks see only that row's cells.
		String[] rows = pages.split("<tr>");
		for (int i = 0; i < rows.length; i++) {
			if (rows[i].contains("<td>" + make + "</td>")) {
				return rows[i];
			}
		}
		return null;
	}

	@Test
	public void detailShowsTheClickedRow() throws Exception {
		String page = session.reset();
		// Picks the third row of the first page, so the list needs at least three rows.
		String key = (String) Session.keys(page).get(2);
		String detail = session.get("?event=" + key);
		assertTrue(detail.contains("<th align=\"left\">Sync Key</th><td>" + key + "</td>"));
		assertTrue(detail.contains("<th align=\"left\">Product ID</th><td>" + Session.productIds(page).get(2) + "</td>"));
		assertTrue(detail.contains("name=\"_event_deleteEntrySubmit\""));
	}

	@Test
	public void deleteRemovesTheShownEntry() throws Exception {
		// Counting over all pages is needed because the shared data may already hold rows added or
		// removed by other tests.
		int rows = Session.keys(session.allPages()).size();
		Vector keys = Session.keys(session.get("?event=navGoBottom"));
		String key = (String) keys.get(keys.size() - 1);
		// The delete post below names no entry, so opening the detail screen first is what tells
		// the server which row to remove.
		session.get("?event=" + key);
		session.post("_event_deleteEntrySubmit=Delete");
		Vector after = Session.keys(session.allPages());
		assertEquals(rows - 1, after.size());
		assertFalse(after.contains(key));
	}

	@Test
	public void addListsTheNewItem() throws Exception {
		assertTrue(session.post("_event_addEntry=Add").contains("<h2>Add inventory item</h2>"));
		// CYLINDERS is not a number here, yet the checks below still expect the row, with a 0 cell
		// and the empty license shown as not registered.
		session.post("_event_addEntrySubmit=Submit&MAKE=Addtest&MODEL=A1&ENGINE=1.2&CYLINDERS=x&VALVES=12&LICENSE=");
		String row = row(session.allPages(), "Addtest");
		assertTrue(row.matches("(?s).*\\?event=(\\w+)\">\\1</a></td>\\s*<td>\\d+</td>.*"));
		assertTrue(row.contains("<td>A1</td>") && row.contains("<td>1.2</td>") && row.contains("value=\"0\""));
		assertTrue(row.contains("<td>0</td>") && row.contains("<td>12</td>") && row.contains("<td>not registered</td>"));

		session.post("_event_addEntrySubmit=Submit&MAKE=Addlicense&MODEL=A2&ENGINE=&CYLINDERS=4&VALVES=8&LICENSE=AB+12");
		assertTrue(row(session.allPages(), "Addlicense").contains("<td>AB 12</td>"));
	}

	@Test
	public void emptyMakeOrCancelAddsNothing() throws Exception {
		int rows = Session.keys(session.allPages()).size();
		session.post("_event_addEntrySubmit=Submit&MAKE=&MODEL=Nomake&ENGINE=&CYLINDERS=&VALVES=&LICENSE=AB+13");
		// Cancel is posted with a filled make to show that the form values are dropped, not saved.
		session.post("_event_addEntryCancel=Cancel&MAKE=Cancelled&MODEL=&ENGINE=&CYLINDERS=&VALVES=&LICENSE=");
		String pages = session.allPages();
		assertEquals(rows, Session.keys(pages).size());
		assertNull(row(pages, "Nomake"));
		assertNull(row(pages, "Cancelled"));
	}
}

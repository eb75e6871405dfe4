/*
 * Changes one quantity through the save form and checks it on later pages, and checks that a
 * quantity that is not a number leaves the stored value unchanged.
 */
package alvoRia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

/* Changing quantities and saving them. */
public class SaveIT {

	private Session session = new Session();

	private static int quantity(String page, String key) {
		// Reads the quantity from the value of the input named by the sync key; the test fails if
		// that input is missing.
		Matcher m = Pattern.compile("name=\"" + key + "\" value=\"(\\d+)\"").matcher(page);
		assertTrue(m.find());
		return Integer.parseInt(m.group(1));
	}

	@Test
	public void savedQuantityStaysOnLaterRequests() throws Exception {
		session.reset();
		String page = session.get("?event=navGoPagedown");
		String key = (String) Session.keys(page).get(2);
		int changed = quantity(page, key) + 7;
		page = session.post("_event_saveEntries=Save&" + key + "=" + changed);
		assertEquals(changed, quantity(page, key));
		// Re-sorting and scanning every page shows the value was stored, not only echoed in the
		// save reply.
		session.get("?event=productIdSort");
		assertEquals(changed, quantity(session.allPages(), key));
	}

	@Test
	public void quantityThatIsNoNumberGivesSaveFailed() throws Exception {
		String page = session.reset();
		String key = (String) Session.keys(page).get(0);
		int before = quantity(page, key);
		page = session.post("_event_saveEntries=Save&" + key + "=abc");
		assertTrue(page.contains("could not be saved") && page.contains("Back to the list"));
		assertEquals(before, quantity(session.reset(), key));
	}
}

package alvoRia;

import java.util.MissingResourceException;

/*
 * Returns the properties of the application's resource bundle by using
 * the getString() method
 */

public class GetProperties {

    /**
     * Private because the class only offers static lookups.
     */
    private GetProperties() {
    }

    /**
     * Get the value of the property named <em>key</em> from the resource bundle
     * of <code>ControllerServlet</code>.
     *
     * @param  key The name of the requested property.
     * @return The string of the property or a null value, if the property
     *         could not be found.
     */
    public static String getString(String key) {
	// RESOURCE_BUNDLE is set by ControllerServlet.doInitialize, which must have run first.
	try {
	    String res = ControllerServlet.RESOURCE_BUNDLE.getString(key);
	    // A value of "(key)" counts as not found, the same as a missing key.
	    if (res.compareTo("(" + key + ")") == 0) {
		return null;
	    }
	    else {
		return res;
	    }
	}
	catch (MissingResourceException mre) {
	    return null;
	}
    }

}

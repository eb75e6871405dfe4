/* Stand-in for the mobile client host's resource bundle: the named bundle from the class path. */
package com.sap.ip.me.api.services;

import java.util.Enumeration;
import java.util.ResourceBundle;

public class MEResourceBundle extends ResourceBundle {

    public MEResourceBundle(String baseName) {
	setParent(ResourceBundle.getBundle(baseName));
    }

    /* Every key is looked up in the parent bundle. */
    protected Object handleGetObject(String key) {
	return null;
    }

    public Enumeration getKeys() {
	return parent.getKeys();
    }
}

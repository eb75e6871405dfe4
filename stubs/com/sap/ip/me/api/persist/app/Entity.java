/* Stand-in for the mobile client host's persistence entity type. */
package com.sap.ip.me.api.persist.app;

public interface Entity {
}

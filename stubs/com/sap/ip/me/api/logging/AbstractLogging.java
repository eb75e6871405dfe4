/* Stand-in for the mobile client host's logging API. */
package com.sap.ip.me.api.logging;

public abstract class AbstractLogging {

    /* Writes the message with {0} replaced by param. */
    public abstract void log(int level, String message, Object param);
}

/* Stand-in for the mobile client host's application log: writes to the server's log. */
package com.sap.ip.me.api.logging;

import java.util.logging.Logger;

public class AppLog extends AbstractLogging {

    private Logger logger;

    private AppLog(String applicationName) {
	logger = Logger.getLogger(applicationName);
    }

    public static AbstractLogging getInstance(String applicationName) {
	return new AppLog(applicationName);
    }

    public void log(int level, String message, Object param) {
	logger.info("[" + level + "] " + message.replace("{0}", String.valueOf(param)));
    }
}

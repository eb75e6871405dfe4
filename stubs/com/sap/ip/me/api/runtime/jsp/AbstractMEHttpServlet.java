/* Stand-in for the mobile client host's servlet base class, which is not to be had here.
 * It takes the event from the request, hands it to doHandleEvent and forwards to the JSP
 * that it returns. */
package com.sap.ip.me.api.runtime.jsp;

import java.io.IOException;
import java.util.Enumeration;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import com.sap.ip.me.api.services.MEResourceBundle;

public abstract class AbstractMEHttpServlet extends HttpServlet {

    private static final String EVENT_PREFIX = "_event_";

    private MEResourceBundle resourceBundle;

    public void init() throws ServletException {
	doInitialize();
    }

    public void doInitialize() throws ServletException {
    }

    public abstract String getApplicationName();

    public abstract String doHandleEvent(String eventName, HttpServletRequest request,
					 HttpServletResponse response) throws ServletException, IOException;

    public void setResourceBundle(String baseName) {
	resourceBundle = new MEResourceBundle(baseName);
    }

    public MEResourceBundle getResourceBundle() {
	return resourceBundle;
    }

    protected void doGet(HttpServletRequest request, HttpServletResponse response)
	throws ServletException, IOException {
	doPost(request, response);
    }

    /* The event is the parameter "event", else the name of a parameter starting with "_event_"
     * (without that prefix), else "". */
    protected void doPost(HttpServletRequest request, HttpServletResponse response)
	throws ServletException, IOException {
	String event = request.getParameter("event");
	Enumeration names = request.getParameterNames();
	while (event == null && names.hasMoreElements()) {
	    String name = (String) names.nextElement();
	    if (name.startsWith(EVENT_PREFIX)) {
		event = name.substring(EVENT_PREFIX.length());
	    }
	}
	String jsp = doHandleEvent(event == null ? "" : event, request, response);
	request.getRequestDispatcher(jsp).forward(request, response);
    }
}

package alvoRia;

import com.sap.ip.me.api.logging.AbstractLogging;
import com.sap.ip.me.api.logging.AppLog;
import com.sap.ip.me.api.runtime.jsp.AbstractMEHttpServlet;
import com.sap.ip.me.api.services.MEResourceBundle;

import java.io.IOException;
import java.util.Vector;

import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import alvoRia.bean.BasicDataHandler;
import alvoRia.bean.TableViewDefinition;

/** Controller for all user actions.  This controller handles all user interface (UI)
 *  events for this application.
 * 
 *  UI events are raised by a limited set of actions such as clicking buttons,
 *  selecting records from within a table, or clicking navigational controls.  
 * 
 *  When an event occurs, this controller determines what event has occurred, validates
 *  any entered user data, and returns the JSP to be shown to the user next.
 */

public class ControllerServlet extends AbstractMEHttpServlet implements Constants {
    /**
     * The text for the constants used in this application is stored
     * inside of a properties file.
     * 
     * This RESOURCE_BUNDLE will be used to access the localized text inside
     * this application. 
     */
    public static MEResourceBundle RESOURCE_BUNDLE;
    /**
     * Shared by all requests because it is static; doInitialize resets it to 0 and addEntry raises
     * it by one for each entry with a non-empty make.
     */
    public static int idCounter;

    /** This server side bean contains the presentation details used to build the current JSP screen,
     *  such as header and footer entries, the command buttons and the page title.
     *  It is kept in the user session.
     */

    private TableViewDefinition tableViewDefinition;
    
    /** This server side bean encapsulates the data and associated methods required by
     *  the application to store and retrieve persistent data records.  It is kept in the
     *  user session.
     */    
    
    private BasicDataHandler dataHandler;
    /** The headLine text string is a generic piece of UI text; it is set to the welcome message.
     */
    private String headLine;
    
    /** filter_index indicates if a filter has been set.  If no filter has been set, filter_index = -1. 
     * Otherwise filter_index points to the column number which the filter string is applied.
     * For this simple demo application only one filter string (1 data column) can be specified at a 
     * time.
     */
    
    private int filter_index;
    
    /** current start index of the product list, used to page through the entire inventory array
     * It is updated during the handling of the events.
     */
    private int start_index;
    
    
    /** This is the number of the column being used for sorting.
      * Only one sort column may be used at a time, and that
      * column is always the first data column (sort_index = 0).
      */

	private int sort_index;

	
	/** boolean flag which tells if sort should happen in ascending order (true)
	 * or inverse order (false)
	 */
	private boolean sort_ascending;
	
	private String buttontext;

	/** This text string stores the page title for the current screen. */
	private String pageTitle;

	/** Stores the footer message for the current screen. */
	private String currentPageFooter;

	/** Text of the filter button in the command line: "Set Filter" when no filter is set,
	 * otherwise "Reset Filter".
	 */
	private String buttontextQuery;

	
	/** Filter_string holds the filter text the user entered on the query screen.
	 */
	
	private String filter_string;
	
	/**
	 * Footer text for the filter state. It is built from the escaped filter string because it ends
	 * up inside HTML.
	 */
	private String current_filter_string;
		
	/** This commandLine vector stores the command buttons that apply 
 	 * to a complete page view: Add, the filter button and Save.  
 	 */
 	private Vector commandLine = new Vector();      


	public String getApplicationName() {
    return MI_APPLICATION_NAME;
  }
    
    public void doInitialize() throws ServletException
      {
	  // Meta data lives in a resource bundle.
	  setResourceBundle("alvoRia.properties.inventory");
	  // Static so that GetProperties can read it; until doInitialize has run it is null.
	  RESOURCE_BUNDLE = getResourceBundle();
  
	  // The Sequence number that is used to create the next ID.
	  idCounter = 0;       

	  /* Notice: index values for filter and sort must always be the same.
	   * The index of the table columns must match with the index of the
	   * filter selections.
	   * When filtering is turned off, this index is set to -1.
	   */
	  setFilterOff();
	  // Column 0 in ascending order is the initial sort.
	  sort_index = 0;
	  sort_ascending = true;
	  
	  
	  // Log the classloader of this application.
	  ClassLoader cl =  this.getClass().getClassLoader();
	  // Write to AppLog:                  
	  AbstractLogging aLogger = AppLog.getInstance(MI_APPLICATION_NAME);
	  aLogger.log(90,"MIClientInfo: " + "Create MIClientInfoServlet.doInitialize with Classloader {0}",(cl==null)?"(null)":cl.toString());
	  // Must come after setFilterOff, which sets buttontextQuery; the filter button label is taken
	  // from it here.
	  setCommands();
      }

    /* doHandleEvent
     * 
     * The controller servlet receives events directly from the JSPs contained within this application.
     * 
     * All of the incoming user event requests are passed to the common doHandleEvent method for 
     * central processing and event routing.
     * 
     * Each event arrives with a unique name used to identify exactly which
     * user interface element generated the event.
     * 
     * Synchronized, because the servlet's fields hold the state of the request being handled.
     * */

    public synchronized String doHandleEvent(String eventName,
				HttpServletRequest request,
				HttpServletResponse response)
	throws ServletException, IOException
    { 
	// The title, footer and next screen are reset on every request, so only the event handled
	// below can change them.
	String nextJSP = INITIAL_JSP;  /* includes a  JSP for initial menu */

	/* Page title is used within the JSP for display as screen label */
	pageTitle = "Inventory Management";

	/* The page footer is generally displayed soon after the pageTitle with the JSP*/
	currentPageFooter = "menu.jsp";

	headLine = WELCOME_MESSAGE;
	
	/* Retrieve the application specific beans, the page, the sort order and the filter
	 * from the user session.
	 */
	getBeansFromContext(request);
	
	if (eventName.equals(EVENT_ADDENTRY)) {
	    pageTitle = "Add inventory item";
	    /* The page footer is generally displayed soon after the pageTitle with the JSP*/
	    currentPageFooter = "add.jsp";
	    nextJSP = ADD_JSP;
	    }
	if (eventName.equals(EVENT_QUERY)) {
	    nextJSP = QUERY_JSP;
	}
	if (eventName.equals(EVENT_SAVE)) {
	    nextJSP = saveEntries(request);
	} 		
	// Each click on this column header flips the order: ascending, descending, ascending, and so
	// on.
	if (eventName.equals(EVENT_SORTBYPRODUCTID)) {
		sort_index = 0;
		
		/*On Sorting the sort order is toggled
		 * between ascending and descending
		 */
		if(sort_ascending){
			sort_ascending = false;
		}
		else {
			sort_ascending = true;
		}
		
	}
	
	if (eventName.equals(EVENT_ADDENTRYCANCEL)) {
	    nextJSP = INITIAL_JSP;
	}
	if (eventName.equals(EVENT_ADDENTRYSUBMIT)) {
	    nextJSP = addEntry(request);
	}
	if (eventName.equals(EVENT_DELETEENTRYSUBMIT)) {
	    dataHandler.deleteEntry(dataHandler.getCurrentSubTableContent(tableViewDefinition.getSelected_index(),0));
	    nextJSP = INITIAL_JSP;
	}
	if (eventName.equals(EVENT_QUERYCANCEL)) {
	    nextJSP = INITIAL_JSP;
	}	
	if (eventName.equals(EVENT_QUERYSUBMIT)) {
	    nextJSP = setFilter(request);
	}
	if (eventName.equals(EVENT_FIRSTPAGE)) {
		
		
		/* Move back to the first page */
		
		start_index = 0;	
		
		nextJSP = INITIAL_JSP;
	}
	// Example: 23 rows gives max_index 22, 22/5 = 4, start_index 20, so rows 20 to 22 are shown.
	// An empty dataset gives -1/5 = 0, which is page one.
	if (eventName.equals(EVENT_LASTPAGE)) {
		
		/* Move to the last page, i.e. sets the index to a value which
		 * is a multiple of MAX_TABLE_ROWS and such that the last entry is
		 * visible on the current table.
		 */
		
		int max_index = (dataHandler.getRowsInDataset()-1);
		int last_page_index = (max_index/MAX_TABLE_ROWS);
		//now last_page_index has to be multiplied with MAX_TABLE_ROWS
		// rounding down is done by the integer division
		
		start_index = last_page_index*MAX_TABLE_ROWS;
		
		
		nextJSP = INITIAL_JSP;
	}
	if (eventName.equals(EVENT_PAGEUP)) {
		//Disallow the index to go under zero
		if(start_index >=MAX_TABLE_ROWS){
		start_index -= MAX_TABLE_ROWS;
		}
		
		nextJSP = INITIAL_JSP;
	}
	if (eventName.equals(EVENT_PAGEDOWN)) {	
		
			// Stop at the last page.
			if(start_index+MAX_TABLE_ROWS < dataHandler.getRowsInDataset()){
			start_index += MAX_TABLE_ROWS;
			}
		
			nextJSP = INITIAL_JSP;
	}
	if (eventName.startsWith(EVENT_GOTOPAGE)) {	
		String inputField = request.getParameter("GOTO_PAGE");
		// Empty or non-numeric text keeps the current page.
		int number = start_index/MAX_TABLE_ROWS+1;
		try {
			number = Integer.parseInt(inputField);
		}
		catch (NumberFormatException e) {
		}
		// Page numbers typed by the user start at 1. Example: page 3 gives start_index 10; page 0
		// gives -5, which is raised to 0 below.
		start_index = (number-1)*MAX_TABLE_ROWS;
		
		//Now, disallow unrealistic high parameters
		int max_index = (dataHandler.getRowsInDataset()-1);
		int last_page_index = (max_index/MAX_TABLE_ROWS);
		//now last_page_index has to be multiplied with MAX_TABLE_ROWS
		// rounding down is done by the integer division
		
		int max_start_index = last_page_index*MAX_TABLE_ROWS;
		
		// if the user has put e.g. 99999999 in the navigation table
		// just force the last page to show
		if(start_index>max_start_index){
			start_index = max_start_index;
		}
		
		//also disallow negative start index,  e.g. 0000000 in the navigation table
		if(start_index<0){
			start_index = 0;
		}
		
		
		nextJSP = INITIAL_JSP;
	}
	// Checked last, so an event equal to a visible row's sync key opens the detail screen even if
	// an earlier check also matched.
	nextJSP = getDetailPage(nextJSP, eventName);

	/* Prior to building and updating the JSP for display to the user,
	 * move the application data into the View bean.
	 */
	
	loadBean();
	
	/* Before returning control back to the MI Client,
	 * store all Beans back into the session
	 */
	putBeansIntoContext(request);
	
	return nextJSP;
    }

	/**
	 * Column 0 of each visible row holds its sync key, which also serves as the row's event name.
	 */
	private boolean getDetailPage(String eventName){
		  boolean detail = false;
		  
		  
		  for(int i=0; i < dataHandler.getTableRows(); i++ ){
			  
			  
			  if (eventName.equals(dataHandler.getCurrentSubTableContent(i,0))){
				  detail = true;
			  }
		  }
		return detail;
	}
	
	
	  private String getDetailPage(String nextJSP, String eventName){
		  String jsp = nextJSP;
		  
		  
		  for(int i=0; i < dataHandler.getTableRows(); i++ ){
			  
			  
			  // Rows past the end read as "", which is no sync key.
			  if (eventName.length() > 0 && eventName.equals(dataHandler.getCurrentSubTableContent(i,0))){
				  jsp = "/jsp/detail.jsp";
				  tableViewDefinition.setSelected_index(i);
			  }
		  }
		return jsp;
	}
	
    private String saveEntries(HttpServletRequest request) {
    	String nextJSP = null;
		boolean valuesOK = true;

		/*Warning this code is not safe, the inputFieldString could be input
		 * of the search parameter, so there may exist inputfields without corresponding
		 * ID fields (index 0 in the table content)
		 */

		for(int i=0; i < dataHandler.getTableRows(); i++ ){
			/*Important: Get the parameter of the corresponding sync key field.
			* As soon as the sync key of a current entry is not found in the input set
			* we conclude that this entry should not be modified.*/
			String inputFieldString = request.getParameter(dataHandler.getCurrentSubTableContent(i,0));

			// A row with no request parameter of its own was not on the submitted form and is left
			// unchanged.
			if(inputFieldString != null){
				String synckey = dataHandler.getCurrentSubTableContent(i,0);
				
				if( synckey.length()> 0 ){
				
				String currentAmount = dataHandler.getCurrentSubTableContent(i,I_QUANTITY);

				
				
				int newAmount = 0;
				int oldAmount = 0;

				try{
					//load the parameter from the input field
					newAmount = Integer.parseInt(inputFieldString);
					
				}catch (NumberFormatException e){
					// Once one row fails to parse, valuesOK stays false, so rows after it are no
					// longer saved. Rows saved before it stay modified, and the save-failed screen
					// is shown.
					valuesOK = false;
				}

			

				oldAmount = Integer.parseInt(currentAmount);

				// Only quantities that actually changed are written back.
				if (oldAmount != newAmount && valuesOK) {
					System.out.println("Save new value");
					dataHandler.modifyEntry(synckey,inputFieldString,I_QUANTITY);
				}
			
				}
			}
		}
		nextJSP = INITIAL_JSP;	

		if (!valuesOK) {
			nextJSP = SAVEFAIL_JSP;
		}
		return nextJSP;
    }

    private String addEntry(HttpServletRequest request) {
		// Pull user entered data from the current screen
		String make = request.getParameter("MAKE");
		String model = request.getParameter("MODEL");
		String engine = request.getParameter("ENGINE");
		int cylinders = 0;
		try {
		    // A missing or non-numeric value leaves the count at 0, because parseInt throws a
		    // RuntimeException for both null and bad text.
		    cylinders = Integer.parseInt(request.getParameter("CYLINDERS"));
		}
		catch (RuntimeException e) {
		}
		int valves = 0;
		try {
		    valves = Integer.parseInt(request.getParameter("VALVES"));
		}
		catch (RuntimeException e) {
		}
		String lic = request.getParameter("LICENSE");

		String synckey = null;
		if ((make.length() > 0))
		    {
		    	// The counter moves only when a make was entered.
		    	idCounter++;
		    	synckey = dataHandler.addEntry(String.valueOf(idCounter), make, model, engine, cylinders, valves, NOT_REGISTERED);
				}

		if (lic.length() > 0)
		    {
		    	// Without a make synckey is null and no row is modified.
		    	dataHandler.modifyEntry(synckey, lic, I_LICENSE);
		    }


		return INITIAL_JSP;

	}   

    
    private String setFilter(HttpServletRequest request) {
    	
    	filter_string = request.getParameter("PRODUCTID");
    	// A new or reset filter starts at the first page.
    	start_index = 0;
    	
    	// An empty product ID turns the filter off; any other text filters on column 0.
    	if(filter_string.length()==0){
    		setFilterOff();
    	}else{
    		setFilterOn(0,filter_string);
    	}
		return INITIAL_JSP;
	}

    private void getBeansFromContext(HttpServletRequest request) {
		// A new session starts on the first page, in ascending order, with no filter.
		HttpSession session = request.getSession();
		Integer page = (Integer) session.getAttribute("start_index");
		start_index = (page == null) ? 0 : page.intValue();
		sort_ascending = !Boolean.FALSE.equals(session.getAttribute("sort_ascending"));
		filter_string = (String) session.getAttribute("filter_string");
		if (filter_string == null) {
			setFilterOff();
		} else {
			setFilterOn(0, filter_string);
		}
		// Fetch TableViewDefinition from the session or create it
		tableViewDefinition = (TableViewDefinition) request.getSession().getAttribute("tableViewDefinition");
		if (tableViewDefinition == null) {
		    tableViewDefinition = new TableViewDefinition();
		}
		// Fetch DataHandler from the session or create it
		dataHandler = (BasicDataHandler) request.getSession().getAttribute("dataHandler");
		if (dataHandler == null) {
			// loadBean hands the current filter and sort values on again on every request.
			dataHandler = BasicDataHandler.instance(filter_index,sort_index, sort_ascending, filter_string);
		}
	}

    public void loadBean() {
		/* The data handler reads the data with the current filter and sort values. */
		dataHandler = BasicDataHandler.instance(filter_index,sort_index, sort_ascending, filter_string);

    	/*header panel contains a title bar displayed at the top of each screen:
    	 * a link with the MI logo on the left and a text on the right.
    	 */
		tableViewDefinition.setHeaderPanelEntryLeft("<a href=\"http://127.0.0.1:4444/me\" > <img src=\"mimes/milogo.gif\" alt=\"MI Home\" ></a>");
		tableViewDefinition.setHeaderPanelEntryRight("MDK");
	
		/* Rebuild the command buttons of the page. */
		setCommands();
		/* The footer shows the current filter and the current page */
		tableViewDefinition.setFooterPanelEntryLeft(current_filter_string);
		
		tableViewDefinition.setFooterPanelEntryRight(currentPageFooter);
		
		tableViewDefinition.setCommandLine(commandLine);
		/* Page title is used within the JSP for display as screen label*/
		tableViewDefinition.setCenterPageTitle(pageTitle);
	
		setTableHeader();
	
	
		/* Get Data array at current index */
		dataHandler.getDataArray(start_index,MAX_TABLE_ROWS);
		dataHandler.setTableRows(MAX_TABLE_ROWS);
		dataHandler.setTableColumns(dataHandler.getColumns());
		dataHandler.setRowsInDataset(dataHandler.getRowsInDataset());
		dataHandler.setCurrentIndex(start_index);
		}

    private void putBeansIntoContext(HttpServletRequest request) {
	request.getSession().setAttribute("start_index", new Integer(start_index));
	request.getSession().setAttribute("sort_ascending", Boolean.valueOf(sort_ascending));
	// The filter text is kept only while the filter is on.
	request.getSession().setAttribute("filter_string", (filter_index == I_ALL) ? null : filter_string);
	if (tableViewDefinition == null) {
	    request.getSession().removeAttribute("tableViewDefinition");
	}
	else {
	    request.getSession().setAttribute("tableViewDefinition", tableViewDefinition);
	}

	if (dataHandler == null) {
	    request.getSession().removeAttribute("dataHandler");
	}
	else {
	    request.getSession().setAttribute("dataHandler", dataHandler);
	}   
    }
    
    /**
	 * Turns the filter off:
	 * Sets filter_index to -1
	 * Sets the buttontextQuery to the "Set Filter" text
	 * Sets the current filter string to "No Filter".
	 */
	private void setFilterOff(){
		//disable filter
		filter_index = I_ALL;
		
		buttontextQuery = BUTTON_QUERY_TEXT;
		current_filter_string = "No Filter";
		
	}
	
	private void setFilterOn(int index, String filter_string){
		buttontextQuery = BUTTON_QUERY_RESET_TEXT;
		current_filter_string = "Filter: " + escapeHtml(filter_string);

		//enable filter on the first column
		filter_index = 0;
		
	}
	
	/**
	 * Used for user-entered text placed in HTML. Example: a<b becomes a&lt;b; null input gives
	 * null.
	 */
	private static String escapeHtml(String text) {
		if (text == null) {
			return null;
		}
		StringBuffer sb = new StringBuffer(text.length());
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			switch (c) {
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '&': sb.append("&amp;"); break;
				case '"': sb.append("&quot;"); break;
				case '\'': sb.append("&#39;"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}
	
	private void setCommands() {
		// A new Vector each time, so each session's TableViewDefinition keeps its own buttons.
		commandLine = new Vector();
		
		
		commandLine.add("<input type=\"submit\" value=\"Add\" class=\"image\" name=\"_event_" + EVENT_ADDENTRY + "\">");
		commandLine.add("<input type=\"submit\" value=\"" + buttontextQuery + "\" class=\"image\" name=\"_event_" + EVENT_QUERY + "\">");
		commandLine.add("<input type=\"submit\" value=\"Save\" class=\"image\" name=\"_event_" + EVENT_SAVE + "\">");
		
	}
	
	
	/**
     * Configure the set of table columns to be built
     */
    private void setTableHeader() {

		// Header array length always equals the handler's column count.
		int headercol = dataHandler.getColumns();

		// initialize new array and then transfer over the column header names
		dataHandler.initTableHeader(headercol);
		for (int i = 0; i < headercol; i++ ) {
			dataHandler.setTableHeaderEntry(i,dataHandler.getTableHeaderName(i));
		}								
		// The product ID header sorts the list and shows the current order.
		dataHandler.setTableHeaderEntry(I_PRODUCTID, "<a href=\"?event=" + EVENT_SORTBYPRODUCTID + "\">"
			+ dataHandler.getTableHeaderName(I_PRODUCTID) + " <img src=\"" + getMimeProductIDFileName() + "\" alt=\"sort\"></a>");
	}
    
    private String getMimeProductIDFileName(){
		String mime = "mimes/nosort.gif";
		
		// Only column 0 is sortable, so any other sort_index shows the neutral icon.
		if(sort_index == 0 ){
			mime = "mimes/ascending.gif";
			
			if(sort_ascending == false)  mime = "mimes/descending.gif";
		}
		return mime;
	}

}

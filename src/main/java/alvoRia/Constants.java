package alvoRia;

/* Constants of the Inventory Application */

public interface Constants {

	/*  The logical name of this application.  As deployed, this corresponds to 
	    an MDK Package (ZIP file).                                                */

	public final static String MI_APPLICATION_NAME = "MDK_SMARTSYNC_INVENTORYJSP";  // application name

	/* The unique name of the form containing all of the input controls for this application. */

	public final static String MI_FORM_NAME        = "MIForm";                      // form name
    
	/* Name of the HTTP parameter which will hold the event type.  Typically this is
	   submitted along with the tracking object.                                       */

	public final static String MI_EVENT_TYPE       = "mievt_ty";                    // event type
    
	/* Name of the HTTP parameter which will hold the event ID, used to track
	   individual user events/interactions within a given transaction                  */

	public final static String MI_EVENT_ID         = "mievt_id";                    // event ID
	
	/* Name of the HTTP parameter which will hold the tracking object, which will
	   encapsulate application specific user events                                    */

	public final static String MI_EVENT_OBJECT     = "mievt_obj";                   // event object

	/* Events supported by the application 

	   Note: the text of the event is formatted to match the HTML form control that 
	   raised the event.  This is done so that when the controller servlet parses
	   events it can distinguish which control was used to generate the event          */

	public final static String EVENT_QUERY         = "queryEntries";                // main menu bar: "query" button event  
	/**
	 * The event strings match the names of the form controls that raise them, so renaming one here
	 * means renaming the control in the JSPs too; setCommands builds its button names as "_event_"
	 * plus these values.
	 */
	public final static String EVENT_ADDENTRY      = "addEntry";                    // main menu bar: "add" button event
	public final static String EVENT_SAVE          = "saveEntries";                 // main menu bar: "save" button event
	public final static String EVENT_SORTBYPRODUCTID   = "productIdSort";               // sort by product id event 
	public final static String EVENT_SORTBYPRODUCTGROUP  = "productGroupSort";             // sort by product group event 
	/**
	 * Navigation events move start_index in steps of MAX_TABLE_ROWS, and all of them redisplay the
	 * menu screen.
	 */
	public final static String EVENT_FIRSTPAGE     = "navGoTop";                    // navigation bar: code for nav button event 
	public final static String EVENT_LASTPAGE      = "navGoBottom";                 // navigation bar: event code for nav button event
	public final static String EVENT_PAGEUP        = "navGoPageup";                 // navigation bar: event code for nav button event
	public final static String EVENT_PAGEDOWN      = "navGoPagedown";               // navigation bar: event code for nav button event
	/**
	 * This one is matched by prefix in the controller, so any event name starting with this text
	 * is treated as a go-to-page request.
	 */
	public final static String EVENT_GOTOPAGE      = "navGoToPage";                 // navigation bar: event code for nav button event

	// Icon filenames to be displayed in activated state on navigation bar (see above)
	public final static String ICON_FIRSTPAGE_ENABLED   = "mimes/top.gif";
	/**
	 * Each enabled icon has a disabled twin below, named with an "_off" suffix.
	 */
	public final static String ICON_LASTPAGE_ENABLED    = "mimes/bottom.gif";
	public final static String ICON_PAGEUP_ENABLED      = "mimes/pageup.gif";
	public final static String ICON_PAGEDOWN_ENABLED    = "mimes/pagedown.gif";

	// Icon filenames to be displayed in deactivated state on navigation bar (see above)
	public final static String ICON_FIRSTPAGE_DISABLED  = "mimes/top_off.gif";
	public final static String ICON_LASTPAGE_DISABLED   = "mimes/bottom_off.gif";
	public final static String ICON_PAGEUP_DISABLED     = "mimes/pageup_off.gif";
	public final static String ICON_PAGEDOWN_DISABLED   = "mimes/pagedown_off.gif"; 
	
	// Icon filename of the "go to page" button on navigation bar
	public final static String ICON_GOTO_PAGE    = "mimes/run.gif";

	/* Detail screen events */

	public final static String EVENT_ADDENTRYSUBMIT  = "addEntrySubmit";         // detail screen: "add submit" button event
	/**
	 * Cancel returns to the menu without reading any input.
	 */
	public final static String EVENT_ADDENTRYCANCEL  = "addEntryCancel";         // detail screen: "add cancel" button event
	/**
	 * The controller deletes the entry shown on the detail screen and returns to the menu screen.
	 */
	public final static String EVENT_DELETEENTRYSUBMIT  = "deleteEntrySubmit";   // detail screen: "delete" button event

	/* Query screen events */

	public final static String EVENT_QUERYSUBMIT   = "querySubmit";   // query screen: "query submit" button event
	/**
	 * Cancel leaves the current filter as it is.
	 */
	public final static String EVENT_QUERYCANCEL   = "queryCancel";   // query screen: "query cancel" button event



	/* Other text strings used to display fields in non-initialized state */

	public final static String WELCOME_MESSAGE     = "I am a Mobile Infrastructure Client application using the Smart Sync API";   // overall page detail message
	/**
	 * Placeholder texts for fields that have no value yet.
	 */
	public final static String NOT_REGISTERED      = "not registered";
	public final static String NOT_SPECIFIED       = "not specified";

	/* Application Java Server Pages (JSP) */

	public final static String INITIAL_JSP         = "/jsp/menu.jsp";       // main menu screen
	/**
	 * These paths are the values doHandleEvent returns as the next screen.
	 */
	public final static String ADD_JSP             = "/jsp/add.jsp";        // "Add" menu screen
	public final static String SAVEFAIL_JSP        = "/jsp/savefailed.jsp";        // "SaveFail" menu screen
	public final static String QUERY_JSP           = "/jsp/query.jsp";      // filter menu screen
	public final static String DETAIL_JSP          = "/jsp/detail.jsp";     // detail entry screen

	/* JSP screen text and images */

	public final static String BUTTON_QUERY_TEXT       = "Set Filter";           // Filter button text
	/**
	 * The filter button shows this text while a filter is active, and BUTTON_QUERY_TEXT otherwise.
	 */
	public final static String BUTTON_QUERY_RESET_TEXT = "Reset Filter";        // Filter reset button text

	/* Product dataset related constants */

	public final static int    MAX_TABLE_ROWS     = 5;          // max # of table rows
	public final static String SYNCBO_NAME_INVENTORY = "YMDK_INVEN";
	/**
	 * Same value the controller uses for filter_index when filtering is off.
	 */
	public final static int    I_ALL             = -1;         // index for "no" column
	public final static int    I_PRODUCTID            = 1;         
	/**
	 * Column of the quantity within a table row; saveEntries reads and modifies this column, while
	 * column 0 holds the sync key.
	 */
	public final static int    I_QUANTITY           = 5;          
	public final static int    I_LICENSE            = 8;

}

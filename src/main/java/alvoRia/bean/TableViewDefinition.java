package alvoRia.bean;

import java.util.Iterator;
import java.util.Vector;

import alvoRia.Constants;

public class TableViewDefinition implements Constants {

  private int maxPage;
  private Vector headerPanel;
  private Vector footerPanel;
  private Vector  commandLine;

  private int selected_index;
  private String centerPageTitle;
  private String formName;
  private int currentPage;

    /*
     *
     * getter and setter for FOOTER panel
     *
     */

public Vector getFooterPanel() {
    return footerPanel;
}

public String getFooterPanelEntryLeft() {
    // The getters do not initialise the panel, so they need it set beforehand.
    return footerPanel.get(0).toString();
}

public String getFooterPanelEntryRight() {
    return footerPanel.get(1).toString();
}

/**
 * Set value in LEFT position of Footer panel
 */
public void setFooterPanelEntryLeft(String entry) {
    if (footerPanel == null)
        initFooterPanel();
    // The footer is created with two placeholder entries, so indices 0 and 1 exist. A Vector
    // passed to setFooterPanel must itself hold at least two entries.
    footerPanel.set(0,entry);
}

/**
 * Set value in RIGHT position of Footer panel
 */
public void setFooterPanelEntryRight(String entry) {
    if (footerPanel == null)
        initFooterPanel();
    footerPanel.set(1,entry);
}


/**
 * Initialize the footer panel
 */
public void initFooterPanel() {
    if (footerPanel == null) {
        footerPanel = new Vector();
        footerPanel.add (" "); footerPanel.add (" ");
    }
}


/**
 * Initialize the header panel
 */
public void initHeaderPanel() {
    if (headerPanel == null) {
        headerPanel = new Vector();
        headerPanel.add (" "); headerPanel.add (" ");
    }
}


/*
 * Functions to handle HEADER panel
 */
public Vector getHeaderPanel() {
    return headerPanel;
}

public String getHeaderPanelEntryLeft() {
    return headerPanel.get(0).toString();
}

public String getHeaderPanelEntryRight() {
    return headerPanel.get(1).toString();
}

/**
 * Set value in LEFT position of Header panel
 */
public void setHeaderPanelEntryLeft(String entry) {
    if (headerPanel == null)
        initHeaderPanel();
    // As with the footer, the header must hold at least two entries for positions 0 and 1.
    headerPanel.set(0,entry);
}

/**
 * Set value in RIGHT position of Header panel
 */
public void setHeaderPanelEntryRight(String entry) {
    if (headerPanel == null)
        initHeaderPanel();
    headerPanel.set(1,entry);
}

public void setFooterPanel(Vector vector) {
    footerPanel = vector;
}

public void setHeaderPanel(Vector vector) {
    headerPanel = vector;
}

    // GET
public String getCenterPageTitle() {
    return centerPageTitle;
}

    // SET
public void setCenterPageTitle(String title) {
    this.centerPageTitle = title;
}


    public String getCommandLine(String separator) {
        // returns the command line.

        Iterator iterator = commandLine.iterator();
        String command_line = "";
        String nextCommand;

        while (iterator.hasNext()) {
            // The separator goes only between entries, so "a","b" joined with "," gives "a,b". An
            // empty entry adds nothing to the length, so the next entry is not preceded by a
            // separator. An empty list gives "". commandLine must be set first.
            if (command_line.length() > 0)
                command_line = command_line.concat(separator);
            nextCommand = (String)iterator.next();
            command_line = command_line.concat(nextCommand);
        }

        return command_line;
    }

  public void setCommandLine(Vector commands) {
    commandLine = commands;
  }

  public void addCommand(String command) {
    // commandLine must be set through setCommandLine before this is called, because the field
    // starts out null.
    commandLine.add (command);

  }
/*
 * First page and prev page navigation handler
 * check if the the previous page navigation
 * it can allowed (recordset begin) or not.
 */
public boolean isTopPrevPagesAvailable() {
    boolean ret=false;


    // Backward navigation is enabled only once the index has reached the second block of 5 rows or
    // later.
    if (BasicDataHandler.current_index>=MAX_TABLE_ROWS) {
	ret=true;
    }
    return ret;
}

/*
 * Last page and next page navigation handler
 * check if the the next page navigation
 * it can allowed (recordset end) or not.
 */
public boolean isNextLastPageAvailable() {
    boolean ret=false;
    // Another page follows only while rows beyond the visible window remain. With 12 rows,
    // tablerows 5 and current_index 5, 12 > 10 holds; at current_index 10 it no longer does.
    if ((BasicDataHandler.rows_in_dataset)>(BasicDataHandler.tablerows+BasicDataHandler.current_index)) {
	ret=true;
    }
    return ret;
}


/*
 * methodes to get the string-represantation
 * of the navigation icons
 */

public String getTopIcon() {
    String event="";
    String icon="mimes/top_off.gif";
    // Without a href the anchor is shown with the "_off" image and cannot be followed. The same
    // rule applies to the other navigation icons.
    if (isTopPrevPagesAvailable()) {
	icon="mimes/top.gif";
	event=" href=\"?event=navGoTop\"";
    }
    String ret= "<a" + event +"><img src=\""+icon+"\" alt=\""+
	"First page"+"\" ></a>";
    return ret;
}

public String getBottomIcon() {
    String ret;
    String event="";
    String icon="mimes/bottom_off.gif";

    if (isNextLastPageAvailable()) {
	icon="mimes/bottom.gif";
	event=" href=\"?event=navGoBottom\"";
    }
    ret= "<a" + event +"><img src=\""+icon+"\" alt=\""+
	"Last page"+"\" ></a>";
    return ret;
}

public String getPageupIcon() {
    String event="";
    String icon="mimes/pageup_off.gif";
    if (isTopPrevPagesAvailable()) {
	icon="mimes/pageup.gif";
        event=" href=\"?event=navGoPageup\"";
    }
    String ret= "<a" + event +"><img src=\""+icon+"\" alt=\""+
	"Page up"+"\" ></a>";
    return ret;
}

public String getPagedownIcon() {
    String event="";
    String icon="mimes/pagedown_off.gif";
    if (isNextLastPageAvailable()) {
	icon="mimes/pagedown.gif";
        event=" href=\"?event=navGoPagedown\"";
    }
    String ret= "<a" + event +"><img src=\""+icon+"\" alt=\""+
	"Page down"+"\" ></a>";
    return ret;
}

public String getGotoIcon() {
    String ret;
    ret="<input type=\"image\" value=\"\" class=\"image\" "+
	"name=\"_event_navGoToPage\" "+
	"title=\""+"Go to selected page"+"\" "+
	"src=\"mimes/run.gif\" "+
        "alt=\""+"go to page"+"\" >";
    return ret;
}


/*
 * maxPage = Seitenanzahl bei 5 Elementen pro Seite,
 * 1-5 = Seite 1, 6-10 = Seite 2 usw.
 */
public int getMaxPage() {
    // The value is recomputed from the dataset size on every call, so whatever setMaxPage stored
    // is overwritten.
    maxPage=1; /* immer mind 1 Seite */
    if (BasicDataHandler.rows_in_dataset !=0 ) {
	// wenn Datenbank nicht leer, dann Div.
	maxPage = (BasicDataHandler.rows_in_dataset-1+MAX_TABLE_ROWS) / MAX_TABLE_ROWS;
    }
    return maxPage;

}
public void setMaxPage(int i) {
    maxPage = i;
}

public String getFormName() {
    // This returns a fixed name and ignores the formName field.
    return "MIForm";
}

public String getEventID() {
    return "mievt_id";
}
public String getEventType() {
    return "mievt_ty";
}
public String getEventObject() {
    return "mievt_obj";
}

public int getSelected_index() {
    return selected_index;
}

public void setSelected_index(int i) {
    selected_index = i;
}

public int getCurrentPage() {
    // Pages count from 1 in steps of 5 rows: current_index 0-4 gives page 1 and current_index 7
    // gives page 2. The value is recomputed on every call, so setCurrentPage has no lasting effect
    // here.
    currentPage= BasicDataHandler.current_index/MAX_TABLE_ROWS+1;
    return currentPage;
}

public void setCurrentPage(int i) {
    currentPage = i;
}

}

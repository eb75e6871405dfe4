package alvoRia.bean;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Collections;
import java.util.Comparator;
import java.util.Vector;

import alvoRia.Constants;
import alvoRia.GetProperties;

/* Holds the inventory rows, loaded once from alvoRia/data/inventory.txt and shared by all
 * sessions, and the window of rows that the current screen shows.
 * Filter and sort indexes count from the product ID column; filter_index I_ALL is no filter. */

public class BasicDataHandler implements Constants, Comparator {

	/* Start of the window, rows per window and rows that pass the filter, for the screen being
	 * built; TableViewDefinition reads them. */
	public static int current_index;
	public static int rows_in_dataset;
	public static int tablerows;

	/* Column names from the first line of the data file, and the rows (String[]) below it. */
	private static String[] columnNames;
	private static Vector data = new Vector();
	private static int keyCounter;

	static {
		try {
			BufferedReader in = new BufferedReader(new InputStreamReader(
				BasicDataHandler.class.getResourceAsStream("/alvoRia/data/inventory.txt"), "UTF-8"));
			// The first line holds the column names. A missing resource or an empty file also
			// stops the class from loading, because a runtime error in a static initializer is
			// wrapped in ExceptionInInitializerError too.
			columnNames = in.readLine().split(";");
			String line;
			while ((line = in.readLine()) != null) {
				// The limit -1 keeps trailing empty fields, so "a;b;" gives three fields, not two,
				// and a row with an empty last column still has every column.
				data.add(line.split(";", -1));
			}
			in.close();
		} catch (IOException e) {
			throw new ExceptionInInitializerError(e);
		}
		// New sync keys count on from the number of loaded rows: with 20 rows the first added key
		// is "K21".
		keyCounter = data.size();
	}

	private int filter_index;
	private String filter_string;
	private int sort_index;
	private boolean sort_ascending;

	/* Rows that passed this handler's filter at its last getDataArray. */
	private int rows_found;

	private int tablecolumns;
	private String[] tableHeader;

	/* The rows of the current screen, made by getDataArray. */
	private Vector window = new Vector();

	public static BasicDataHandler instance(int filter_index, int sort_index, boolean sort_ascending, String filter_string) {
		BasicDataHandler handler = new BasicDataHandler();
		handler.filter_index = filter_index;
		handler.filter_string = filter_string;
		handler.sort_index = sort_index;
		handler.sort_ascending = sort_ascending;
		return handler;
	}

	/* Takes the rows that pass the filter, sorts them and keeps rows start to start+rows-1. */
	public void getDataArray(int start, int rows) {
		Vector list = new Vector();
		// Only the scan holds the lock. The list is a copy, but its String[] rows are the shared
		// ones, so modifyEntry changes show up in later windows.
		synchronized (data) {
			for (int i = 0; i < data.size(); i++) {
				String[] row = (String[]) data.get(i);
				// This is a case-sensitive prefix match on column I_PRODUCTID + filter_index.
				if (filter_index == I_ALL || row[I_PRODUCTID + filter_index].startsWith(filter_string)) {
					list.add(row);
				}
			}
		}
		// The handler is its own comparator. The sort is stable, so rows with equal values keep
		// their file order in both directions.
		Collections.sort(list, this);
		rows_found = list.size();
		// Both ends are clamped to the list size: with 12 matches, start 10 and rows 5 keep rows
		// 10 and 11, and a start past the end gives an empty window. start must not be negative.
		window = new Vector(list.subList(Math.min(start, list.size()), Math.min(start + rows, list.size())));
	}

	public int compare(Object a, Object b) {
		int order = ((String[]) a)[I_PRODUCTID + sort_index].compareTo(((String[]) b)[I_PRODUCTID + sort_index]);
		return sort_ascending ? order : -order;
	}

	/* Rows past the end of the data read as "". */
	public String getCurrentSubTableContent(int row, int column) {
		if (row >= window.size()) {
			return "";
		}
		// column counts from 0 over the whole row, including the sync key, unlike the filter and
		// sort indexes.
		return ((String[]) window.get(row))[column];
	}

	private static String[] findRow(String synckey) {
		for (int i = 0; i < data.size(); i++) {
			String[] row = (String[]) data.get(i);
			// The sync key is column 0, and the first match wins.
			if (row[0].equals(synckey)) {
				return row;
			}
		}
		return null;
	}

	public void modifyEntry(String synckey, String value, int column) {
		synchronized (data) {
			String[] row = findRow(synckey);
			// An unknown key changes nothing.
			if (row != null) {
				row[column] = value;
			}
		}
	}

	public void deleteEntry(String synckey) {
		synchronized (data) {
			// An unknown key gives null, which no element equals, so nothing is removed.
			data.remove(findRow(synckey));
		}
	}

	/* Adds a row with quantity 0 and returns its new sync key. */
	public String addEntry(String productId, String make, String model, String engine, int cylinders, int valves, String license) {
		synchronized (data) {
			// The increment runs under the lock, so two sessions never get the same key from this
			// counter.
			String synckey = "K" + (++keyCounter);
			// Column order: sync key, product ID, make, model, engine, quantity, cylinders,
			// valves, license.
			data.add(new String[] {synckey, productId, make, model, engine, "0",
				String.valueOf(cylinders), String.valueOf(valves), license});
			return synckey;
		}
	}

	public int getColumns() {
		return columnNames.length;
	}

	public String getTableHeaderName(int column) {
		// Column names from the file are used as resource keys.
		return GetProperties.getString(columnNames[column]);
	}

	public void initTableHeader(int columns) {
		tableHeader = new String[columns];
	}

	public void setTableHeaderEntry(int column, String entry) {
		tableHeader[column] = entry;
	}

	public String getTableHeaderEntry(int column) {
		return tableHeader[column];
	}

	public int getTableRows() {
		return tablerows;
	}

	/**
	 * tablerows is static, so this sets the value for every handler and session.
	 */
	public void setTableRows(int rows) {
		tablerows = rows;
	}

	public int getTableColumns() {
		return tablecolumns;
	}

	public void setTableColumns(int columns) {
		tablecolumns = columns;
	}

	public int getRowsInDataset() {
		// This is this handler's count from getDataArray, not the static rows_in_dataset that
		// setRowsInDataset writes.
		return rows_found;
	}

	public void setRowsInDataset(int rows) {
		rows_in_dataset = rows;
	}

	public void setCurrentIndex(int index) {
		// current_index is static and shared by all sessions.
		current_index = index;
	}
}

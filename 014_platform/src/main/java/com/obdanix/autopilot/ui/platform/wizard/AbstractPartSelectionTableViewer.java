package com.obdanix.autopilot.ui.platform.wizard;

import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerComparator;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;

/**
 * A Abstract TableViewer implementation for validation PartSelection.
 * 
 */
public abstract class AbstractPartSelectionTableViewer extends TableViewer {
	/**
	 * Initialized after TableViewer's constructor returns but before initConfiguration runs, so
	 * the comparator exists when line 57 installs it.
	 */
	private MyViewerComparator cloumnComparator = new MyViewerComparator();

	/** Sort in descending order */
	protected static final int DESCENDING = 1;

	/**
	 * Constructor of AbstractPartSelectionTableViewer
	 *
	 * @param parent
	 *            The SWT parent control
	 * @param style
	 *            The SWT Style value
	 */
	public AbstractPartSelectionTableViewer(Composite parent, int style) {
		super(parent, style);
		// Calls the abstract createColumns and getTableContentProvider from the constructor, so
		// subclass instance fields are not yet initialized when they run.
		initConfiguration(parent);
	}

	/**
	 * Configures the table, its columns, providers and comparator.
	 */
	private void initConfiguration(Composite parent) {
		Table table = getTable();
		TableLayout layout = new TableLayout();
		table.setLayout(layout);
		table.setLinesVisible(true);
		table.setHeaderVisible(true);

		createColumns(layout);

		setContentProvider(getTableContentProvider());
		setLabelProvider(createLabelProvider());
		setComparator(cloumnComparator);
	}

	/**
	 * Getter for the Table Content Provider member field.
	 *
	 * @return The Table content provider
	 */
	protected abstract IStructuredContentProvider getTableContentProvider();

	/**
	 * when initiate,Sub-classes can add columns
	 *
	 * @param layout
	 *            The TableLayout for the TableViewer
	 */
	protected abstract void createColumns(TableLayout layout);

	/**
	 * Add the column to table
	 * 
	 * @param layout
	 *            TableLayout
	 * @param title
	 *            Column title
	 * @param index
	 *            Column index
	 */
	protected void addColumn(TableLayout layout, final String title, final int index) {
		// Every column gets the same weight of 80, so the columns share the table width equally.
		layout.addColumnData(new ColumnWeightData(80));
		final TableColumn column = new TableColumn(getTable(), SWT.NONE);
		column.setText(title);
		// Add a selection listener to resort the table based on this column
		column.addSelectionListener(new SelectionListener() {
			@Override
			public void widgetDefaultSelected(SelectionEvent e) {
			}

			@Override
			public void widgetSelected(SelectionEvent e) {
				// Updates the column and direction first; the direction read below must come after
				// this call.
				cloumnComparator.setColumn(index);
				// Add sort indicator to column.

				int dir = cloumnComparator.getDirection();
				// The comparator stores 1 (DESCENDING) or 0; getDirection maps these to SWT.DOWN
				// and SWT.UP for the header arrow.
				getTable().setSortDirection(dir);
				getTable().setSortColumn(column);
				// The comparator object is the same instance, so the viewer will not re-sort
				// unless refreshed.
				refresh(); // sort
			}
		});
	}

	/**
	 * The LabelProvider for this TableViewer
	 *
	 * @return a new IListLabelProvider for this viewer
	 */
	private ITableLabelProvider createLabelProvider() {
		return new ITableLabelProvider() {

			@Override
			public void addListener(ILabelProviderListener listener) {
			}

			@Override
			public void dispose() {

			}

			@Override
			public boolean isLabelProperty(Object element, String property) {
				return false;
			}

			@Override
			public void removeListener(ILabelProviderListener listener) {
			}

			@Override
			public Image getColumnImage(Object element, int column) {
				// images for only first column
				if (column == 0) {
					return getTableColumnImage();
				}
				// For the other column, it isn't image
				return null;
			}

			@Override
			public String getColumnText(Object object, int column) {
				return getTableColumnText(object, column);
			}
		};
	}

	/**
	 * Get the image of the first column.
	 *
	 * @return return the first column image
	 */
	protected abstract Image getTableColumnImage();

	/**
	 * Get Label text by column.
	 *
	 * @param object
	 *            The element for which to provide the label text
	 * @param column
	 *            The column index
	 * @return The text be displayed to column.
	 */
	protected abstract String getTableColumnText(Object object, int column);

	/**
	 * Compares two elements by the data of the given column and sort direction.
	 */
	protected abstract int compareColumnData(Viewer viewer, Object e1, Object e2, int property, int direction);

	/**
	 * Sort the TableViewer entries in the order of the columns.
	 */
	private class MyViewerComparator extends ViewerComparator {
		/**
		 * Starts at column 0 with DESCENDING. The first click on column 0 toggles to 0
		 * (ascending), while the first click on column 2 sets column 2 with direction 1.
		 */
		private int propertyIndex;

		private int direction = DESCENDING;

		public MyViewerComparator() {
			propertyIndex = 0;
			direction = DESCENDING;
		}

		/**
		 * Gets the direction of the sort. values are SWT.DOWN and SWT.UP.
		 * 
		 * @return the direction of the sort. values are SWT.DOWN and SWT.UP.
		 */
		public int getDirection() {
			// The direction only ever holds 0 or 1, because it starts at 1 and is changed only by
			// 1 - direction or a reset to DESCENDING.
			return direction == 1 ? SWT.DOWN : SWT.UP;
		}

		/**
		 * Set the column to sort.
		 * 
		 * @param column
		 *            the column to sort.
		 */
		public void setColumn(int column) {
			if (column == propertyIndex) {
				// Same column as last sort; toggle the direction
				direction = 1 - direction;
			} else {
				// New column; reset to the default direction
				propertyIndex = column;
				direction = DESCENDING;
			}
		}

		@Override
		public int compare(Viewer viewer, Object e1, Object e2) {
			// The raw 0/1 direction is passed on, not the SWT constant; 1 means descending.
			return compareColumnData(viewer, e1, e2, propertyIndex, direction);
		}
	}
}

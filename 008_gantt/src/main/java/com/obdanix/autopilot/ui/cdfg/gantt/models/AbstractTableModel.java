/*
 * Base class for table models that holds an arbitrary data object, a parent link and a list of
 * property change listeners. setX and setWidth do nothing here, so position and width come only
 * from what subclasses compute. firePropertyChanged builds one event with this model as the source
 * and delivers it to each listener in registration order. Any exception a listener throws is
 * logged to the plugin log, so later listeners still run.
 */
package com.obdanix.autopilot.ui.cdfg.gantt.models;

import com.obdanix.autopilot.ui.cdfg.gantt.Activator;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public abstract class AbstractTableModel implements ITableModel {
	private Object data;
	private List<PropertyChangeListener> listeners = new ArrayList<>();
	private ITableModel parent;
	
	@Override
	public Object getData() {
		return data;
	}
	
	@Override
	public void setData(Object data) {
		this.data = data;
	}
	
	@Override
	public void setX(int x) {
		
	}

	@Override
	public void setWidth(int width) {
		
	}
	
	@Override
	public void addPropertyChangeListener(PropertyChangeListener l) {
		if (l == null) {
			throw new IllegalArgumentException("listener is null");
		}
		// Duplicates are ignored, so a listener is notified once per event however often it is
		// added.
		if (listeners.contains(l))
			return;
		listeners.add(l);
	}
	
	@Override
	public void removePropertyChangeListener(PropertyChangeListener l) {
		listeners.remove(l);
	}
	
	@Override
	public void removeAllPropertyChangeListener() {
		listeners.clear();
	}
	
	@Override
	public void firePropertyChanged(String key, Object old, Object value) {
		PropertyChangeEvent e = new PropertyChangeEvent(this, key, old, value);
		List<PropertyChangeListener> lis = listeners;
		for (PropertyChangeListener listener : lis) {
			try {				
				listener.propertyChange(e);
			}
			catch(Exception e2) {
				Activator.getDefault().getLog().log(new Status(IStatus.ERROR, 
						"com.obdanix.autopilot.ui.cdfg.gantt", e2.getMessage(), e2));
			}
		}
	}
	
	protected String getPrefix() {
		return " ";
	}
	
	@Override
	public ITableModel getParent() {
		return parent;
	}
	@Override
	public void setParent(ITableModel parent) {
		this.parent = parent;
	}
}

/*
 * Base for each kind of directive option. It holds the label text, save name, default value,
 * visibility, required flag, type and positional boolean, and leaves widget creation and
 * value-widget updates to subclasses. drawOn fixes the drawing order. setValue and setVisible
 * forward to the subclass hooks.
 */
package com.obdanix.autopilot.ui.platform.views.directive.dialog.option;

import com.obdanix.autopilot.ui.platform.views.directive.dialog.IOption;
import com.obdanix.autopilot.ui.platform.views.directive.dialog.OptionType;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

public abstract class Option implements IOption {

	private String displayName;
	private String defaultValue;
	private boolean isVisible = true;
	private boolean isRequired;
	private Label nameLabel;
	private OptionType type;
	private String saveName = null;
	private String positionalBoolean;

	// Defined the value of some HLS pragma options are not simple text,but
	// bolean or String.
	@Override
	public void setPositionalBoolean(String value) {
		this.positionalBoolean = value;
	}

	@Override
	public String getPositionalBoolean() {
		return this.positionalBoolean;
	}

	@Override
	public OptionType getType() {
		return this.type;
	}

	@Override
	public void setType(OptionType type) {
		this.type = type;
	}

	@Override
	public String getSaveName() {
		// The save name falls back to the display name until setSaveName is given a non-null name.
		if (this.saveName == null)
			return this.displayName;
		return this.saveName;
	}

	@Override
	public void setSaveName(String name) {
		this.saveName = name;
	}

	@Override
	public String getName() {
		return this.displayName;
	}

	public String getDefaultValue() {
		return this.defaultValue;
	}

	@Override
	public void setDefaultValue(String value) {
		this.defaultValue = value;
	}

	@Override
	public void setName(String name) {
		this.displayName = name;
	}

	@Override
	public void setValue(String value) {
		updateValueWidgetValue(value);
	}

	protected abstract void updateValueWidgetValue(String value);

	@Override
	public boolean isVisible() {
		return this.isVisible;
	}

	@Override
	public void setVisible(boolean value) {

		this.isVisible = value;
		// Before drawOn there is no label yet, so only the flag is stored, and createLabel applies
		// it later.
		if (this.nameLabel != null) {
			this.nameLabel.setVisible(value);
		}

		updateValueWidgetVisible(value);
	}

	protected abstract void updateValueWidgetVisible(boolean value);

	@Override
	public boolean isRequired() {
		return this.isRequired;
	}

	@Override
	public void setRequired(boolean value) {
		this.isRequired = value;
	}

	@Override
	public final Composite drawOn(Composite parent) {
		// The label is created before the value widget, and both are children of parent, so the
		// label comes first in the parent's layout order.
		createLabel(parent);
		drawValue(parent);
		return parent;
	}

	protected abstract void drawValue(Composite parent);

	protected void createLabel(Composite parent) {
		this.nameLabel = new Label(parent, SWT.NONE);
		if (isRequired()) {
			// Example: a required option named "depth" gets the label "depth (required):".
			this.nameLabel.setText(getName() + " (required)" + ":");
		} else {
			this.nameLabel.setText(getName() + " (optional)" + ":");
		}
		this.nameLabel.setVisible(isVisible());
	}

	@Override
	public String toString() {
		// getValue comes from the subclass, so the text after the colon depends on the widget's
		// current state.
		return this.displayName + ":" + getValue();
	}

	@Override
	public boolean equals(Object other) {
		if (other == this) {
			return true;
		}
		if (other == null) {
			return false;
		}
		// Equality needs the same concrete class and display name, and hashCode uses only the
		// display name to stay consistent with that.
		if (other.getClass() != getClass()) {
			return false;
		}
		Option that = (Option) other;
		if (!this.displayName.equals(that.displayName)) {
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		int hash = 17;
		hash = 31 * hash + this.displayName.hashCode();
		return hash;
	}

}

/*
 * Knows only string and list values, where CDT's options also have boolean, enumerated and other
 * value types; setting the wrong kind throws BuildException, and a list is stored joined by line
 * breaks.
 */
package org.eclipse.cdt.managedbuilder.internal.core;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.cdt.managedbuilder.core.BuildException;
import org.eclipse.cdt.managedbuilder.core.IOption;
import org.eclipse.cdt.managedbuilder.core.OptionStringValue;

/**
 * Stands in for CDT managed build's option: an extension option holds the default, a project option overrides the
 * option it derives from once a value is set; every set value is saved with the configuration.
 */
public class Option implements IOption {
	private final String id;
	private final Option superClass;
	private final Tool tool;
	private Object value;

	Option(String id, Option superClass, Tool tool, Object value) {
		this.id = id;
		this.superClass = superClass;
		this.tool = tool;
		this.value = value;
	}

	@Override
	public String getId() {
		return id;
	}

	public Option getSuperClass() {
		return superClass;
	}

	boolean isList() {
		return superClass != null ? superClass.isList() : value instanceof List;
	}

	@Override
	public Object getValue() {
		Object v = value != null ? value : superClass.getValue();
		return v instanceof List ? new ArrayList<Object>((List<?>) v) : v;
	}

	@Override
	public boolean isExtensionElement() {
		return tool == null || tool.isExtensionElement();
	}

	boolean derivesFrom(String superId) {
		return id.equals(superId) || superClass != null && superClass.derivesFrom(superId);
	}

	public void setValue(String v) throws BuildException {
		if (isList())
			throw new BuildException("option " + id + " holds a list");
		value = v;
		tool.save(this);
	}

	public void setValue(OptionStringValue[] vs) throws BuildException {
		if (!isList())
			throw new BuildException("option " + id + " holds a string");
		List<String> list = new ArrayList<>();
		for (OptionStringValue v : vs)
			list.add(v.getValue());
		value = list;
		tool.save(this);
	}

	void load(String encoded) {
		value = isList() ? new ArrayList<>(encoded.isEmpty() ? List.of() : List.of(encoded.split("\n"))) : encoded;
	}

	String encode() {
		return value instanceof List ? String.join("\n", (List<String>) value) : String.valueOf(value);
	}
}

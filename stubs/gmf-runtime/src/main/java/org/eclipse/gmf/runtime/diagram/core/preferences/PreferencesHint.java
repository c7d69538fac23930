// Stands in for the GMF runtime.
package org.eclipse.gmf.runtime.diagram.core.preferences;

/** Names the preference store a diagram's views take their defaults from. */
public class PreferencesHint {
	private final String id;

	public PreferencesHint(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}
}

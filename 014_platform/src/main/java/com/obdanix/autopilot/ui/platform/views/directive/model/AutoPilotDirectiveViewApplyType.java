/*
 * Mutable record of what a tree node accepts: the node kinds it counts as, directives added beyond
 * the defaults, directives it forbids, and one default directive. Nodes fill it through the add
 * methods and merge a parent's record into their own with copy.
 */
package com.obdanix.autopilot.ui.platform.views.directive.model;

import java.util.HashSet;
import java.util.Set;

public class AutoPilotDirectiveViewApplyType {

	/**
	 * All three sets are HashSets, so adding the same value twice has no effect.
	 */
	private Set<NodeType> appliedTypes = new HashSet<NodeType>();

	private Set<DirectiveName> extraDirective = new HashSet<DirectiveName>();

	private Set<DirectiveName> bannedDirective = new HashSet<DirectiveName>();

	private DirectiveName defaultDirective = DirectiveName.UNKNOWN;

	public AutoPilotDirectiveViewApplyType() {

	}

	/**
	 * The getters return the live sets, so a caller that modifies one changes this record.
	 */
	public Set<NodeType> getAppliedTypes() {
		return appliedTypes;
	}

	public Set<DirectiveName> getExtraDirective() {
		return extraDirective;
	}

	public Set<DirectiveName> getBannedDirective() {
		return bannedDirective;
	}

	public void addAppliedType(NodeType type) {
		this.appliedTypes.add(type);
	}
	
	public void addAppliedTypes(Set<NodeType> type){
		this.appliedTypes.addAll(type);
	}

	public void addExtraDirective(DirectiveName directive) {
		this.extraDirective.add(directive);
	}

	public void addBannedDirective(DirectiveName directive) {
		this.bannedDirective.add(directive);
	}

	/**
	 * @return the defaultDirective
	 */
	public DirectiveName getDefaultDirective() {
		return defaultDirective;
	}

	/**
	 * @param defaultDirective
	 *            the defaultDirective to set
	 */
	public void setDefaultDirective(DirectiveName defaultDirective) {
		this.defaultDirective = defaultDirective;
	}

	/**
	 * Merges by union only; defaultDirective is not copied and nothing already present is removed.
	 */
	public void copy(AutoPilotDirectiveViewApplyType type){
		appliedTypes.addAll(type.getAppliedTypes());
		bannedDirective.addAll(type.getBannedDirective());
		extraDirective.addAll(type.getExtraDirective());
	}
}

/*
 * Creates core list objects by EClass name through ModelFactory, which instantiates the nested
 * XImpl class by reflection. Each Impl is a plain dynamic EMF object whose typed accessors come
 * from its interface's default methods.
 */
package com.obdanix.autopilot.ui.models.CoreList;

import com.obdanix.autopilot.ui.models.ModelFactory;
import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;

/** Creates the objects of the core list model (common/config/CoreList.xml). */
public class CoreListFactory extends ModelFactory {

	public static final CoreListFactory eINSTANCE = new CoreListFactory();

	private CoreListFactory() {
		// Fetched lazily, because the package's constructor takes this factory's eINSTANCE.
		super(() -> CoreListPackage.eINSTANCE);
	}

	public CoreList createCoreList() {
		return create("CoreList");
	}

	public Library createLibrary() {
		return create("Library");
	}

	public Core createCore() {
		return create("Core");
	}

	public static class CoreListImpl extends DynamicEObjectImpl implements CoreList {
	}

	public static class LibraryImpl extends DynamicEObjectImpl implements Library {
	}

	public static class CoreImpl extends DynamicEObjectImpl implements Core {
	}
}

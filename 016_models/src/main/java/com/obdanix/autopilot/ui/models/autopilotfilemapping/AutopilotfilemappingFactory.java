/*
 * Creates file mapping objects by class name through the inherited create method. A FileMapping
 * holds one SourceFiles and one TestBenchFiles, and each of those lists OriginFile entries. The
 * nested Impl classes back each interface with a dynamic EMF object, so the interfaces' default
 * methods do all the feature access.
 */
package com.obdanix.autopilot.ui.models.autopilotfilemapping;

import com.obdanix.autopilot.ui.models.ModelFactory;
import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;

/** Creates the objects of the file mapping model: the user files a project links as source and testbench files. */
public class AutopilotfilemappingFactory extends ModelFactory {

	public static final AutopilotfilemappingFactory eINSTANCE = new AutopilotfilemappingFactory();

	private AutopilotfilemappingFactory() {
		// A supplier, not the instance, because the package singleton's constructor reads this
		// factory's eINSTANCE in turn.
		super(() -> AutopilotfilemappingPackage.eINSTANCE);
	}

	public FileMapping createFileMapping() {
		return create("FileMapping");
	}

	public SourceFiles createSourceFiles() {
		return create("SourceFiles");
	}

	public TestBenchFiles createTestBenchFiles() {
		return create("TestBenchFiles");
	}

	public OriginFile createOriginFile() {
		return create("OriginFile");
	}

	public static class FileMappingImpl extends DynamicEObjectImpl implements FileMapping {
	}

	public static class SourceFilesImpl extends DynamicEObjectImpl implements SourceFiles {
	}

	public static class TestBenchFilesImpl extends DynamicEObjectImpl implements TestBenchFiles {
	}

	public static class OriginFileImpl extends DynamicEObjectImpl implements OriginFile {
	}
}

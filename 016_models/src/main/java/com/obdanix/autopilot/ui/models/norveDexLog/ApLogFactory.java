/*
 * Creates log model objects by class name through the inherited create and backs each of the ten
 * interfaces with a dynamic EMF object. The objects nest as follows: a LogRoot holds ErrorLogs and
 * WarningLogs, and each of those holds one Logs. A Logs holds one list container per flow
 * (AutoSynLogs, AutoSimLogs, AutoMGLogs, AutoPackageLogs, CSimLogs), and each container lists
 * ApLog entries. No create method links objects itself, so building a tree means creating each
 * level and setting it on its parent.
 */
package com.obdanix.autopilot.ui.models.norveDexLog;

import com.obdanix.autopilot.ui.models.ModelFactory;
import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;

/** Creates the objects of the error and warning log model of the log view. */
public class ApLogFactory extends ModelFactory {

	public static final ApLogFactory eINSTANCE = new ApLogFactory();

	private ApLogFactory() {
		// A supplier, because ApLogPackage's constructor reads this class's eINSTANCE in turn.
		super(() -> ApLogPackage.eINSTANCE);
	}

	public LogRoot createLogRoot() {
		return create("LogRoot");
	}

	public ErrorLogs createErrorLogs() {
		return create("ErrorLogs");
	}

	public WarningLogs createWarningLogs() {
		return create("WarningLogs");
	}

	public Logs createLogs() {
		return create("Logs");
	}

	public AutoSynLogs createAutoSynLogs() {
		return create("AutoSynLogs");
	}

	public AutoSimLogs createAutoSimLogs() {
		return create("AutoSimLogs");
	}

	public AutoMGLogs createAutoMGLogs() {
		return create("AutoMGLogs");
	}

	public AutoPackageLogs createAutoPackageLogs() {
		return create("AutoPackageLogs");
	}

	public CSimLogs createCSimLogs() {
		return create("CSimLogs");
	}

	public ApLog createApLog() {
		return create("ApLog");
	}

	public static class LogRootImpl extends DynamicEObjectImpl implements LogRoot {
	}

	public static class ErrorLogsImpl extends DynamicEObjectImpl implements ErrorLogs {
	}

	public static class WarningLogsImpl extends DynamicEObjectImpl implements WarningLogs {
	}

	public static class LogsImpl extends DynamicEObjectImpl implements Logs {
	}

	public static class AutoSynLogsImpl extends DynamicEObjectImpl implements AutoSynLogs {
	}

	public static class AutoSimLogsImpl extends DynamicEObjectImpl implements AutoSimLogs {
	}

	public static class AutoMGLogsImpl extends DynamicEObjectImpl implements AutoMGLogs {
	}

	public static class AutoPackageLogsImpl extends DynamicEObjectImpl implements AutoPackageLogs {
	}

	public static class CSimLogsImpl extends DynamicEObjectImpl implements CSimLogs {
	}

	public static class ApLogImpl extends DynamicEObjectImpl implements ApLog {
	}
}

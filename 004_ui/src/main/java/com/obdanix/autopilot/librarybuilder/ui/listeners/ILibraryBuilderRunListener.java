package com.obdanix.autopilot.librarybuilder.ui.listeners;

/**
 * Listener notified when a library builder run ends.
 *
 * @see LibraryBuilderRunEvent
 */
public interface ILibraryBuilderRunListener {
    /**
     * Called when a library builder run ends; the event carries the run's details.
     */
    void runningEnd(LibraryBuilderRunEvent event);
}

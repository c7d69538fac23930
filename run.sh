#!/bin/sh
# Builds if needed, assembles the program into ./install and starts it on the current DISPLAY.
#   ./run.sh [-p <project dir>] [-f <Tcl init file>]
top=$(cd "$(dirname "$0")" && pwd)
exec "$top/launcher/start.sh" "$top/install" com.obdanix.autopilot.ui.platform.application -- "$@"

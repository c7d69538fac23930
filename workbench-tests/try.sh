#!/bin/sh
# Opens the program's workbench behind the licence check, in the test install, for trying jobs by hand.
# Options as for ./run.sh (-p <project dir>, -f <Tcl file>); WORKSPACE=dir keeps a workspace between tries
# (default: a fresh one each time).
top=$(cd "$(dirname "$0")/.." && pwd)
install="${INSTALL:-$top/workbench-tests/target/install}"
[ -n "$WORKSPACE" ] || rm -rf "$install/1.0/workspace"
exec "$top/launcher/start.sh" "$install" com.obdanix.autopilot.tests.workbench \
  "$top"/workbench-tests/target/com.obdanix.autopilot.tests-*.jar -- "$@" -try -clearPersistedState

#!/bin/sh
# Runs the in-workbench tests (optionally only the classes whose names end with $1) in a fresh install
# and workspace on the current DISPLAY; fails unless the run ends with "N passed, 0 failed".
top=$(cd "$(dirname "$0")/.." && pwd)
install="${INSTALL:-$top/workbench-tests/target/install}"
rm -rf "$install"
timeout 1800 "$top/launcher/start.sh" "$install" com.obdanix.autopilot.tests.workbench \
  "$top"/workbench-tests/target/com.obdanix.autopilot.tests-*.jar -- ${1:+-test "$1"} 2>&1 | tee "$install.log"
grep -q '^[0-9]* passed, 0 failed$' "$install.log"

#!/bin/sh
# Assembles an install from the built bundles and runs an application in it on the current DISPLAY.
# Usage: launcher/start.sh INSTALL_DIR APPLICATION_ID [EXTRA_BUNDLE.jar ...] -- [PROGRAM ARGS]
# The workspace is $WORKSPACE (default: a new folder INSTALL_DIR/workspace).
set -e
top=$(cd "$(dirname "$0")/.." && pwd)
install=$1; app=$2; shift 2
jars=""
while [ $# -gt 0 ] && [ "$1" != "--" ]; do jars="$jars $1"; shift; done
[ "$1" = "--" ] && shift
[ -d "$top/launcher/target/deps" ] || (cd "$top" && mvn -q -B install -DskipTests)
launcher=$(python3 "$top/launcher/assemble.py" "$install" "$app" $jars)
# the engine's install root (the setting the program reads) and its commands on the PATH
export AUTOPILOT_ROOT="${AUTOPILOT_ROOT:-$top/stubs/tool}"
export PATH="$AUTOPILOT_ROOT/bin:$PATH"
workspace="${WORKSPACE:-$install/workspace}"
# two files use the JDK's XMLSerializer
exec java --add-exports java.xml/com.sun.org.apache.xml.internal.serialize=ALL-UNNAMED -jar "$launcher" -configuration "$install/configuration" -data "$workspace" -consoleLog "$@"

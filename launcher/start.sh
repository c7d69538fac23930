#!/bin/sh
# Assembles an install from the built bundles and runs an application in it on the current DISPLAY.
# Usage: launcher/start.sh INSTALL_DIR APPLICATION_ID [EXTRA_BUNDLE.jar ...] -- [-p <project dir>] [-f <Tcl file>] [ARGS]
# As the program expects, the workspace lies in a folder named after its version (INSTALL_DIR/1.0/workspace, or
# $WORKSPACE); -p and -f are handed to the program in the workspace's .StartupConfiguration.xml.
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
workspace="${WORKSPACE:-$install/1.0/workspace}"
mkdir -p "$workspace"
params=""
while [ "$1" = "-p" ] || [ "$1" = "-f" ]; do
  params="$params  <parameters name=\"${1#-}\" value=\"$2\"/>
"; shift 2
done
rm -f "$workspace/.StartupConfiguration.xml"
[ -z "$params" ] || printf '<?xml version="1.0" encoding="UTF-8"?>\n<StartupConfiguration:StartupParameters xmlns:StartupConfiguration="http://www.obdanix.com/autopilot/StartupConfiguration">\n%s</StartupConfiguration:StartupParameters>\n' "$params" > "$workspace/.StartupConfiguration.xml"
# two files use the JDK's XMLSerializer
exec java --add-exports java.xml/com.sun.org.apache.xml.internal.serialize=ALL-UNNAMED -jar "$launcher" \
  -configuration "$install/configuration" -data "$workspace" -consoleLog "$@"

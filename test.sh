#!/bin/sh
# Builds everything with the plain JUnit tests, then runs the in-workbench tests (needs a DISPLAY).
set -e
cd "$(dirname "$0")"
mvn -B -q install
workbench-tests/run-tests.sh

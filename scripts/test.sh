#!/usr/bin/env bash
# Team helper: runs the tests (one Maven run at a time); pass e.g. -Dtest=SomeTest.
cd "$(dirname "$0")/.."
exec 9>/tmp/syraro-build.lock
flock 9
mvn -B -o test "$@" 2>&1 | grep -vE "^\[INFO\] (Download|Copying)" | tail -150

#!/usr/bin/env bash
# Team helper: compiles the whole tree (one run at a time) and prints the compiler's errors.
cd "$(dirname "$0")/.."
exec 9>/tmp/syraro-build.lock
flock 9
mvn -B -o -q compile "$@" 2>&1 | grep -E "^(e: |\[ERROR\]|ERROR|error:)|aapt|\.java:\[" | grep -v "^\[ERROR\] *$" | head -400
echo "check done: $(date +%T)"

#!/usr/bin/env bash
# Team helper: compiles the whole tree (one run at a time) and prints the compiler's errors.
cd "$(dirname "$0")/.."
exec 9>/tmp/syraro-build.lock
flock 9
mvn -B -o -q compile "$@" 2>&1 | grep -E "^(e: |\[ERROR\] file|ERROR|error:)|aapt|\.java:\[" | sed 's|file:///work/main/src/main/java/||' | awk '!seen[$0]++' | head -400
echo "check done: $(date +%T)"

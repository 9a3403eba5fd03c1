#!/usr/bin/env bash
# Compiles the whole tree (every file under src/main/java and stubs/src) without failing,
# then lists the errors still left per file, most first, and their total.
# Usage: tools/whole-tree.sh [BUILD_DIR]   (default target-whole; the full log is BUILD_DIR/whole-tree.log)
set -u
cd "$(dirname "$0")/.."
build=$(realpath -m "${1:-target-whole}")
mkdir -p "$build"
mvn -B -q ${MVN_OPTS:-} compile -Dbuild.include='**/*.java' -Dbuild.failOnError=false \
  -Daapt.failOnError=false -DbuildDir="$build" > "$build/whole-tree.log" 2>&1
grep '^\[ERROR\] /' "$build/whole-tree.log" | sed -e 's/^\[ERROR\] //' -e "s|^$PWD/||" -e 's/:\[.*//' \
  | sort | uniq -c | sort -rn
echo "total errors: $(grep -c '^\[ERROR\] /' "$build/whole-tree.log")"

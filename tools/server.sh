#!/usr/bin/env bash
# Starts the replacement for the app's backend server (stubs/server) on 127.0.0.1.
# Usage: tools/server.sh [--port N] [--data FILE]   (default port 8899)
# The app reaches it with -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=N.
set -euo pipefail
cd "$(dirname "$0")/.."
build=$PWD/target-server-run
mvn -B -q compile dependency:build-classpath -Dbuild.include='stubserver/**/*.java' -DbuildDir="$build" \
  -Dmdep.outputFile="$build/classpath.txt" -Dmdep.includeScope=runtime
exec java -cp "$build/classes:$(cat "$build/classpath.txt")" stubserver.BackendServer "$@"

#!/usr/bin/env bash
# The start: runs the app under Robolectric, its host, as a TV user starts it, with the replacement
# server (stubs/server) running, and drives it like a remote control (RemoteControl in src/test).
# Usage: tools/start.sh [STEP...]   with no STEP or "-", the steps are read from standard input.
# Steps: UP DOWN LEFT RIGHT OK BACK MENU, a key repeated at remote speed (MENU*5: 150 ms apart),
# text:abc or "abc" (typed into the focused field), a wait in ms, broadcast:ACTION[:package],
# install:PACKAGE (the app, with a launcher activity, joins the package manager; PACKAGE_ADDED is
# broadcast), launch (the TV's home screen starts the app again: its data, the installed packages and the
# server's state stay). After each step the new toasts are printed, and a line media: URL whenever the app
# hands the media player a URL; PNGs of the screen go to target/start/step-NN.png.
set -u
cd "$(dirname "$0")/.."
keys=$(mktemp -u); trap 'rm -f "$keys"' EXIT
if [ $# -gt 0 ] && [ "$1" != - ]; then
  printf '%s\n' "$@" > "$keys"
else
  mkfifo "$keys"; exec 3<&0; cat <&3 > "$keys" &
fi
mvn -B -q ${MVN_OPTS:-} -Pstart test -Dstart.keys="$keys" < /dev/null; status=$?
[ -p "$keys" ] && kill $! 2>/dev/null
exit $status

#!/usr/bin/env bash
# Build step (generate-sources): unpacks the classes of the AAR dependencies onto the class path
# and runs Debian's aapt on the app's resources together with the AARs' resources, writing R for
# the app (com.tv.wellavex, com.duanyouyings.jzp) and for each library package, and the resource
# apk that Robolectric loads.
# Usage: tools/android-prepare.sh BUILD_DIR AAR_DIR FRAMEWORK_RES_APK
set -euo pipefail
build=$1 aars=$2 framework=$3
mkdir -p "$build/classes" "$build/test-classes" "$build/generated-sources/r" "$build/aar-res"
res_args=(-S src/main/res)
packages=com.duanyouyings.jzp
for a in $(find "$aars" -name '*.aar' | sort); do
  name=$(basename "$a" .aar)
  t="$build/aar-res/$name"
  rm -rf "$t"; mkdir -p "$t"
  (cd "$t" && jar xf "$a")
  case "$a" in */androidx/*) dest="$build/test-classes" ;; *) dest="$build/classes" ;; esac
  for j in "$t"/classes.jar "$t"/libs/*.jar; do
    if [ -f "$j" ]; then (cd "$dest" && jar xf "$j"); fi
  done
  rm -rf "$dest/META-INF"
  if [ -d "$t/res" ] && [ -n "$(ls -A "$t/res")" ] && [[ "$a" != */androidx/* ]]; then
    res_args+=(-S "$t/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$t/AndroidManifest.xml" | head -n 1)
    [ -n "$pkg" ] && packages="$packages:$pkg"
  fi
done
aapt package -f -m --auto-add-overlay -J "$build/generated-sources/r" -M src/main/AndroidManifest.xml \
  "${res_args[@]}" -I "$framework" --extra-packages "$packages" -F "$build/resources.ap_"

#!/bin/bash
# Generates R.java (app package + every AAR's package), the resource APK (.ap_) and
# com/android/tools/test_config.properties for Robolectric.
# usage: gen-resources.sh <module basedir> <aars dir> <android.jar to link against> <target dir> <tool: aapt | aapt2 | path>
set -euo pipefail
BASE=$1; AARS=$2; ANDROID_JAR=$3; TARGET=$4; TOOL=$5
[ "$TOOL" = aapt2 ] && TOOL=$TARGET/tools/aapt2
MANIFEST=$BASE/src/main/AndroidManifest.xml
APP_RES=$BASE/src/main/res
ASSETS=$BASE/src/main/assets
A_ARGS=(); [ -d "$ASSETS" ] && A_ARGS=(-A "$ASSETS")
GEN=$TARGET/generated-sources/r
WORK=$TARGET/aapt
TESTRES=$TARGET/generated-test-resources/com/android/tools
rm -rf "$GEN" "$WORK"; mkdir -p "$GEN" "$WORK/flat" "$TESTRES"

APP_PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -1)
# library res dirs, in a fixed order (lowest priority first for aapt2 -R; reversed for aapt -S)
LIB_RES=$(for d in "$AARS"/*/x/res; do [ -d "$d" ] && [ -n "$(ls -A "$d")" ] && echo "$d"; done || true)

if [ "$(basename "$TOOL")" = aapt2 ]; then
  R_ARGS=()
  i=0
  for d in $LIB_RES; do
    i=$((i+1)); out="$WORK/flat/$(printf %03d $i)-$(basename "$(dirname "$(dirname "$d")")").zip"
    "$TOOL" compile --dir "$d" -o "$out"
    R_ARGS+=(-R "$out")
  done
  "$TOOL" compile --dir "$APP_RES" -o "$WORK/flat/zzz-app.zip"
  R_ARGS+=(-R "$WORK/flat/zzz-app.zip")
  "$TOOL" link -I "$ANDROID_JAR" --manifest "$MANIFEST" -o "$TARGET/resources.ap_" \
     --java "$GEN" --output-text-symbols "$WORK/R.txt" --auto-add-overlay "${A_ARGS[@]}" "${R_ARGS[@]}"
else
  # Debian's aapt (v1): rewrite each res dir first (see fix-res-for-aapt1.py), app first = highest priority
  HERE=$(cd "$(dirname "$0")" && pwd)
  python3 "$HERE/fix-res-for-aapt1.py" "$APP_RES" "$WORK/res/000-app"
  S_ARGS=(-S "$WORK/res/000-app")
  i=0
  for d in $(echo "$LIB_RES" | tac); do
    i=$((i+1)); out="$WORK/res/$(printf %03d $i)-$(basename "$(dirname "$(dirname "$d")")")"
    python3 "$HERE/fix-res-for-aapt1.py" "$d" "$out"
    S_ARGS+=(-S "$out")
  done
  "$TOOL" package -f -m -J "$GEN" -M "$MANIFEST" -I "$ANDROID_JAR" --auto-add-overlay \
     --output-text-symbols "$WORK" -F "$TARGET/resources.ap_" "${A_ARGS[@]}" "${S_ARGS[@]}"
fi

# R for every library package: only the symbols of its own R.txt (aapt's --extra-packages would
# write a full copy of the app's R per package: 30 s of javac for 42 packages)
python3 "$(cd "$(dirname "$0")" && pwd)/gen-library-r.py" "$WORK/R.txt" "$AARS" "$GEN" "$APP_PKG"

# the manifest Robolectric reads is the app's own (no merge with library manifests)
cat > "$TESTRES/test_config.properties" <<PROPS
android_merged_manifest=$MANIFEST
android_resource_apk=$TARGET/resources.ap_
android_custom_package=$APP_PKG
PROPS
echo "gen-resources: $(find "$GEN" -name R.java | wc -l) R.java files"

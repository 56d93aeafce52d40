#!/usr/bin/env bash
# Makes R (for the app, com.aliyun.vodplayer and each AAR's package) and the resource table that
# Robolectric loads, with Debian's aapt; puts the AARs' classes where javac and surefire see them.
#   build/aapt.sh <target dir> <framework-res.apk>
set -euo pipefail
target=$1 framework=$2
base=$(cd "$(dirname "$0")/.." && pwd)
gen=$target/generated-sources/r
mkdir -p "$gen" "$target/classes" "$target/test-aar-classes"

# unpack each AAR once; start again when the set of AARs has changed
stamp=$(ls "$target/aar-files" "$target/test-aar-files" | md5sum)
if [ "$(cat "$target/aars.stamp" 2>/dev/null)" != "$stamp" ]; then
  rm -rf "$target/aars" "$target/test-aars" "$target/classes" "$target/test-aar-classes"
  mkdir -p "$target/classes" "$target/test-aar-classes"
  echo "$stamp" > "$target/aars.stamp"
fi
for dir in aar-files test-aar-files; do
  for f in "$target/$dir"/*.aar; do
    [ -f "$f" ] || continue
    out=$target/${dir%-files}s/$(basename "$f" .aar)
    [ -d "$out" ] || { mkdir -p "$out"; unzip -qo "$f" -d "$out"; }
  done
done

res_args=() packages=com.aliyun.vodplayer
for aar in "$target"/aars/*/; do
  [ -f "$aar/classes.jar" ] && unzip -qo "$aar/classes.jar" -d "$target/classes"
  for jar in "$aar"/libs/*.jar; do [ -f "$jar" ] && unzip -qo "$jar" -d "$target/classes"; done
  if [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ]; then
    res_args+=(-S "$aar/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)
    packages="$packages:$pkg"
  fi
done
for aar in "$target"/test-aars/*/; do
  name=$(basename "$aar")
  [ -d "$target/aars/$name" ] && continue
  [ -f "$aar/classes.jar" ] && unzip -qo "$aar/classes.jar" -d "$target/test-aar-classes"
done

assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay -J "$gen" \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res_args[@]}" "${assets[@]}" \
  --extra-packages "$packages" -I "$framework" -F "$target/jiangxiplay.ap_"

#!/usr/bin/env bash
# Build step run by Maven (maven-antrun-plugin): unpacks the AARs that copy-dependencies left in
# target/aar/<main|test> onto the class path and, for main, runs Debian's aapt to make R
# (com.modpe.dragon and every AAR's package) and the resource apk that Robolectric loads.
set -euo pipefail
kind=$1
target=target
classes=$target/classes; [ "$kind" = test ] && classes=$target/test-classes
mkdir -p "$classes" "$target/aar/$kind" "$target/aar/exploded"
res_args=() packages=()
for aar in "$target/aar/$kind"/*.aar; do
  [ -e "$aar" ] || continue
  dir=$target/aar/exploded/$(basename "$aar" .aar)
  mkdir -p "$dir"
  unzip -qo "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -x 'META-INF/*' -d "$classes"
  done
  [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
done
[ "$kind" = main ] || exit 0
mkdir -p "$target/generated-sources/r"
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk \
  -S src/main/res "${res_args[@]}" \
  -A src/main/assets \
  --extra-packages "$extra" \
  -J "$target/generated-sources/r" \
  -F "$target/resources.ap_"

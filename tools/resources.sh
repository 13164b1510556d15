#!/bin/bash
# Runs in Maven's generate-sources phase (pom.xml): the sources that are in the build, and R from
# the app's and the AARs' resources through Debian's aapt (after tools/setup.sh).
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk


# Sources: src/main/java less the files README lists as out of the build, and the library stand-ins in stubs/java.
rm -rf $T/app-sources $T/classes && mkdir -p $T/app-sources
cp -r src/main/java/. $T/app-sources/
[ -d stubs/java ] && cp -r stubs/java/. $T/app-sources/
{ grep -o '^- `src/main/java/[^`]*`' README.md || true; } | sed 's/^- `src\/main\/java\///; s/`$//' |
  while read -r f; do rm -f "$T/app-sources/$f"; done

# Library resources, with the three forms only aapt2 reads rewritten on copies.
rm -rf $T/aar-res && mkdir -p $T/aar-res
packages=()
for d in $T/aar/*/; do
  name=$(basename "$d")
  if [ -f "$d/AndroidManifest.xml" ]; then
    packages+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
  fi
  [ -d "$d/res" ] || continue
  cp -r "$d/res" "$T/aar-res/$name"
done
find $T/aar-res -path '*/values*/*.xml' -exec sed -i -E \
  -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
  -e 's#(<attr) format="[^"]*" (name="android:[^"]*")#\1 \2#g' {} +
find $T/aar-res -path '*/layout*/*.xml' -exec sed -i -E 's#"@id/#"@+id/#g' {} +

mkdir -p $T/generated-sources/r $T/robolectric/com/android/tools
libs=()
for d in $T/aar-res/*; do libs+=(-S "$d"); done
extra=$(printf '%s\n' "${packages[@]}" | grep -vx 'md.taxiclub.client' | sort -u | paste -sd:)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${libs[@]}" \
  -I $FRAMEWORK -J $T/generated-sources/r -F $T/robolectric/resources.ap_ --extra-packages "$extra"

cat > $T/robolectric/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/robolectric/resources.ap_
android_custom_package=md.taxiclub.client
PROPS

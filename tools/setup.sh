#!/bin/bash
# Before Maven's first build (README): Maven puts no .aar on a classpath, so the AARs pom.xml names are
# copied and their classes.jar, res/ and manifest unpacked under target/aar/<group>-<artifact>/, where
# pom.xml's system-scoped dependencies find them; and the kotlin-android-extensions compiler plugin is
# relocated for kotlin-maven-plugin (tools/android-extensions).
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -B -q initialize
for aar in target/aar/*.aar; do
  d=${aar%.aar}
  [ -f "$d/classes.jar" ] && continue
  mkdir -p "$d"
  unzip -q -o "$aar" 'classes.jar' 'AndroidManifest.xml' 'res/*' -d "$d" 2>/dev/null || true
  [ -f "$d/classes.jar" ] || { echo "no classes.jar in $aar" >&2; exit 1; }
done
[ -f tools/android-extensions/target/android-extensions-shaded.jar ] ||
  mvn -B -q -f tools/android-extensions/pom.xml package

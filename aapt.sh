#!/bin/bash
# Run by exec-maven-plugin (cwd = basedir) after dependency:copy-dependencies put every AAR in target/aar/.
# Puts AAR classes on the class path (target/classes), compiles R for the app and every AAR package,
# and builds the binary resource apk that Robolectric loads (see test_config.properties).
set -euo pipefail
T=target; GEN=$T/generated-sources/r; FW=/usr/share/android-framework-res/framework-res.apk
rm -rf "$GEN"; mkdir -p "$GEN" $T/classes
RES=(); PKGS=()
for aar in $T/aar/*.aar; do
  d=${aar%.aar}; rm -rf "$d"; unzip -qo "$aar" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $T/classes
  if [ -n "$(ls -A "$d/res" 2>/dev/null)" ]; then
    RES+=(-S "$d/res")
    PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
aapt package -f -m --auto-add-overlay -J "$GEN" -M src/main/AndroidManifest.xml -S src/main/res "${RES[@]}" \
  --extra-packages "$(IFS=:; echo "${PKGS[*]}")" -A src/main/assets -I "$FW" -F $T/resources.ap_
javac -nowarn -d $T/classes $(find "$GEN" -name R.java)

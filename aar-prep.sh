#!/usr/bin/env bash
# Run by Maven in generate-sources (pom.xml), after maven-dependency-plugin copied the AARs to
# target/aar/main (compile/runtime scope) and target/aar/test (test scope). It
#  1. unpacks each AAR's classes.jar (+ libs/*.jar) into target/classes or target/test-classes,
#     so javac and surefire see them (Maven puts no AAR on a class path);
#  2. runs aapt (v1, Debian) over src/main/res + every AAR's res/ -> R.java for the app package and
#     each library package (target/generated-sources/r) and the resource APK target/resources.ap_;
#  3. tells Robolectric where the APK and manifest are (com/android/tools/test_config.properties).
set -euo pipefail
cd "$(dirname "$0")"
T=target X=target/aar-x R=target/generated-sources/r
FW=/usr/share/android-framework-res/framework-res.apk   # Debian android-framework-res, API 29
trap 'rm -rf "$T/aar"' EXIT   # copy-dependencies never deletes, so drop the copies: no stale AAR next run
rm -rf "$X" "$R" "$T/classes" "$T/test-classes"   # javac recompiles anyway: R.java is new every run
mkdir -p "$X" "$R" "$T/classes" "$T/test-classes/com/android/tools"
res=() pkgs=()
for scope in main test; do
  out=$T/classes; [ $scope = test ] && out=$T/test-classes
  for aar in "$T/aar/$scope"/*.aar; do
    [ -e "$aar" ] || continue
    d=$X/$(basename "$aar" .aar); unzip -qo "$aar" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -qo "$j" -d "$out"; fi
    done
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
      res+=(-S "$d/res"); pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
    fi
  done
done
# aapt v1 + API 29 framework-res reject things that newer (aapt2-built) AARs contain:
#  - res/*-v30.. folders (may name API 31+ framework resources such as @android:color/system_*): dropped;
#  - <id name=".."/> (aapt v1 wants <item type="id">); a format="" on an android: attr in a declare-styleable;
#  - a <dimen> holding a fraction ("30%", material >= 1.6);
#  - android:lStar (API 31, core >= 1.7): becomes a local attr named android_lStar, so the field
#    R.styleable.ColorStateListItem_android_lStar that core's code reads still exists;
#  - forward @id/ references in layouts.
find "$X" -regextype posix-extended -type d -regex '.*/res/[^/]*-v(3[0-9]|[4-9][0-9])([^0-9/][^/]*)?' -prune -exec rm -rf {} +
find "$X" -path '*/res/values*' -name '*.xml' -exec sed -i -E \
  -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
  -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
  -e 's#<dimen name="([^"]+)">([0-9.]+%)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g' \
  -e 's#<attr name="android:lStar"/>#<attr name="android_lStar" format="float"/>#g' {} +
find "$X" -path '*/res/layout*' -name '*.xml' -exec sed -i 's#="@id/#="@+id/#g' {} +
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res -A src/main/assets "${res[@]}" \
  -I "$FW" --extra-packages "$(IFS=:; echo "com.quavelia.frontengine.core:${pkgs[*]}")" -J "$R" -F "$T/resources.ap_"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' src/main/AndroidManifest.xml | head -1)
EOF

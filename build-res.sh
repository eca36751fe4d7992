#!/usr/bin/env bash
# Build step run by Maven (pom.xml, generate-sources) in target/: unpacks each AAR that
# copy-dependencies put in aar/, puts its classes where the app's classes go (the test-only
# androidx.test ones, which Robolectric brings, where the tests' go), as an APK would hold them, then has Debian's aapt
# build R for the app and each library and the resource apk that Robolectric reads.
# Arguments: project folder, framework-res.apk, the app's package.
set -e
base=$1; framework=$2; package=$3
mkdir -p classes test-classes/com/android/tools generated-sources/r
res=(); pkgs=()
for a in aar/*.aar; do
  d=${a%.aar}; rm -rf "$d"; unzip -qo "$a" -d "$d"
  out=classes; case $d in aar/androidx.test*) out=test-classes;; esac
  if [ -f "$d/classes.jar" ]; then unzip -qo "$d/classes.jar" -d $out -x 'META-INF/*'; fi
  if [ -d "$d/res" ]; then res+=(-S "$d/res"); fi
  if [ -s "$d/R.txt" ]; then pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")"); fi
done
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" \
  -S "$base/src/main/res" "${res[@]}" --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -I "$framework" -J generated-sources/r -F app-res.apk
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n' \
  "$base/src/main/AndroidManifest.xml" "$PWD/app-res.apk" "$package" \
  > test-classes/com/android/tools/test_config.properties

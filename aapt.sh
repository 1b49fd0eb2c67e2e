#!/usr/bin/env bash
# Packages the app's and its libraries' resources with Debian's aapt, writes R for each package
# that has resources, and tells Robolectric where the packaged resources are.
set -e
cd "$(dirname "$0")"
t=target; mkdir -p $t/generated-sources/r $t/test-classes/com/android/tools $t/classes
res=(-S src/main/res); pk=()
for a in $t/aars/*.aar; do
  d=$t/aar/$(basename "$a" .aar); rm -rf "$d"; mkdir -p "$d"
  unzip -q -o "$a" 'classes.jar' 'res/*' 'AndroidManifest.xml' -d "$d" 2>/dev/null || true
  [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -x 'META-INF/*' -d $t/classes
  [ -d "$d/res" ] && find "$d/res" -name "*.xml" -path "*values*" -exec sed -i "s#<id name=\"\([^\"]*\)\"/>#<item type=\"id\" name=\"\1\"/>#g" {} +
  if [ -d "$d/res" ]; then
    res+=(-S "$d/res")
    pk+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
for a in $t/aars-test/*.aar; do
  [ -f "$t/aars/$(basename "$a")" ] || { unzip -q -o "$a" classes.jar -d $t/tmp-test && unzip -q -o $t/tmp-test/classes.jar -x "META-INF/*" -d $t/test-classes; }
done
extra=$(IFS=:; echo "${pk[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml "${res[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk -J $t/generated-sources/r --extra-packages "$extra" -F $t/resources.ap_
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=%s\n' \
  "$PWD/$t/resources.ap_" "$PWD/src/main/AndroidManifest.xml" tools.soft.videomegaanabadle > $t/test-classes/com/android/tools/test_config.properties

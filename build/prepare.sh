#!/usr/bin/env bash
# Lays what Maven can't for an Android app: the sources less the files left out (build/excluded.txt),
# the AARs' classes and resources, R from Debian's aapt, and the test config that points Robolectric at
# the merged resources.
set -euo pipefail
root=$(cd "$(dirname "$0")/.." && pwd)
out=$1
fw=/usr/share/android-framework-res/framework-res.apk

rm -rf "$out/src" && mkdir -p "$out/src/java" "$out/src/r" "$out/classes" "$out/aar"
cp -r "$root/src/main/java/." "$out/src/java/"
[ -d "$root/stubs" ] && cp -r "$root/stubs/." "$out/src/java/"
find "$out/src/java" -type f ! -name '*.kt' ! -name '*.java' -delete
grep -v '^\s*\(#\|$\)' "$root/build/excluded.txt" | while read -r path; do
  (cd "$out/src/java" && rm -f $path)
done

libres=()
for aar in "$out"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$out/aar/$name"
  if [ ! -f "$dir/.done" ]; then
    rm -rf "$dir" && mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -q -o "$jar" -d "$out/classes"
    done
    [ -d "$dir/res" ] && python3 "$root/build/fixres.py" "$dir/res"
    touch "$dir/.done"
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then libres+=(-S "$dir/res"); fi
done

mkdir -p "$out/r-txt"
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$root/src/main/AndroidManifest.xml" \
  -S "$root/src/main/res" "${libres[@]}" -I "$fw" -J "$out/src/r" \
  --output-text-symbols "$out/r-txt" -F "$out/resources.ap_"
python3 "$root/build/genr.py" "$out/r-txt/R.txt" "$out/src/r" "$out"/aar/*/

mkdir -p "$out/test-classes/com/android/tools"
cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$out/resources.ap_
android_custom_package=com.caldavio.citypackage
PROPS

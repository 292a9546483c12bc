#!/usr/bin/env bash
# Build step (Maven's generate-sources): puts each aar library's classes.jar into target/classes,
# packages the manifest with work-runtime's resources by aapt (Robolectric reads the package; R
# classes come out in target/generated-sources/r), and tells Robolectric where both are.
set -euo pipefail
target=$1
root=$(cd "$target/.." && pwd)
mkdir -p "$target/classes" "$target/aar-res" "$target/generated-sources/r" "$target/test-classes/com/android/tools"
for aar in "$target"/aars/*.aar; do
  stamp="$target/aar-res/$(basename "$aar").done"
  [ "$stamp" -nt "$aar" ] && continue
  # Keeps META-INF/*.kotlin_module: Kotlin finds top-level functions such as viewModelScope by it.
  unzip -p "$aar" classes.jar > "$target/aar-res/classes.jar"
  unzip -q -o "$target/aar-res/classes.jar" -d "$target/classes"
  touch "$stamp"
done
rm -rf "$target/aar-res/work-runtime"
unzip -q -o "$target"/aars/work-runtime-[0-9]*.aar 'res/*' -d "$target/aar-res/work-runtime"
aapt package -f -m --auto-add-overlay --extra-packages androidx.work \
  -M "$root/src/main/AndroidManifest.xml" -S "$target/aar-res/work-runtime/res" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$target/generated-sources/r" -F "$target/app.ap_"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$target/app.ap_
android_custom_package=org.selbetor.app
PROPS

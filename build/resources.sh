#!/usr/bin/env bash
# Puts the AARs' classes on the class paths and builds the resources with Debian's aapt:
# target/resources.ap_ (the resource APK Robolectric reads) and R for the app and each library package.
set -euo pipefail
target=$1
base=$(cd "$(dirname "$0")/.." && pwd)
mkdir -p "$target/classes" "$target/generated-sources/r" "$target/test-classes/com/android/tools"
res=(-S "$base/src/main/res")
packages=()
for file in "$target"/aars/*.aar; do
  aar="$target/aars/$(basename "$file" .aar)/"
  [ "$aar" -nt "$file" ] || { rm -rf "$aar"; unzip -q -o "$file" 'classes.jar' 'libs/*' 'res/*' AndroidManifest.xml -d "$aar" 2>/dev/null || true
    # this aapt knows <item type="id">, not the newer <id> tag
    [ -d "$aar/res" ] && find "$aar/res" -name '*.xml' -path '*values*' -exec sed -i 's#<id name="\([^"]*\)"[ ]*/>#<item type="id" name="\1"/>#g' {} +; }
  for jar in "$aar"classes.jar "$aar"libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$target/classes"
  done
  [ -d "$aar/res" ] && res+=(-S "$aar/res")
  if [ -f "$aar/AndroidManifest.xml" ] && [ -d "$aar/res" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -n 1)")
  fi
done
packages+=(androidx.media com.irozon.sneaker com.pushsdk)  # R classes the code reads that no AAR brings
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  ${extra:+--extra-packages "$extra"} \
  -J "$target/generated-sources/r" -F "$target/resources.ap_"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=com.tordafen.miao
PROPS

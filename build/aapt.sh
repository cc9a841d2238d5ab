#!/usr/bin/env bash
# Build step run by pom.xml: puts each AAR's classes.jar on the class paths (unpacked into
# target/classes), compiles the manifest, res/ (with the AARs' res/) and assets with Debian's aapt
# into R classes and a resource package, and writes Robolectric's test_config.properties.
set -euo pipefail
base=$1; target=$2
aars=$target/aar; classes=$target/classes; gen=$target/generated-sources/r
mkdir -p "$classes" "$gen" "$target/test-classes/com/android/tools"
res_args=(); packages=()
for aar in "$aars"/*.aar; do
  dir=${aar%.aar}
  [ -d "$dir" ] || unzip -qo "$aar" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$classes" -x 'META-INF/*'
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    # aapt 1 rejects <id name="..."/> in values: write them as items of type id
    find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i 's/<id name=\("[^"]*"\)\s*\/>/<item type="id" name=\1\/>/g' {} +
    res_args+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res_args[@]}" \
  -A "$base/src/main/assets" -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$extra" -J "$gen" -F "$target/resources.ap_"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$base/src/main/assets
android_resource_apk=$target/resources.ap_
android_custom_package=naaz.apps.quran.surah.islam
PROPS

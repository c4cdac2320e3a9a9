#!/usr/bin/env bash
# Compiles the AARs' and the app's resources with aapt2 and links them against Debian's
# framework-res.apk: R.java for the app's packages and each library's, target/resources.ap_,
# and Robolectric's test_config.properties pointing at them.
# Usage: link-resources.sh <src/main> <unpacked AARs> <target>
set -euo pipefail
main="$1"; aars="$2"; target="$3"
framework=/usr/share/android-framework-res/framework-res.apk
out="$target/res"; gen="$target/generated-sources/r"
mkdir -p "$out/compiled" "$gen"

# The R packages that the app's files import, beside the app's own.
packages="com.zenvitor.android.auth:com.zenvitor.android.home:com.zenvitor.android.hub_home"
packages+=":com.zenvitor.android.hub_splash:com.zenvitor.android.navigation_ui"
packages+=":com.zenvitor.android.shared_ui:com.zenvitor.android.network:com.zenvitor.android.resources"

overlays=()
assets=()
for dir in "$aars"/*/; do
  name=$(basename "$dir")
  [ -f "$dir/AndroidManifest.xml" ] || continue
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && packages+=":$pkg"
  # Library assets (e.g. libphonenumber's metadata) are merged into the app's, as a Gradle build does.
  [ -d "$dir/assets" ] && assets+=(-A "$dir/assets")
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    zip="$out/compiled/$name.zip"
    [ -f "$zip" ] || aapt2 compile --dir "$dir/res" -o "$zip"
    overlays+=(-R "$zip")
  fi
done

rm -f "$out/app.zip"
aapt2 compile --dir "$main/res" -o "$out/app.zip"
overlays+=(-R "$out/app.zip")

aapt2 link -I "$framework" --manifest "$main/AndroidManifest.xml" --auto-add-overlay \
  "${overlays[@]}" -A "$main/assets" "${assets[@]}" --java "$gen" --extra-packages "$packages" \
  --stable-ids "$(dirname "$0")/stable-ids.txt" -o "$target/resources.ap_"

config="$target/test-classes/com/android/tools"
mkdir -p "$config"
cat > "$config/test_config.properties" <<PROPS
android_merged_manifest=$main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_merged_assets=$main/assets
android_custom_package=com.zenvitor.android
PROPS

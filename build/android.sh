#!/usr/bin/env bash
# Android part of the build, run by Maven (exec-maven-plugin, generate-sources):
#  - puts the classes of each unpacked AAR (target/aars, target/aars-test) on the class path,
#  - links the app's res/ with the AARs' res/ through aapt, which generates the R classes
#    (com.dorratec.stacam.R, com.dorratec.camplus.R and each AAR's own R) and the resource apk,
#  - writes com/android/tools/test_config.properties so that Robolectric finds that apk.
set -euo pipefail
base="$(cd "$(dirname "$0")/.." && pwd)"
target="$base/target"
framework=/usr/share/android-framework-res/framework-res.apk

unpack_classes() { # $1: folder of AAR files, $2: where they are unpacked, $3: where their classes go
  mkdir -p "$2" "$3"
  for file in "$1"/*.aar; do
    aar="$2/$(basename "$file" .aar)/"
    [ -d "$aar" ] || unzip -q -o "$file" -d "$aar"
    for jar in "$aar"classes.jar "$aar"libs/*.jar; do
      if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$3"; fi
    done
  done
}
unpack_classes "$target/aar-files" "$target/aars" "$target/aar-classes"
mkdir -p "$target/classes" && cp -r "$target/aar-classes/." "$target/classes/"
unpack_classes "$target/aar-files-test" "$target/aars-test" "$target/aar-test-classes"
mkdir -p "$target/test-classes" && cp -r "$target/aar-test-classes/." "$target/test-classes/"

# Debian's aapt (Android 10) can't read what newer AARs declare: prepare those res/ folders.
for aar in "$target"/aars/*/; do
  [ -d "$aar/res" ] || continue
  # resources for API 31+ name framework attributes that Android 10 doesn't have
  rm -rf "$aar"/res/values-v31 "$aar"/res/values-night-v31
  # ids written as <id/>, and android: attributes given a format again (defined twice)
  python3 - "$aar/res" <<'PY'
import glob, re, sys
for path in glob.glob(sys.argv[1] + "/values*/*.xml"):
    text = open(path, encoding="utf-8").read()
    new = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    new = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', new)
    if new != text:
        open(path, "w", encoding="utf-8").write(new)
PY
done

res_args=() packages=("com.dorratec.camplus" "com.github.barteksc.pdfviewer")
for aar in "$target"/aars/*/; do
  [ -d "$aar/res" ] && res_args+=(-S "$aar/res")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && packages+=("$pkg")
done
gen="$target/generated-sources/r"
config="$target/android-test-config"
mkdir -p "$gen" "$config/com/android/tools"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res_args[@]}" \
  -I "$framework" -J "$gen" -F "$config/resources.ap_" \
  --extra-packages "$(IFS=:; echo "${packages[*]}")"
# The assets go into the apk as they are named (aapt's -A refuses names outside ASCII, such as
# the help PDFs'); Robolectric reads them from the apk.
python3 - "$base/src/main/assets" "$config/resources.ap_" <<'PY'
import os, sys, zipfile
base, apk = sys.argv[1], sys.argv[2]
with zipfile.ZipFile(apk, "a", zipfile.ZIP_DEFLATED) as z:
    for root, dirs, files in os.walk(base):
        dirs.sort()
        for name in sorted(files):
            path = os.path.join(root, name)
            z.write(path, "assets/" + os.path.relpath(path, base))
PY

cat > "$config/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$base/src/main/assets
android_resource_apk=$config/resources.ap_
android_custom_package=com.dorratec.stacam
PROPS

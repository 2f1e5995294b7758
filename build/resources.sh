#!/bin/sh
# Unpacks the AAR dependencies (copied to target/aar-files by Maven), puts their classes on the
# class path, and compiles all resources with aapt into R.java and the resource package that
# Robolectric reads (test_config.properties).
set -e
cd "$(dirname "$0")/.."
T=$PWD/target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf "$T/aar" "$T/generated-sources/r"
mkdir -p "$T/aar" "$T/generated-sources/r" "$T/classes" "$T/test-classes/com/android/tools"
res="" packages=":mlnx.com.zenberen"
for a in "$T"/aar-files/*.aar; do
  [ -f "$a" ] || continue
  d="$T/aar/$(basename "$a" .aar)"
  mkdir -p "$d" && unzip -qo "$a" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$T/classes" -x 'META-INF/*' 2>/dev/null || true
  # uCrop's own screen needs the old support appcompat resources, which are not served; the app
  # only builds uCrop's intent, so its resources stay out.
  if [ -d "$d/res" ] && [ "$(basename "$d")" != ucrop ]; then
    # aapt reads ids declared the older way only
    find "$d/res" -name '*.xml' -path '*/values*' -exec sed -i 's/<id name="\([^"]*\)"[^>]*\/>/<item type="id" name="\1"\/>/g' {} +
    res="$res -S $d/res"
  fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
  [ -n "$p" ] && packages="$packages:$p"
done
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -S src/main/res $res \
  -I "$FRAMEWORK" -J "$T/generated-sources/r" ${packages:+--extra-packages ${packages#:}} -F "$T/resources.ap_"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' src/main/AndroidManifest.xml | head -n 1)
PROPS

#!/bin/sh
# Android resource step, run by Maven (exec-maven-plugin, phase generate-sources) from
# the project directory, after maven-dependency-plugin has copied every AAR of the
# dependency closure into target/aar/main/ (compile+runtime) and target/aar/test/ (test).
#  1. unzips each AAR and puts its classes.jar (and libs/*.jar) on the class paths:
#     main AARs into target/classes, test-only AARs (androidx.test:monitor...) into
#     target/test-classes;
#  2. compiles src/main/res plus every AAR's res/ with aapt into R.java files (one R class
#     per library package, as the library code expects) and target/resources.ap_;
#  3. writes com/android/tools/test_config.properties, which tells Robolectric where the
#     manifest and the compiled resources are.
# Needs Debian's packages aapt and android-framework-res.
set -eu
FW=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
T=target
command -v aapt >/dev/null && [ -f "$FW" ] ||
  { echo "aapt.sh: needs 'apt-get install aapt android-framework-res'" >&2; exit 1; }
mkdir -p $T/classes $T/test-classes/com/android/tools $T/generated-sources/r

unpack() { # AAR file, class output directory
  d=${1%.aar}; rm -rf "$d"; unzip -qo "$1" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -d "$2"; fi
  done
  # aapt (v1) knows <item type="id" name="x"/> but not aapt2's short form <id name="x"/>
  if [ -d "$d/res" ]; then
    find "$d/res" -path '*/values*' -name '*.xml' -exec \
      sed -i 's/<id name=/<item type="id" name=/g; s#</id>#</item>#g' {} +
  fi
}

for a in $T/aar/test/*.aar; do
  if [ -f "$a" ]; then unpack "$a" $T/test-classes; fi
done

res="-S src/main/res -S stubs/res" pkgs=""
for a in $T/aar/main/*.aar; do
  [ -f "$a" ] || continue
  unpack "$a" $T/classes; d=${a%.aar}
  if [ -d "$d/res" ]; then res="$res -S $d/res"; fi
  if [ -s "$d/R.txt" ]; then # the library's code uses its own R class
    pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")"
  fi
done

assets=""
if [ -d src/main/assets ]; then assets="-A src/main/assets"; fi

aapt package -f -m --auto-add-overlay -I "$FW" -M src/main/AndroidManifest.xml $res $assets \
  --extra-packages "${pkgs#:}" -J $T/generated-sources/r -F $T/resources.ap_

cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.dorridex.edgelighting
PROPS

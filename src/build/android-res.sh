#!/usr/bin/env bash
# Android resource step for the Maven build (exec-maven-plugin, phase generate-sources).
#  1. unpacks each AAR that maven-dependency-plugin copied to target/aar/{main,test}
#     into a folder of its own, and puts its classes on the class path: classes.jar and
#     libs/*.jar are extracted into target/classes (compile scope) or
#     target/test-classes (test/runtime scope);
#  2. unpacks each apklib copied to target/apklib: its sources into target/apklib/src (a
#     source root of the build), its res/ as an overlay like an AAR's;
#  3. runs Debian's aapt on src/main/res + the AARs' res/ and src/main/AndroidManifest.xml:
#     R.java for the app package and every AAR package (--extra-packages), and the binary
#     resource package target/robolectric/resources.ap_ that Robolectric loads.
# Usage: android-res.sh <basedir> <build dir> <app package>
set -euo pipefail
basedir=$1; target=$2; app_package=$3
aapt=${AAPT:-aapt}
framework=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}

command -v "$aapt" >/dev/null || { echo "android-res.sh: $aapt not found (apt-get install aapt)" >&2; exit 1; }
[ -f "$framework" ] || { echo "android-res.sh: $framework not found (apt-get install android-framework-res)" >&2; exit 1; }

extract() { # zip destdir (unzip if present, else the JDK's jar tool)
  mkdir -p "$2"
  if command -v unzip >/dev/null; then
    unzip -qo "$1" -d "$2"
  else
    (cd "$2" && jar xf "$1")
  fi
}

# 1. AARs: unpack, then classes onto the class path
for scope_dir in "$target/aar/main:$target/classes" "$target/aar/test:$target/test-classes"; do
  aars=${scope_dir%%:*}; dest=${scope_dir#*:}
  [ -d "$aars" ] || continue
  for aar in "$aars"/*.aar; do
    [ -f "$aar" ] || continue
    dir=${aar%.aar}
    rm -rf "$dir"; extract "$aar" "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && extract "$jar" "$dest"
    done
  done
  rm -f "$dest/META-INF/MANIFEST.MF"
done

# 2. apklibs: sources into one source root, res/ and package kept for aapt
rm -rf "$target/apklib/src"; mkdir -p "$target/apklib/src"
for apklib in "$target"/apklib/*.apklib; do
  [ -f "$apklib" ] || continue
  dir=${apklib%.apklib}
  rm -rf "$dir"; extract "$apklib" "$dir"
  [ -d "$dir/src" ] && cp -r "$dir/src/." "$target/apklib/src/"
done

# 3. aapt: app resources first (highest priority), then each AAR's res/ as an overlay
res_args=(-S "$basedir/src/main/res")
packages=()
if [ -d "$target/aar/main" ]; then
  for aar in "$target"/aar/main/*/; do
    aar=${aar%/}
    [ -d "$aar/res" ] && res_args+=(-S "$aar/res")
    # an R class is needed for every library that has resources (non-empty R.txt)
    if [ -s "$aar/R.txt" ] && [ -f "$aar/AndroidManifest.xml" ]; then
      p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)
      [ -n "$p" ] && [ "$p" != "$app_package" ] && packages+=("$p")
    fi
  done
fi
for lib in "$target"/apklib/*/; do
  lib=${lib%/}
  [ -f "$lib/AndroidManifest.xml" ] || continue
  [ -d "$lib/res" ] && res_args+=(-S "$lib/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$lib/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && packages+=("$p")
done
extra=()
if [ ${#packages[@]} -gt 0 ]; then
  extra=(--extra-packages "$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd:)")
fi
assets=()
[ -d "$basedir/src/main/assets" ] && assets=(-A "$basedir/src/main/assets")

gen=$target/generated-sources/r
apk=$target/robolectric/resources.ap_
mkdir -p "$gen" "$(dirname "$apk")"
"$aapt" package -f -m --auto-add-overlay \
  -M "$basedir/src/main/AndroidManifest.xml" \
  -I "$framework" \
  "${res_args[@]}" "${assets[@]}" "${extra[@]}" \
  -J "$gen" -F "$apk"
echo "android-res.sh: R.java in $gen, resources in $apk (${#packages[@]} library packages)"
# the app keeps its own com.bm.zebralife.Manifest (the custom permission's name); drop aapt's copy
rm -f "$gen/${app_package//.//}/Manifest.java"

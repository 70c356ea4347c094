#!/usr/bin/env bash
# Run by the build (pom.xml) after Maven copies the AARs to target/aar: puts each AAR's classes
# on the class path (androidx.test's on the test one alone) and makes R for the app and each of
# its AARs, and the resource apk that Robolectric loads, with Debian's aapt.
set -e
cd "$(dirname "$0")/target"
res=() pkgs=()
for aar in aar/*.aar; do
  dir=${aar%.aar}
  rm -rf "$dir" && unzip -qo "$aar" -d "$dir"
  case $aar in
    aar/androidx.test.*) out=test-classes ;;
    *) out=classes; [ -d "$dir/res" ] && res+=(-S "$dir/res")
       pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")") ;;
  esac
  unzip -qo "$dir/classes.jar" -d "$out"
done
mkdir -p generated-sources/r
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J generated-sources/r -F res.apk \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")"

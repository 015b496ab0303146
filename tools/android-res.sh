#!/bin/bash
# Run by Maven (generate-sources): unpacks the AARs that Maven resolved onto the class paths and
# runs Debian's aapt to make R for the app and for every AAR package, plus Robolectric's test config.
# Usage: tools/android-res.sh <framework-res.apk>
set -euo pipefail
FRAMEWORK=${1:-/usr/share/android-framework-res/framework-res.apk}
T=target
GEN=$T/generated-sources/r
STAMP=$T/android-res.stamp
AARS=$T/aars
mkdir -p $T/classes $T/test-classes $GEN

if [ -f $STAMP ] && [ -z "$(find src/main/AndroidManifest.xml src/main/res tools $T/aars-main.txt $T/aars-test.txt \
      $( [ -d src/main/assets ] && echo src/main/assets ) -newer $STAMP 2>/dev/null | head -1)" ]; then
  exit 0
fi

rm -rf $AARS $GEN
mkdir -p $AARS $GEN

unpack() { # list-file dest-classes-dir
  local list=$1 dest=$2
  [ -s "$list" ] || return 0
  tr ':' '\n' < "$list" | while read -r aar || [ -n "$aar" ]; do
    [ -n "$aar" ] || continue
    local name dir
    name=$(basename "$aar" .aar)
    dir=$AARS/$name
    mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$dest" -x 'META-INF/*'
    if [ -d "$dir/libs" ]; then
      for j in "$dir"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$dest" -x 'META-INF/*'; done
    fi
    echo "$dir" >> $AARS/.order
  done
}
unpack $T/aars-main.txt $T/classes
unpack $T/aars-test.txt $T/test-classes

RES_ARGS=()
PKGS=()
if [ -f $AARS/.order ]; then
  while read -r dir; do
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
      # aapt v1 rejects the short <id name="x"/> form
      find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i -E 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' {} +
      RES_ARGS+=(-S "$dir/res")
      pkg=$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
      [ -n "$pkg" ] && PKGS+=("$pkg")
    fi
  done < $AARS/.order
fi
EXTRA=$(IFS=:; echo "${PKGS[*]-}")
ASSETS=()
[ -d src/main/assets ] && ASSETS=(-A src/main/assets)

aapt package -f -m -M src/main/AndroidManifest.xml -I "$FRAMEWORK" --auto-add-overlay \
  -J $GEN -F $T/resources.ap_ -S src/main/res "${RES_ARGS[@]}" "${ASSETS[@]}" \
  ${EXTRA:+--extra-packages $EXTRA}

mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
android_resource_apk=$(pwd)/$T/resources.ap_
android_custom_package=com.drametor.zzoa
EOF
touch $STAMP

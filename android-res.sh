#!/bin/sh
# Build step run by Maven (generate-sources): unpacks the AARs, makes R and the binary resources with Debian's aapt,
# and puts the AARs' classes where the compilers and surefire find them.
# Usage: sh android-res.sh <build dir> <framework-res.apk>
set -e
T="$1"
FW="$2"
for a in $(find "$T/aar" -name '*.aar' 2>/dev/null); do
    d=$(dirname "$a")/unpacked
    if [ ! -d "$d" ]; then
        mkdir -p "$d"
        (cd "$d" && jar xf "$a")
        # aapt v1 rejects <id name="x"/> in values
        find "$d" -path '*/res/values*' -name '*.xml' -exec sed -i 's#<id name="\([^"]*\)"[^>]*/>#<item type="id" name="\1"/>#g' {} +
    fi
done

RES=""
PKGS=""
for d in $(find "$T/aar/main" -name unpacked -type d | sort); do
    if [ -d "$d/res" ]; then RES="$RES -S $d/res"; fi
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    if [ -n "$p" ]; then PKGS="$PKGS:$p"; fi
done
PKGS=$(echo "$PKGS" | cut -c2-)

mkdir -p "$T/generated-sources/r" "$T/classes" "$T/test-classes"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$FW" \
    -S src/main/res $RES -A src/main/assets --extra-packages "$PKGS" \
    -J "$T/generated-sources/r" -F "$T/resources.ap_"

unjar() {
    for d in $(find "$T/aar/$1" -name unpacked -type d); do
        for j in "$d/classes.jar" "$d"/libs/*.jar; do
            if [ -f "$j" ]; then (cd "$2" && jar xf "$j"); fi
        done
    done
}
unjar main "$T/classes"
unjar test "$T/test-classes"

#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aars, makes their resources readable by Debian's
# aapt 1, and packs the app's resources into target/app.ap_ with the R classes of the libraries.
# Run by maven-antrun in generate-sources; see shared/build-notes.md.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf $T/aar $T/res-gen $T/generated-sources/r
mkdir -p $T/aar $T/res-gen/values $T/generated-sources/r $T/classes $T/test-classes/com/android/tools

# Each AAR's classes.jar and libs/*.jar go into the class folder of its scope.
unpack() { # aar-file classes-dir
    local d=$T/aar/$(basename "$1" .aar)
    mkdir -p "$d" && (cd "$d" && jar xf "$OLDPWD/$1")
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
        [ -f "$j" ] && (cd "$2" && jar xf "$OLDPWD/$j")
    done
    echo "$d"
}

RES_ARGS=() RES_DIRS=() PACKAGES=()
for aar in $T/aars/main/*.aar; do
    d=$(unpack "$aar" $T/classes)
    [ -d "$d/res" ] || continue
    # aapt 1 knows no API 30+ qualifiers (values-v31 uses @android:color/system_*).
    find "$d/res" -maxdepth 1 -type d -regex '.*-v\(3[0-9]\|[4-9][0-9]\)' -exec rm -rf {} +
    find "$d/res" -path '*/values*' -name '*.xml' -exec perl -0pi -e '
        s/<id name="([^"]+)"\s*\/>/<item type="id" name="$1"\/>/g;
        s/(<attr name="android:[^"]+") format="[^"]*"/$1/g;
        s/<attr format="[^"]*" (name="android:[^"]+")/<attr $1/g;
        s/<dimen name="([^"]+)">([0-9.]+%)<\/dimen>/<item type="dimen" name="$1">$2<\/item>/g;' {} +
    RES_ARGS+=(-S "$d/res") RES_DIRS+=("$d/res")
    # R only for the packages whose classes use their own R; androidx.fragment's R is committed.
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    if [ -s "$d/R.txt" ] && [ "$pkg" != androidx.fragment ] \
        && { unzip -p "$d/classes.jar" || true; } | grep -aq "${pkg//.//}/R\\$"; then
        PACKAGES+=("$pkg")
    fi
done
for aar in $T/aars/test/*.aar; do
    unpack "$aar" $T/test-classes > /dev/null
done

# aapt 1 cannot forward-reference ids: declare every id that a layout or value names.
{
    echo '<?xml version="1.0" encoding="utf-8"?>'
    echo '<resources>'
    grep -rhoE '@\+?id/[A-Za-z0-9_.]+' src/main/res "${RES_DIRS[@]}" \
        | sed 's/.*id\///' | sort -u | sed 's/.*/    <item type="id" name="&"\/>/'
    # Libraries' own types keep bytes of their own, so that type 01 stays attr or empty.
    declare -A BYTE=([bool]=04 [integer]=09 [anim]=0a [animator]=0c [interpolator]=0e [plurals]=11 [xml]=12 [fraction]=13)
    for type in "${!BYTE[@]}"; do
        grep -q "type=\"$type\"" src/main/res/values/public.xml && continue
        name=$(cat $T/aar/*/R.txt | awk -v t="$type" '$2 == t {print $3}' | sort | head -1)
        [ -n "$name" ] && echo "    <public type=\"$type\" name=\"$name\" id=\"0x7f${BYTE[$type]}0000\"/>"
    done
    echo '</resources>'
} > $T/res-gen/values/ids.xml

extra=$(IFS=:; echo "${PACKAGES[*]:1}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M src/main/AndroidManifest.xml -I $FRAMEWORK \
    -S src/main/res -S $T/res-gen "${RES_ARGS[@]}" -A src/main/assets \
    -F $T/app.ap_ -J $T/generated-sources/r \
    --custom-package "${PACKAGES[0]}" --extra-packages "$extra"

cat > $T/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/app.ap_
android_custom_package=com.brivotor.damlanindolabi
EOF

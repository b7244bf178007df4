#!/usr/bin/env bash
# Unpacks the AARs that Maven copied, puts their classes on the class paths, and links the app's
# and the libraries' resources with Debian's aapt into R classes and a resource apk for Robolectric.
# Called by pom.xml: aapt.sh AAR_DIR CLASSES TEST_CLASSES R_DIR RES_APK FRAMEWORK_RES R_PACKAGE
set -euo pipefail
aars=$1 classes=$2 test_classes=$3 r_dir=$4 res_apk=$5 framework=$6 r_package=$7
root=$(cd "$(dirname "$0")/.." && pwd)
work=$aars/unpacked
rm -rf "$work" "$r_dir"
mkdir -p "$work" "$classes" "$test_classes" "$r_dir"

unpack() { # AAR CLASS_DIR: unzip the AAR and its jars' classes
    local dir=$work/$(basename "$1" .aar)
    unzip -q -o "$1" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -q -o "$jar" -d "$2"
    done
    return 0
}

res_args=(-S "$root/src/main/res")
packages=()
for aar in "$aars"/main/*.aar; do
    unpack "$aar" "$classes"
    dir=$work/$(basename "$aar" .aar)
    if [ -d "$dir/res" ]; then
        # aapt 10 does not read aapt2's shorthand <id name="x"/>.
        { grep -rl '<id name=' "$dir/res" || true; } | xargs -r sed -i 's/<id name="\([^"]*\)"[^/]*\/>/<item type="id" name="\1"\/>/g'
        res_args+=(-S "$dir/res")
    fi
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
done
# AARs that only the tests bring (androidx.test) go on the test class path.
for aar in "$aars"/test/*.aar; do
    [ -f "$aars/main/$(basename "$aar")" ] || unpack "$aar" "$test_classes"
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-crunch \
    -M "$root/src/main/AndroidManifest.xml" "${res_args[@]}" -I "$framework" \
    --custom-package "$r_package" --extra-packages "$extra" -J "$r_dir" -F "$res_apk"
# Stale AARs of other versions would clash at the next link.
rm -rf "$aars/main" "$aars/test"

#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks the AARs that target/aar holds, puts their
# classes into target/classes, then has Debian's aapt make R and the resource table (target/app.ap_)
# from the app's resources and the libraries', and tells Robolectric where the table is.
set -e
cd "$(dirname "$0")"
fw="$1"
t=target
mkdir -p $t/classes $t/generated-sources/r $t/test-classes/com/android/tools
res=()
pkgs=()
for a in $t/aar/*.aar; do
    d=${a%.aar}
    rm -rf "$d" && mkdir -p "$d" && unzip -qo "$a" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
        [ -f "$j" ] && unzip -qo "$j" -d $t/classes
    done
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
    [ -n "$pkg" ] && pkgs+=("$pkg")
    # support-compat's font attributes clash with androidx core's and appcompat-v7's with androidx
    # appcompat's (its ids come through --extra-packages); design's resources are not needed
    case "$pkg" in android.support.compat|android.support.design|android.support.v7.appcompat) continue ;; esac
    [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && res+=(-S "$d/res")
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)
printf '%s\n' "${res[@]}" | grep -v '^-S$' > $t/res-dirs.txt
echo "$extra" > $t/res-packages.txt
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    --extra-packages "$extra" -A src/main/assets -I "$fw" -J $t/generated-sources/r -F $t/app.ap_
printf 'android_resource_apk=%s\nandroid_custom_package=cn.cydevex.productbook\nandroid_merged_manifest=%s\nandroid_merged_assets=%s\n' \
    "$PWD/$t/app.ap_" "$PWD/src/main/AndroidManifest.xml" "$PWD/src/main/assets" \
    > $t/test-classes/com/android/tools/test_config.properties

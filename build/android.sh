#!/usr/bin/env bash
# Build step for the Android parts that Maven has no plugin for here: unpacks each AAR dependency
# (jetifying the old support-library ones) onto the class path and runs aapt over the app's and the
# libraries' resources, making R and the resource APK that Robolectric reads.
# Arguments: the build directory, the class path that holds the jetifier processor.
set -euo pipefail
out=$1
jetifier_cp=$2
root=$(cd "$(dirname "$0")/.." && pwd)
work=$out/aar/unpacked
rm -rf "$work" "$out/generated-sources/r"
mkdir -p "$work" "$out/classes" "$out/test-classes" "$out/generated-sources/r" "$out/test-classes/com/android/tools"

res=()
pkgs=()
jetify=()
for aar in "$out"/aar/all/*.aar; do
    name=$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$work/$name"
    if [[ $name != androidx.* ]] && unzip -p "$work/$name/classes.jar" 2>/dev/null | grep -a 'android/support/' >/dev/null; then
        jetify+=("$aar" "$work/$name.aar")
    fi
done
if [ ${#jetify[@]} -gt 0 ]; then
    java -cp "$jetifier_cp" "$root/build/Jetify.java" "${jetify[@]}"
    for ((i = 1; i < ${#jetify[@]}; i += 2)); do
        rm -rf "${jetify[i]%.aar}" && unzip -qo "${jetify[i]}" -d "${jetify[i]%.aar}"
    done
fi

for dir in "$work"/*/; do
    dir=${dir%/}
    name=$(basename "$dir")
    dest=$out/classes
    [ -f "$out/aar/main/$name.aar" ] || dest=$out/test-classes
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d "$dest" -x 'META-INF/*'
    done
    if [ "$dest" = "$out/classes" ] && [ -s "$dir/R.txt" ] && [ -d "$dir/res" ]; then
        res+=(-S "$dir/res")
        pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
done

aapt package -f -m --auto-add-overlay -M "$root/src/main/AndroidManifest.xml" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -S "$root/src/main/res" "${res[@]}" -A "$root/src/main/assets" \
    --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
    -J "$out/generated-sources/r" -F "$out/resources.ap_"

cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$out/resources.ap_
android_custom_package=com.brivatia.cn
PROPS

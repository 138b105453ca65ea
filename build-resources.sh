#!/usr/bin/env bash
# Unpacks the Android libraries (.aar) for javac and the tests, compiles the resources with aapt
# into R classes and target/resources.ap_, and tells Robolectric where they are.
set -euo pipefail
cd target
unpack() { # $1: aar folder, $2: classes folder
    for aar in aar/$1/*.aar; do
        dir=${aar%.aar}
        rm -rf "$dir" && mkdir -p "$dir" && (cd "$dir" && jar xf "../$(basename "$aar")")
        [ -f "$dir/classes.jar" ] && (cd "$2" && jar xf "../$dir/classes.jar" && rm -rf META-INF)
        [ -d "$dir/res" ] && res+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    done
}
mkdir -p classes test-classes/com/android/tools generated-sources/r assets
res=() packages=()
unpack test test-classes
res=() packages=()
unpack main classes
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J generated-sources/r \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" -F resources.ap_
cat > test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/../src/main/AndroidManifest.xml
android_resource_apk=$PWD/resources.ap_
android_merged_assets=$PWD/assets
android_custom_package=com.ralteno.StunningWallpapers
PROPS

#!/usr/bin/env bash
# Maven puts no AAR on a class path: unzip each AAR that maven-dependency-plugin copied to
# target/aar (its classes.jar and libs/*.jar into target/classes), then let Debian's aapt make
# R.java for the app and every library package, and target/resources.ap_ for Robolectric.
set -euo pipefail
cd "$(dirname "$0")"
mkdir -p target/classes target/aar-exploded target/generated-sources/r
res=() packages=()
for aar in target/aar/*.aar; do
    dir=target/aar-exploded/$(basename "$aar" .aar)
    rm -rf "$dir" && unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        if [ -f "$jar" ]; then unzip -qo "$jar" -d target/classes; fi
    done
    if [ -d "$dir/res" ]; then res+=(-S "$dir/res"); fi
    if [ -f "$dir/R.txt" ]; then
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")")
    fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
    -J target/generated-sources/r -F target/resources.ap_ --extra-packages "$(IFS=:; echo "${packages[*]}")"

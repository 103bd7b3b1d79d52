#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aars, puts their classes on the class path
# (target/classes), links the app's and the libraries' resources with aapt, writes R sources
# and resources.ap_, and the properties Robolectric reads to find them.
set -euo pipefail
BASE="$1"
T="$2"
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk

mkdir -p "$T/aar" "$T/classes" "$T/generated-sources/r" "$T/test-classes/com/android/tools"
RES_ARGS=()
PKGS=()
for aar in "$T"/aars/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar)
    dir="$T/aar/$name"
    if [ ! -d "$dir" ]; then
        mkdir -p "$dir"
        unzip -q -o "$aar" -d "$dir"
        if [ -d "$dir/res" ]; then
            # aapt v1 rejects a format on android: attributes inside declare-styleable.
            find "$dir/res" -path '*/values*/*.xml' -exec sed -i -E \
                's/<attr format="[^"]*" name="android:/<attr name="android:/g' {} +
        fi
    fi
    if [ -f "$dir/classes.jar" ] && [ ! -f "$dir/.unpacked" ]; then
        unzip -q -o "$dir/classes.jar" -d "$T/classes" -x 'META-INF/*'
        # Kotlin finds a library's top-level functions through its module file.
        unzip -q -o "$dir/classes.jar" 'META-INF/*.kotlin_module' -d "$T/classes" 2>/dev/null || true
        for j in "$dir"/libs/*.jar; do
            [ -e "$j" ] && unzip -q -o "$j" -d "$T/classes" -x 'META-INF/*'
        done
        touch "$dir/.unpacked"
    fi
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        RES_ARGS+=(-S "$dir/res")
    fi
    if [ -f "$dir/AndroidManifest.xml" ] && { [ ! -f "$dir/R.txt" ] || [ -s "$dir/R.txt" ]; }; then
        pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
        [ -n "$pkg" ] && [ "$pkg" != "com.evdaro.care" ] && PKGS+=("$pkg")
    fi
done

# Assets: the app's and the libraries' (threetenabp's time-zone data), merged in one directory.
ASSETS="$T/merged-assets"
rm -rf "$ASSETS"
mkdir -p "$ASSETS"
for d in "$T"/aar/*/assets "$BASE/src/main/assets"; do
    [ -d "$d" ] && cp -r "$d/." "$ASSETS/"
done
# Some sources read the app's resources through the R class of the survey SDK's package
# (com.qualtrics.R): aapt writes that one with the app's values as well.
PKGS+=(com.qualtrics)
EXTRA=""
if [ ${#PKGS[@]} -gt 0 ]; then
    EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd: -)
fi

LINK=(aapt package -f --auto-add-overlay
    -S "$BASE/src/main/res" "${RES_ARGS[@]}"
    ${ASSETS:+-A "$ASSETS"}
    -I "$FRAMEWORK")
"${LINK[@]}" -m -M "$BASE/src/main/AndroidManifest.xml" -J "$T/generated-sources/r" \
    ${EXTRA:+--extra-packages "$EXTRA"} \
    -F "$T/resources.ap_"
# The beta build: the same app under the application id com.evdaro.care.beta, as a beta build is
# installed (the R classes stay in com.evdaro.care); the tests of that build run on it (BetaBuild).
mkdir -p "$T/beta"
sed 's/package="com.evdaro.care"/package="com.evdaro.care.beta"/' "$BASE/src/main/AndroidManifest.xml" > "$T/beta/AndroidManifest.xml"
"${LINK[@]}" -M "$T/beta/AndroidManifest.xml" -F "$T/resources-beta.ap_"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_resource_apk_beta=$T/resources-beta.ap_
android_custom_package=com.evdaro.care
PROPS

#!/usr/bin/env bash
# Unpacks the AAR libraries, makes the R classes with Debian's aapt, and writes Robolectric's test config.
# Called by Maven (exec-maven-plugin, generate-sources): prepare.sh <project dir> <framework-res.apk>
set -euo pipefail
base=$1; fw=$2; t=$base/target
rm -rf "$t/aarx" "$t/ids-res" "$t/generated-sources/r"
mkdir -p "$t/aarx" "$t/ids-res/values" "$t/generated-sources/r" "$t/classes" "$t/test-classes/com/android/tools"
resdirs=(); pkgs=()
unpack() { # $1 = aar, $2 = folder of its classes
    local d=$t/aarx/$(basename "$1" .aar)
    mkdir -p "$d"; unzip -qo "$1" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$2" -x 'META-INF/*' 2>/dev/null || true
    for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$2" -x 'META-INF/*' 2>/dev/null || true; done
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
        # aapt 1 reads neither <id name=".."/> nor format on android: attrs
        find "$d/res" -path '*/values*/*.xml' -exec perl -pi -e \
            's#<id name="([^"]*)"[^>]*/>#<item type="id" name="$1"/>#g; s#(<attr\b[^>]*name="android:[^>]*>)#($x=$1)=~s/ format="[^"]*"//g; $x#ge' {} +
        resdirs+=("$d/res")
    fi
    local p; p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    [ -n "$p" ] && pkgs+=("$p")
    return 0
}
for a in "$t"/aar/main/*/*.aar; do [ -f "$a" ] && unpack "$a" "$t/classes"; done
for a in "$t"/aar/test/*/*.aar; do [ -f "$a" ] && unpack "$a" "$t/test-classes"; done

appres=("$base/src/main/res")
[ -d "$base/stubs/libs/res" ] && appres+=("$base/stubs/libs/res")
# every @+id used anywhere, declared up front (library layouts refer to ids before they are made)
{ echo '<?xml version="1.0" encoding="utf-8"?><resources>'
  grep -rhoE '@\+id/[A-Za-z0-9_]+' "${appres[@]}" "${resdirs[@]}" 2>/dev/null | sed 's#@+id/##' | sort -u \
    | sed 's#.*#<item type="id" name="&"/>#'
  echo '</resources>'; } > "$t/ids-res/values/ids.xml"

args=(package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -I "$fw"
      -J "$t/generated-sources/r" -F "$t/resources.ap_")
for r in "${appres[@]}" "$t/ids-res" "${resdirs[@]}"; do args+=(-S "$r"); done
[ -d "$base/src/main/assets" ] && args+=(-A "$base/src/main/assets")
extra=$(printf '%s\n' "${pkgs[@]}" | grep -vx 'com.tormevo.xiaoyu' | sort -u | paste -sd:)
[ -n "$extra" ] && args+=(--extra-packages "$extra")
aapt "${args[@]}"

cat > "$t/test-classes/com/android/tools/test_config.properties" <<EOT
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=com.tormevo.xiaoyu
EOT

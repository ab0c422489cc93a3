#!/usr/bin/env bash
# Runs in generate-sources: installs Debian's aapt when missing, puts AAR classes on the class
# paths, links the resources with aapt (the app's hand-kept R ids pinned through public.xml) and
# writes Robolectric's test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FW=/usr/share/android-framework-res/framework-res.apk
if ! command -v aapt >/dev/null || [ ! -f $FW ] || ! command -v unzip >/dev/null; then
  apt-get update -qq && DEBIAN_FRONTEND=noninteractive apt-get install -y -qq aapt android-framework-res unzip >/dev/null
fi

# AAR classes (and their libs/*.jar) into the output folders; kotlin_module files renamed per AAR.
unpack() { # $1 aar folder, $2 class folder
  mkdir -p "$2" $T/aar/x
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    [ "$1" != $T/aar/main ] && [ -e $T/aar/main/$(basename "$aar") ] && continue
    name=$(basename "$aar" .aar); stamp=$T/aar/x/$name.$(basename "$2")
    [ -f "$stamp" ] && continue
    d=$T/aar/x/$name; rm -rf "$d"; mkdir -p "$d/c"
    unzip -q -o "$aar" 'classes.jar' 'libs/*.jar' 'res/*' 'R.txt' 'AndroidManifest.xml' -d "$d" 2>/dev/null || true
    for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d "$d/c" -x 'META-INF/versions/*'; done
    for m in "$d"/c/META-INF/*.kotlin_module; do [ -f "$m" ] && mv "$m" "$d/c/META-INF/${name}_$(basename "$m")"; done
    cp -r "$d"/c/. "$2"/; rm -rf "$d/c"; touch "$stamp"
  done
}
unpack $T/aar/main $T/classes
unpack $T/aar/test $T/test-classes

# public.xml pinning every id of the hand-kept R.
mkdir -p $T/res-public/values
python3 - <<'PY'
import re
src = open("src/main/java/org/syraro/R.java").read()
out, kind = [], None
for line in src.splitlines():
    m = re.match(r"\s*public (?:abstract )?static (?:final )?class (\w+)", line)
    if m: kind = m.group(1); continue
    m = re.match(r"\s*public static (?:final )?int (\w+) = (0x[0-9a-fA-F]+);", line)
    if m and kind: out.append(f'  <public type="{kind}" name="{m.group(1)}" id="{m.group(2)}"/>')
open("target/res-public/values/public.xml", "w").write("<resources>\n" + "\n".join(out) + "\n</resources>\n")
PY

# AAR resources, adapted to API 29's aapt.
RES=() PKGS=()
for d in $T/aar/x/*/; do
  [ -d "$d/res" ] || continue
  if [ ! -f "$d/.fixed" ]; then
    find "$d/res" -maxdepth 1 -type d -regex '.*-v\(3[0-9]\|[4-9][0-9]\).*' -exec rm -rf {} +
    find "$d/res" -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr name="android:lStar"\s*/>#<attr name="android_lStar" format="float"/>#g' \
      -e 's#android:lStar="[^"]*"##g' {} +
    touch "$d/.fixed"
  fi
  RES+=(-S "$d/res")
  if [ -s "$d/R.txt" ]; then
    PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
rm -rf $T/gen-r; mkdir -p $T/gen-r
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -I $FW \
  -S $T/res-public -S src/main/res "${RES[@]}" -F $T/resources.apk -J $T/gen-r \
  --extra-packages "$(IFS=:; echo "${PKGS[*]}")"
rm -f $T/gen-r/org/syraro/R.java
find $T/gen-r -name R.java > $T/gen-r/list
javac -nowarn -d $T/classes @$T/gen-r/list

mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_resource_apk=$PWD/$T/resources.apk
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=org.syraro
P

#!/usr/bin/env bash
# Merges src/main/res with the AARs' res (unpacked by libs/unpack.sh) through Debian's aapt: R classes, one
# per package, into target/generated-sources/r, the resources apk that Robolectric loads (with the AARs' assets),
# and its config.
set -euo pipefail
app=$(cd "$(dirname "$0")" && pwd); root=$(dirname "$app"); out=$app/target
res=(); pkgs=()
rm -rf "$out/assets"; mkdir -p "$out/assets"
for d in "$root"/libs/target/aar/*/; do
  # aapt 1 takes one assets dir: the libraries' assets are merged into one.
  if [ -d "$d/assets" ]; then cp -r "$d/assets/." "$out/assets"; fi
  [ -d "$d/res" ] || continue
  res+=(-S "$d/res")
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
rm -rf "$out/generated-sources/r" "$out/res"; mkdir -p "$out/generated-sources/r" "$out/test-classes/com/android/tools"
# aapt 1 knows no navigation resources: the graphs go in as xml resources of the same names, and
# R.navigation below names them.
cp -r "$root/src/main/res" "$out/res"
graphs=()
if [ -d "$out/res/navigation" ]; then
  mkdir -p "$out/res/xml"
  for f in "$out"/res/navigation/*.xml; do
    graphs+=("$(basename "$f" .xml)"); sed 's#"@id/#"@+id/#g' "$f" > "$out/res/xml/$(basename "$f")"; rm "$f"
  done
  rmdir "$out/res/navigation"
  grep -rl '@navigation/' "$out/res" | xargs -r sed -i 's#@navigation/#@xml/#g'
fi
aapt package -f -m --auto-add-overlay -M "$root/src/main/AndroidManifest.xml" -S "$out/res" "${res[@]}" -A "$out/assets" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$out/generated-sources/r" -F "$out/resources.ap_" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
r="$out/generated-sources/r/eu/mitara/kult/R.java"
sed -i '$ d' "$r"
{ echo "    public static final class navigation {"
  for g in "${graphs[@]}"; do echo "        public static final int $g = xml.$g;"; done
  echo "    }"; echo "}"; } >> "$r"
cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$out/resources.ap_
android_custom_package=eu.mitara.kult
PROPS

#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aars: their classes (and libs/*.jar) into target/classes,
# the rest into target/aar/<name>/ for aapt, with the textual fixes that Debian's aapt 1 needs.
# $1: the class path of Jetifier, which first rewrites the AARs built on the old support library.
set -euo pipefail
cd "$(dirname "$0")/target"
rm -rf aar && mkdir -p aar classes
java -cp "$1" ../Jetify.java aars/com.afollestad.material-dialogs.core.aar \
  aars/me.zhanghai.android.materialprogressbar.library.aar aars/com.wdullaer.materialdatetimepicker.aar
for f in aars/*.aar; do
  d=aar/$(basename "$f" .aar)
  unzip -q -o "$f" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -q -o "$j" -d classes
  done
  [ -d "$d/res" ] || continue
  find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
    -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]+)"[[:space:]]*/>#<attr name="\1"/>#g' {} +
  find "$d/res" -path '*/layout*' -name '*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
done
rm -f classes/META-INF/MANIFEST.MF

#!/usr/bin/env bash
# explode-aars.sh AAR_FILES_DIR AAR_OUT_DIR CLASSES_OUT_DIR
# Unpacks each *.aar (a zip) into AAR_OUT_DIR/<name>/ and merges its classes.jar (+ libs/*.jar)
# into CLASSES_OUT_DIR. Uses only the JDK's `jar` tool (plexus-archiver has no 'aar' unarchiver).
set -euo pipefail
src=$(realpath "$1"); out=$(realpath -m "$2"); classes=$(realpath -m "$3")
mkdir -p "$out" "$classes"
shopt -s nullglob
for aar in "$src"/*.aar; do
  name=$(basename "$aar" .aar)
  d="$out/$name"
  if [ ! -f "$d/.done" ] || [ "$aar" -nt "$d/.done" ]; then
    rm -rf "$d"; mkdir -p "$d"
    (cd "$d" && jar xf "$aar")
    # aapt (v1) does not know aapt2's <id name="x"/> shorthand: rewrite to <item type="id" .../>
    if [ -d "$d/res" ]; then
      find "$d/res" -path '*/values*/*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
        -e 's#<id name="([^"]+)"[[:space:]]*>[[:space:]]*</id>#<item type="id" name="\1"/>#g' {} +
      # Debian's framework-res.apk is API 29: drop references to newer framework attrs (API 31 android:lStar)
      find "$d/res" -path '*/values*/*.xml' -exec sed -i -e '/<attr name="android:lStar"[[:space:]]*\/>/d' {} +
    fi
    touch "$d/.done"
  fi
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] || continue
    (cd "$classes" && jar xf "$j" && rm -rf META-INF)
  done
done

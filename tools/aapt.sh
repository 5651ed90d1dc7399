#!/usr/bin/env bash
# aapt.sh MANIFEST APP_RES_DIR AAR_DIR GEN_DIR APK_OUT FRAMEWORK MODE APP_EXTRA_PACKAGES
# APP_EXTRA_PACKAGES: colon-separated packages whose R the app's files import; they get the app's R too.
# Runs Debian's aapt (v1): writes R.java (app package + one R per AAR package, same IDs, like AGP's
# non-namespaced R) into GEN_DIR and the compiled resource table/apk (for Robolectric) to APK_OUT.
set -euo pipefail
manifest=$1 appres=$2 aardir=$3 gen=$4 apk=$5 framework=$6 mode=${7:-} appextra=${8:-}
mkdir -p "$gen" "$(dirname "$apk")"
args=(package -f -m --auto-add-overlay -M "$manifest" -S "$appres" -I "$framework" -J "$gen" -F "$apk")
[ -d "$(dirname "$manifest")/assets" ] && args+=(-A "$(dirname "$manifest")/assets")
extra=()
[ -n "$appextra" ] && IFS=: read -ra extra <<< "$appextra"
if [ "$mode" != "--no-aar-res" ] && [ -d "$aardir" ]; then
  for d in "$aardir"/*/; do
    [ -f "$d/AndroidManifest.xml" ] || continue
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res" 2>/dev/null)" ]; then args+=(-S "$d/res"); fi
    if [ -s "$d/R.txt" ]; then
      pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
      [ -n "$pkg" ] && extra+=("$pkg")
    fi
  done
  if [ ${#extra[@]} -gt 0 ]; then args+=(--extra-packages "$(IFS=:; echo "${extra[*]}")"); fi
fi
exec aapt "${args[@]}"

#!/usr/bin/env bash
# Called by exec-maven-plugin in generate-sources, after maven-dependency-plugin copied the .aar files
# to target/aar-files/{main,test}.
#   1. classes.jar (+ libs/*.jar) of every main AAR -> target/classes (on the compile + test classpath)
#      classes.jar of every test-only AAR             -> target/test-classes
#   2. aapt (Debian) over src/main/res + every AAR's res/ -> target/generated-sources/r/**/R.java
#      and target/resources.ap_ (the binary resource apk Robolectric loads)
# usage: android-res.sh <basedir> <build-dir>
set -euo pipefail
BASE=$1
OUT=$2
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}

# R packages of the app's own modules, besides the AARs' packages found below
OWN_EXTRA_PACKAGES=(lib.lannovik lib.page.core com.igaworks.ssp com.mobon.sdk com.telvilia.ads com.velsavia.ucx)

CLASSES=$OUT/classes
TEST_CLASSES=$OUT/test-classes
GEN=$OUT/generated-sources/r
RES_WORK=$OUT/aar-res          # patched copies of AAR res/ dirs
mkdir -p "$CLASSES" "$TEST_CLASSES" "$GEN" "$RES_WORK"

unzip_classes() { # $1 aar dir, $2 dest
  local d=$1 dest=$2 j
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$j" ] || continue
    unzip -qo "$j" -d "$dest"
  done
  rm -f "$dest/module-info.class"
}

# unzip each copied .aar into target/aars/<scope>/<artifact>-<version>/ (only when the .aar is newer)
shopt -s nullglob
for scope in main test; do
  for f in "$OUT/aar-files/$scope"/*.aar; do
    d="$OUT/aars/$scope/$(basename "$f" .aar)"
    if [ ! -d "$d" ] || [ "$f" -nt "$d" ]; then
      rm -rf "$d" && mkdir -p "$d" && unzip -qo "$f" -d "$d"
    fi
  done
done

resdirs=()
rpairs=()   # <aar package>=<its R.txt>
for d in "$OUT"/aars/main/*/; do
  d=${d%/}
  unzip_classes "$d" "$CLASSES"
  if [ -f "$d/AndroidManifest.xml" ]; then
    p=$(tr '\n' ' ' < "$d/AndroidManifest.xml" | sed -n 's/.*<manifest[^>]*package="\([^"]*\)".*/\1/p')
    [ -n "$p" ] && [ -f "$d/R.txt" ] && rpairs+=("$p=$d/R.txt")
  fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    name=$(basename "$d")
    rm -rf "${RES_WORK:?}/$name"
    cp -r "$d/res" "$RES_WORK/$name"
    resdirs+=("$RES_WORK/$name")
  fi
done
for d in "$OUT"/aars/test/*/; do
  unzip_classes "${d%/}" "$TEST_CLASSES"
done

# --- make the AAR res/ copies digestible for aapt 1 + framework-res 29 (see patch-aar-res.py) ------
COMPAT_RES=$OUT/aar-res-compat
rm -rf "$COMPAT_RES"
if [ ${#resdirs[@]} -gt 0 ]; then
  python3 "$BASE/scripts/patch-aar-res.py" "$FRAMEWORK" "$COMPAT_RES" "${resdirs[@]}"
  resdirs+=("$COMPAT_RES")
fi

extra=$(IFS=:; echo "${OWN_EXTRA_PACKAGES[*]}")
sargs=(-S "$BASE/src/main/res")
for r in "${resdirs[@]}"; do sargs+=(-S "$r"); done
assets=()
[ -d "$BASE/src/main/assets" ] && assets=(-A "$BASE/src/main/assets")

rm -rf "$GEN" "$OUT/r-txt" && mkdir -p "$GEN" "$OUT/r-txt"
set -x
aapt package -f -m --auto-add-overlay \
  -M "$BASE/src/main/AndroidManifest.xml" \
  "${sargs[@]}" "${assets[@]}" \
  -I "$FRAMEWORK" \
  --min-sdk-version 24 --target-sdk-version 35 \
  --extra-packages "$extra" \
  --output-text-symbols "$OUT/r-txt" \
  -J "$GEN" \
  -F "$OUT/resources.ap_"
set +x

# R classes of the AARs' packages: only the symbols of each AAR's R.txt (like AGP), values from the app's
# R.txt. (Passing all AAR packages to --extra-packages works too, but writes every resource into every
# package: 52 x 1.4 MB of R.java here, aapt 5.5 s instead of 0.5 s.)
python3 "$BASE/scripts/gen-lib-r.py" "$OUT/r-txt/R.txt" "$GEN" "${rpairs[@]}"

# aapt writes ~1 MB of javadoc per R.java it makes: drop the comments
find "$GEN" -name R.java -exec perl -0pi -e 's#/\*\*.*?\*/\s*##gs' {} +

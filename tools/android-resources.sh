#!/usr/bin/env bash
# Android resource step of the plain-Maven build; run by exec-maven-plugin in generate-sources.
#  1. installs Debian's aapt (v1, Android 10), android-framework-res (API 29) and unzip if missing
#  2. unpacks every .aar listed by maven-dependency-plugin in target/android/aars.txt
#     (Maven resolution order = resource precedence), extracts classes.jar + libs/*.jar into
#     target/classes, and rewrites the few aapt2-only constructs in AAR resources
#  3. runs aapt ONCE over app res + all AAR res: target/android/resources.ap_ (binary resources,
#     manifest) and R.java for the app package + every library package whose classes.jar
#     references its own R (minus the excluded packages)
#  4. writes com/android/tools/test_config.properties, read by Robolectric
#  Also installs tesseract-ocr (the text recognition stand-in of stubs/ runs it) and adds stubs/res, whose
#  R classes go to the stand-in packages given as the fifth argument.
# Usage: android-resources.sh <basedir> <buildDir> <appPackage> [excludedRPackages] [stubPackages], colon separated
set -euo pipefail

BASEDIR=$1
BUILD=$2
APP_PKG=$3
EXCLUDE=${4:-}
STUBS=${5:-}
FRAMEWORK_RES=/usr/share/android-framework-res/framework-res.apk
OUT=$BUILD/android
GEN=$BUILD/generated-sources/aapt
TESTRES=$BUILD/generated-test-resources/android

# ---- 1. tools ----------------------------------------------------------------------------
missing=()
command -v aapt >/dev/null 2>&1 || missing+=(aapt)
[ -f "$FRAMEWORK_RES" ] || missing+=(android-framework-res)
command -v unzip >/dev/null 2>&1 || missing+=(unzip)
command -v tesseract >/dev/null 2>&1 || missing+=(tesseract-ocr tesseract-ocr-eng)
if [ ${#missing[@]} -gt 0 ]; then
  echo "[android] installing: ${missing[*]}"
  SUDO=
  [ "$(id -u)" = 0 ] || SUDO=sudo
  $SUDO apt-get update -qq
  DEBIAN_FRONTEND=noninteractive $SUDO apt-get install -y -qq "${missing[@]}" >/dev/null
fi

# ---- 2. AARs -----------------------------------------------------------------------------
rm -rf "$OUT/aar" "$GEN"
mkdir -p "$OUT/aar" "$GEN" "$BUILD/classes" "$BUILD/tmp" "$TESTRES/com/android/tools"

IFS=: read -r -a AARS <<< "$(tr -d '\n' < "$OUT/aars.txt")"
resargs=()
extra=()
for aar in "${AARS[@]}"; do
  [ -n "$aar" ] || continue
  dir=$OUT/aar/$(basename "$aar" .aar)
  if [ -e "$dir" ]; then dir=$dir-$RANDOM; fi
  mkdir -p "$dir"
  unzip -q -o "$aar" -d "$dir"
  pkg=$({ grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" || true; } | head -1 | cut -d'"' -f2)

  # library code -> target/classes (so javac and surefire see it); does it use its own R?
  uses_r=0
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] || continue
    unzip -q -o "$jar" -d "$BUILD/classes"
    n=$(unzip -p "$jar" | grep -a -c -F "${pkg//.//}/R\$" || true)
    if [ "$n" -gt 0 ]; then uses_r=1; fi
  done
  if [ $uses_r = 1 ] && [ -n "$pkg" ] && [ "$pkg" != "$APP_PKG" ] && [[ ":$EXCLUDE:" != *":$pkg:"* ]] \
     && [[ " ${extra[*]-} " != *" $pkg "* ]]; then
    extra+=("$pkg")
  fi

  # resources. AARs are built for aapt2; rewrite the constructs aapt v1 rejects:
  #   <id name="x"/>                        -> <item type="id" name="x"/>  (lifecycle 2.3.x, savedstate 1.1.x)
  #   <attr format="f" name="android:x"/>   -> <attr name="android:x"/>    (constraintlayout 2.0.x)
  #   ="@id/x" (forward ref) in layouts     -> ="@+id/x"                   (material 1.4.0 timepicker)
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    { grep -rlE '<id name=|<attr [^>]*name="android:' "$dir/res" --include='*.xml' || true; } | xargs -r sed -E -i \
      -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
      -e 's#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="\1"#g'
    { grep -rl '="@id/' "$dir"/res/layout* 2>/dev/null || true; } | xargs -r sed -i 's#="@id/#="@+id/#g'
    resargs+=(-S "$dir/res")
  fi
done

# ---- 3. aapt -------------------------------------------------------------------------------
assets=()
[ -d "$BASEDIR/src/main/assets" ] && assets=(-A "$BASEDIR/src/main/assets")
if [ -d "$BASEDIR/stubs/res" ]; then
  resargs=(-S "$BASEDIR/stubs/res" "${resargs[@]}")
  IFS=: read -r -a stubpkgs <<< "$STUBS"
  extra+=("${stubpkgs[@]}")
fi
extra_csv=$(IFS=:; echo "${extra[*]-}")

set +e
aapt package -f --auto-add-overlay \
  -M "$BASEDIR/src/main/AndroidManifest.xml" \
  -I "$FRAMEWORK_RES" \
  -S "$BASEDIR/src/main/res" "${resargs[@]}" \
  "${assets[@]}" \
  -m -J "$GEN" ${extra_csv:+--extra-packages "$extra_csv"} \
  --output-text-symbols "$OUT" \
  -F "$OUT/resources.ap_" > "$OUT/aapt.log" 2>&1
rc=$?
set -e
if [ $rc -ne 0 ]; then
  grep -v -i 'warning' "$OUT/aapt.log" | head -50 >&2
  echo "[android] aapt failed (rc=$rc), full log: $OUT/aapt.log" >&2
  exit $rc
fi

# ---- 4. Robolectric build-system config (RobolectricTestRunner reads it from the classpath) --
cat > "$TESTRES/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$BASEDIR/src/main/AndroidManifest.xml
android_resource_apk=$OUT/resources.ap_
android_merged_assets=$BASEDIR/src/main/assets
android_custom_package=$APP_PKG
EOF
echo "[android] ${#AARS[@]} AARs; R classes: $APP_PKG${extra_csv:+:$extra_csv}"

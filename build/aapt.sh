#!/usr/bin/env bash
# Run by Maven (exec-maven-plugin, phase generate-sources) from the project root, after
# maven-dependency-plugin has copied the AARs to target/aar-files/{main,test}/.
#  1. unpack each AAR to target/aar/<name>/ and its classes.jar (+ libs/*.jar) into
#     target/classes (main) or target/test-classes (test-only AARs);
#  2. compile src/main/res plus every AAR's res/ with Debian's aapt into one resource table:
#     target/aapt/resources.ap_ and R.java for the app and for each AAR package.
set -euo pipefail
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
OUT=target/aapt
GEN=target/generated-sources/r

extract() { # extract ZIP into DIR
  mkdir -p "$2"
  if [ "${AAR_EXTRACT:-unzip}" = unzip ] && command -v unzip >/dev/null; then unzip -q -o "$1" -d "$2"
  else local abs; abs=$(realpath "$1"); (cd "$2" && jar xf "$abs"); fi
}

rm -rf target/aar; mkdir -p target/aar target/classes target/test-classes
for scope in main test; do
  classes=target/classes; [ $scope = test ] && classes=target/test-classes
  for f in target/aar-files/$scope/*.aar; do
    [ -e "$f" ] || continue
    d=target/aar/$(basename "$f" .aar)
    extract "$f" "$d"
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      [ -f "$j" ] && extract "$j" "$classes"
    done
  done
done
rm -rf target/classes/META-INF/MANIFEST.MF target/test-classes/META-INF/MANIFEST.MF

# Make the AARs' resources (written for aapt2) acceptable to aapt 1 and API 29's framework-res:
#  - <id name="x"/>                        -> <item type="id" name="x"/>
#  - <attr format=".." name="android:x"/>  -> <attr name="android:x"/>  (no re-definition of framework attrs)
#  - drop res/*-v30 ... -v39 folders (they name framework resources API 29 does not have)
for d in target/aar/*/res; do
  [ -d "$d" ] || continue
  find "$d" -maxdepth 1 -type d -regex '.*-v3[0-9]\(-.*\)?$' -exec rm -rf {} +
  find "$d" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r sed -i -E \
    -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
    -e 's#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="\1"#g' \
    -e 's#<attr name="android:lStar"[[:space:]]*/>#<attr name="android_lStar" format="float"/>#g'
done

rm -rf "$OUT" "$GEN"; mkdir -p "$OUT" "$GEN"
cp src/main/AndroidManifest.xml "$OUT/AndroidManifest.xml"
app_pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' src/main/AndroidManifest.xml | head -1)
res_args=(-S src/main/res)
pkgs=()
for d in target/aar/*/; do
  [ -d "$d/res" ] && res_args+=(-S "${d}res")
  if [ -f "$d/AndroidManifest.xml" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    if [ -n "$p" ] && [ "$p" != "$app_pkg" ]; then pkgs+=("$p"); fi
  fi
done
# aapt 1 rejects a layout's forward reference "@id/x" made before its "@+id/x": declare every
# @+id up front in one extra values file (lowest priority -S).
mkdir -p "$OUT/ids/values"
{ echo '<?xml version="1.0" encoding="utf-8"?>'; echo '<resources>'
  grep -rhoE '@\+id/[A-Za-z0-9_.]+' src/main/res target/aar/*/res 2>/dev/null | sed 's#@+id/##' | sort -u |
    sed 's#.*#  <item type="id" name="&"/>#'
  echo '</resources>'; } > "$OUT/ids/values/ids.xml"
res_args+=(-S "$OUT/ids")
asset_args=()
for a in src/main/assets target/aar/*/assets; do [ -d "$a" ] && asset_args+=(-A "$a"); done
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$OUT/AndroidManifest.xml" "${res_args[@]}" "${asset_args[@]}" \
  -I "$FRAMEWORK" -J "$GEN" -F "$OUT/resources.ap_"

# The AARs' classes read their own <package>.R$<type>.<field>. Instead of one full copy of R per
# package (aapt --extra-packages, quadratic in size), each library gets a small R whose nested
# classes extend the app's: the JVM resolves a static field through the superclass.
app_r="$GEN/${app_pkg//.//}/R.java"
sed -i 's/public static final class \([a-z]*\) {/public static class \1 {/' "$app_r"
types=$(sed -n 's/^    public static class \([a-z]*\) {$/\1/p' "$app_r")
for p in $(printf '%s\n' "${pkgs[@]}" | sort -u | grep -vx "$app_pkg"); do
  f="$GEN/${p//.//}/R.java"; mkdir -p "$(dirname "$f")"
  { echo "package $p;"; echo "public final class R {"; echo "  private R() {}"
    for t in $types; do echo "  public static final class $t extends $app_pkg.R.$t { private $t() {} }"; done
    echo "}"; } > "$f"
done
echo "aapt.sh: $(ls target/aar | wc -l) AARs, R for $app_pkg + $(printf '%s\n' "${pkgs[@]}" | sort -u | wc -l) library packages, $OUT/resources.ap_"

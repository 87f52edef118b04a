#!/usr/bin/env bash
# Runs in generate-sources (from maven-antrun-plugin). Needs bash, unzip (or the JDK's jar), javac,
# and aapt2 from Debian's package "aapt" (apt-get install -y aapt).
#  1. extracts every AAR listed by dependency:build-classpath (target/aar/main.txt, test.txt)
#     into target/aar/<main|test>/<artifact>_<version>_<hash>/
#  2. unzips their classes.jar and libs/*.jar into target/classes (main) / target/test-classes (test),
#     which kotlinc, javac and surefire already have on their class paths
#  3. aapt2 compile (each library once, cached) + aapt2 link of src/main/res over every AAR's res/
#     -> target/aapt/resources.ap_ (what Robolectric loads) and R.java for the app package and for
#     every library package with resources (library code reads androidx.appcompat.R etc.);
#     the R classes are compiled right here with javac into target/classes (kept out of kotlinc).
#  4. lays src/main/java and stubs/ less the files named in build/left-out.txt (a path a line) out as
#     hard links in target/sources, the one source root that kotlinc and javac compile, first removing
#     the classes of the source packages from target/classes so that a left-out file leaves none behind
#  5. compiles each stubs/native/NAME.c with gcc into target/native/libNAME.so (the tests' java.library.path)
# usage: android-prep.sh <project.basedir> <project.build.directory> <app package> <min sdk> <target sdk>
# env:   AAPT_FRAMEWORK  framework resources to link against (default target/aapt/android-framework.jar,
#        i.e. org.robolectric:android-all:14-robolectric-10818077 copied there by maven-dependency-plugin;
#        Debian's aapt2 cannot read android-all 15's resources.arsc, and framework-res.apk is API 29)
set -euo pipefail
base=$1; out=$2; app_pkg=$3; min_sdk=${4:-23}; target_sdk=${5:-35}
fw=${AAPT_FRAMEWORK:-$out/aapt/android-framework.jar}
work=$out/aapt
gen=$out/generated-sources/aapt-r
# ---- 4: the sources that the build compiles ----
left_out=${LEFT_OUT:-$base/build/left-out.txt}
rm -rf "$out/sources"; mkdir -p "$out/sources"
# classes of a file left out since the last build must not stay on the class path
(cd "$base" && find $(ls -d src/main/java stubs 2>/dev/null) -type d 2>/dev/null) | sed -E 's#^(src/main/java|stubs)/?##' | sort -u \
  | while IFS= read -r d; do rm -f "$out/classes/$d"/*.class; done
(cd "$base" && find $(ls -d src/main/java stubs 2>/dev/null) -type f \( -name '*.kt' -o -name '*.java' \) 2>/dev/null | sort) \
  | grep -vxF -f <(grep -v '^#' "$left_out" | grep .) | while IFS= read -r f; do
    case $f in src/main/java/*) rel=${f#src/main/java/};; *) rel=${f#stubs/};; esac
    mkdir -p "$out/sources/$(dirname "$rel")"; ln "$base/$f" "$out/sources/$rel"
  done
echo "sources: $(find "$out/sources" -type f | wc -l) files compiled, $(grep -v '^#' "$left_out" | grep -c .) left out"

# ---- 5: native stand-ins (stubs/native/NAME.c -> target/native/libNAME.so, on the tests' java.library.path) ----
if ls "$base"/stubs/native/*.c >/dev/null 2>&1; then
  jdk=$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")
  mkdir -p "$out/native"
  for c in "$base"/stubs/native/*.c; do
    so=$out/native/lib$(basename "$c" .c).so
    [ "$so" -nt "$c" ] || gcc -shared -fPIC -I"$jdk/include" -I"$jdk/include/linux" -o "$so" "$c"
  done
fi

command -v aapt2 >/dev/null || { echo "aapt2 not found: apt-get install -y aapt" >&2; exit 1; }
mkdir -p "$work"

unz() { # <zip> <dest> [exclude patterns...]
  local z=$1 d=$2 rc=0; shift 2
  if command -v unzip >/dev/null; then
    unzip -qo "$z" -d "$d" -x "$@" >/dev/null 2>&1 || rc=$?
    case $rc in 0|1|11) ;; *) echo "unzip $z failed ($rc)" >&2; return $rc;; esac  # 11: an -x name not present
  else
    (cd "$d" && jar xf "$z" && rm -rf module-info.class META-INF/versions)
  fi
}

# ---- 1 + 2: extract AARs, classes onto the class path ----
lib_dirs=()
for scope in main test; do
  list=$out/aar/$scope.txt
  [ -s "$list" ] || continue
  dest=$out/classes; [ $scope = test ] && dest=$out/test-classes
  mkdir -p "$dest/META-INF/aar-unpacked"
  while IFS= read -r aar || [ -n "$aar" ]; do
    [ -n "$aar" ] || continue
    v=$(basename "$(dirname "$aar")"); a=$(basename "$(dirname "$(dirname "$aar")")")
    name=${a}_${v}_$(echo "$aar" | cksum | cut -d' ' -f1)
    dir=$out/aar/$scope/$name
    if [ ! -f "$dir/.done" ] || [ "$aar" -nt "$dir/.done" ]; then
      rm -rf "$dir"; mkdir -p "$dir"
      unz "$aar" "$dir" 'jni/*' 'lint.jar' 'proguard.txt' 'META-INF/*'
      touch "$dir/.done"
    fi
    marker=$dest/META-INF/aar-unpacked/$name
    if [ ! -f "$marker" ] || [ "$dir/.done" -nt "$marker" ]; then
      for j in "$dir/classes.jar" "$dir"/libs/*.jar; do
        [ -f "$j" ] && unz "$j" "$dest" 'META-INF/MANIFEST.MF' 'module-info.class' 'META-INF/versions/*'
      done
      touch "$marker"
    fi
    if [ $scope = main ]; then lib_dirs+=("$dir"); fi
  done < <(tr ':' '\n' < "$list")
done

# ---- 3: resources ----
overlays=()
pkgs=()
for d in "${lib_dirs[@]}"; do
  pkg=$(tr '\n' ' ' < "$d/AndroidManifest.xml" | grep -o 'package="[^"]*"' | head -1 | cut -d'"' -f2 || true)
  if [ -n "$pkg" ] && [ -s "$d/R.txt" ] && [ "$pkg" != "$app_pkg" ]; then pkgs+=("$pkg"); fi
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] || continue
  if [ ! -f "$d/res.flata" ]; then
    src=$d/res
    if grep -rqs '<macro ' "$d/res"; then
      # aapt2 from Android 10 knows no <macro> (Material >= 1.6): inline them (all are ?attr/ aliases)
      rm -rf "$d/res-nomacro"; cp -r "$d/res" "$d/res-nomacro"; src=$d/res-nomacro
      grep -rh '<macro ' "$src" | sed -E 's/.*<macro name="([^"]*)">([^<]*)<\/macro>.*/s#@macro\/\1([^a-zA-Z0-9_.])#\2\\1#g/' > "$d/macro.sed"
      grep -rl '@macro/' "$src" | xargs -r sed -E -i -f "$d/macro.sed"
      grep -rl '<macro ' "$src" | xargs -r sed -i '/<macro /d'
    fi
    aapt2 compile --dir "$src" -o "$d/res.flata.tmp"
    mv "$d/res.flata.tmp" "$d/res.flata"
  fi
  overlays+=(-R "$d/res.flata")
done
app_flata=()
if [ -d "$base/src/main/res" ]; then
  rm -f "$work/app.flata"
  aapt2 compile --dir "$base/src/main/res" -o "$work/app.flata"
  app_flata=(-R "$work/app.flata")   # last overlay wins: the app's own resources
fi
assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
rm -rf "$gen"; mkdir -p "$gen"
echo "aapt2: ${#lib_dirs[@]} AARs, $(( ${#overlays[@]} / 2 )) with res, R for $app_pkg + $(echo "$extra" | tr ':' '\n' | grep -c . || true) library packages; framework $fw"
set +e
aapt2 link -o "$work/resources.ap_.tmp" -I "$fw" \
  --manifest "$base/src/main/AndroidManifest.xml" \
  --auto-add-overlay --no-version-vectors \
  --min-sdk-version "$min_sdk" --target-sdk-version "$target_sdk" \
  "${overlays[@]}" "${app_flata[@]}" "${assets[@]}" \
  --java "$gen" ${extra:+--extra-packages "$extra"} \
  --output-text-symbols "$work/R.txt" 2> "$work/link.log"
rc=$?
set -e
grep -v "Unknown chunk type '200'" "$work/link.log" >&2 || true   # harmless: android-all 14 has newer chunks
[ $rc -eq 0 ] || { echo "aapt2 link failed ($rc)" >&2; exit $rc; }
mv "$work/resources.ap_.tmp" "$work/resources.ap_"

# R classes: compile them here (javac is fast on them; kotlinc need not parse ~2.5 MB per package)
if [ ! -f "$work/R.txt.compiled" ] || ! cmp -s "$work/R.txt" "$work/R.txt.compiled" \
   || [ ! -f "$out/classes/$(echo "$app_pkg" | tr . /)/R.class" ]; then
  "${JAVA_HOME:+$JAVA_HOME/bin/}javac" -nowarn -encoding UTF-8 -d "$out/classes" $(find "$gen" -name R.java)
  cp "$work/R.txt" "$work/R.txt.compiled"
fi

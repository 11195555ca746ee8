#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks the Android libraries' AARs, puts their
# classes on the class path (target/classes; androidx.test:monitor's in target/test-classes),
# and links the app's res/ with theirs using Debian's aapt2 into target/obrivik-res.apk, the
# resource apk that Robolectric loads. The generated R of the library packages goes to
# target/generated-sources/aapt; com.obrivik.app.R and androidx.fragment.R are the committed ones,
# and the ids aapt2 gives are pinned to theirs.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
rm -rf $T/libs $T/compiled $T/generated-sources/aapt
mkdir -p $T/libs $T/compiled $T/generated-sources/aapt $T/classes $T/test-classes

(cd $T/framework && jar -c -0 -M -f ../framework.apk resources.arsc AndroidManifest.xml)

unpack() { # aar, directory for its classes
  local d=$T/libs/$(basename "$1" .aar)
  mkdir -p "$d" && (cd "$d" && jar -xf "../../../$1")
  if [ -f "$d/classes.jar" ]; then (cd "$2" && jar -xf "../../$d/classes.jar"); fi
}
for a in $T/test-aars/*.aar; do unpack "$a" $T/test-classes; done
rm -rf $T/libs/*
overlays=() packages=()
for a in $T/aars/*.aar; do
  unpack "$a" $T/classes
  d=$T/libs/$(basename "$a" .aar)
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
  if [ -n "$(ls -A "$d/res" 2>/dev/null)" ]; then
    aapt2 compile --dir "$d/res" -o "$T/compiled/$(basename "$d").zip"
    overlays+=(-R "$T/compiled/$(basename "$d").zip")
  fi
done
aapt2 compile --dir src/main/res -o $T/compiled/app.zip

# One line per resource of the committed R classes, with its id: "pkg:type/name = 0x7fTTEEEE".
awk '/static final class/ { type = $5 }
     type != "styleable" && /public static int [A-Za-z0-9_]+ = [0-9]+;/ {
       sub(";", "", $6); if (type == "style") gsub("_", ".", $4)  # R writes the dots of style names as _
       printf "com.obrivik.app:%s/%s = 0x%08x\n", type, $4, $6 }' \
  src/main/java/com/obrivik/app/R.java src/main/java/androidx/fragment/R.java > $T/stable-ids.txt

aapt2 link -I $T/framework.apk --manifest src/main/AndroidManifest.xml --auto-add-overlay \
  --stable-ids $T/stable-ids.txt --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  --java $T/generated-sources/aapt -o $T/obrivik-res.apk "${overlays[@]}" -R $T/compiled/app.zip
rm $T/generated-sources/aapt/com/obrivik/app/R.java $T/generated-sources/aapt/androidx/fragment/R.java

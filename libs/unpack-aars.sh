#!/usr/bin/env bash
# Unpacks each AAR copied by maven-dependency-plugin: the whole AAR under target/aar/<name>/
# (res/, AndroidManifest.xml for aapt2), its classes.jar and libs/*.jar into target/classes.
# Test-only AARs go under target/test-aar/<name>/ with their classes in classes/.
set -euo pipefail
target="$1"
unpack() { # <aar dir> <output dir> <classes dir>
  for aar in "$1"/*.aar; do
    name=$(basename "$aar" .aar)
    dir="$2/$name"
    [ -f "$dir/.done" ] && continue
    rm -rf "$dir" && mkdir -p "$dir" "$3"
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] || continue
      unzip -q -o "$jar" -d "$3"   # META-INF keeps the .kotlin_module files Kotlin reads
    done
    touch "$dir/.done"
  done
}
unpack "$target/aars" "$target/aar" "$target/classes"
unpack "$target/test-aars" "$target/test-aar" "$target/test-aar/classes"

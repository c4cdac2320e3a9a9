#!/usr/bin/env bash
# Builds the app and runs all its tests: installs Debian's aapt2 and framework-res.apk where
# missing, then runs Maven at the root (libs unpacks the Android libraries, app compiles and tests).
set -euo pipefail
cd "$(dirname "$0")"
if ! command -v aapt2 >/dev/null || [ ! -f /usr/share/android-framework-res/framework-res.apk ]; then
  SUDO=$([ "$(id -u)" -eq 0 ] || echo sudo)
  $SUDO apt-get update -qq
  $SUDO apt-get install -y -qq aapt android-framework-res
fi
mvn -B test "$@"

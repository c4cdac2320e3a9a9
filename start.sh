#!/usr/bin/env bash
# Starts the app as a new user would here: the stand-in server (stubs/backend.py) on this machine,
# then the app hosted by Robolectric, opened from its launcher intent. Prints the screen that opened
# and saves a picture of it (screen.png, or the path given as the first argument).
set -euo pipefail
cd "$(dirname "$0")"
picture="$(realpath -m "${1:-screen.png}")"
python3 stubs/backend.py --port 8080 > "$(mktemp)" 2>&1 &
server=$!
trap 'kill $server' EXIT
bash build.sh -q -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false -Dstart.picture="$picture" \
  | grep -aoE '(Screen|Picture): [^[:cntrl:]]*'

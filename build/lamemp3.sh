#!/usr/bin/env bash
# Builds the app's native library lamemp3 (src/main/c/lamemp3.c over Debian's libmp3lame) for
# this machine into <target>/native, where surefire's java.library.path finds it.
# Usage: lamemp3.sh <target dir> <JDK home>
set -euo pipefail
mkdir -p "$1/native"
gcc -shared -fPIC -O2 -Wall -I"$2/include" -I"$2/include/linux" \
  "$(dirname "$0")/../src/main/c/lamemp3.c" -lmp3lame -o "$1/native/liblamemp3.so"

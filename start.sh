#!/usr/bin/env bash
# Starts the app under Robolectric: bash start.sh [Activity] [key=value ...]
# Prints the text that the screen shows and writes target/<Activity>.png.
set -euo pipefail
cd "$(dirname "$0")"
activity="${1:-MainActivity}"
shift || true
extras=$(IFS='|'; echo "$*")
exec mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false \
  -Dstart.activity="$activity" -Dstart.extras="$extras"

#!/usr/bin/env bash
# The app's start: the replacement server and MainActivity under Robolectric. Each argument is a step
# (see README); what the screen shows is printed after each, and a screenshot is saved at the end.
set -e
cd "$(dirname "$0")"
steps=$(mktemp)
printf '%s\n' "$@" > "$steps"
mvn -q -B -Dstyle.color=never test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false -Dstart.steps="$steps" \
  -Dstart.shot="${SHOT:-target/screen.png}" 2>&1 | grep -v -e '^\[Robolectric\] WARN' -e 'nothing matches overlay' -e 'System.logW: A resource'

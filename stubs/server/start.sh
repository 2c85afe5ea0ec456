#!/usr/bin/env bash
# Starts the server stand-in and runs the app under Robolectric from StartActivity (README).
# Usage: bash stubs/server/start.sh [share link]
set -eu
cd "$(dirname "$0")/../.."
mvn -B -q generate-test-resources
java stubs/server/StubServer.java stubs/server/data target/stub.jks &
server=$!
trap 'kill $server' EXIT
sleep 3
SHARE="${1:-}" mvn -B test -Dtest=AppRunner -Dsurefire.failIfNoSpecifiedTests=false

#!/usr/bin/env bash
# Run by Maven (exec-maven-plugin, phase generate-sources) from the project root: copies the two
# source roots, src/main/java and stubs/, into target/src, leaving out the files that pom.xml's
# build.excludes lists (paths relative to src/main/java), so that neither kotlinc nor javac sees them.
set -euo pipefail
rm -rf target/src; mkdir -p target/src
cp -r src/main/java/. target/src/
[ -d stubs ] && cp -r stubs/. target/src/
for f in $1; do rm -f "target/src/$f"; done

#!/bin/bash
# Starts the game (the stand-in host in stubs/) with the mod; the player's actions are read from
# standard input. --with-skinlayers and --with-iris add the optional mods' stand-ins; other
# arguments go to the game (--gameDir DIR, default run; --world NAME, default world).
set -e
cd "$(dirname "$0")"
extra=""
args=()
for a in "$@"; do
  case "$a" in
    --with-skinlayers) extra="$extra:stubs/skinlayers/target/skinlayers-1.0.jar" ;;
    --with-iris) extra="$extra:stubs/iris/target/iris-1.0.jar" ;;
    *) args+=("$a") ;;
  esac
done
mvn -B -q -f stubs/pom.xml install -DskipTests >&2
mvn -B -q compile dependency:build-classpath -Dmdep.outputFile=target/classpath.txt -Dmdep.includeScope=runtime -DexcludeArtifactIds=skinlayers,iris >&2
exec java -javaagent:stubs/host/target/host-1.0.jar -cp "target/classes:$(cat target/classpath.txt)$extra" net.minecraft.client.main.Main "${args[@]}"

#!/bin/bash
# Usage: aar.sh <aar files...>   (called from the pom's gmavenplus script with every resolved aar)
# Unzips each aar to target/aar/<name>/, rewrites aapt2-only res syntax for aapt v1, runs aapt once over the app res +
# all aar res -> R.java for the app + every library package and the resource apk target/app.ap_, and compiles the
# R classes to target/r-classes (the pom puts that directory on the classpath)
set -euo pipefail
T=target; res=(-S src/main/res -S stubs/res); pkgs=(com.evraria.module_main com.evraria.lib_base com.hjq.bar)
for aar in "$@"; do
  d=$T/aar/$(basename "$aar" .aar); rm -rf "$d"; mkdir -p "$d"; unzip -qo "$aar" -d "$d"
  if [ -d "$d/res" ]; then
    find "$d/res" -name '*.xml' -exec sed -i -e 's#<id name="\([^"]*\)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' -e 's#"@id/#"@+id/#g' {} +
    res+=(-S "$d/res")
  fi
  [ -s "$d/R.txt" ] && pkgs+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | grep -vx androidx.lifecycle.runtime || true))
done
rm -rf $T/r $T/r-classes && mkdir -p $T/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)" -J $T/r -F $T/app.ap_
javac -nowarn -d $T/r-classes $(find $T/r -name R.java)

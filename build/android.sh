#!/usr/bin/env bash
# Unpacks the AARs that Maven copied into target/aars, puts their classes into target/classes
# (monitor's into target/test-classes) and runs aapt: R classes and the resource apk Robolectric reads.
set -euo pipefail
t=${1:-target}
mkdir -p $t/classes $t/test-classes $t/generated-sources/r
res=() pkgs=()
for aar in $t/aars/*.aar $t/test-aars/*.aar; do
  d=${aar%.aar}
  [ -d "$d" ] || unzip -qo "$aar" -d "$d"
  out=$t/classes; case $aar in $t/test-aars/*) out=$t/test-classes;; esac
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d $out
  done
  case $aar in $t/test-aars/*) continue;; esac
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  # androidx.core's res clashes with support-compat's attrs: only its ids are declared, for its R.
  case $d in */androidx.core.core-1.6.0)
    mkdir -p $t/core-ids/values
    { echo '<resources>'; sed -n 's|^int id \([a-z_0-9]*\) .*|<item type="id" name="\1"/>|p' "$d/R.txt"; echo '</resources>'; } > $t/core-ids/values/ids.xml
    res+=(-S $t/core-ids); continue;; esac
  [ -d "$d/res" ] && res+=(-S "$d/res")
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --extra-packages "$extra" -M src/main/AndroidManifest.xml \
  -S src/main/res "${res[@]}" -I /usr/share/android-framework-res/framework-res.apk \
  -J $t/generated-sources/r -F $t/resources.ap_
# The app keeps its own cn.welnovan.cb01.Manifest (permission names): drop aapt's copy of it.
rm -f $t/generated-sources/r/cn/welnovan/cb01/Manifest.java

#!/bin/sh
# Unpacks each Android archive (AAR) into target/aars, its classes.jar into target/classes (arouter-api's moved
# from the support library to androidx); then
# Debian's aapt over the app's res and the unpacked AARs' res: writes every R class the code imports
# (target/generated-sources/r) and the resources apk that Robolectric reads (target/resources.ap_).
set -e
for a in target/aar-files/*.aar; do
  d=target/aars/$(basename "$a" .aar)
  if [ ! -d "$d" ]; then
    mkdir -p "$d" && unzip -q -o "$a" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -x 'META-INF/*' -d target/classes
    # Kotlin finds an archive's top-level functions (core-ktx's View.isGone ...) through its module file
    [ -f "$d/classes.jar" ] && { unzip -q -o "$d/classes.jar" 'META-INF/*.kotlin_module' -d target/classes 2>/dev/null || true; }
  fi
done
# arouter-api refers to the old support library: move those references to androidx (build/Jetify.java)
java -cp target/build-tools/asm.jar:target/build-tools/asm-commons.jar build/Jetify.java target/classes/com/alibaba/android/arouter
out=target/generated-sources/r
mkdir -p "$out"
res="-S src/main/res"
pkgs="com.syvetor.drama:com.syvetor.basis:com.syvetor.syhsdk:com.talratra.guang:com.talratra.guang.base"
pkgs="$pkgs:com.talratra.guang.content:com.talratra.guang.content.base:com.talratra.guang.adsource.baidusource"
pkgs="$pkgs:com.talratra.guang.adsource.csjsource:com.talratra.guang.adsource.kuaishousource"
for d in target/aars/*; do
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] || continue
  res="$res -S $d/res"
  pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)"
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk $res \
  -J "$out" --extra-packages "$pkgs" -F target/resources.ap_

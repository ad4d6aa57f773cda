#!/bin/sh
# Unzips the AARs' classes into target/classes, then one aapt call makes every R and target/app.apk.
set -e
T=target; X=$T/aarx; G=$T/gen
rm -rf $X $G; mkdir -p $X $G $T/classes
S=""; P=""
for a in $T/aar/*.aar; do
  d=$X/$(basename $a .aar); mkdir -p $d
  unzip -qo $a classes.jar AndroidManifest.xml 'res/*' -d $d 2>/dev/null || true
  [ -f $d/classes.jar ] && unzip -qo $d/classes.jar -d $T/classes
  P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)"
  if [ -d $d/res ]; then
    # This aapt (API 29) reads no <id name=...> and no android:lStar.
    find $d/res -name '*.xml' -path '*values*' -exec sed -i -e 's/<id name=/<item type="id" name=/g' -e '/android:lStar/d' {} +
    S="$S -S $d/res"
  fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $S \
  -I /usr/share/android-framework-res/framework-res.apk -J $G -F $T/app.apk --extra-packages "${P#:}"
javac -nowarn -d $T/classes $(find $G -name R.java)

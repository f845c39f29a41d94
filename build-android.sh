#!/usr/bin/env bash
# Run by Maven (generate-sources): unpacks the AARs that copy-dependencies put in target/aar,
# puts their classes in target/classes, and makes the R classes and the resource table with
# Debian's aapt from src/main/res and the AARs' resources.
set -euo pipefail
cd "$(dirname "$0")"
T=${1:-target}
FW=/usr/share/android-framework-res/framework-res.apk
rm -rf $T/aar-x $T/generated-sources/r
mkdir -p $T/aar-x $T/classes $T/generated-sources/r $T/test-classes/com/android/tools
res_args=() pkgs=()
for aar in $T/aar/*.aar; do
  d=$T/aar-x/$(basename "$aar" .aar)
  mkdir -p "$d" && unzip -qo "$aar" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $T/classes
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    # Debian's framework-res is API 29: resources for later APIs can't link
    find "$d/res" -maxdepth 1 -type d -regex '.*-v\(3[0-9]\)' -exec rm -rf {} +
    # aapt v1 reads neither <id name=".."/> nor a format on android: attrs, nor an attr twice in one styleable
    find "$d/res" -name '*.xml' -path '*values*' -print0 | xargs -0 -r perl -0pi -e '
      s/<id name="([^"]+)"\s*\/>/<item type="id" name="$1"\/>/g;
      s/<dimen name="([^"]+)">([0-9.]+%)<\/dimen>/<item name="$1" type="dimen" format="fraction">$2<\/item>/g;
      s/(<attr) format="[^"]*" (name="android:[^"]+")/$1 $2/g;
      s/(<attr) (name="android:[^"]+") format="[^"]*"/$1 $2/g;
      s/\s*<attr name="android:lStar"\s*\/>//g; s/\s*<item name="android:lStar">[^<]*<\/item>//g;
      s{(<declare-styleable[^>]*>)(.*?)(</declare-styleable>)}{my ($a,$b,$c)=($1,$2,$3); my %s; $b =~ s/(\s*<attr name="([^"]+)"[^>]*?(\/>|>.*?<\/attr>))/$s{$2}++ ? "" : $1/gse; "$a$b$c"}gse;'
    find "$d/res" -name '*.xml' -print0 | xargs -0 -r perl -pi -e 's/ android:lStar="[^"]*"//g; s/"\@id\//"\@+id\//g'
    # nor <macro>: each ?macro/x reference takes the macro's value
    if grep -rlq '<macro ' "$d/res"; then
      perl -0ne 'while (/<macro name="([^"]+)">([^<]*)<\/macro>/g) { print "$1\t$2\n" }' $(grep -rl '<macro ' "$d/res") > "$d/macros.tsv"
      find "$d/res" -name '*.xml' -print0 | xargs -0 -r perl -0pi -e 'BEGIN { local $/ = "\n"; open my $f, "<", "'"$d"'/macros.tsv"; while (<$f>) { chomp; my ($k, $v) = split /\t/; $m{$k} = $v } }
        s/\s*<macro name="[^"]+">[^<]*<\/macro>//g; s/[?@]macro\/([A-Za-z0-9_]+)/$m{$1}/g'
    fi
    res_args+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
pkgs+=(com.vallelia.news.splashlibrary com.dotools.procommon)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  -I $FW -J $T/generated-sources/r -F $T/resources.ap_ --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
# the libraries read ColorStateListItem_android_lStar, which can't link against API 29: it takes
# the index of their own lStar attribute
find $T/generated-sources/r -name R.java -print0 | xargs -0 perl -pi -e \
  's/^(\s*)(public static final int (\w+)_lStar = (\d+);)/$1$2\n$1public static final int $3_android_lStar = $4;/'
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_resource_apk=$(cd $T && pwd)/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.xuanyuwhcm.bdsyapp
P

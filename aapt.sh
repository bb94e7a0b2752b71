# Links the app's resources with those of each AAR (Debian's aapt 1) and unpacks the AARs' classes.
set -e
t=target; mkdir -p $t/classes $t/generated-sources/r
S=""; P=""
for a in $t/aar/*.aar; do
  n=${a%.aar}; rm -rf $n; mkdir -p $n
  unzip -qo "$a" -d "$n" classes.jar 'res/*' AndroidManifest.xml 2>/dev/null || true
  [ -f $n/classes.jar ] && unzip -qo $n/classes.jar -d $t/classes
  if [ -d $n/res ]; then
    find $n/res -name '*.xml' -path '*values*' -exec sed -i 's|<id name="\([^"]*\)"/>|<item type="id" name="\1"/>|g; s|<id name="\([^"]*\)"></id>|<item type="id" name="\1"/>|g' {} +
    S="$S -S $n/res"; P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $n/AndroidManifest.xml)"; fi
done
aapt package -f -m --auto-add-overlay -J $t/generated-sources/r -M src/main/AndroidManifest.xml -S src/main/res $S \
  -A src/main/assets --extra-packages ${P#:} -I /usr/share/android-framework-res/framework-res.apk -F $t/resources.ap_

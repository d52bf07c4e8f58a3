# Unpacks the AARs that Maven copied to target/aar (classes to the class paths) and builds R and the resource apk with aapt.
set -e
t=$PWD/target x=target/aar/x
rm -rf $x; mkdir -p $x $t/classes $t/test-classes/com/android/tools $t/gen
res=() pk=()
for a in target/aar/all/*.aar; do
  n=$(basename $a .aar) c=test-classes; d=$x/$n; unzip -qo $a -d $d
  [ ! -f target/aar/main/$n.aar ] || c=classes
  [ ! -f $d/classes.jar ] || unzip -qo $d/classes.jar -d $t/$c
  [ $c = classes ] || continue
  [ ! -d $d/res ] || { grep -rl '<id name' $d/res | xargs -r sed -i 's|<id name=\("[^"]*"\) */>|<item type="id" name=\1/>|g'; res+=(-S $d/res); }
  [ ! -s $d/R.txt ] || pk+=($(grep -om1 'package="[^"]*"' $d/AndroidManifest.xml | cut -d'"' -f2))
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -J $t/gen -F $t/res.apk \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages $(IFS=:; echo "${pk[*]}")
printf 'android_merged_manifest=%s\nandroid_merged_assets=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.angindev.indocraft5\n' \
  $PWD/src/main/AndroidManifest.xml $PWD/src/main/assets $t/res.apk > $t/test-classes/com/android/tools/test_config.properties

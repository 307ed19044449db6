# Run by Maven: unpacks the AARs' classes, compiles all resources with aapt into R and one package
# for Robolectric, and tells Robolectric where it is.
set -e
t=$(pwd)/target S= P=
mkdir -p $t/r $t/classes $t/test-classes/com/android/tools
for a in $t/aar/*.aar; do
  d=${a%.aar}; mkdir -p $d; (cd $d && jar xf $a)
  (cd $t/classes && jar xf $d/classes.jar)
  [ ! -d $d/res ] || S="$S -S $d/res"
  P=$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $S \
  -I /usr/share/android-framework-res/framework-res.apk -J $t/r -F $t/resources.ap_ --extra-packages ${P#:}
javac -nowarn -d $t/classes $(find $t/r -name R.java)
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.turexgo.kiosk\n' \
  $(pwd)/src/main/AndroidManifest.xml $t/resources.ap_ > $t/test-classes/com/android/tools/test_config.properties

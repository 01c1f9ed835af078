# Builds Program as Gradle would and tests it under Robolectric.
set -e
out=build capacitor=node_modules/@capacitor/android/capacitor/src/main
rm -rf $out
mkdir -p $out/gen $out/classes/com/android/tools
npm ci
java -jar /usr/share/java/ivy.jar -cachepath $out/path
path=$(cat $out/path)
for aar in $(echo $path | tr : '\n' | grep aar$); do
  dir=$out/$(basename $aar)
  unzip -qo $aar -d $dir
  unzip -qo $dir/classes.jar -d $out/classes
done
sed -i 's/<id name=/<item type="id" name=/' $(find $out -name values.xml)
aapt package -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res -S $capacitor/res $(printf ' -S %s' $out/*/res) \
  -A src/main/assets -A $capacitor/assets -I $(echo $path | tr : '\n' | grep android-all) -J $out/gen -F $out/app.apk \
  --custom-package com.getcapacitor.android --extra-packages $(sed -n 's/.*package="\([^"]*\)".*/\1/p' $out/*/AndroidManifest.xml | paste -sd:)
echo android_resource_apk=$out/app.apk > $out/classes/com/android/tools/test_config.properties
echo sdk=35 > $out/classes/robolectric.properties
javac -d $out/classes -cp $out/classes:$path $(find $capacitor/java $out/gen src -name '*.java')
java -cp $out/classes:$path org.junit.runner.JUnitCore com.sylarex.apps.app80354.MainActivityTest

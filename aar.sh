set -e
mkdir -p target/r
cd target
for a; do unzip -qo $a -d ${a##*/}; unzip -qo ${a##*/}/classes.jar -d classes; done
sed -i 's/<id /<item type="id" /;s/"android:lStar"/"android_lStar" format="float"/' *.aar/res/values/values.xml
aapt p -fm --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res $(printf ' -S %s' *.aar/res) --extra-packages $(sed -n 's/.*package="\([^"]*\)".*/\1/p' *.aar/AndroidManifest.xml | paste -sd:) -I /usr/share/android-framework-res/framework-res.apk -J r -F res.apk
javac -d classes $(find r -name R.java)

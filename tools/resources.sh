#!/usr/bin/env bash
# Run by Maven (generate-sources). Unpacks the AARs that Maven copied into target/aars (classes into
# target/classes, test-only ones into target/test-classes), compiles the app's and the libraries'
# resources with Debian's aapt (R for the app and each library package, and the resource apk that
# Robolectric loads), writes Robolectric's test_config.properties, and makes the ad server
# stand-in's key/trust stores and hosts file (see README).
set -euo pipefail
cd "$(dirname "$0")/.."
T=$PWD/target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null && [ -f $FRAMEWORK ] || { echo "needs Debian's aapt android-framework-res unzip (see .ci/run)" >&2; exit 1; }
res=(-S src/main/res); pkgs=()
mkdir -p $T/aars/unpacked
for scope in main test; do
  out=$T/classes; [ $scope = test ] && out=$T/test-classes
  mkdir -p $out
  for aar in $T/aars/$scope/*.aar; do
    [ -e "$aar" ] || continue
    [ $scope = test ] && [ -e $T/aars/main/$(basename "$aar") ] && continue
    dir=$T/aars/unpacked/$(basename "$aar" .aar)
    [ -d $dir ] || unzip -qo "$aar" -d $dir
    for jar in $dir/classes.jar $dir/libs/*.jar; do
      [ -e "$jar" ] && unzip -qo "$jar" -d $out
    done
    if [ $scope = main ] && [ -d $dir/res ] && [ -n "$(ls -A $dir/res)" ]; then
      res+=(-S $dir/res)
      pkgs+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' $dir/AndroidManifest.xml | head -1))
    fi
  done
done
mkdir -p $T/generated-sources/r $T/robolectric $T/test-classes/com/android/tools
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml "${res[@]}" \
  -I $FRAMEWORK -J $T/generated-sources/r --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -F $T/robolectric/resources.ap_
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/robolectric/resources.ap_
android_custom_package=com.lannora.maniphotofacemaker
PROPS
K=$T/stub-keys
mkdir -p $K
if [ ! -f $K/server.p12 ]; then
  keytool -genkeypair -alias stub -keyalg RSA -keysize 2048 -validity 3650 -dname CN=adserver.example \
    -ext SAN=dns:adserver.example,dns:adservice.example,dns:localads.example \
    -keystore $K/server.p12 -storetype PKCS12 -storepass stubpass -keypass stubpass 2>/dev/null
  keytool -exportcert -alias stub -keystore $K/server.p12 -storepass stubpass -file $K/stub.cer 2>/dev/null
  keytool -importcert -noprompt -alias stub -file $K/stub.cer -keystore $K/trust.p12 -storetype PKCS12 \
    -storepass stubpass 2>/dev/null
fi
echo "127.0.0.1 localhost adserver.example adservice.example localads.example" > $K/hosts

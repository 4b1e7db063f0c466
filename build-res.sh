#!/bin/sh
# Unpacks the AARs Maven copied (their classes onto the class path) and links src/main/res with their
# resources: R.java for every package, and the resource APK Robolectric loads.
set -e
t=${1:-$PWD/target}
# The app is installed as the manifest's package (com.wellara.ztt), its R class is com.wellara.eos.R;
# the R packages the code imports besides that one
libs=""; pk=":com.wellara.eos.anchor:com.wellara.eos.dalrovel:com.wellara.eos.userpagecomponent:com.wellara.eos.im_biz:com.wellara.eos.storeaptitudecomponent:com.wellara.eos.basecomponent:com.wellara.eos.dorrorio:com.wellara.eos.mallComponent:com.wellara.eos.schemecomponent:com.wellara.eos.webviewcomponent:com.quavatro.meelivevideo:com.quavatro.ingkee.base.ui:com.obronix.common.login:com.obronix.common.streamcomponent:com.obronix.common.core:com.wellara.common.livecommon"
for a in $t/aar-files/*.aar; do
  n=$(basename $a .aar); mkdir -p $t/aar/$n $t/classes
  (cd $t/aar/$n && jar xf $a)
  [ -f $t/aar/$n/classes.jar ] && (cd $t/classes && jar xf $t/aar/$n/classes.jar)
  [ -d $t/aar/$n/res ] && libs="$libs -S $t/aar/$n/res"
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $t/aar/$n/AndroidManifest.xml | head -1); [ -n "$p" ] && pk="$pk:$p"
done
for a in $t/aar-test-files/*.aar; do
  n=$(basename $a .aar); mkdir -p $t/aar-test/$n $t/test-classes
  (cd $t/aar-test/$n && jar xf $a)
  [ -f $t/aar-test/$n/classes.jar ] && (cd $t/test-classes && jar xf $t/aar-test/$n/classes.jar)
done
rm -rf $t/classes/META-INF $t/test-classes/META-INF
mkdir -p $t/generated-sources/r
aapt package -f -m --auto-add-overlay --no-version-vectors --custom-package com.wellara.eos -M src/main/AndroidManifest.xml -S src/main/res -A src/main/assets $libs \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "${pk#:}" \
  -J $t/generated-sources/r -F $t/resources.ap_
mkdir -p $t/test-classes/com/android/tools
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=com.wellara.eos\n' "$t/resources.ap_" "$PWD/src/main/AndroidManifest.xml" > $t/test-classes/com/android/tools/test_config.properties

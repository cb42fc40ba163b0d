# Run by Maven: fetches the Android libraries without their POMs' dependencies, which Maven can't follow,
# unpacks them into target/classes, makes R and the resource apk with aapt and points Robolectric at them.
set -e
mkdir -p target && cd target
rm -rf aar aars r && mkdir -p aars r classes test-classes/com/android/tools
{
  echo '<project><modelVersion>4.0.0</modelVersion><groupId>aar</groupId><artifactId>aar</artifactId><version>1</version><dependencies>'
  while IFS=: read -r g a v t; do
    t=${t:-aar}
    echo "<dependency><groupId>$g</groupId><artifactId>$a</artifactId><version>$v</version><type>$t</type><exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>"
  done <<'LIST'
androidx.activity:activity:1.0.0
androidx.appcompat:appcompat:1.2.0
androidx.appcompat:appcompat-resources:1.2.0
androidx.arch.core:core-common:2.1.0:jar
androidx.arch.core:core-runtime:2.0.0
androidx.cardview:cardview:1.0.0
androidx.collection:collection:1.1.0:jar
androidx.constraintlayout:constraintlayout:2.0.4
androidx.constraintlayout:constraintlayout-solver:2.0.4:jar
androidx.coordinatorlayout:coordinatorlayout:1.1.0
androidx.core:core:1.3.1
androidx.customview:customview:1.0.0
androidx.drawerlayout:drawerlayout:1.0.0
androidx.fragment:fragment:1.1.0
androidx.interpolator:interpolator:1.0.0
androidx.lifecycle:lifecycle-common:2.1.0:jar
androidx.lifecycle:lifecycle-livedata-core:2.0.0
androidx.lifecycle:lifecycle-runtime:2.1.0
androidx.lifecycle:lifecycle-viewmodel:2.1.0
androidx.recyclerview:recyclerview:1.1.0
androidx.savedstate:savedstate:1.0.0
androidx.swiperefreshlayout:swiperefreshlayout:1.1.0
androidx.transition:transition:1.2.0
androidx.vectordrawable:vectordrawable:1.1.0
androidx.vectordrawable:vectordrawable-animated:1.1.0
androidx.viewpager:viewpager:1.0.0
com.google.android.material:material:1.2.1
com.jakewharton:butterknife:10.2.3
com.jakewharton:butterknife-runtime:10.2.3
com.jakewharton:butterknife-annotations:10.2.3:jar
com.google.firebase:firebase-messaging:22.0.0
com.google.android.gms:play-services-tasks:17.0.0
com.google.android.gms:play-services-basement:17.0.0
androidx.test:monitor:1.8.0
androidx.test.espresso:espresso-idling-resource:3.7.0
LIST
  echo '</dependencies></project>'
} > aar.xml
mvn -q -f aar.xml org.apache.maven.plugins:maven-dependency-plugin:3.8.1:copy-dependencies -DoutputDirectory=aar
res=() pkgs=()
for a in aar/*.aar; do
  d=aars/$(basename "$a" .aar)
  unzip -qo "$a" -d "$d"
  [ ! -f "$d/classes.jar" ] || unzip -qo "$d/classes.jar" -d classes
  if [ -n "$(ls "$d/res" 2>/dev/null)" ]; then
    sed -i -E 's/<attr format="[^"]*" (name="android:)/<attr \1/g' "$d"/res/values*/*.xml
    res+=(-S "$d/res")
    pkgs+=($(sed -nE 's/.*package="([^"]+)".*/\1/p' "$d/AndroidManifest.xml"))
  fi
done
for j in aar/*.jar; do unzip -qo "$j" -d classes; done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -I /usr/share/android-framework-res/framework-res.apk \
  -S ../src/main/res "${res[@]}" --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -J r -F resources.ap_
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\n' "$(realpath ../src/main/AndroidManifest.xml)" "$PWD/resources.ap_" \
  > test-classes/com/android/tools/test_config.properties

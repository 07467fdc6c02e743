#!/usr/bin/env bash
# Unpacks the Android libraries (AARs), makes R for the app and every library with aapt, and puts the
# libraries' classes beside the app's (as in an APK). Run by Maven in generate-sources.
set -euo pipefail
cd "$(dirname "$0")/.."
aars=target/aars gen=target/generated-sources/r all=target/r-all
rm -rf "$gen" "$all" && mkdir -p "$gen/com" "$all" target/classes target/test-classes
res_args=() pkgs=()
for aar in "$aars"/*.aar; do
  dir="${aar%.aar}"
  rm -rf "$dir" && mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
  case "$(basename "$dir")" in
    monitor-*|espresso-idling-resource-*) out=target/test-classes ;;
    *) out=target/classes ;;
  esac
  [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$out" -x 'META-INF/*'
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i -E 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' {} +
    res_args+=(-S "$dir/res")
    pkgs+=("$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}"):com.wondertek.cj_yun
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$all" --extra-packages "$extra" -F target/resources.ap_
# The app's two R classes are compiled with the sources; the libraries' R classes are compiled here, apart, since
# Kotlin cannot resolve the libraries' nested classes when their packages also stand among its Java sources.
mv "$all/com/xjmty" "$all/com/wondertek" "$gen/com/"
javac -nowarn -d target/classes $(find "$all" -name R.java)

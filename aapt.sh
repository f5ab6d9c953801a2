#!/bin/bash
# Run by the build at generate-sources: unpacks each AAR (classes into target/classes, res/ for
# aapt) and makes R for the app and the AAR packages with Debian's aapt.
set -e
cd target
mkdir -p aars classes generated-sources/r
res=() packages=
for aar in aar/*.aar; do
  dir=aars/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d classes
  [ -d "$dir/res" ] || continue
  find "$dir/res" -name values.xml -exec sed -i 's|<id name="\([^"]*\)"/>|<item type="id" name="\1"/>|' {} +
  res+=(-S "$dir/res")
  packages+=:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J generated-sources/r --extra-packages "${packages#:}" -F resources.ap_

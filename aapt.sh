#!/usr/bin/env bash
# Abre os AARs que o maven-dependency-plugin copiou, gera o R de cada pacote com o aapt do Debian
# e o .ap_ de recursos que o Robolectric le (test_config.properties).
set -euo pipefail
cd "$(dirname "$0")"
T=target
rm -rf $T/aar-res $T/generated-sources/r
mkdir -p $T/aar-res $T/generated-sources/r $T/classes $T/test-classes/com/android/tools
res=(-S src/main/res)
pacotes=()
for aar in $T/aar/*/*.aar; do
  nome=$(basename "$aar" .aar)
  dir=$T/aar-res/$nome
  unzip -qo "$aar" -d "$dir"
  destino=$T/classes
  [[ $nome == monitor-* ]] && destino=$T/test-classes
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$destino"
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    # o aapt v1 nao le alguns recursos como vem
    find "$dir/res" -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#(<attr name="android:[^"]*") format="[^"]*"#\1#g' \
      -e 's#<attr format="[^"]*" (name="android:)#<attr \1#g' {} +
    find "$dir/res" -path '*/layout*' -name '*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
    res+=(-S "$dir/res")
    pacotes+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk "${res[@]}" \
  --extra-packages "$(IFS=:; echo "${pacotes[*]}")" -J $T/generated-sources/r -F $T/recursos.ap_
base=$(pwd)
cat > $T/test-classes/com/android/tools/test_config.properties <<FIM
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$base/$T/recursos.ap_
android_custom_package=net.cyviro.wilmar.tabeladocampeonatobrasileiro_brasileirao
FIM

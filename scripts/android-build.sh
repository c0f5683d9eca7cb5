#!/bin/bash
# Run by Maven in generate-sources: unpacks the AARs that Maven copied into target/aars, puts their
# classes on the class paths, runs Debian's aapt (R.java and the resources package that Robolectric
# reads), and makes the backend stand-in's TLS key and the trust store the tests use.
set -e
T=target
mkdir -p $T/aar $T/classes $T/test-classes $T/generated-sources/r
unpack() { # aar, classes dir
    local name d
    name=$(basename "$1" .aar)
    d=$T/aar/$name
    if [ ! -d "$d" ]; then
        mkdir -p "$d"
        (cd "$d" && jar xf "$OLDPWD/$1")
    fi
    if [ -f "$d/classes.jar" ]; then
        (cd "$2" && jar xf "$OLDPWD/$d/classes.jar" && rm -rf META-INF)
    fi
}
res_args=() packages=()
for aar in $T/aars/main/*.aar; do
    unpack "$aar" $T/classes
    d=$T/aar/$(basename "$aar" .aar)
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
        case "$aar" in
            *appcompat-v7-*) res_args=(-S "$d/res" "${res_args[@]}") ;;
            *) res_args+=(-S "$d/res") ;;
        esac
    fi
    if [ -s "$d/R.txt" ]; then
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
    fi
done
for aar in $T/aars/test/*.aar; do
    [ -e "$T/aars/main/$(basename "$aar")" ] || unpack "$aar" $T/test-classes
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J $T/generated-sources/r --extra-packages "$extra" -F $T/resources.ap_

if [ ! -f $T/trust.p12 ]; then
    keytool -genkeypair -alias backend -keyalg RSA -keysize 2048 -validity 3650 \
        -dname CN=updates.example -ext SAN=dns:updates.example,dns:service.example \
        -keystore $T/backend.p12 -storetype PKCS12 -storepass changeit -keypass changeit
    keytool -exportcert -alias backend -keystore $T/backend.p12 -storetype PKCS12 \
        -storepass changeit -file $T/backend.crt
    keytool -importcert -noprompt -alias backend -file $T/backend.crt \
        -keystore $T/trust.p12 -storetype PKCS12 -storepass changeit
fi

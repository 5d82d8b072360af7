#!/usr/bin/env bash
# Makes the stand-in server's key (target/stub-key.jks) with a certificate for every name in
# stubs/hosts, and a trust store holding only that certificate (target/stub-trust.jks).
set -euo pipefail
cd "$(dirname "$0")/.."
[ -f target/stub-trust.jks ] && [ target/stub-trust.jks -nt stubs/hosts ] && exit 0
rm -f target/stub-key.jks target/stub-trust.jks target/stub.cer
san=$(awk '{for (i = 2; i <= NF; i++) printf "%sdns:%s", (n++ ? "," : ""), $i}' stubs/hosts)
keytool -genkeypair -alias stub -keyalg RSA -keysize 2048 -validity 3650 -dname CN=stub \
    -ext "SAN=$san" -keystore target/stub-key.jks -storetype JKS -storepass changeit -keypass changeit
keytool -exportcert -alias stub -keystore target/stub-key.jks -storepass changeit -file target/stub.cer
keytool -importcert -noprompt -alias stub -file target/stub.cer -keystore target/stub-trust.jks \
    -storetype JKS -storepass changeit

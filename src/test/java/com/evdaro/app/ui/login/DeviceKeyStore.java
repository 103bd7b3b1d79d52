/*
 * Registers an in-memory JCA provider named "AndroidKeyStore". Its KeyStore and RSA
 * KeyPairGenerator share one static map from alias to key pair. Generating a pair stores it under
 * the alias from the KeyPairGeneratorSpec, and the KeyStore answers every lookup from that same
 * map. install must run before the app asks for the provider. It empties the map and replaces any
 * provider of that name, while uninstall removes only the provider and leaves the pairs in the
 * map.
 */
package com.evdaro.app.ui.login;

import android.security.KeyPairGeneratorSpec;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyPairGeneratorSpi;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A stand-in for the device's keystore (part of the device, which Robolectric doesn't play): a
 * JCA provider under the name the app asks for, "AndroidKeyStore", holding RSA key pairs in
 * memory by alias, as the device's keystore holds them. Only what the app calls is there: load,
 * containsAlias, getKey, getCertificate, and RSA key-pair generation from a KeyPairGeneratorSpec.
 */
public final class DeviceKeyStore extends Provider {
    /**
     * Static because JCA makes a new Store or Generator for each getInstance, and they must see
     * the same pairs. A null alias can't be stored, since a ConcurrentHashMap refuses null keys.
     */
    static final Map<String, KeyPair> KEYS = new ConcurrentHashMap<>();

    private DeviceKeyStore() {
        super("AndroidKeyStore", "1.0", "device keystore stand-in");
        // JCA builds these classes by name through their public no-argument constructors, so both
        // must stay public with such a constructor.
        put("KeyStore.AndroidKeyStore", Store.class.getName());
        put("KeyPairGenerator.RSA", Generator.class.getName());
    }

    /** Installs the device's keystore, empty, as a new device has it. */
    static void install() {
        KEYS.clear();
        // addProvider does nothing when a provider of the same name is already installed, so the
        // old one is removed first.
        Security.removeProvider("AndroidKeyStore");
        Security.addProvider(new DeviceKeyStore());
    }

    static void uninstall() {
        Security.removeProvider("AndroidKeyStore");
    }

    /** The certificate of a key pair: only its public key is read. */
    private static final class KeyCertificate extends Certificate {
        private final PublicKey key;

        KeyCertificate(PublicKey key) {
            // This reports the type X.509, but getEncoded returns the public key's own encoding,
            // and only getPublicKey carries the key.
            super("X.509");
            this.key = key;
        }

        @Override
        public byte[] getEncoded() {
            return key.getEncoded();
        }

        @Override
        public void verify(PublicKey key) {
        }

        @Override
        public void verify(PublicKey key, String sigProvider) {
        }

        @Override
        public String toString() {
            return "certificate of " + key;
        }

        @Override
        public PublicKey getPublicKey() {
            return key;
        }
    }

    public static final class Generator extends KeyPairGeneratorSpi {
        private String alias;

        @Override
        public void initialize(int keysize, SecureRandom random) {
            // A bare key size carries no alias to store the pair under.
            throw new UnsupportedOperationException("the keystore needs a KeyPairGeneratorSpec");
        }

        @Override
        public void initialize(AlgorithmParameterSpec params, SecureRandom random) {
            // Only the alias is taken from the spec. Any other spec type fails the cast with a
            // ClassCastException.
            alias = ((KeyPairGeneratorSpec) params).getKeystoreAlias();
        }

        @Override
        public KeyPair generateKeyPair() {
            try {
                // SunRsaSign is named so the lookup can't come back to this provider's own RSA
                // entry.
                KeyPairGenerator rsa = KeyPairGenerator.getInstance("RSA", "SunRsaSign");
                // The key size is always 2048, whatever the spec says.
                rsa.initialize(2048);
                KeyPair pair = rsa.generateKeyPair();
                // Generating again under the same alias replaces the earlier pair.
                KEYS.put(alias, pair);
                return pair;
            } catch (java.security.GeneralSecurityException e) {
                // The checked failure is wrapped, because generateKeyPair can't declare it.
                throw new IllegalStateException(e);
            }
        }
    }

    public static final class Store extends KeyStoreSpi {
        @Override
        public Key engineGetKey(String alias, char[] password) {
            KeyPair pair = KEYS.get(alias);
            // An unknown alias gives null rather than an exception, which is what KeyStore.getKey
            // returns for a missing entry.
            return pair == null ? null : pair.getPrivate();
        }

        @Override
        public Certificate[] engineGetCertificateChain(String alias) {
            Certificate certificate = engineGetCertificate(alias);
            // Each chain has just one certificate, built around the pair's public key.
            return certificate == null ? null : new Certificate[] {certificate};
        }

        @Override
        public Certificate engineGetCertificate(String alias) {
            KeyPair pair = KEYS.get(alias);
            // Each call builds a new certificate object around the stored public key.
            return pair == null ? null : new KeyCertificate(pair.getPublic());
        }

        @Override
        public Date engineGetCreationDate(String alias) {
            return null;
        }

        @Override
        public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) {
            // Entries come only from the generator; every set method throws.
            throw new UnsupportedOperationException();
        }

        @Override
        public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) {
            throw new UnsupportedOperationException();
        }

        @Override
        public void engineSetCertificateEntry(String alias, Certificate cert) {
            throw new UnsupportedOperationException();
        }

        @Override
        public void engineDeleteEntry(String alias) {
            KEYS.remove(alias);
        }

        @Override
        public Enumeration<String> engineAliases() {
            // The enumeration runs over the live key set, so later generations or deletions can
            // show up while it is being read.
            return Collections.enumeration(KEYS.keySet());
        }

        @Override
        public boolean engineContainsAlias(String alias) {
            return KEYS.containsKey(alias);
        }

        @Override
        public int engineSize() {
            return KEYS.size();
        }

        @Override
        public boolean engineIsKeyEntry(String alias) {
            // Every alias holds a key pair, so each stored alias counts as a key entry and none as
            // a certificate entry.
            return KEYS.containsKey(alias);
        }

        @Override
        public boolean engineIsCertificateEntry(String alias) {
            return false;
        }

        @Override
        public String engineGetCertificateAlias(Certificate cert) {
            return null;
        }

        @Override
        public void engineStore(OutputStream stream, char[] password) {
        }

        /**
         * KeyStore refuses use until load is called, so load is accepted and ignores its stream;
         * the pairs are already in the map.
         */
        @Override
        public void engineLoad(InputStream stream, char[] password) {
        }
    }
}

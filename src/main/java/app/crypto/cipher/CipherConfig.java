/*
 * Holds an algorithm, a key and a parameter spec, and builds encryptors or decryptors from them.
 * Builder gathers the three values, and setIv derives the spec from the algorithm it finds at call
 * time. build refuses to produce a config without a key and a spec.
 */
package app.crypto.cipher;

import com.huawei.wisesecurity.kfs.exception.CryptoException;

import crypto.Cipher;
import crypto.CipherAlgorithm;
import crypto.CipherParams;
import crypto.CipherStream;
import crypto.Decryptor;
import crypto.Encryptor;

import java.security.Key;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.IvParameterSpec;

import util.ByteUtils;

public class CipherConfig {

  public final CipherAlgorithm algorithm;

  public final Key key;

  public final AlgorithmParameterSpec parameterSpec;

  public CipherConfig(CipherAlgorithm algorithm, Key key, AlgorithmParameterSpec parameterSpec) {
    this.algorithm = algorithm;
    this.key = key;
    this.parameterSpec = parameterSpec;
  }

  /**
   * Each call makes a new CipherParams that carries only the algorithm, so separate encryptors
   * share no parameter object.
   */
  public Cipher createEncryptor() {

    final CipherParams parameters = new CipherParams();
    parameters.setAlgorithm(algorithm);

    return new Encryptor(key, parameters, parameterSpec);
  }

  public CipherStream createDecryptor() {

    final CipherParams parameters = new CipherParams();
    parameters.setAlgorithm(algorithm);

    return new Decryptor(key, parameters, parameterSpec);
  }

  /*
   * The builder object for CipherConfig
   * */
  public static class Builder {

    public CipherAlgorithm algorithm = CipherAlgorithm.getPreferredAlg("AES");

    public Key key;

    public AlgorithmParameterSpec parameterSpec;

    public Builder setAlgorithm(CipherAlgorithm algorithm) {
      this.algorithm = algorithm;
      return this;
    }

    public Builder setKey(Key key) {
      this.key = key;
      return this;
    }

    /**
     * The switch reads the algorithm already set, so setAlgorithm must come before setIv; changing
     * the algorithm afterwards leaves a spec built for the old one.
     */
    public Builder setIv(byte[] bytes) throws CryptoException {

      final AlgorithmParameterSpec parameterSpec;

      switch (algorithm.ordinal()) {
        // Ordinal 1 gets a plain IV spec and ordinal 2 gets a GCM spec with a 128-bit tag. Any
        // other ordinal throws, and the builder's spec is left unchanged.
        case 1:
          parameterSpec = new IvParameterSpec(ByteUtils.copyOf(bytes));
          break;
        case 2:
          parameterSpec = new GCMParameterSpec(128, ByteUtils.copyOf(bytes));
          break;
        default:
          throw new CryptoException("unsupported cipher alg");
      }

      this.parameterSpec = parameterSpec;
      return this;
    }

    public CipherConfig build() throws CryptoException {

      // A key alone is not enough: without a prior successful setIv, parameterSpec is still null
      // and the build fails.
      if (key == null || parameterSpec == null) {
        throw new CryptoException("key | parameterSpec cannot be null");
      }

      return new CipherConfig(algorithm, key, parameterSpec);
    }
  }
}

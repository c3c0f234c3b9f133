package com.ibm.gast.metrics;

/**
 * A set of weights looked up by key.
 */
public interface Weights {

  /**
   * Optionally returns a weight for a key.
   */
  Double get(String key);
 
}

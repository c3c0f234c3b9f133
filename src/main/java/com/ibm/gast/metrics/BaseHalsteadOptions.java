/*
 * Holds the Halstead case-sensitivity flag, false by default; the self-typed parameter R lets
 * setCaseSensitive return the subclass for chaining.
 */
package com.ibm.gast.metrics;

public class BaseHalsteadOptions<R extends BaseHalsteadOptions<?>> {
  
  private boolean caseSensitive;

  BaseHalsteadOptions() {
  }
  
  public boolean isCaseSensitive() {
    return caseSensitive;
  }

  @SuppressWarnings("unchecked")
  public R setCaseSensitive(boolean caseSensitive) {
    this.caseSensitive = caseSensitive;
    return (R) this;
  }
}

/*
 * Chainable options that compute by passing themselves as the options of a new Halstead.
 */
package com.ibm.gast.metrics;

import com.ibm.gast.AstNode;

public class OptionalHalstead extends BaseHalsteadOptions<OptionalHalstead>
{
  OptionalHalstead() {
  }

  public HalsteadMetrics compute(AstNode ast) {
    Halstead h = new Halstead(this);
    return h.compute(ast);
  }
}

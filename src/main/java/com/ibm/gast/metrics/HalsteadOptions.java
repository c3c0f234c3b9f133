package com.ibm.gast.metrics;

/**
 * The inherited setters return BaseHalsteadOptions<?>, not HalsteadOptions.
 */
public class HalsteadOptions extends BaseHalsteadOptions<BaseHalsteadOptions<?>> {

  /* 
   * Really this is a public class that only extends the parent.
   * The parent's setters return this through a cast so that
   * subclasses don't need to redeclare them.
   */

}

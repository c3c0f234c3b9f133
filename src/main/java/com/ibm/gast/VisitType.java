package com.ibm.gast;

/**
 * When a node is visited: before or after its children.
 */
public enum VisitType {
  /**
   * Before comes ahead of all the children; After follows them all.
   */
  Before,
  After
}

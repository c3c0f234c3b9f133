package com.ibm.gast;

/**
 * Hands a node, under one of its tags, on to a visitor.
 */
public interface NodeDispatcher {

  /**
   * Called once per tag and event; tag is null for an untagged node.
   */
  void dispatch(NodeVisitor h, AstNode node, AstNodeTag tag, VisitType eventType);
}

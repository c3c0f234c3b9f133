/*
 * Receives a node, visited before or after its children.
 */
package com.ibm.gast;

public interface NodeVisitor {

  void visitAstNode(AstNode node, VisitType eventType);
}

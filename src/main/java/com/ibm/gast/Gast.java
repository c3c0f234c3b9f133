package com.ibm.gast;

import java.util.ArrayList;
import java.util.List;

/**
 * Walks an AST depth-first. For each node, every registered dispatcher
 * is called once per tag of the node (once with a null tag when it has
 * none) before its children are walked, and again after.
 */
public class Gast {

  private final List<NodeDispatcher> dispatchers = new ArrayList<>();

  public void registerDispatcher(NodeDispatcher dispatcher) {
    dispatchers.add(dispatcher);
  }

  public void walk(AstNode node, NodeVisitor visitor) {
    dispatch(node, visitor, VisitType.Before);
    for (AstNode child : node.getChildren()) {
      walk(child, visitor);
    }
    dispatch(node, visitor, VisitType.After);
  }

  private void dispatch(AstNode node, NodeVisitor visitor, VisitType eventType) {
    // Tags are read once per event; each dispatcher gets all of them before the next dispatcher
    // runs.
    List<AstNodeTag> tags = node.getTags();
    for (NodeDispatcher dispatcher : dispatchers) {
      // An untagged node is still dispatched once, with a null tag, so dispatchers must accept
      // null.
      if (tags.isEmpty()) {
        dispatcher.dispatch(visitor, node, null, eventType);
      }
      for (AstNodeTag tag : tags) {
        dispatcher.dispatch(visitor, node, tag, eventType);
      }
    }
  }
}

/*
 * Holds one node of a generic tree: tags kept in insertion order, each with its own attribute map,
 * plus ordered children; adders return the node so calls chain.
 */
package com.ibm.gast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A node of the generic AST: ordered tags, each with its own
 * attribute map, and ordered children.
 */
public class AstNode {

  private final Map<AstNodeTag, Map<String, Object>> tags = new LinkedHashMap<>();
  private final List<AstNode> children = new ArrayList<>();

  public AstNode() {
  }

  public AstNode addTag(AstNodeTag tag, Map<String, Object> attributes) {
    // Re-adding a tag replaces its map but keeps the tag's first position.
    tags.put(tag, attributes);
    return this;
  }

  public AstNode addChild(AstNode child) {
    children.add(child);
    return this;
  }

  public List<AstNodeTag> getTags() {
    return new ArrayList<>(tags.keySet());
  }

  public Map<String, Object> getAttributes(AstNodeTag tag) {
    // Unknown tags yield an empty map, never null.
    return tags.getOrDefault(tag, Collections.emptyMap());
  }

  public List<AstNode> getChildren() {
    return children;
  }

  @Override
  public String toString() {
    return "AstNode " + tags;
  }
}

/*
 * Counts Halstead operators and operands in a tree and wraps the counts in a HalsteadMetrics.
 * compute walks the tree with a new MetricsWalker, whose dispatcher forwards a node only under a
 * null tag or its first tag. compute then reads the walker's totals and its sets of distinct
 * values. Each entered node tagged OPERATOR or OPERAND contributes its String "value" attribute,
 * lowercased unless the options ask for case sensitivity. Missing or non-String values are logged
 * and skipped.
 */
package com.ibm.gast.metrics;

import com.ibm.gast.AstNode;
import com.ibm.gast.AstNodeTag;
import com.ibm.gast.Gast;
import com.ibm.gast.NodeDispatcher;
import com.ibm.gast.NodeVisitor;
import com.ibm.gast.VisitType;
import com.ibm.gast.core.tags.CoreTags;
import com.ibm.gast.validator.Args;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class Halstead {

  private static final Logger L = LoggerFactory.getLogger(Halstead.class);

  /**
   * The walker reads this through Halstead.this on every value, so a change to the options object
   * after construction affects later compute calls.
   */
  private final BaseHalsteadOptions<?> opts;

  public Halstead(BaseHalsteadOptions<?> opts) {
    Args.argNotNull(opts);
    this.opts = opts;
  }


  public HalsteadMetrics compute(AstNode node) {
    Args.argNotNull(node);
    MetricsWalker w = new MetricsWalker();
    Gast g = new Gast();
    g.registerDispatcher(new MetricsNodeDispatcher());
    g.walk(node, w);
    L.debug("Halstead input data for {}", node);
    L.debug("Operators: {}", w.operators);
    L.debug("Distinct operators: {}", w.operatorsSet);
    L.debug("Operands: {}", w.operands);
    L.debug("Distinct operands: {}", w.operandsSet);
    // Distinct counts come from the set sizes and totals come from the counters, so two "+"
    // operators give 1 distinct and 2 total.
    return new HalsteadMetrics(
        w.operatorsSet.size(),
        w.operandsSet.size(),
        w.operators,
        w.operands);
  }

  /**
   * We make the dispatcher stateless - the walker will store the
   * state of the dispatcher, the flow and so on.
   */
  private static class MetricsNodeDispatcher implements NodeDispatcher {

    @Override
    public void dispatch(NodeVisitor h, AstNode node, AstNodeTag tag, VisitType eventType) {
      // The walker looks at all of the node's tags: visit it once, under its first tag
      if (tag == null || tag.equals(node.getTags().get(0))) {
        h.visitAstNode(node, eventType);
      }
    }
  }

  private class MetricsWalker implements NodeVisitor {
    
    // The sets of operators and operands
    Set<String> operatorsSet = new HashSet<>();
    Set<String> operandsSet = new HashSet<>();
    
    // The number of operators and operands
    int operators;
    int operands;
    
    @Override
    public void visitAstNode(AstNode node, VisitType eventType) {
      if (eventType.equals(VisitType.Before)) {
        List<AstNodeTag> tags = node.getTags();

        if (tags.contains(CoreTags.OPERATOR)) {
          String v = getSensitiveValue(node, CoreTags.OPERATOR);
          if (v != null) {
            operatorsSet.add(v);
            operators++;
          }
        }
        // This is not an else branch: a node tagged both OPERATOR and OPERAND is counted in both
        // groups.
        if (tags.contains(CoreTags.OPERAND)) {
          String v = getSensitiveValue(node, CoreTags.OPERAND);
          if (v != null) {
            operandsSet.add(v);
            operands++;
          }
        }
      }
    }

    private String getSensitiveValue(AstNode node, AstNodeTag tag) {
      String value = getValue(node, tag);
      if (value == null) {
        return null;
      }
      // When case-insensitive, "If" and "if" collapse into one distinct value, while each still
      // adds to the total.
      if (!Halstead.this.opts.isCaseSensitive()) {
        return value.toLowerCase();
      }
      return value;
    }

    @SuppressWarnings("unchecked")
    private String getValue(AstNode node, AstNodeTag tag) {
      
      Map<String,Object> attrs = node.getAttributes(tag);
      
      // Get the value with the mandatory "value" key 
      Object value = attrs.get("value");
      // A null result covers both an absent key and a key mapped to null; callers then skip the
      // node entirely.
      if (value == null) {
        L.warn("Mandatory 'value' attr not found: {}:{}", node, tag);
        // Bad value
        return null;
      }
      if (value instanceof String) {
        return (String)value;
      } else {
        L.warn("value' attr for not a java.lang.String: {}", node, tag, value.getClass());
        // Bad value (not a String)
        return null;
      }
    }
  }
}

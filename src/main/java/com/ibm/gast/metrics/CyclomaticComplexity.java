/*
 * Computes cyclomatic complexity by walking the tree with a new visitor on each call. The count
 * starts at 1, and each CONTROL_FLOW_STMT node adds its Integer "value" attribute when it is
 * entered. The dispatcher gives each tag to the visitor through setTag before calling
 * visitAstNode, so the visitor acts only on the tag of the current dispatch. For example, nodes
 * with values 1 and 2 give 1 + 1 + 2 = 4.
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

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Computes cyclomatic complexity. It requires an AST whose nodes carry
 * the CoreTags.CONTROL_FLOW_STMT tag and the "value" attribute within,
 * where cyclomatic complexity adds value to its base of 1.
 */
public final class CyclomaticComplexity {

  private static final Logger L = LoggerFactory.getLogger(CyclomaticComplexity.class);

  public CyclomaticComplexity() {
  }
  
  /**
   * Core routine.
   */
  public Integer compute(AstNode node) {
    Args.argNotNull(node);
    MetricsWalker w = new MetricsWalker();
    Gast g = new Gast();
    g.registerDispatcher(new MetricsNodeDispatcher());
    g.walk(node, w);
    L.debug("Cyclomatic complexity input data for {}", node);
    L.debug("Cyclomatic complexity: {}", w.cyclomaticComplexity);
    return w.cyclomaticComplexity;
  }


  private static class MetricsNodeDispatcher implements NodeDispatcher {

    @Override
    public void dispatch(NodeVisitor h, AstNode node, AstNodeTag tag, VisitType eventType) {
      // The cast ties this dispatcher to MetricsWalker; setTag must come first because
      // visitAstNode reads the stored tag.
      MetricsWalker w = (MetricsWalker)h;
      w.setTag(tag);
      w.visitAstNode(node, eventType);
    }
  }

  private class MetricsWalker implements NodeVisitor {

    int cyclomaticComplexity = 1;
    AstNodeTag tag = null;
    
    public void setTag(AstNodeTag tag) {
      this.tag = tag;
    }
    
    @SuppressWarnings("unchecked")
    @Override
    public void visitAstNode(AstNode node, VisitType eventType) {
      if (eventType.equals(VisitType.Before) && tag != null && tag.equals(CoreTags.CONTROL_FLOW_STMT)) {
        Map<String,Object> m = node.getAttributes(CoreTags.CONTROL_FLOW_STMT);
        Object val = m.get("value");
        // A missing or non-Integer value is logged and adds nothing, so the count keeps its
        // current value.
        if (val instanceof Integer) {
          cyclomaticComplexity += (Integer)val;
        } else {
          L.error("Node: {} expected string, found {}", node, val == null ? null : val.getClass());
        }
      }
    }
  }

}

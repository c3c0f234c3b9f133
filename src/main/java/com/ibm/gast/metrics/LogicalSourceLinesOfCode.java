package com.ibm.gast.metrics;

import com.ibm.gast.AstNode;
import com.ibm.gast.AstNodeTag;
import com.ibm.gast.Gast;
import com.ibm.gast.NodeDispatcher;
import com.ibm.gast.NodeVisitor;
import com.ibm.gast.VisitType;
import com.ibm.gast.core.tags.CoreTags;
import com.ibm.gast.validator.Args;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * This is defined as the number of statements.
 * LSLOC requires that the statements are tagged with
 * the CoreTags.STATEMENT tag. If any such tag is encountered,
 * it is counted. Thus:
 * 
 * a = 4 + 3; 
 * 
 * would be 1 if only the outer statement is tagged. We expect
 * the parser to tag the statements in order for LSLOC to
 * be computed well.
 */
public final class LogicalSourceLinesOfCode {

  private static final Logger L = LoggerFactory.getLogger(LogicalSourceLinesOfCode.class);

  public LogicalSourceLinesOfCode() {
  }
  
  /**
   * Core routine.
   */
  public Integer compute(AstNode node) {
    Args.argNotNull(node);
    // A fresh walker per call starts at 0, so counts never carry over between calls.
    MetricsWalker w = new MetricsWalker();
    Gast g = new Gast();
    g.registerDispatcher(new MetricsNodeDispatcher());
    g.walk(node, w);
    L.debug("Logical source lines of code input data for {}", node);
    L.debug("Logical source lines of code: {}", w.lsloc);
    // A tree with no STATEMENT tags gives 0, not null.
    return w.lsloc;
  }


  private static class MetricsNodeDispatcher implements NodeDispatcher {

    @Override
    public void dispatch(NodeVisitor h, AstNode node, AstNodeTag tag, VisitType eventType) {
      // This dispatcher only works with MetricsWalker. The tag is stored first because
      // visitAstNode receives no tag.
      MetricsWalker w = (MetricsWalker)h;
      w.setTag(tag);
      w.visitAstNode(node, eventType);
    }
  }

  private class MetricsWalker implements NodeVisitor {

    int lsloc = 0;
    AstNodeTag tag = null;
    
    public void setTag(AstNodeTag tag) {
      this.tag = tag;
    }
    
    @Override
    public void visitAstNode(AstNode node, VisitType eventType) {
      // Each statement-tagged node is counted once, on entering it
      if (eventType.equals(VisitType.Before) && tag != null && tag.equals(CoreTags.STATEMENT)) {
        lsloc++;
      }
    }
  }
}

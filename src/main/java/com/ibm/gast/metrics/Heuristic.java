package com.ibm.gast.metrics;

import com.ibm.gast.AstNode;
import com.ibm.gast.AstNodeTag;
import com.ibm.gast.Gast;
import com.ibm.gast.NodeDispatcher;
import com.ibm.gast.NodeVisitor;
import com.ibm.gast.VisitType;
import com.ibm.gast.core.tags.CoreTags;
import com.ibm.gast.validator.Args;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * It basically counts the number of 
 * nodes with the core STATEMENT tag,
 * grouped by their optional "nativeStatementType"
 * attribute.
 * 
 * It returns a histogram of the stmt type 
 * frequency based on that type.
 * 
 *  For example, a "routine" could be
 * given this model:
 *  hist['__notclassified'] = <numOfStmtWithNoType>
 *  hist['function'] = <numOfFunctions>
 *  hist['jump'] = <numOfJumps>
 *  ...
 *  
 *  Using this data structure the caller can either
 *  abstract away the numbers, but just focusing in to
 *  its categories, or by manipulating the numbers either
 *  individually per category or for all of the categories.  
 * 
 */
public final class Heuristic {

  private static final Logger L = LoggerFactory.getLogger(Heuristic.class);

  public Heuristic() {
  }
  
  /**
   * Core routine.
   */
  public Map<String,Integer> compute(AstNode node) {
    Args.argNotNull(node);
    // A new walker per call means each returned map is independent of earlier calls.
    MetricsWalker w = new MetricsWalker();
    Gast g = new Gast();
    g.registerDispatcher(new MetricsNodeDispatcher());
    g.walk(node, w);
    L.debug("Heuristic input data for {}", node);
    L.debug("Heuristic: {}", w.stmtHisto);
    // The map is empty when no STATEMENT-tagged node is found.
    return w.stmtHisto;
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

    Map<String,Integer> stmtHisto = new HashMap<String,Integer>();
    AstNodeTag tag = null;
    
    public void setTag(AstNodeTag tag) {
      this.tag = tag;
    }
    
    @SuppressWarnings("unchecked")
    @Override
    public void visitAstNode(AstNode node, VisitType eventType) {

      // A node is counted on entry under the STATEMENT tag only, so a node with several tags
      // counts once, while nested statements each count.
      if (eventType.equals(VisitType.Before) && tag != null && tag.equals(CoreTags.STATEMENT)) {
        // Get the type; statements without one are counted as "__notclassified"
        Map<String,Object> m = node.getAttributes(CoreTags.STATEMENT);
        Object val = m.get("nativeStatementType");
        String type = "__notclassified";
        // The type must be a String for the cast. Trim and lowercase make " Jump" and "jump" one
        // key, and a type that normalizes to "__notclassified" shares that key.
        if (val != null) {
          type = ((String)val).trim().toLowerCase();
        } 
        if (!stmtHisto.containsKey(type)) {
          stmtHisto.put(type, 0);
        }
        Integer cnt = stmtHisto.get(type);
        stmtHisto.put(type, cnt + 1);
      }
    }
  }

}

/*
 * Tests the tree metrics: cyclomatic complexity from CONTROL_FLOW_STMT values, logical lines from
 * STATEMENT tags, the maintenance index formula and per-type statement counts. It also shares a
 * node-building helper and a sample if statement with HalsteadTest.
 */
package com.ibm.gast.metrics;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.ibm.gast.AstNode;
import com.ibm.gast.AstNodeTag;
import com.ibm.gast.core.tags.CoreTags;

import java.util.Map;

import org.junit.jupiter.api.Test;

class MetricsTest {

  /**
   * Builds a node with a single tag; Map.of throws NullPointerException on a null key or value.
   */
  static AstNode node(AstNodeTag tag, String key, Object value) {
    return new AstNode().addTag(tag, Map.of(key, value));
  }

  /**
   * if (a > b) max = a;
   */
  static AstNode ifStatement() {
    AstNode greater = node(CoreTags.OPERATOR, "value", ">")
        .addChild(node(CoreTags.OPERAND, "value", "a"))
        .addChild(node(CoreTags.OPERAND, "value", "b"));
    // The spaces and capital here are expected to be normalised, since the heuristic test counts
    // this node under assignment.
    AstNode assign = node(CoreTags.STATEMENT, "nativeStatementType", " Assignment ")
        .addTag(CoreTags.OPERATOR, Map.of("value", "="))
        .addChild(node(CoreTags.OPERAND, "value", "max"))
        .addChild(node(CoreTags.OPERAND, "value", "a"));
    return node(CoreTags.STATEMENT, "nativeStatementType", "if")
        .addTag(CoreTags.CONTROL_FLOW_STMT, Map.of("value", 1))
        .addTag(CoreTags.OPERATOR, Map.of("value", "if"))
        .addChild(greater)
        .addChild(assign);
  }

  @Test
  void cyclomaticComplexityAddsEachControlFlowValueToOne() {
    // The only control-flow value is 1, so the result is 1 + 1 = 2.
    assertEquals(2, Metrics.cyclomaticComplexity(ifStatement()));
  }

  @Test
  void cyclomaticComplexitySkipsValuesThatAreNotIntegers() {
    AstNode ast = new AstNode()
        .addChild(node(CoreTags.CONTROL_FLOW_STMT, "value", "1"))
        .addChild(node(CoreTags.CONTROL_FLOW_STMT, "kind", "loop"))
        .addChild(node(CoreTags.CONTROL_FLOW_STMT, "value", 3));
    // The string "1" and the missing value key are skipped, leaving 1 + 3 = 4.
    assertEquals(4, Metrics.cyclomaticComplexity(ast));
  }

  @Test
  void logicalSourceLinesOfCodeCountsStatements() {
    // Only the root and the assignment carry STATEMENT.
    assertEquals(2, Metrics.logicalSourceLinesOfCode(ifStatement()));
  }

  @Test
  void maintenanceIndexFollowsTheFormula() {
    // The first argument enters the 5.2·ln term, the second the 0.23 term and the third the
    // 16.2·ln term.
    assertEquals(171 - 5.2 * Math.log(20) - 0.23 * 2 - 16.2 * Math.log(3),
        Metrics.maintenanceIndex(20, 2, 3), 1e-9);
  }

  @Test
  void maintenanceIndexLeavesOutLogTermsAtZero() {
    // With the first and third arguments at zero, their ln terms, which would be negative
    // infinity, are dropped, leaving 171 − 0.23·1.
    assertEquals(171 - 0.23, Metrics.maintenanceIndex(0, 1, 0), 1e-9);
  }

  @Test
  void maintenanceIndexRejectsOutOfRangeArguments() {
    assertThrows(IllegalArgumentException.class, () -> Metrics.maintenanceIndex(-0.5, 1, 0));
    // A second argument of 0 is rejected, as are negative first or third arguments.
    assertThrows(IllegalArgumentException.class, () -> Metrics.maintenanceIndex(0, 0, 0));
    assertThrows(IllegalArgumentException.class, () -> Metrics.maintenanceIndex(0, 1, -1));
  }

  @Test
  void heuristicCountsStatementsPerNativeType() {
    AstNode ast = ifStatement()
        .addChild(node(CoreTags.STATEMENT, "nativeStatementType", "IF"))
        .addChild(node(CoreTags.STATEMENT, "label", "x"));
    // IF joins the two if statements without regard to case, and a statement lacking
    // nativeStatementType counts under __notclassified.
    assertEquals(Map.of("if", 2, "assignment", 1, "__notclassified", 1), Metrics.heuristic(ast));
  }

  @Test
  void everyAstMetricRejectsANullAst() {
    // Each metric that takes a tree is expected to reject null with IllegalArgumentException
    // rather than NullPointerException.
    assertThrows(IllegalArgumentException.class, () -> Metrics.halstead().compute(null));
    assertThrows(IllegalArgumentException.class, () -> Metrics.cyclomaticComplexity(null));
    assertThrows(IllegalArgumentException.class, () -> Metrics.logicalSourceLinesOfCode(null));
    assertThrows(IllegalArgumentException.class, () -> Metrics.heuristic(null));
  }
}

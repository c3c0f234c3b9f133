/*
 * Tests the Halstead metrics on small hand-built trees. It checks how operators and operands are
 * counted from their string "value" attributes, the figures derived from those counts, the
 * case-sensitive option and the argument checks of HalsteadMetrics.
 */
package com.ibm.gast.metrics;

import static com.ibm.gast.metrics.MetricsTest.node;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.ibm.gast.AstNode;
import com.ibm.gast.core.tags.CoreTags;

import org.junit.jupiter.api.Test;

class HalsteadTest {

  /**
   * (a + b) * A
   */
  private static AstNode expression() {
    AstNode plus = node(CoreTags.OPERATOR, "value", "+")
        .addChild(node(CoreTags.OPERAND, "value", "a"))
        .addChild(node(CoreTags.OPERAND, "value", "b"));
    return node(CoreTags.OPERATOR, "value", "*")
        .addChild(plus)
        .addChild(node(CoreTags.OPERAND, "value", "A"));
  }

  @Test
  void computesTheFiguresFromOperatorsAndOperands() {
    HalsteadMetrics m = Metrics.halstead().compute(expression());
    assertEquals(2, m.getDistinctOperators());
    assertEquals(2, m.getDistinctOperands());
    assertEquals(2, m.getOperators());
    // Operands a, b and A count three times, but case is ignored by default, so only two are
    // distinct.
    assertEquals(3, m.getOperands());
    assertEquals(4, m.getVocabulary());
    assertEquals(5, m.getLength());
    // Expected figures follow from n1 = 2, n2 = 2, N1 = 2, N2 = 3: 2·log2 2 + 2·log2 2 = 4, 5·log2
    // 4 = 10, difficulty (2/2)·(3/2) = 1.5 and effort 10·1.5 = 15.
    assertEquals(4, m.getCalculatedLength(), 1e-9);
    assertEquals(10, m.getVolume(), 1e-9);
    assertEquals(1.5, m.getDificulty(), 1e-9);
    assertEquals(15, m.getEffort(), 1e-9);
    assertEquals(10 / 3000.0, m.getDeliveredBugs(), 1e-9);
    assertEquals(15 / 18.0, m.getTimeToImplement(), 1e-9);
    assertEquals(2 / 3.0, m.getProgramLevel(), 1e-9);
  }

  @Test
  void countsANodeWithSeveralTagsOnce() {
    // Operators are >, = and if, and operands are a, b, max and a; nodes carrying several tags
    // still count once.
    HalsteadMetrics m = Metrics.halstead().compute(MetricsTest.ifStatement());
    assertEquals(3, m.getOperators());
    assertEquals(4, m.getOperands());
  }

  @Test
  void caseSensitiveOptionKeepsCaseApart() {
    HalsteadMetrics m = new Halstead(new HalsteadOptions().setCaseSensitive(true))
        .compute(expression());
    // With case kept, a and A are distinct, giving three.
    assertEquals(3, m.getDistinctOperands());
    assertEquals(3, m.getOperands());
  }

  @Test
  void skipsNodesWithoutAStringValue() {
    // The operator's value is an Integer and the operand has no value key, so neither is expected
    // to count.
    AstNode ast = node(CoreTags.OPERATOR, "value", 7)
        .addChild(node(CoreTags.OPERAND, "name", "x"));
    HalsteadMetrics m = Metrics.halstead().compute(ast);
    assertEquals(0, m.getOperators());
    assertEquals(0, m.getOperands());
  }

  @Test
  void rejectsInconsistentCounts() {
    assertThrows(IllegalArgumentException.class, () -> new HalsteadMetrics(-1, 0, 0, 0));
    assertThrows(IllegalArgumentException.class, () -> new HalsteadMetrics(0, -1, 0, 0));
    // Counts are also expected to be rejected when the first argument exceeds the third, or the
    // second exceeds the fourth.
    assertThrows(IllegalArgumentException.class, () -> new HalsteadMetrics(2, 0, 1, 0));
    assertThrows(IllegalArgumentException.class, () -> new HalsteadMetrics(0, 2, 0, 1));
  }
}

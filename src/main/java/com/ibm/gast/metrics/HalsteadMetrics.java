/*
 * Derives the Halstead measures from four counts, all in the constructor, and exposes them through
 * getters. Nothing changes them after construction. Take n1=2, n2=3, N1=4, N2=6: vocabulary 5,
 * length 10, calculated length 3·log2 3 + 2·log2 2 ≈ 6.75 and volume 10·log2 5 ≈ 23.22. The same
 * counts give difficulty 2, effort ≈ 46.44, delivered bugs ≈ 0.0077, time ≈ 2.58 and program level
 * 0.5.
 */
package com.ibm.gast.metrics;

import com.ibm.gast.validator.Args;

public class HalsteadMetrics {

  private static final double LOG_10_2 = Math.log10(2);

  private int distinctOperators;
  private int distinctOperands;
  private int operators;
  private int operands;
  private int vocabulary;
  private int length;
  private double calculatedLength;
  private double volume;
  private double dificulty;
  private double effort;
  private double deliveredBugs;
  private double timeToImplement;
  private double programLevel;

  public HalsteadMetrics(int distinctOperators, int distinctOperands, int operators, int operands) {
    Args.argCheck(0 <= distinctOperators);
    Args.argCheck(0 <= distinctOperands);
    // Distinct counts may never exceed totals; together with the non-negative checks above, this
    // keeps the totals non-negative as well.
    Args.argCheck(distinctOperators <= operators);
    Args.argCheck(distinctOperands <= operands);
    this.distinctOperators = distinctOperators; // n1
    this.distinctOperands = distinctOperands; // n2
    this.operators = operators;  //N1
    this.operands = operands; // N2
    this.vocabulary = this.distinctOperands + this.distinctOperators; // Vocabulary = n1 + n2
    this.length = this.operands + this.operators; // Length = N1 + N2
    if (this.distinctOperands != 0) {
      // This is guarded because log2(0) is negative infinity, and 0 times that is NaN.
      this.calculatedLength += this.distinctOperands * log2(this.distinctOperands);
    }
    if (this.distinctOperators > 0) {
      this.calculatedLength += this.distinctOperators * log2(this.distinctOperators);
    }
    // Volume = Lenght * log2(vocabulary)
    if (this.vocabulary > 0) {
      // With an empty vocabulary the volume stays 0, which also zeroes effort, delivered bugs and
      // time below.
      this.volume = this.length * log2(this.vocabulary);
    }
    // Dificulty = n1/2 * N2/n2
    if (this.distinctOperands == 0) {
      this.dificulty = 0;
    } else {
      // This computes n1·N2/n2/2; with the example counts, 2·6/3/2 = 2.
      this.dificulty = (double) (this.distinctOperators * this.operands) / this.distinctOperands / 2;
    }
    // Effort = D * V
    this.effort = this.volume * this.dificulty;
    // Delivered bgus = V / 3000
    this.deliveredBugs = this.volume / 3000.0;
    // Time to Implement = E / 18 [seconds]
    this.timeToImplement = this.effort / 18;
    // the level of abstraction is computed from the other metrics
    if (this.distinctOperators == 0 || this.operands == 0) {
      this.programLevel = 0;
    } else {
      // This computes 2·n2/(n1·N2), the reciprocal of difficulty whenever both are non-zero: 6/12
      // = 0.5 in the example.
      this.programLevel = (2.0 * this.distinctOperands) / (this.distinctOperators * operands);
    }
  }

  public int getDistinctOperators() {
    return distinctOperators;
  }

  public int getDistinctOperands() {
    return distinctOperands;
  }

  public int getOperators() {
    return operators;
  }

  public int getOperands() {
    return operands;
  }

  public int getVocabulary() {
    return vocabulary;
  }

  public int getLength() {
    return length;
  }

  public double getCalculatedLength() {
    return calculatedLength;
  }

  public double getVolume() {
    return volume;
  }

  public double getDificulty() {
    return dificulty;
  }

  public double getEffort() {
    return effort;
  }

  public double getDeliveredBugs() {
    return deliveredBugs;
  }

  public double getTimeToImplement() {
    return timeToImplement;
  }

  public double getProgramLevel() {
    return programLevel;
  }

  static double log2(int x) {
    // Changes base using the cached log10(2); log2(8) = 0.903/0.301 = 3.
    return Math.log10(x) / LOG_10_2;
  }

  @Override
  public String toString() {
    return "HalsteadMetrics [distinctOperators=" + distinctOperators + ", distinctOperands="
        + distinctOperands + ", operators=" + operators + ", operands=" + operands
        + ", vocabulary=" + vocabulary + ", length=" + length + ", calculatedLength="
        + calculatedLength + ", volume=" + volume + ", dificulty=" + dificulty + ", effort="
        + effort + ", deliveredBugs=" + deliveredBugs + ", timeToImplement=" + timeToImplement
        + ", programLevel=" + programLevel + "]";
  }

}

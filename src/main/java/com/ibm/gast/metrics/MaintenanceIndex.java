package com.ibm.gast.metrics;

import com.ibm.gast.validator.Args;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Maintenance index - HV = Halstead Volume, CC = Cyclomatic Complexity and LSLOC = Logical Source Lines of Code
 * 
 *     MI = 171 - 5.2 * ln(HV) - 0.23 * CC - 16.2 * ln(LSLOC)
 * 
 * A logarithmic term is left out when its argument is 0.
 */
public class MaintenanceIndex {

  private static final Logger L = LoggerFactory.getLogger(MaintenanceIndex.class);

  /**
   * @param halsteadVolume >= 0
   * @param cyclomaticComplexity >= 1
   * @param logicalSourceLinesOfCode >= 0
   * @return Computed maintenance index
   */
  public double compute(
      double halsteadVolume,
      int cyclomaticComplexity,
      int logicalSourceLinesOfCode) {
    Args.argCheck(0 <= halsteadVolume);
    Args.argCheck(1 <= cyclomaticComplexity);
    Args.argCheck(0 <= logicalSourceLinesOfCode);

    // With HV=100, CC=5 and LSLOC=10: 171 - 23.95 - 1.15 - 37.30 ≈ 108.60.
    double maintenanceIndex = 171;
    // ln(0) is -Infinity; skipping the term treats 0 like 1. The LSLOC term is handled the same
    // way.
    if (halsteadVolume > 0) {
      maintenanceIndex += -5.2 * Math.log(halsteadVolume);
    }
    maintenanceIndex += -0.23 * cyclomaticComplexity;
    if (logicalSourceLinesOfCode > 0) {
      maintenanceIndex += -16.2 * Math.log(logicalSourceLinesOfCode);
    }
    L.debug("Halstead volume: {}", halsteadVolume);
    L.debug("Cyclomatic complexity: {}", cyclomaticComplexity);
    L.debug("Logical source lines of code: {}", logicalSourceLinesOfCode);
    L.debug("Maintenance index: {}", maintenanceIndex);
    return maintenanceIndex;
  }
}

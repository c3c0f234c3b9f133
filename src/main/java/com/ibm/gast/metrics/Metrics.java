package com.ibm.gast.metrics;

import com.ibm.gast.AstNode;

import java.util.Map;

/**
 * This class represents this component. The methods return
 * the results of the classes that provide the actual computation
 * for convenience.
 */
public final class Metrics {


  /**
   * This is the public Halstead factory method for the Halstead family 
   * of metrics: an optional Halstead builder is returned. The
   * user is to set some options and then really to "compute(ast)".
   * 
   * @return Optional Halstead builder
   */
  public static OptionalHalstead halstead() {
    // Case sensitivity starts false, so names are lowercased unless setCaseSensitive(true) is
    // called before compute.
    return new OptionalHalstead();
  }

  
  /**
   * Computes the Cyclomatic Complexity (CC)
   * 
   * @return A Cyclomatic Complexity value
   */
  public static Integer cyclomaticComplexity(AstNode ast) {
    // Each call builds a new computer, so calls share no state.
    return new CyclomaticComplexity().compute(ast);
  }


  /**
   * Computes the Logical Source Lines of Code (LSLOC)
   * 
   * @return A Logical Source Lines of Code value
   */
  public static Integer logicalSourceLinesOfCode(AstNode ast) {
    return new LogicalSourceLinesOfCode().compute(ast);
  }

  
  /**
   * Computes the maintenance index
   * 
   * @param halsteadVolume >= 0
   * @param cyclomaticComplexity >= 1
   * @param logicalSourceLinesOfCode >= 0
   * @return computed maintenance index
   */
  public static Double maintenanceIndex(
      double halsteadVolume,
      int cyclomaticComplexity,
      int logicalSourceLinesOfCode) {

    // The result is boxed. Arguments go through MaintenanceIndex's checks, so a complexity of 0
    // fails them.
    return new MaintenanceIndex().compute(
        halsteadVolume,
        cyclomaticComplexity,
        logicalSourceLinesOfCode);
  }
  
  /**
   * Counts the statements of the given AST per native statement type.
   * @param ast An arbitrary AST tree for which you compute the statements per type
   * @return A dict (map) keyed by statement type where the value is a count of the number of occurrences of that type
   */
  public static Map<String,Integer> heuristic(AstNode ast) {
    return new Heuristic().compute(ast);
  }
}

/*
 * Tag values a node can carry, each with its own attribute map.
 */
package com.ibm.gast.core.tags;

import com.ibm.gast.AstNodeTag;

public enum CoreTags implements AstNodeTag {
  STATEMENT,
  OPERATOR,
  OPERAND,
  CONTROL_FLOW_STMT
}

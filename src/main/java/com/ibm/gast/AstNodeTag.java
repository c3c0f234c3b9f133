package com.ibm.gast;

/**
 * The type of a tag that an AST node carries. Tag enums implement it.
 */
public interface AstNodeTag {
}

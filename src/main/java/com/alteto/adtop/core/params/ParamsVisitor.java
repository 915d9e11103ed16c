/*
 * Turns a caller's code id into the id used for one ad type.
 */
package com.alteto.adtop.core.params;

public interface ParamsVisitor {
    public String getCodeId(String codeId);
}

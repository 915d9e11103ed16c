/*
 * Immutable holder of one recharge request's values, set once in the constructor and stored as
 * given with no checks.
 */
package com.talvadex.sdk;

/**
 * 充值参数，交给插件的recharge
 */
public class PayParams {
    private final double amount;
    private final String description;
    private final String codeNo;
    private final String notifyUrl;
    private final String extend;
    private final String roleId;
    private final String roleName;
    private final String roleServerName;
    private final String roleServerId;

    /**
     * Arguments follow ISdk.recharge's order with the listener left out, so a call can be copied
     * across without reordering.
     */
    public PayParams(double amount, String description, String codeNo, String notifyUrl, String extend,
                     String roleId, String roleName, String roleServerName, String roleServerId) {
        this.amount = amount;
        this.description = description;
        this.codeNo = codeNo;
        this.notifyUrl = notifyUrl;
        this.extend = extend;
        this.roleId = roleId;
        this.roleName = roleName;
        this.roleServerName = roleServerName;
        this.roleServerId = roleServerId;
    }

    /**
     * The amount is the double as received; no rounding or currency scaling is applied here.
     */
    public double getAmount() {
        return amount;
    }

    public String getDescription() {
        return description;
    }

    public String getCodeNo() {
        return codeNo;
    }
}

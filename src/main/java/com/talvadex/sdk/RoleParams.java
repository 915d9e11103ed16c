/*
 * Immutable snapshot of one role's details, fixed in the constructor.
 */
package com.talvadex.sdk;

/**
 * 角色信息，交给插件的synRoleInfo
 */
public class RoleParams {
    private final String roleName;
    private final String roleServer;
    private final String roleCamp;
    private final String roleGrade;
    private final String roleId;
    private final String roleServerId;

    /**
     * Parameter order matches ISdk.synRoleInfo exactly, including roleServer before roleCamp, so
     * arguments can be passed straight through.
     */
    public RoleParams(String roleName, String roleServer, String roleCamp, String roleGrade, String roleId,
                      String roleServerId) {
        this.roleName = roleName;
        this.roleServer = roleServer;
        this.roleCamp = roleCamp;
        this.roleGrade = roleGrade;
        this.roleId = roleId;
        this.roleServerId = roleServerId;
    }

    @Override
    public String toString() {
        // Null fields print as the word null inside quotes, so a null roleCamp gives
        // roleCamp='null'.
        return "RoleParams{roleName='" + roleName + "', roleServer='" + roleServer + "', roleCamp='" + roleCamp
                + "', roleGrade='" + roleGrade + "', roleId='" + roleId + "', roleServerId='" + roleServerId + "'}";
    }
}

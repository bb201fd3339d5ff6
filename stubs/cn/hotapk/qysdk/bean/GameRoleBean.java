/*
 * Stand-in for the QuYou sign-in/payment SDK, a service that is not rebuilt here: the game role
 * that the game reports with setGameRole and pay.
 */
package cn.hotapk.qysdk.bean;

public class GameRoleBean {
    private String serverID;
    private String serverName;
    private String gameRoleID;
    private String gameRoleName;
    private String level;
    private String vipLevel;
    private String gameRolePower;
    private String roleCreateTime;
    private boolean createRole;

    public void setServerID(String serverID) {
        this.serverID = serverID;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public void setGameRoleID(String gameRoleID) {
        this.gameRoleID = gameRoleID;
    }

    public void setGameRoleName(String gameRoleName) {
        this.gameRoleName = gameRoleName;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setVipLevel(String vipLevel) {
        this.vipLevel = vipLevel;
    }

    public void setGameRolePower(String gameRolePower) {
        this.gameRolePower = gameRolePower;
    }

    public void setRoleCreateTime(String roleCreateTime) {
        this.roleCreateTime = roleCreateTime;
    }

    public void setCreateRole(boolean createRole) {
        this.createRole = createRole;
    }

    @Override
    public String toString() {
        return "role{server=" + serverID + "/" + serverName + ", id=" + gameRoleID + ", name=" + gameRoleName
                + ", level=" + level + ", vip=" + vipLevel + ", power=" + gameRolePower
                + ", created=" + roleCreateTime + ", createRole=" + createRole + "}";
    }
}

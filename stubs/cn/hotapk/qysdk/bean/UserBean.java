/*
 * Stand-in for the QuYou sign-in/payment SDK, a service that is not rebuilt here: the signed-in
 * user that the SDK hands to its login and switch-account listeners.
 */
package cn.hotapk.qysdk.bean;

public class UserBean {
    private final String token;
    private final String uID;
    private final String userName;
    private final String realName;
    private final int age;

    public UserBean(String token, String uID, String userName, String realName, int age) {
        this.token = token;
        this.uID = uID;
        this.userName = userName;
        this.realName = realName;
        this.age = age;
    }

    public String getToken() {
        return token;
    }

    public String getuID() {
        return uID;
    }

    public String getUserName() {
        return userName;
    }

    public String getRealName() {
        return realName;
    }

    public int getAge() {
        return age;
    }
}

/*
 * Response whose data is a UserInfo profile: ids, names, contact and login fields, channel data,
 * point balance and expiry data. UserInfo is an inner non-static class, so building one directly
 * needs an enclosing User.
 */
package proj.http_retrofit.bean;

public class User {

    public int code;
    public String msg;
    public UserInfo data;

    public class UserInfo {
        public int userId;
        public String username;
        public String nickname;
        public String password;
        public String phone;
        public String avatar;
        public String signature;
        public int counter;
        public String salt;
        public String delFlag;
        public int status;
        public String lastIp;
        public String lastLoginTime;
        public String createTime;
        public String registerTime;
        public int userType;
        public String phoneId;
        public String deviceId;
        public int point;
        public String channelCode;
        public String channelName;
        public String provid;
        public String openid;
        public int isExpire;
        /**
         * Kept as a long, unlike the string time fields above.
         */
        public long expirationTime;
        public String birthday;
        public int fansNum;
        public int sex;

    }

}

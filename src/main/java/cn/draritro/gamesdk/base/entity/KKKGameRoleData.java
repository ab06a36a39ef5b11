/*
 * Describes a player's role for reporting: identity, server, levels, currency, profession, party,
 * a list of RoleFriend entries and charge totals. Every String field starts as an empty string
 * except power, which starts as "0". onlineTime starts at 0 and friendList at null. toString
 * serializes the object to JSON with fastjson, which reads the getters, so the getters decide
 * which keys appear.
 */
package cn.draritro.gamesdk.base.entity;

import cn.draritro.gamesdk.base.track.ActionIDUtils;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;
import java.util.List;

/**
 * 上报数据实体类<br>
 */
public class KKKGameRoleData implements Serializable {

    /**
     * Computed once by ActionIDUtils.getActionID when the class loads, then shared by all
     * instances. As a static field without a getter it does not appear in the toString JSON.
     */
    public static final String ROLE_ACTION_ID = ActionIDUtils.getActionID();


    /**
     * All of these are plain strings with no checks, so the numeric and non-null rules in these
     * comments depend on the caller. Passing null to a setter replaces the empty default with
     * null.
     */
    private String roleId = ""; //当前登录的玩家角色ID，必须为数字
    private String roleName = ""; //当前登录的玩家角色名，不能为空，不能为null
    private String roleLevel = ""; //当前登录的玩家角色等级，不能为空，不能为null
    private String roleCTime = ""; //用户创建角色时间为秒单位的时间戳
    private String roleLevelMTime = ""; //用户角色升级时间为秒单位的时间戳（可选）
    private String serverName = ""; //游戏区服名称，必须为数字
    private String serverId = ""; //游戏区服ID，不能为空，不能为null
    private String vipLevel = ""; //当前角色的VIP等级（若没有，填0）
    private String userMoney = ""; //当前用户拥有的游戏币数量，若没有，填0
    private String professionId = ""; //角色职业ID
    private String profession = ""; //角色职业名称
    private String gender = ""; //0代表男，未填充，1代表女
    /**
     * Defaults to "0" rather than "", unlike the other string fields.
     */
    private String power = "0"; //战斗力或其他相关游戏指数
    /**
     * Counted in seconds in an int, which holds up to 2147483647 seconds, about 68 years.
     */
    private int onlineTime; //用户在线时间（只能精确至秒）
    private String partyId = ""; //公会ID号
    private String partyName = ""; //公会名称
    private String partyLevel = ""; //公会等级
    private String partyRoleId = ""; //角色在公会的ID
    private String partyRoleName = ""; //角色在公会的名称
    private String fortLevel = ""; //堡垒等级
    private String petLevel = ""; //宠物等级
    // 关系网，具体结构如下
    //        {
    //            'roleid':'1125', //好友ID
    //            'intimacy':'2' , //亲密度
    //            'nexusid':'1',   //关系ID
    //            'nexusname':'旧友', //关系名对应于关系ID定义列表
    //        }
    private List<RoleFriend> friendList =  null;
    private String stage = ""; //阶位std
    private String gloryLevel = ""; //荣耀等级
    private String todayCharge = ""; //今日周月累充消
    private String totalCharge = ""; //累计消费（标准）


    public String getRoleId() {
        return roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public String getRoleCTime() {
        return roleCTime;
    }

    public String getRoleLevelMTime() {
        return roleLevelMTime;
    }

    public String getServerName() {
        return serverName;
    }

    public String getServerId() {
        return serverId;
    }

    public String getVipLevel() {
        return vipLevel;
    }

    public String getUserMoney() {
        return userMoney;
    }

    public String getProfessionId() {
        return professionId;
    }

    public String getProfession() {
        return profession;
    }

    public String getGender() {
        return gender;
    }

    public String getPower() {
        return power;
    }

    public int getOnlineTime() {
        return onlineTime;
    }

    public String getPartyId() {
        return partyId;
    }

    public String getPartyName() {
        return partyName;
    }

    public String getPartyLevel() {
        return partyLevel;
    }

    public String getPartyRoleId() {
        return partyRoleId;
    }

    public String getPartyRoleName() {
        return partyRoleName;
    }

    public String getFortLevel() {
        return fortLevel;
    }

    public String getPetLevel() {
        return petLevel;
    }

    public List<RoleFriend> getFriendList() {
        return friendList;
    }

    public String getStage() {
        return stage;
    }

    public String getGloryLevel() {
        return gloryLevel;
    }

    public String getTodayCharge() {
        return todayCharge;
    }

    public String getTotalCharge() {
        return totalCharge;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public void setRoleCTime(String roleCTime) {
        this.roleCTime = roleCTime;
    }

    public void setRoleLevelMTime(String roleLevelMTime) {
        this.roleLevelMTime = roleLevelMTime;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public void setVipLevel(String vipLevel) {
        this.vipLevel = vipLevel;
    }

    public void setUserMoney(String userMoney) {
        this.userMoney = userMoney;
    }

    public void setProfessionId(String professionId) {
        this.professionId = professionId;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setPower(String power) {
        this.power = power;
    }

    public void setOnlineTime(int onlineTime) {
        this.onlineTime = onlineTime;
    }

    public void setPartyId(String partyId) {
        this.partyId = partyId;
    }

    public void setPartyName(String partyName) {
        this.partyName = partyName;
    }

    public void setPartyLevel(String partyLevel) {
        this.partyLevel = partyLevel;
    }

    public void setPartyRoleId(String partyRoleId) {
        this.partyRoleId = partyRoleId;
    }

    public void setPartyRoleName(String partyRoleName) {
        this.partyRoleName = partyRoleName;
    }

    public void setFortLevel(String fortLevel) {
        this.fortLevel = fortLevel;
    }

    public void setPetLevel(String petLevel) {
        this.petLevel = petLevel;
    }

    /**
     * Keeps the caller's list itself, so later additions to that list appear here and in toString.
     */
    public void setFriendList(List<RoleFriend> friendList) {
        this.friendList = friendList;
    }

    public void setStage(String stage) {
        this.stage = stage;
    }

    public void setGloryLevel(String gloryLevel) {
        this.gloryLevel = gloryLevel;
    }

    public void setTodayCharge(String todayCharge) {
        this.todayCharge = todayCharge;
    }

    public void setTotalCharge(String totalCharge) {
        this.totalCharge = totalCharge;
    }


    @Override
    public String toString() {
        // fastjson's default settings omit keys whose getter returns null, so an unset friendList
        // or a string set to null is left out. Empty strings are still written.
        return JSON.toJSONString(this);
    }
}

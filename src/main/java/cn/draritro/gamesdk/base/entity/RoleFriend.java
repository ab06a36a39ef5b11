/*
 * Describes one friend link of a role, with friend ID, intimacy, relation ID and relation name,
 * for KKKGameRoleData's friend list.
 */
package cn.draritro.gamesdk.base.entity;

public class RoleFriend {
	
	/**
	 * 好友ID
	 */
	public int roleid;
	
	/**
	 *  亲密度 
	 * */
	public int intimacy;
	
	/**
	 * 关系ID
	 * */
	public int nexusid;
	
	/**
	 *  关系名如
	 * 生死
     * 基友
     * 旧友
     * 恋人
     * 敌对
	 * */
	public String nexusName;
	
	/**
	 * Leaves the three ints at 0 and nexusName null until the setters or fields are assigned.
	 */
	public RoleFriend(){
		
	}
	
	public int getIntimacy() {
		return intimacy;
	}
	public String getNexusName() {
		return nexusName;
	}
	public int getNexusid() {
		return nexusid;
	}
	public int getRoleid() {
		return roleid;
	}
	public void setIntimacy(int intimacy) {
		this.intimacy = intimacy;
	}
	public void setNexusName(String nexusName) {
		this.nexusName = nexusName;
	}
	public void setNexusid(int nexusid) {
		this.nexusid = nexusid;
	}
	public void setRoleid(int roleid) {
		this.roleid = roleid;
	}
	
	@Override
	public String toString() {
		return "RoleFriend [roleid=" + roleid + ", intimacy=" + intimacy + ", nexusid=" + nexusid + ", nexusName="
				+ nexusName + "]";
	}

	/**
	 * Sets all four fields at once. The fields are also public, so they can be changed later
	 * without the setters.
	 */
	public RoleFriend(int roleid,int intimacy,int nexusid,String nexusName){
		this.roleid=roleid;
		this.intimacy=intimacy;
		this.nexusid=nexusid;
		this.nexusName=nexusName;
	}
}

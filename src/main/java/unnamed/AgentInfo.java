/*
 * Mirrors an Agent as a flat model of fourteen public string fields. The constructor copies every
 * field in from an Agent, and toAgent copies them back out into a new Agent. The class therefore
 * carries the same data as the entity along with the dirty flag it inherits from ModelBase.
 */
package unnamed;

import com.fenvero.microearn.entity.mall.Agent;

public class AgentInfo extends ModelBase{
	public String id;
	public String name;
	public String createTime;
	public String addr;
	public String logo;
	public String bhStart;
	public String bhEnd;
	public String favCount;
	public String proCount;
	public String region;
	public String telphone;
	public String distance;
	public String longitude;
	public String latitude;
	
	public String getId() {
		return id;
	}
	
	public AgentInfo(){}
	
	public AgentInfo(Agent a){
		id = a.getId();
		name = a.getName();
		createTime = a.getCreateTime();
		addr = a.getAddr();
		logo = a.getLogo();
		bhStart = a.getBhStart();
		bhEnd = a.getBhEnd();
		favCount = a.getFavCount();
		proCount = a.getProCount();
		region = a.getRegion();
		telphone = a.getTelphone();
		distance = a.getDistance();
		longitude = a.getLongitude();
		latitude = a.getLatitude();
	}
	
	/**
	 * Each call builds a fresh Agent that receives only the fourteen string fields, so nothing
	 * inherited from ModelBase is carried across.
	 */
	public Agent toAgent(){
		Agent a = new Agent();
		a.setAddr(addr);
		a.setBhEnd(bhEnd);
		a.setBhStart(bhStart);
		a.setCreateTime(createTime);
		a.setDistance(distance);
		a.setFavCount(favCount);
		a.setId(id);
		a.setLatitude(latitude);
		a.setLogo(logo);
		a.setLongitude(longitude);
		a.setName(name);
		a.setProCount(proCount);
		a.setRegion(region);
		a.setTelphone(telphone);
		return a;
	}
	
	
}

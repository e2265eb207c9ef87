/*
 * Holds one record of seventeen string fields with a no-argument constructor, plain getters and
 * setters, and value-based equals and hashCode. Every value is kept as text, so nothing here
 * parses, range-checks or trims coordinates, counts or times. Equality and hashing read the same
 * sixteen fields in the same order and leave newCount out of both, so two instances that differ
 * only in newCount compare equal and hash alike. Instances can be written with Java serialization
 * under a fixed version number.
 */
package com.fenvero.microearn.entity.mall;

import java.io.Serializable;

public class Agent implements Serializable {

	/**
	 * Held constant so that adding or removing fields keeps streams written under an older layout
	 * readable; a field absent from such a stream comes back null.
	 */
	private static final long serialVersionUID = -5529403949821290347L;
	private String addr;
	private String amount;
	private String bhEnd;
	private String bhStart;
	private String createTime;
	private String distance;
	private String favCount;
	private String Id;
	private String latitude;
	private String logo;
	private String longitude;
	private String name;
	/**
	 * Stored and exposed like the other fields but read by neither equals nor hashCode, so
	 * changing it on an instance used as a HashMap key or held in a HashSet does not move it to
	 * another bucket.
	 */
	private String newCount;
	private String proCount;
	private String region;
	private String services;
	private String telphone;
	 
    public Agent(){
    	
    }

	public String getAddr() {
		return addr;
	}

	public String getAmount() {
		return amount;
	}

	public String getBhEnd() {
		return bhEnd;
	}

	public String getBhStart() {
		return bhStart;
	}

	public String getCreateTime() {
		return createTime;
	}

	public String getDistance() {
		return distance;
	}

	public String getFavCount() {
		return favCount;
	}

	public String getId() {
		return Id;
	}

	public String getLatitude() {
		return latitude;
	}

	public String getLogo() {
		return logo;
	}

	public String getLongitude() {
		return longitude;
	}

	public String getName() {
		return name;
	}

	public String getNewCount() {
		return newCount;
	}

	public String getProCount() {
		return proCount;
	}

	public String getRegion() {
		return region;
	}

	public String getServices() {
		return services;
	}

	public String getTelphone() {
		return telphone;
	}

	public void setAddr(String addr) {
		this.addr = addr;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public void setBhEnd(String bhEnd) {
		this.bhEnd = bhEnd;
	}

	public void setBhStart(String bhStart) {
		this.bhStart = bhStart;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

	public void setFavCount(String favCount) {
		this.favCount = favCount;
	}

	public void setId(String id) {
		// The field is the capitalised Id and the parameter is the lower-case id, so this bare
		// assignment writes the field without any shadowing.
		Id = id;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setNewCount(String newCount) {
		this.newCount = newCount;
	}

	public void setProCount(String proCount) {
		this.proCount = proCount;
	}

	public void setRegion(String region) {
		this.region = region;
	}

	public void setServices(String services) {
		this.services = services;
	}

	public void setTelphone(String telphone) {
		this.telphone = telphone;
	}

	@Override
	public int hashCode() {
		// Folds each field's hash into result as result = 31 * result + h, with null counting as
		// 0, and int arithmetic wraps silently on overflow. Each step multiplies what came before,
		// so position matters: a record with addr "x" and amount null usually hashes differently
		// from one with addr null and amount "x".
		final int prime = 31;
		int result = 1;
		// Id is folded first, then the rest in the same order that equals compares them; because
		// both methods cover the same field set, equal objects always produce the same hash.
		result = prime * result + ((Id == null) ? 0 : Id.hashCode());
		result = prime * result + ((addr == null) ? 0 : addr.hashCode());
		result = prime * result + ((amount == null) ? 0 : amount.hashCode());
		result = prime * result + ((bhEnd == null) ? 0 : bhEnd.hashCode());
		result = prime * result + ((bhStart == null) ? 0 : bhStart.hashCode());
		result = prime * result
				+ ((createTime == null) ? 0 : createTime.hashCode());
		result = prime * result
				+ ((distance == null) ? 0 : distance.hashCode());
		result = prime * result
				+ ((favCount == null) ? 0 : favCount.hashCode());
		result = prime * result
				+ ((latitude == null) ? 0 : latitude.hashCode());
		result = prime * result + ((logo == null) ? 0 : logo.hashCode());
		result = prime * result
				+ ((longitude == null) ? 0 : longitude.hashCode());
		result = prime * result + ((name == null) ? 0 : name.hashCode());
		result = prime * result + ((proCount == null) ? 0 : proCount.hashCode());
		result = prime * result + ((region == null) ? 0 : region.hashCode());
		result = prime * result
				+ ((services == null) ? 0 : services.hashCode());
		result = prime * result
				+ ((telphone == null) ? 0 : telphone.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		// The same reference is equal at once, without walking the fields.
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Uses getClass rather than instanceof, so an instance of any subclass is never equal to a
		// plain Agent, and the comparison stays symmetric.
		if (getClass() != obj.getClass())
			return false;
		Agent other = (Agent) obj;
		// Each field is compared null-safely: two nulls match, null against a value does not, and
		// otherwise a case-sensitive String.equals decides. The first mismatch returns false
		// without checking the remaining fields.
		if (Id == null) {
			if (other.Id != null)
				return false;
		} else if (!Id.equals(other.Id))
			return false;
		if (addr == null) {
			if (other.addr != null)
				return false;
		} else if (!addr.equals(other.addr))
			return false;
		if (amount == null) {
			if (other.amount != null)
				return false;
		} else if (!amount.equals(other.amount))
			return false;
		if (bhEnd == null) {
			if (other.bhEnd != null)
				return false;
		} else if (!bhEnd.equals(other.bhEnd))
			return false;
		if (bhStart == null) {
			if (other.bhStart != null)
				return false;
		} else if (!bhStart.equals(other.bhStart))
			return false;
		if (createTime == null) {
			if (other.createTime != null)
				return false;
		} else if (!createTime.equals(other.createTime))
			return false;
		if (distance == null) {
			if (other.distance != null)
				return false;
		} else if (!distance.equals(other.distance))
			return false;
		if (favCount == null) {
			if (other.favCount != null)
				return false;
		} else if (!favCount.equals(other.favCount))
			return false;
		if (latitude == null) {
			if (other.latitude != null)
				return false;
		} else if (!latitude.equals(other.latitude))
			return false;
		if (logo == null) {
			if (other.logo != null)
				return false;
		} else if (!logo.equals(other.logo))
			return false;
		if (longitude == null) {
			if (other.longitude != null)
				return false;
		} else if (!longitude.equals(other.longitude))
			return false;
		if (name == null) {
			if (other.name != null)
				return false;
		} else if (!name.equals(other.name))
			return false;
		if (proCount == null) {
			if (other.proCount != null)
				return false;
		} else if (!proCount.equals(other.proCount))
			return false;
		if (region == null) {
			if (other.region != null)
				return false;
		} else if (!region.equals(other.region))
			return false;
		if (services == null) {
			if (other.services != null)
				return false;
		} else if (!services.equals(other.services))
			return false;
		if (telphone == null) {
			if (other.telphone != null)
				return false;
		} else if (!telphone.equals(other.telphone))
			return false;
		// Reached only when all sixteen compared fields match; newCount is never consulted.
		return true;
	}

}

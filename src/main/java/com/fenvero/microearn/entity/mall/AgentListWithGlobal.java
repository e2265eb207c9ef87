/*
 * Pairs a response's status and error strings with a raw list of agents. The setter keeps the
 * caller's list itself, and the field stays null until set.
 */
package com.fenvero.microearn.entity.mall;

import java.util.List;

public class AgentListWithGlobal {
	private String status;
	private String error;
	private List agents;

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getError() {
		return error;
	}

	public void setError(String error) {
		this.error = error;
	}

	public List getAgents() {
		return agents;
	}

	public void setAgents(List agents) {
		this.agents = agents;
	}
}

/*
 * Pairs a response's status and error strings with a single Agent. It has the same shape as
 * AgentListWithGlobal, but holds one agent instead of a list.
 */
package com.fenvero.microearn.entity.mall;


public class AgentWithGlobal {
	private String status;
	private String error;
	private Agent agent;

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

	public Agent getAgent() {
		return agent;
	}

	public void setAgent(Agent agent) {
		this.agent = agent;
	}
}

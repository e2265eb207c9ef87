/*
 * Carries one order, with its amounts, status flags, agent and goods lines, as a Serializable bean
 * that can travel through Intent extras. Goods is an inner, non-static class, so each Goods
 * instance is tied to an Order instance and is created as order.new Goods(). goodsList is a raw
 * List, so nothing checks that its elements are Goods and readers must cast.
 */
package com.fenvero.microearn.entity;

import java.io.Serializable;
import java.util.List;

public class Order implements Serializable {
	private static final long serialVersionUID = 1L;
	private String id;
	private String no;
	/**
	 * Amount is text while transportAmount is a double, so adding the two needs the string parsed
	 * first.
	 */
	private String amount;
	private String date;
	/**
	 * Status code as a plain int; no value meanings are defined in this class.
	 */
	private int status;
	private double transportAmount;
	private boolean paid;
	private String agentId;
	private String agentName;
	private int isDenyAfSale;
	private int isAfterSales;
	/**
	 * Serializing the order also serializes this list, so every element must be Serializable or
	 * writing fails with NotSerializableException.
	 */
	private List goodsList;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getNo() {
		return no;
	}

	public void setNo(String no) {
		this.no = no;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public double getTransportAmount() {
		return transportAmount;
	}

	public void setTransportAmount(double transportAmount) {
		this.transportAmount = transportAmount;
	}

	public boolean isPaid() {
		return paid;
	}

	public void setPaid(boolean paid) {
		this.paid = paid;
	}

	public String getAgentId() {
		return agentId;
	}

	public void setAgentId(String agentId) {
		this.agentId = agentId;
	}

	public String getAgentName() {
		return agentName;
	}

	public void setAgentName(String agentName) {
		this.agentName = agentName;
	}

	public int getIsDenyAfSale() {
		return isDenyAfSale;
	}

	public void setIsDenyAfSale(int isDenyAfSale) {
		this.isDenyAfSale = isDenyAfSale;
	}

	public int getIsAfterSales() {
		return isAfterSales;
	}

	public void setIsAfterSales(int isAfterSales) {
		this.isAfterSales = isAfterSales;
	}

	public List getGoodsList() {
		return goodsList;
	}

	public void setGoodsList(List goodsList) {
		this.goodsList = goodsList;
	}

	/**
	 * One goods line of the order; built through the order it belongs to.
	 */
	public class Goods implements Serializable {
		/**
		 * Goods declares no serialVersionUID, so one is computed from the class shape and changes
		 * whenever fields change. As an inner class it is written out together with its enclosing
		 * Order.
		 */
		private String amount;
		private String id;
		private String name;
		private String no;
		private String orderId;
		private int PID;
		private String portrait;
		private String price;
		/**
		 * Quantity is an int while price and amount are strings, so a line total must parse price
		 * first: "2.50" times 3 gives 7.50.
		 */
		private int quantity;
		private String SKU;
		private String UID;
		private int isDenyAfSale;
		private int isAfterSales;

		public String getAmount() {
			return amount;
		}

		public void setAmount(String amount) {
			this.amount = amount;
		}

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getNo() {
			return no;
		}

		public void setNo(String no) {
			this.no = no;
		}

		/**
		 * orderId and UID have setters but no getters, so these values cannot be read back through
		 * this class.
		 */
		public void setOrderId(String orderId) {
			this.orderId = orderId;
		}

		public int getPID() {
			return PID;
		}

		public void setPID(int PID) {
			this.PID = PID;
		}

		public String getPortrait() {
			return portrait;
		}

		public void setPortrait(String portrait) {
			this.portrait = portrait;
		}

		public String getPrice() {
			return price;
		}

		public void setPrice(String price) {
			this.price = price;
		}

		public int getQuantity() {
			return quantity;
		}

		public void setQuantity(int quantity) {
			this.quantity = quantity;
		}

		public String getSKU() {
			return SKU;
		}

		public void setSKU(String SKU) {
			this.SKU = SKU;
		}

		public void setUID(String UID) {
			this.UID = UID;
		}

		public int getIsDenyAfSale() {
			return isDenyAfSale;
		}

		public void setIsDenyAfSale(int isDenyAfSale) {
			this.isDenyAfSale = isDenyAfSale;
		}

		public int getIsAfterSales() {
			return isAfterSales;
		}

		public void setIsAfterSales(int isAfterSales) {
			this.isAfterSales = isAfterSales;
		}

	}

}

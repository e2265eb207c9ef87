/*
 * Holds an order-confirmation payload as a three-level tree. The outer bean keeps a list of shops,
 * each Shop keeps a list of goods, and each Good carries one line's price, quantity, image, name,
 * colour and size as text. Both lists are raw, so elements come back as Object and the caller must
 * cast them. Shop and Good are inner classes, so each instance needs an enclosing instance to be
 * created and keeps a reference to it.
 */
package com.fenvero.microearn.entity;

import java.io.Serializable;
import java.util.List;

public class ConfirmationOrderBean implements Serializable {
	/**
	 * Raw list meant to hold Shop instances; it stays null until setListShop is called.
	 */
	private List listShop;

	public List getListShop() {
		return listShop;
	}

	public void setListShop(List listShop) {
		this.listShop = listShop;
	}

	/**
	 * Non-static inner class, so it is built with outerBean.new Shop(). Serializing a Shop also
	 * writes its enclosing bean, because that reference is a field.
	 */
	public class Shop implements Serializable {
		private String shopName;
		// 配送方式
		private String deliveryMode;
		// 物流保险
		private String freightInsurance;
		// 订单留言
		private String message;
		/**
		 * Raw list meant to hold this shop's Good instances; it stays null until set.
		 */
		private List listGood;

		public String getDeliveryMode() {
			return deliveryMode;
		}

		public String getFreightInsurance() {
			return freightInsurance;
		}

		public List getListGood() {
			return listGood;
		}

		public String getMessage() {
			return message;
		}

		public String getShopName() {
			return shopName;
		}

		public void setDeliveryMode(String deliveryMode) {
			this.deliveryMode = deliveryMode;
		}

		public void setFreightInsurance(String freightInsurance) {
			this.freightInsurance = freightInsurance;
		}

		public void setListGood(List listGood) {
			this.listGood = listGood;
		}

		public void setMessage(String message) {
			this.message = message;
		}

		public void setShopName(String shopName) {
			this.shopName = shopName;
		}

		public class Good implements Serializable {
			/**
			 * Defaults to the string "0", so an unset price reads as zero text rather than null;
			 * the other Good fields start null.
			 */
			private String price = "0";
			private String number;
			private String imgUrl;
			private String goodName;
			private String goodColor;//颜色
			private String goodSize;//尺码

			public String getGoodColor() {
				return goodColor;
			}

			public String getGoodName() {
				return goodName;
			}

			public String getGoodSize() {
				return goodSize;
			}

			public String getImgUrl() {
				return imgUrl;
			}

			public String getNumber() {
				return number;
			}

			public String getPrice() {
				return price;
			}

			public void setGoodColor(String goodColor) {
				this.goodColor = goodColor;
			}

			public void setGoodName(String goodName) {
				this.goodName = goodName;
			}

			public void setGoodSize(String goodSize) {
				this.goodSize = goodSize;
			}

			public void setImgUrl(String imgUrl) {
				this.imgUrl = imgUrl;
			}

			public void setNumber(String number) {
				this.number = number;
			}

			public void setPrice(String price) {
				this.price = price;
			}

		}
	}
}

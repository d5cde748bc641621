/*
 * Holds one delivery address: the receiver's name and phone, street address, postcode, the
 * province, city and area names with their ids, a default marker, and the address and member ids.
 * It is Serializable, and toString prints every field.
 */
package com.bm.zebralife.bean;

import java.io.Serializable;

public class AddressManagerBean implements Serializable{
	private static final long serialVersionUID = 114123L;
	public String receiveName;
	public String receivePhone;
	public String receiveAddress;
	public String postalcode;
	public String cityName;
	public String provinceName;
	public String areaNmae;
	public int provinceId;
	public int cityId;
	public int areaId;
	/**
	 * Held as an int rather than a boolean, so any check against it compares numbers.
	 */
	public int isDefault;
	public int receiveAddressId;
	public int memberId;
	/**
	 * Prints all fields, so a logged address includes the receiver's name, phone and street
	 * address.
	 */
	@Override
	public String toString() {
		return "AddressManagerBean [receiveName=" + receiveName
				+ ", receivePhone=" + receivePhone + ", receiveAddress="
				+ receiveAddress + ", postalcode=" + postalcode + ", cityName="
				+ cityName + ", provinceName=" + provinceName + ", areaNmae="
				+ areaNmae + ", provinceId=" + provinceId + ", cityId="
				+ cityId + ", areaId=" + areaId + ", isDefault=" + isDefault
				+ ", receiveAddressId=" + receiveAddressId + ", memberId="
				+ memberId + "]";
	}
	public AddressManagerBean() {
		super();
	}
	/**
	 * Sets only the three receiver fields. All ids, isDefault and memberId stay 0, and the
	 * postcode and place names stay null.
	 */
	public AddressManagerBean(String receiveName, String receivePhone,
			String receiveAddress) {
		super();
		this.receiveName = receiveName;
		this.receivePhone = receivePhone;
		this.receiveAddress = receiveAddress;
	}
	
}

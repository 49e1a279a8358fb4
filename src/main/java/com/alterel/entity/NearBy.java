/*
 * Carries one page of nearby users on top of BaseModel: a page number and a list of NearByUser;
 * toString prints only these two fields.
 */
package com.alterel.entity;

import java.util.List;

public class NearBy extends BaseModel {
	int pageNum;
	List<NearByUser> listUser;
	public List<NearByUser> getListUser() {
		return listUser;
	}
	public int getPageNum() {
		return pageNum;
	}
	public void setListUser(List<NearByUser> listUser) {
		this.listUser = listUser;
	}
	public void setPageNum(int pageNum) {
		this.pageNum = pageNum;
	}
	@Override
	public String toString() {
		return "NearBy{pageNum=" + pageNum + ", listUser=" + listUser + "}";
	}
	
}

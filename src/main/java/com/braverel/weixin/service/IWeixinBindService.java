/*
 * Declares bind record queries: two paged lists, filtered by email or by an example bind, a count
 * for the example filter, lookup by weixin id, the group map, and update.
 */
package com.braverel.weixin.service;

import com.braverel.weixin.model.po.WeixinBind;

import java.util.List;
import java.util.Map;

public interface IWeixinBindService {
	List<WeixinBind> getAll(int pageNo,int pageSize,String email) throws Exception;
	List<WeixinBind> getAll(int pageNo,int pageSize,WeixinBind weixinBind) throws Exception;
	int findAllBindsCount(WeixinBind weixinBind);
	WeixinBind findBindInfoByWeixinId(String weixinId);
	Map<String, String> findAllGroups();
	void update(WeixinBind weixinBind);
}

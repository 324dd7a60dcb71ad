/*
 * Reads and edits function records held by FunctionDao, which form a tree through their parent ids
 * and carry a level, url, sequence and system. The lookup methods fetch flat lists from the DAO
 * and turn them into trees in memory by filling each record's subFun with its children. Three
 * builders do this, and they differ in which levels they accept. findByUserId groups a user's
 * level-ONE functions by system, sorts each group by sequence and copies urls upward, so each menu
 * and each system points at its first child's url. findByUserAndUrl builds a similar menu for the
 * system of one requested url, with the matching records and their ancestors flagged as checked.
 */
package com.braverel.service.impl;

import com.braverel.db.dao.FunctionDao;
import com.braverel.db.po.TFunction;
import com.braverel.db.po.TFunctionMenuLevel;
import com.braverel.db.po.TSystem;
import com.braverel.service.IFunctionService;
import com.braverel.service.IRoleFunctionService;
import com.braverel.share.util.StringUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class FunctionServiceImpl implements IFunctionService{

	/**
	 * Orders functions by ascending sequence using subtraction, e.g. sequences 3 and 5 give -2. If
	 * either sequence is null the pair counts as equal, so such records keep their relative place
	 * under the stable Collections.sort.
	 */
	public class FunctionComparator implements Comparator<TFunction>{
		public int compare(TFunction f1,TFunction f2){
			if(f1.getSequence()!=null && f2.getSequence() !=null){
				return f1.getSequence() - f2.getSequence();
			}
			return 0;
		}
	}
	
	private FunctionDao functionDao;
private IRoleFunctionService roleFunctionService;
	
	public void setRoleFunctionService(IRoleFunctionService roleFunctionService) {
		this.roleFunctionService = roleFunctionService;
	}

	

	public void setFunctionDao(FunctionDao functionDao) {
		this.functionDao = functionDao;
	}


	/**
	 * Deletes only leaf records: if the DAO finds any child whose parent id is t's id, nothing
	 * happens. Role links for the function are removed before the function itself.
	 */
	public void del(TFunction t) throws Exception {
		if(t == null ){
			return;
		}
		List<TFunction> list = functionDao.findByParentId(t.getId());
		if(list!=null&&!list.isEmpty()){
			return;
		}
		roleFunctionService.delByFunction(t);
		functionDao.delete(t);
		return;
		
	}

	/**
	 * Returns the DAO's full list when t or its id is null. Otherwise it removes the record with
	 * t's id, then every record whose parent id is t's id; grandchildren stay in the list.
	 */
	public List<TFunction> findAll(TFunction t) throws Exception {
		List<TFunction> list = functionDao.findAll();
		if(t==null||t.getId()==null||list==null||list.isEmpty()){
			return list;
		}
		for(int i=0;i<list.size();i++){
			TFunction t1 = list.get(i);
			if(t1.getId().equals(t.getId())){
				list.remove(t1);
			}
		}
		// Decrementing i after a removal keeps the index on the element that shifted into the
		// freed slot.
		for(int i=0;i<list.size();i++){
			TFunction t1 = list.get(i);
			if(t.getId().equals(t1.getParentId())){
				list.remove(t1);
				i--;
			}
		}
		
		return list;
	}

	public TFunction findById(Integer id) throws Exception {
		if(id==null){
			return null;
		}
		return  functionDao.findById(id);
	}

	public TFunction findByName(String name) throws Exception {
		if(StringUtil.isEmpty(name)){
			return null;
		}
		return functionDao.findByName(name);
	}

	public void insert(TFunction t) throws Exception {
		functionDao.save(t);
		
	}

	/**
	 * Copies edits onto the stored record instead of saving t, so fields not handled here keep
	 * their stored values. Does nothing when t, its id or the stored record is missing, or when
	 * the stored code is "F001".
	 */
	public void update(TFunction t) throws Exception {
		if(t==null||t.getId()==null){
			return;
		}
		TFunction fun = findById(t.getId());
		if(fun==null){
			return;
		}
		if("F001".equals(fun.getCode())){
			return;
		}
		if(t.getParentId()!=null){
			fun.setParentId(t.getParentId());//更新父节点
		}
		if(!StringUtil.isEmpty(t.getUrl())){
			fun.setUrl(t.getUrl());//更新url
		}
		if(!StringUtil.isEmpty(t.getName())){
			fun.setName(t.getName());//更新资源名称
		}
		// Unlike parent id, url and name, these four fields are copied even when null, so a null
		// in t clears the stored value.
		fun.setDescription(t.getDescription());//资源描述
		fun.setSequence(t.getSequence());//资源顺序
		fun.setSystemId(t.getSystemId());
		fun.setLevel(t.getLevel());
		functionDao.update(fun);
		return;
		
	}
	public List<TFunction> findByParentId(Integer parentId) throws Exception {
		if(parentId==null){
			return null;
		}
		return functionDao.findByParentId(parentId);
	}


	/**
	 * Collects the distinct non-empty urls of all functions, and gives null rather than an empty
	 * set when the DAO returns no functions.
	 */
	public Set<String> findAllFunctionUrl() throws Exception {
		List<TFunction> list = functionDao.findAll();
		if(list==null||list.isEmpty()){
			return null;
		}
		Set<String> functionUrlSet = new HashSet<String>();
		for(int i=0;i<list.size();i++){
			TFunction function = list.get(i);
			if(function!=null && !StringUtil.isEmpty(function.getUrl())){
				functionUrlSet.add(function.getUrl());
			}
		}
		return functionUrlSet;
	}

	
	/**
	 * Attaches level-TWO children to level-ONE functions before grouping, because parse2SystemMap
	 * reads each level-ONE record's first child to set its url.
	 */
	public Map<TSystem, List<TFunction>> findByUserId(Integer userId) throws Exception {
		List<TFunction> functions = functionDao.findByUserId(userId);
		converSecondLevelFunction(functions);
		return parse2SystemMap(functions);
	}

	/**
	 * Keeps only level-ONE functions and groups them by TSystem in a TreeMap with no comparator,
	 * so keys follow TSystem's natural ordering and must be comparable. A menu with children takes
	 * the url of its first child: a menu whose first level-TWO child has url /a ends up with url
	 * /a. A null or empty input yields null through sortFunctions.
	 */
	private Map<TSystem, List<TFunction>> parse2SystemMap(
			List<TFunction> functions) {
		Map<TSystem,List<TFunction>> result = null;
		if(functions!=null && functions.size()>0){
			result = new TreeMap<TSystem, List<TFunction>>();
			for(TFunction f:functions){
				if(f.getLevel()!=null&&f.getLevel().equals(TFunctionMenuLevel.ONE.getLevel())){
					if(f.getSubFun()!=null&&!f.getSubFun().isEmpty()){
						f.setUrl(((TFunction) f.getSubFun().get(0)).getUrl()); //更新一级菜单链接
					}
					if(result.containsKey(f.getSystem())){
						result.get(f.getSystem()).add(f);
					}else{
						List<TFunction> fs = new ArrayList<TFunction>();
						fs.add(f);
						result.put(f.getSystem(), fs);
					}
				}
			}
		}
		return sortFunctions(result);
	}

	/**
	 * Sorts each system's list with FunctionComparator, then sets the system's url to that of the
	 * first function after sorting. That is the lowest sequence when sequences are set. Each list
	 * is non-empty, because parse2SystemMap only creates a list when adding to it.
	 */
	private Map<TSystem, List<TFunction>> sortFunctions(
			Map<TSystem, List<TFunction>> functions) {
		if(functions!=null && functions.size()>0){
			Comparator<TFunction> comparator = new FunctionComparator();
			for(TSystem s:functions.keySet()){//排序并更新一级菜单链接
				Collections.sort(functions.get(s), comparator);
				s.setUrl(functions.get(s).get(0).getUrl());
			}
			return functions;
		}
		return functions;
	}


	public List<TSystem> findSystem() throws Exception {
		return functionDao.findSystem();
	}	
	
	
	/**
	 * Groups every level-ONE function by its system name; functions without a system share the
	 * null key, which HashMap accepts. converFunction runs first so each grouped record already
	 * holds its full child tree. It tolerates a null list, which is why the null check can follow
	 * it.
	 */
	public Map<String,List<TFunction>> findToMap() throws Exception{
		List<TFunction> list = functionDao.findAll();
		converFunction(list);
		if(list==null||list.isEmpty()){
			return null;
		}
		Map<String,List<TFunction>> map = new HashMap<String,List<TFunction>>();
		for(TFunction tf:list){
			if(tf==null){
				continue;
			}
			if(!TFunctionMenuLevel.ONE.getLevel().equals(tf.getLevel())){
				continue;
			}
			String key = tf.getSystem()!=null ?tf.getSystem().getName():null;
			
			List<TFunction> tflist = map.get(key);
			if(tflist == null){
				tflist = new ArrayList<TFunction>();
			}
			tflist.add(tf);
			map.put(key, tflist);
		}
		return map;
	}
	
	/**
	 * 将平级转换为树级
	 * @param list
	 * @throws Exception
	 */
	private void converFunction(List<TFunction> list) throws Exception {
		// Gives every record, leaves included, a fresh subFun list of the records whose parent id
		// equals its id. It scans the whole list once per record, so children keep list order.
		// Each id must be non-null.
		if(list==null){
			return;
		}
		for(int i=0;i<list.size();i++){
			TFunction fun = list.get(i);

			List<TFunction> subFun = new ArrayList<TFunction>();
			for(int j=0;j<list.size();j++){
				if(fun.getId().equals(list.get(j).getParentId())){
					subFun.add(list.get(j));
				}
			}
			fun.setSubFun(subFun);
		}
		
	}

	/**
	 * When several functions share the url, the first one the DAO returns is used.
	 */
	public TFunction findByUrl(String url) throws Exception {
		List<TFunction> list = functionDao.findByUrl(url);
		if(list!=null &&!list.isEmpty()){
			return list.get(0);
		}
		return null;
	}
	/**
	 * Builds the menu for the system holding the requested url. The user's functions are flagged
	 * and turned into a tree by selectFunction, then only level-ONE records in the requested
	 * function's system are kept. Returns null when the url matches nothing, the match has no
	 * system, or the user has no functions.
	 */
	public List<TFunction> findByUserAndUrl(String url,Integer userId) throws Exception {
		TFunction requestFun = findByUrl(url);
		if(requestFun==null || requestFun.getSystemId()==null){
			return null;
		}
		List<TFunction> functions = functionDao.findByUserId(userId);
		selectFunction(requestFun,functions);
		if(functions==null|| functions.isEmpty()){
			return null;
		}

		List<TFunction> removeList = new ArrayList<TFunction>();
		for(TFunction fun:functions){
			if(!TFunctionMenuLevel.ONE.getLevel().equals(fun.getLevel())||!requestFun.getSystemId().equals(fun.getSystemId())){
				removeList.add(fun);
			}
			// Level-ONE menus take the url of their first child, as in parse2SystemMap; records
			// outside the system get this too but are removed below.
			if(fun.getLevel()!=null&&fun.getLevel().equals(TFunctionMenuLevel.ONE.getLevel())){
				if(fun.getSubFun()!=null&&!fun.getSubFun().isEmpty()){
					fun.setUrl(((TFunction) fun.getSubFun().get(0)).getUrl()); //更新一级菜单链接
				}
			}
		}
		
		if(removeList != null && !removeList.isEmpty()){
			functions.removeAll(removeList);
		}
		return functions;
	}
	
	/**
	 * The requested function needs a non-empty level and a non-null url. Every record with the
	 * same url is flagged checked, then its ancestors, and children are attached last so the flags
	 * show in the tree.
	 */
	private void selectFunction(TFunction fun,List<TFunction> list) throws Exception {
		if(list==null || list.isEmpty() || fun==null || StringUtil.isEmpty(fun.getLevel())){
			return;
		}
		
		for(int i=0;i<list.size();i++){
			if(fun.getUrl().equals(list.get(i).getUrl())){
				list.get(i).setChecked(true);
			}
		}
		selectParent(fun,list);
		converMenuFunction(list);
	}
	
	/**
	 * Walks up from fun by parent id, flagging each parent found in the list as checked. The climb
	 * goes on only while the record just visited is not level ONE, so a level-ONE record stops it
	 * once its own parent is flagged.
	 */
	private void selectParent(TFunction fun,List<TFunction> list){
		if(fun == null || fun.getParentId() == null){
			return;
		}
		for(TFunction parent :list){
			if(parent.getId().equals(fun.getParentId())){
				parent.setChecked(true);
				if(!TFunctionMenuLevel.ONE.getLevel().equals(fun.getLevel())){
					selectParent(parent,list);
				}
			}
		}
	}
	
	/**
	 * 将平级转换为树级
	 * @param list
	 * @throws Exception
	 */
	private void converMenuFunction(List<TFunction> list) throws Exception {
		// Works like converFunction but leaves out children whose level is FUNCTION, so each
		// subFun holds only menu entries.
		if(list==null){
			return;
		}
		for(int i=0;i<list.size();i++){
			TFunction fun = list.get(i);

			List<TFunction> subFun = new ArrayList<TFunction>();
			for(int j=0;j<list.size();j++){
				if(fun.getId().equals(list.get(j).getParentId())&&!TFunctionMenuLevel.FUNCTION.getLevel().equals(list.get(j).getLevel())){
					subFun.add(list.get(j));
				}
			}
			fun.setSubFun(subFun);
		}
		
	}
	
	/**
	 * 将平级转换为树级
	 * @param list
	 */
	private void converSecondLevelFunction(List<TFunction> list){
		// Only level-ONE records get a new subFun, holding their level-TWO children; other records
		// keep whatever subFun they already had.
		if(list==null){
			return;
		}
		for(int i=0;i<list.size();i++){
			TFunction fun = list.get(i);
			if(TFunctionMenuLevel.ONE.getLevel().equals(fun.getLevel())){
				List<TFunction> subFun = new ArrayList<TFunction>();
				for(int j=0;j<list.size();j++){
					if(fun.getId().equals(list.get(j).getParentId())&&TFunctionMenuLevel.TWO.getLevel().equals(list.get(j).getLevel())){
						subFun.add(list.get(j));
					}
				}
				fun.setSubFun(subFun);
			}
		}
		
	}
	
	/**
	 * Applies the same filtering as findAll to the list the DAO returns ordered by name.
	 */
	public List<TFunction> findAllOrderByName(TFunction t) throws Exception {
		List<TFunction> list = functionDao.findAllOrderByName();
		if(t==null||t.getId()==null||list==null||list.isEmpty()){
			return list;
		}
		for(int i=0;i<list.size();i++){
			TFunction t1 = list.get(i);
			if(t1.getId().equals(t.getId())){
				list.remove(t1);
			}
		}
		for(int i=0;i<list.size();i++){
			TFunction t1 = list.get(i);
			if(t.getId().equals(t1.getParentId())){
				list.remove(t1);
				i--;
			}
		}
		
		return list;
	}

	public TFunction findByNameAndParentId(String name, Integer parentId)
			throws Exception {
		return functionDao.findByNameAndParentId(name, parentId);
	}
}

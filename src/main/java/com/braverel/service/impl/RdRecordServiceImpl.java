/*
 * Links inventory receipt and dispatch records (IRdRecord headers with IRdRecords detail lines) to
 * their counterparts and writes the links back through RdRecordDao. The matching passes pair
 * outbound with inbound records by voucher type, business type, memo, bus code, date, quantity or
 * combination string. They set a match status on both sides and copy origin ledger, ERP id and
 * record id onto one side. The Cti methods work per product line: a FIFO pass groups details by
 * inventory code, batch, ledger and warehouse and stores each consumption as an "id,qty,"
 * costSource chain. Later methods walk those chains to price sales or to unwind returns. Transfer
 * matching joins sell and purchase details through TLedgerTransferRelation keys and a 30-day date
 * window.
 */
package com.braverel.service.impl;

import com.braverel.db.dao.IStockDao;
import com.braverel.db.dao.ProductLineDao;
import com.braverel.db.dao.RdRecordDao;
import com.braverel.db.po.IRdRecord;
import com.braverel.db.po.IRdRecordType;
import com.braverel.db.po.IRdRecords;
import com.braverel.db.po.IStock;
import com.braverel.db.po.TLedgerTransferRelation;
import com.braverel.db.po.TProductLine;
import com.braverel.service.IRdRecordService;
import com.braverel.share.util.DateUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Holds no state besides the three DAOs injected through setters, so each public method reloads
 * the records it needs. saveCtiTransferRelation3 and saveCtiNegativeSaleData read the costSource
 * and validQuantity values that saveCtiCurrentStock writes, so they only give results after that
 * allocation has been saved.
 */
public class RdRecordServiceImpl extends BaseServiceImpl implements
		IRdRecordService {
    
	
	/**
	 * Used for every record read and update in this class; it must be set through setRdRecordDao
	 * before any service method runs.
	 */
	private RdRecordDao rdRecordDao;

	/**
	 * Only saveCtiCurrentStock2 uses it, to save the stock left over after allocation.
	 */
	private IStockDao iStockDao;
	
	/**
	 * Only findProductLineListByBu reads it.
	 */
	private ProductLineDao productLineDao;
	
	/**
	 * Compared with IRdRecord.getVouchType(); together with SELL_VOUCH_TYPE it selects the
	 * vouchers whose positive lines take stock out.
	 */
	final static String OTHER_OUT = "09";
	/**
	 * Business-type text that marks an OTHER_OUT record as an allocation. The company-inner match
	 * skips these records, and saveAllocationRdRecord handles only these.
	 */
	final static String ALLOCATE_OUT_STR = "调拨出库";
	/**
	 * Voucher type of the inbound side in the company-inner, allocation and adjustment matches; in
	 * the stock passes its positive lines add stock.
	 */
	final static String OTHER_IN = "08";
	/**
	 * Business-type text on the inbound side of an allocation, the counterpart of
	 * ALLOCATE_OUT_STR.
	 */
	final static String ALLOCATE_IN_STR = "调拨入库";
	/**
	 * Match-status value written onto both records of a pair; some methods write the literal "1"
	 * instead, which is the same value.
	 */
	final static String MATCHED = "1";
	/**
	 * saveAdjustRdRecord tests memo text for this substring or ADJUST_STR2; either one is enough.
	 */
	final static String ADJUST_STR1 = "料号调整";
	final static String ADJUST_STR2 = "调整料号";
	final static String FREE_STR = "料号调整";
	/**
	 * Voucher type of the sell details in transfer matching; in the stock passes it is grouped
	 * with OTHER_OUT.
	 */
	final static String SELL_VOUCH_TYPE = "32";
	/**
	 * Voucher type of the purchase details in transfer matching; in the stock passes its positive
	 * lines add stock.
	 */
	final static String PURCHASE_VOUCH_TYPE = "01";
	
	/**
	 * Runs company-inner matching in both directions. ledger1's outbound records are matched
	 * against ledger2's inbound ones, then the roles swap. Each call stamps its own ledger as the
	 * origin on the inbound records it matches. Both lists are loaded before either pass, so the
	 * second pass works on the same in-memory objects the first pass changed.
	 */
	@Override
	public void saveMatchRdRecord(String ledger1, String ledger2)
			throws Exception {
		List<IRdRecord> records1 = rdRecordDao.findAllUndoIRdRecordsWithQuantity(ledger1);
		List<IRdRecord> records2 = rdRecordDao.findAllUndoIRdRecordsWithQuantity(ledger2);
		
		matchCompanyInnerRdRecord(records1, records2, ledger1);
		
		matchCompanyInnerRdRecord(records2, records1, ledger2);
    }

	@Override
	public void saveCtiTransferRelation3(Integer productLineId) throws Exception {
		// Every Cti detail of the product line is indexed by id, so the costSource walk below can
		// resolve ids without a database call. Ids missing from this map fall back to findById
		// inside the recursion.
		List<IRdRecords> records1 = rdRecordDao.findAllCtiIRdRecordsByProductLine(productLineId);
		
		Map<Integer, IRdRecords> tempStock = new HashMap<Integer, IRdRecords>();
		for(IRdRecords record : records1) {
			tempStock.put(record.getId(), record);
		}
		
		// These are the sales whose storage price and currency are filled in from their costSource
		// chains.
		List<IRdRecords> records = rdRecordDao.findRealSellCtiIRdRecordsByProductLine(productLineId);
		List<Number> resultList  = null;
		
		for(IRdRecords record : records) {
			// Each sale starts from a price of zero and no currency; the recursion adds unit cost
			// times quantity onto this zero.
			Double storagePrice = 0D;
			Integer currencyId = null;
			// The sale's whole quantity is passed on and multiplied by the unit cost found at the
			// end of the chain.
			Long leftQ = record.getQuantity();
			resultList = this.saveCtiTransferRelationRecursion(tempStock, 
																record.getCostSource(), storagePrice, currencyId, leftQ);
			// A null result means the chain could not be priced: an intermediate original had no
			// costSource, or a type "34" line had no unit cost. The sale then keeps its own
			// currency and uses its own sum as the storage price.
			if(resultList == null) {
				record.setStorageCurrencyId(record.getCurrencyId());
				record.setStoragePrice(record.getSum());
			} else {
				// The casts follow the order in which the recursion fills its result list: the
				// Double price first, then the Integer currency id.
				storagePrice = (Double)(resultList.get(0));
				currencyId = (Integer)(resultList.get(1));
				record.setStorageCurrencyId(currencyId);
				record.setStoragePrice(storagePrice);
			}
			
			// The sale is written on every path, with either the traced price or the fallback
			// values.
			rdRecordDao.update(record);
		}
	}

	/**
	 * Unwinds negative sales. Each negative line is paired with the last entry of the DAO's list
	 * of matching sales. That sale's consumed stock goes back to the inbound lines it drew from.
	 * Lines that had drawn on the negative line's own stock are re-pointed at those inbound lines,
	 * and both records end with splitStatus "8".
	 */
	public void saveCtiNegativeSaleData(Integer productLineId) throws Exception {
		List<IRdRecords> records = rdRecordDao.findNegativeSaleDataByProductLine(productLineId);
		List<IRdRecords> mList = null;
		List<IRdRecords> tList = null;
		for(IRdRecords record : records) {
			//在同一个账套同一个客户同一个料号的销售数据
			mList = rdRecordDao.findNegativeMathRecords(record.getLedger(), record.getiRdRecord().getCustomer(), 
										record.getInventoryCode(), record.getQuantity(), record.getiRdRecord().getCreatedAt());
			
			// When no sale matches, the negative line is left as it is and keeps taking part in
			// stock allocation.
			if(mList == null || mList.isEmpty()) continue;
			
			IRdRecords original = null;
			IRdRecords mRecord = mList.get(mList.size() - 1);
			// costSource holds pairs: even indexes are detail ids, odd indexes are quantities. For
			// example "12,5,15,3," splits into [12,5,15,3], which is two pairs; String.split drops
			// the trailing empty field, so length/2 is the pair count.
			String[] costSource = mRecord.getCostSource().split(",");
			// validQuantity starts at |quantity| when the allocation pass turns the negative sale
			// into stock. If it is still equal, none of that stock was consumed, so every pair of
			// the matched sale is given back in full, newest pair first.
			if(record.getValidQuantity() == Math.abs(record.getQuantity())) {
				for(int m = costSource.length / 2 - 1; m >= 0;  m--) {
		 			original = (IRdRecords) rdRecordDao.findById(IRdRecords.class, Integer.parseInt(costSource[2 * m]));
		 			original.setValidQuantity(original.getValidQuantity() + Long.parseLong(costSource[m * 2 + 1]));
		 			rdRecordDao.update(original);
				}
			} else {
				// tList holds the lines that are rewritten below so that their costSource no
				// longer names this record's id.
				tList = rdRecordDao.findTargetsRecordById(record.getId());
				StringBuilder costSourceStr = new StringBuilder();
				// Only the unconsumed part, validQuantity, is given back, walking the matched
				// sale's pairs newest-first. Parts that stay consumed are collected in
				// costSourceStr. Example: validQuantity 4, pairs (A,3),(B,5). B is seen first:
				// 4<5, so B gets 4 back and "B,1," is recorded. Then leftQ is 0<3, so A gets 0
				// back and "A,3," is recorded. The consumed total is 1+3=4.
				if(record.getValidQuantity() > 0) {
					long leftQ = record.getValidQuantity();
					for(int m = costSource.length / 2 - 1; m >= 0;  m--) {
			 			original = (IRdRecords) rdRecordDao.findById(IRdRecords.class, Integer.parseInt(costSource[2 * m]));
			 			
			 			// The pair exactly absorbs what is left, so it is fully returned and
			 			// nothing of it is recorded as still consumed.
			 			if(leftQ == Long.parseLong(costSource[2 * m + 1])) {
			 				original.setValidQuantity(original.getValidQuantity() + leftQ);
				 			rdRecordDao.update(original);
				 			leftQ = 0L;
			 			} else if(leftQ < Long.parseLong(costSource[2 * m + 1])) {
			 				original.setValidQuantity(original.getValidQuantity() + leftQ);
				 			rdRecordDao.update(original);
				 			costSourceStr.append(original.getId());
				 			costSourceStr.append(",");
				 			costSourceStr.append(Long.parseLong(costSource[2 * m + 1]) - leftQ);
				 			costSourceStr.append(",");
				 			leftQ = 0L;
			 			} else {
			 				original.setValidQuantity(original.getValidQuantity() + Long.parseLong(costSource[2 * m + 1]));
				 			rdRecordDao.update(original);
				 			
				 			leftQ = leftQ - Long.parseLong(costSource[2 * m + 1]);
			 			}
					}
				}
				
				// With a single source pair, the matched sale drew from one inbound line, so each
				// target's reference to this record is swapped for that line's id and its
				// quantities are kept.
				if(costSource.length == 2) {
					for(IRdRecords tRecord : tList) {
			 			//将原包含负出库的记录的负出库id改为正入库id
		 				tRecord.setCostSource(tRecord.getCostSource().replaceAll(record.getId().toString(), costSource[0]));
			 			rdRecordDao.update(tRecord);
					}
				} else if(tList.size() == 1) {
					IRdRecords tRecord = tList.get(0);
					String[] tCostSource = tRecord.getCostSource().split(",");
					for(int m = tCostSource.length / 2 - 1; m >= 0;  m--) {
						if(Integer.parseInt(tCostSource[2 * m]) == record.getId().intValue()) {
			 				//将原包含负出库的记录的负出库id改为正入库id
			 				tRecord.setCostSource(tRecord.getCostSource().replace(
			 							tCostSource[2 * m] + "," + tCostSource[2 * m + 1] + ",", costSourceStr.toString()));
				 			rdRecordDao.update(tRecord);
				 			
						}
					}
				} else {
					String[] tempCostSource = costSourceStr.toString().split(",");
					for(IRdRecords tRecord : tList) {
						String[] tCostSource = tRecord.getCostSource().split(",");
						for(int m = tCostSource.length / 2 - 1; m >= 0;  m--) {
							if(Integer.parseInt(tCostSource[2 * m]) == record.getId().intValue()) {
								int n = tempCostSource.length / 2 - 1;
								long leftQ = Long.parseLong(tCostSource[2 * m + 1]);
								StringBuilder sb = new StringBuilder();
								while(true) {
					 				// The current source pair covers the target's need: the target
					 				// takes it from this pair, and the pair's remaining quantity
					 				// is reduced by that amount.
					 				if(leftQ <= Long.parseLong(tempCostSource[2 * n + 1])) {
					 					sb.append(tempCostSource[2 * n]);
					 					sb.append(",");
						 				sb.append(tCostSource[2 * m + 1]);
						 				sb.append(",");
						 				
					 					leftQ = 0;
					 					
					 					tempCostSource[2 * n + 1] = String.valueOf(Long.parseLong(tempCostSource[2 * n + 1]) - Long.parseLong(tCostSource[2 * m + 1]));
					 					
					 					tRecord.setCostSource(tRecord.getCostSource().replace(
										tCostSource[2 * m] + "," + tCostSource[2 * m + 1] + ",", sb.toString()));
				 						rdRecordDao.update(tRecord);
				 						
				 						break;
					 				} else {
					 					leftQ = Long.parseLong(tCostSource[2 * m + 1]) - Long.parseLong(tempCostSource[2 * n + 1]);
					 					sb.append(tempCostSource[2 * n]);
					 					sb.append(",");
					 					sb.append(tempCostSource[2 * n + 1]);
					 					sb.append(",");
					 					
					 					tempCostSource[2 * n + 1] = "0";
					 					
					 					n++;
					 				}
								}
							}
						}
					}
				}
			}
			
			// The matched sale's chain is cleared and both lines are marked "8". The negative line
			// records the sale's id and ERP id as its origin. Its validQuantity is nulled, so it
			// no longer holds stock.
			mRecord.setCostSource(null);
			mRecord.setSplitStatus("8");
 			rdRecordDao.update(mRecord);
 			
			record.setOriginalRecordsId(mRecord.getId());
			record.setOriginalErpId(mRecord.getErpId());
			record.setValidQuantity(null);
			record.setSplitStatus("8");
 			rdRecordDao.update(record);
		}
	}
	
	public List<Number> saveCtiTransferRelationRecursion(Map<Integer, IRdRecords> tempStock, String costSource, 
															Double storagePrice, Integer currencyId,
															Long leftQ) throws Exception {
		
		IRdRecords original = null;
		IRdRecords finalOriginal = null;
		String[] costSource4 = costSource.split(",");
		// An empty costSource splits into one empty string, which makes m equal to -1. The method
		// then returns the incoming price and currency unchanged.
		int m = costSource4.length / 2 - 1;
		if(m >= 0) {
			original = tempStock.get(Integer.parseInt(costSource4[2 * m]));
			if(original == null) {
    			original = (IRdRecords) rdRecordDao.findById(IRdRecords.class, Integer.parseInt(costSource4[2 * m]));
    			// Diagnostic print for ids that were not preloaded into tempStock.
    			System.out.println("---------------a--a----" + costSource);
			}
			
			// originalRecordsId is set on lines that a matching method has already linked to a
			// counterpart, so the chain continues through that counterpart's costSource. Lines
			// without it are resolved through the DAO's findOriginalRecordById.
			if(original.getOriginalRecordsId() != null) {
				finalOriginal = tempStock.get(original.getOriginalRecordsId());
				if(finalOriginal == null) {
					finalOriginal = (IRdRecords) rdRecordDao.findById(IRdRecords.class, original.getOriginalRecordsId());
				}
			} else {
				finalOriginal = rdRecordDao.findOriginalRecordById(original.getId());
			}
			if(finalOriginal == null) {
				//34类单据没有单价时无法计算成本
    			if("34".equals(original.getiRdRecord().getVouchType()) && original.getUnitcost() == null) {
        			return null;
        		}
				
				// A line with no further original is a true origin: its header currency and unit
				// cost give the result.
				currencyId = original.getiRdRecord().getCurrencyId();
				storagePrice = addDouble(storagePrice, original.getUnitcost(), leftQ);
				List<Number> resultList = new ArrayList<Number>();
    			resultList.add(storagePrice);
    			resultList.add(currencyId);
				return resultList;
			} else {
				// An original whose costSource is null cannot be followed, so the whole chain is
				// unpriced.
				if(finalOriginal.getCostSource() == null) {
					return null;
				} else {
					List<Number> tResultList = this.saveCtiTransferRelationRecursion(tempStock, finalOriginal.getCostSource(), storagePrice, currencyId,
							leftQ);
					if(tResultList == null) {
						return null;
					} else {
						return tResultList;
					}
				}
    		}
		} else {
			List<Number> resultList = new ArrayList<Number>();
			resultList.add(storagePrice);
			resultList.add(currencyId);
			return resultList;
		}
	}
	
	/**
	 * Multi-pair variant: walks every pair newest-first and takes min(pair qty, leftQ) from each
	 * until leftQ reaches zero. Example: costSource "3,2,8,5,", leftQ 6. Pair (8,5) gives q=5 and
	 * adds u8*5, leaving 1. Pair (3,2) gives q=1 and adds u3*1, leaving 0, so the loop stops.
	 */
	public List<Number> saveCtiTransferRelationRecursion2(Map<Integer, IRdRecords> tempStock, String costSource, 
															Double storagePrice, Integer currencyId,
															Long leftQ) throws Exception {
		
		IRdRecords original = null;
		IRdRecords finalOriginal = null;
		long q = 0;
		String[] costSource4 = costSource.split(",");
		for(int m = costSource4.length / 2 - 1; m >= 0;  m--) {
			// Ids are looked up only in tempStock here; unlike the single-pair version, there is
			// no findById fallback.
			original = tempStock.get(Integer.parseInt(costSource4[2 * m]));
			
			if(original.getOriginalRecordsId() != null) {
				finalOriginal = tempStock.get(original.getOriginalRecordsId());
			} else {
				finalOriginal = rdRecordDao.findOriginalRecordById(original.getId());
			}
			if(finalOriginal == null) {
				//34类单据没有单价时无法计算成本
    			if("34".equals(original.getiRdRecord().getVouchType()) && original.getUnitcost() == null) {
        			return null;
        		}
				
				// The smaller of the pair's quantity and the remaining need is priced.
				if(Long.parseLong(costSource4[2 * m + 1]) >= leftQ) {
    				q = leftQ;
    			} else {
    				q = Long.parseLong(costSource4[2 * m + 1]);
    			}
				currencyId = original.getiRdRecord().getCurrencyId();
				storagePrice = addDouble(storagePrice, original.getUnitcost(), q);
    			
    			leftQ = leftQ - q;
			} else {
				if(finalOriginal.getCostSource() == null) {
					return null;
				} else {
					// A pair that has an original is priced through the single-pair walk, with the
					// full remaining leftQ. On this path leftQ is not reduced.
					List<Number> tResultList = this.saveCtiTransferRelationRecursion(tempStock, finalOriginal.getCostSource(), storagePrice, currencyId,
							leftQ);
					if(tResultList == null) {
						return null;
					} else {
						storagePrice = (Double)(tResultList.get(0));
		    			currencyId = (Integer)(tResultList.get(1));
					}
				}
    		}
			
			// Stops once the need is met, so older pairs are not charged.
			if(leftQ <= 0) {
				break;
			}
		}
		
		List<Number> resultList = new ArrayList<Number>();
		resultList.add(storagePrice);
		resultList.add(currencyId);
		return resultList;
	}
	
	/**
	 * Replays the product line's vouchers up to endDate in the order the DAO returns them, running
	 * a FIFO allocation per stock key. tempStock maps each key to stock lines in arrival order,
	 * with validQuantity as the remainder. undoStock maps each key to outbound lines still waiting
	 * for cover. After the replay, every stock line with a remainder is saved as an IStock row
	 * dated from endDate.
	 */
	@Override
	public void saveCtiCurrentStock2(Integer productLineId, String endDate) throws Exception {
		List<IRdRecord> records = rdRecordDao.findAllCtiStockIRdRecord(productLineId, endDate);
		List<IRdRecords> details = null;
		Map<String, List<IRdRecords>> tempStock = new HashMap<String, List<IRdRecords>>();
		//待匹配的出库明细
		Map<String, List<IRdRecords>> undoStock = new HashMap<String, List<IRdRecords>>();
		List<IRdRecords> stockList = null;
		String key = null;
		for(IRdRecord record : records) {
			//09其他出库、32销售出库：负数量按入库处理
			if(OTHER_OUT.equals(record.getVouchType()) || SELL_VOUCH_TYPE.equals(record.getVouchType())) {
        		details = record.getRdRecords();
        		for(IRdRecords d : details) {
        			// Lines with splitStatus "9" take no part in the allocation; this class gives
        			// that status to a detail once copyToSplit copies have been made from it.
        			if("9".equals(d.getSplitStatus())) continue;
        			
        			key = this.createStockKey(d);
        			// On an outbound voucher, a negative line brings stock back, so it joins the
        			// stock list with its absolute quantity.
        			if(d.getQuantity() < 0) {
        				d.setValidQuantity(Math.abs(d.getQuantity()));
        				
        				if(tempStock.containsKey(key)) {
            				stockList = tempStock.get(key);
                			stockList.add(d);
                		} else {
                			stockList = new ArrayList<IRdRecords>();
                			stockList.add(d);
                			tempStock.put(key, stockList);
                		}
        				
        				// New stock arrived, so queued outbound lines are retried in queue order.
        				// The retry stops at the first one that still cannot be covered, so later
        				// lines cannot jump ahead of it.
        				if(undoStock.containsKey(key)) {
            				List<IRdRecords> undoList = undoStock.get(key);
            				
            				List<IRdRecords> sList = tempStock.get(key);
            				for(int k = 0; k < undoList.size(); k++) {
        						IRdRecords tempDetail = undoList.get(k);
        						long leftQuantity = Math.abs(tempDetail.getQuantity());
            					boolean isEnough = false;
            					for(int i = 0; i < sList.size(); i++) {
            						IRdRecords tempStockD = sList.get(i);
            						if(tempStockD.getValidQuantity() >= leftQuantity) {
            							tempStockD.setValidQuantity(tempStockD.getValidQuantity() - leftQuantity);
            							
            							//将前面数量都置0，简化程序设计
            							StringBuilder costSource = new StringBuilder();
            							for(int j = 0; j < i; j++) {
            								if(sList.get(j).getValidQuantity() > 0) {
            									costSource.append(sList.get(j).getId());
                								costSource.append(",");
                								costSource.append(sList.get(j).getValidQuantity());
                								costSource.append(",");
                								sList.get(j).setValidQuantity(0L);
            								}
            								
            							}
            							costSource.append(tempStockD.getId());
            							costSource.append(",");
            							costSource.append(leftQuantity);
            							costSource.append(",");
            							tempDetail.setCostSource(costSource.toString());
            							
            							isEnough = true;
            							break;
            						}
            						leftQuantity -= tempStockD.getValidQuantity();
            					}
            					if(!isEnough) {
            						break;
            					}
            				}
            				
            				// Covered lines, recognised by a non-null costSource, are removed back
            				// to front so that removal does not shift the indexes still to be
            				// visited. A key whose queue is empty is dropped, which lets later
            				// outbound lines be allocated at once.
            				int m = undoList.size();
            				for(int k = m - 1; k >= 0; k--) {
        						IRdRecords tempDetail = undoList.get(k);
        						if(tempDetail.getCostSource() != null) {
        							undoList.remove(tempDetail);
        						}
            				}
            				
            				if(undoList.isEmpty()) {
            					undoStock.remove(key);
            				}
            			} 
        			} else {
        				// While a key has waiting lines, a new outbound line queues behind them to
        				// keep first-in-first-out order.
        				if(undoStock.containsKey(key)) {
            				List<IRdRecords> undoList = undoStock.get(key);
            				undoList.add(d);
            			} else {
            				if(tempStock.containsKey(key)) {
            					List<IRdRecords> sList = tempStock.get(key);
            					long leftQuantity = Math.abs(d.getQuantity());
            					boolean isEnough = false;
            					for(int i = 0; i < sList.size(); i++) {
            						IRdRecords stock = sList.get(i);
            						if(stock.getValidQuantity() >= leftQuantity) {
            							stock.setValidQuantity(stock.getValidQuantity() - leftQuantity);
            							
            							//将前面数量都置0，简化程序设计
            							StringBuilder costSource = new StringBuilder();
            							for(int j = 0; j < i; j++) {
            								if(sList.get(j).getValidQuantity() > 0) {
            									costSource.append(sList.get(j).getId());
                								costSource.append(",");
                								costSource.append(sList.get(j).getValidQuantity());
                								costSource.append(",");
                								sList.get(j).setValidQuantity(0L);
            								}
            								
            							}
            							costSource.append(stock.getId());
            							costSource.append(",");
            							costSource.append(leftQuantity);
            							costSource.append(",");
            							d.setCostSource(costSource.toString());
            							
            							isEnough = true;
            							break;
            						}
            						leftQuantity -= stock.getValidQuantity();
            					}
            					// No stock line, alone or together with earlier ones, can cover
            					// this line, so it starts the queue for its key.
            					if(!isEnough) {
            						List<IRdRecords> undoList = new ArrayList<IRdRecords>();
                    				undoList.add(d);
                    				undoStock.put(key, undoList);
            					}
            				} else {
                				List<IRdRecords> undoList = new ArrayList<IRdRecords>();
                				undoList.add(d);
                				undoStock.put(key, undoList);
                			}
            			}
        			}
        		}
        	} else if("34".equals(record.getVouchType()) || PURCHASE_VOUCH_TYPE.equals(record.getVouchType())
        			|| OTHER_IN.equals(record.getVouchType())) {
        		//34、01采购入库、08其他入库：负数量按出库处理
        		details = record.getRdRecords();
        		for(IRdRecords d : details) {
        			if("9".equals(d.getSplitStatus())) continue;
        			
        			key = this.createStockKey(d);
        			
        			if(d.getQuantity() < 0) {
        				// On an inbound voucher, a negative line takes stock out. validQuantity is
        				// set to null because this line never holds stock; it is allocated exactly
        				// like an outbound line.
        				d.setValidQuantity(null);
        				
        				if(undoStock.containsKey(key)) {
            				List<IRdRecords> undoList = undoStock.get(key);
            				undoList.add(d);
            				
            			} else {
            				if(tempStock.containsKey(key)) {
            					List<IRdRecords> sList = tempStock.get(key);
            					long leftQuantity = Math.abs(d.getQuantity());
            					boolean isEnough = false;
            					for(int i = 0; i < sList.size(); i++) {
            						IRdRecords stock = sList.get(i);
            						if(stock.getValidQuantity() >= leftQuantity) {
            							stock.setValidQuantity(stock.getValidQuantity() - leftQuantity);
            							
            							//将前面数量都置0，简化程序设计
            							StringBuilder costSource = new StringBuilder();
            							for(int j = 0; j < i; j++) {
            								if(sList.get(j).getValidQuantity() > 0) {
            									costSource.append(sList.get(j).getId());
                								costSource.append(",");
                								costSource.append(sList.get(j).getValidQuantity());
                								costSource.append(",");
                								sList.get(j).setValidQuantity(0L);
            								}
            								
            							}
            							costSource.append(stock.getId());
            							costSource.append(",");
            							costSource.append(leftQuantity);
            							costSource.append(",");
            							d.setCostSource(costSource.toString());
            							
            							isEnough = true;
            							break;
            						}
            						leftQuantity -= stock.getValidQuantity();
            					}
            					if(!isEnough) {
            						List<IRdRecords> undoList = new ArrayList<IRdRecords>();
                    				undoList.add(d);
                    				undoStock.put(key, undoList);
            					}
            				} else {
                				List<IRdRecords> undoList = new ArrayList<IRdRecords>();
                				undoList.add(d);
                				undoStock.put(key, undoList);
                			}
            			}
        			} else {
        				// A positive inbound line becomes stock with its whole quantity available.
        				d.setValidQuantity(d.getQuantity());
        				
        				if(tempStock.containsKey(key)) {
            				stockList = tempStock.get(key);
                			stockList.add(d);
                		} else {
                			stockList = new ArrayList<IRdRecords>();
                			stockList.add(d);
                			tempStock.put(key, stockList);
                		}
        				
        				if(undoStock.containsKey(key)) {
            				List<IRdRecords> undoList = undoStock.get(key);
            				
            				List<IRdRecords> sList = tempStock.get(key);
            				for(int k = 0; k < undoList.size(); k++) {
        						IRdRecords tempDetail = undoList.get(k);
        						long leftQuantity = Math.abs(tempDetail.getQuantity());
            					boolean isEnough = false;
            					for(int i = 0; i < sList.size(); i++) {
            						IRdRecords tempStockD = sList.get(i);
            						if(tempStockD.getValidQuantity() >= leftQuantity) {
            							tempStockD.setValidQuantity(tempStockD.getValidQuantity() - leftQuantity);
            							
            							//将前面数量都置0，简化程序设计
            							StringBuilder costSource = new StringBuilder();
            							for(int j = 0; j < i; j++) {
            								if(sList.get(j).getValidQuantity() > 0) {
            									costSource.append(sList.get(j).getId());
                								costSource.append(",");
                								costSource.append(sList.get(j).getValidQuantity());
                								costSource.append(",");
                								sList.get(j).setValidQuantity(0L);
            								}
            								
            							}
            							costSource.append(tempStockD.getId());
            							costSource.append(",");
            							costSource.append(leftQuantity);
            							costSource.append(",");
            							tempDetail.setCostSource(costSource.toString());
            							
            							isEnough = true;
            							break;
            						}
            						leftQuantity -= tempStockD.getValidQuantity();
            					}
            					if(!isEnough) {
            						break;
            					}
            				}
            				
            				int m = undoList.size();
            				for(int k = m - 1; k >= 0; k--) {
        						IRdRecords tempDetail = undoList.get(k);
        						if(tempDetail.getCostSource() != null) {
        							undoList.remove(tempDetail);
        						}
            				}
            				
            				if(undoList.isEmpty()) {
            					undoStock.remove(key);
            				}
            			}
        			}
        		}
        		
        		// The header is marked stock-counted ("1"); this happens only in the inbound
        		// branch.
        		record.setStockStatus("1");
        	}
        }
		
	    //库存数据保存
		Iterator<String> keySet = tempStock.keySet().iterator();
        while(keySet.hasNext()) {
        	details = tempStock.get(keySet.next());
        	
            for(IRdRecords d : details) {
            	// Only lines with stock left are saved. Negative inbound lines, whose
            	// validQuantity is null, never enter tempStock, so this unboxing does not meet
            	// them.
            	if(d.getValidQuantity() > 0) {
            		IStock stock = new IStock();
    	            stock.setCountDate(DateUtil.getDate(endDate, 6));
    	            stock.setBatch(d.getBatch());
    	            stock.setInventoryCode(d.getInventoryCode());
    	            stock.setLedger(d.getLedger());
    	            stock.setQuantity(d.getValidQuantity());
    	            stock.setWarehouse(d.getiRdRecord().getWarehouse());
    	            // Unit cost and currency come from the detail line; storage date, warehouse,
    	            // department, BU, person and vendor come from its header.
    	            stock.setUnitCost(d.getUnitcost());
    	            stock.setCurrencyId(d.getCurrencyId());
    	            stock.setStorageDate(d.getiRdRecord().getCreatedAt());
    	            stock.setDepartmentId(d.getiRdRecord().getDepartmentId());
    	            stock.setBuId(d.getiRdRecord().getBuId());
    	            stock.setPersonId(d.getiRdRecord().getPersonId());
    	            stock.setRecordsId(d.getId());
    	            stock.setPerson(d.getiRdRecord().getPerson());
    	            stock.setCurrency(d.getiRdRecord().getCurrency());
    	            stock.setVendorId(d.getiRdRecord().getVendorId());
    	            
    	            iStockDao.saveOrUpdate(stock);
            	}
            	
            }
        }
    	
    	// 迭代器已遍历完，此段不会执行
        while(keySet.hasNext()) {
        	details = tempStock.get(keySet.next());
            for(IRdRecords d : details) {
            	rdRecordDao.update(d);
            	rdRecordDao.update(d.getiRdRecord());
            }
        }
    }
	
	/**
	 * Same FIFO allocation as saveCtiCurrentStock2, but over the records the DAO reports as not
	 * yet stock-counted, with no endDate and no skip of status "9". Instead of creating IStock
	 * rows, it writes the allocation back onto the details and their headers.
	 */
	public void saveCtiCurrentStock(Integer productLineId) throws Exception {
		List<IRdRecord> records = rdRecordDao.findAllCtiUncountStockIRdRecord(productLineId);
		List<IRdRecords> details = null;
		Map<String, List<IRdRecords>> tempStock = new HashMap<String, List<IRdRecords>>();
		//待匹配的出库明细
		Map<String, List<IRdRecords>> undoStock = new HashMap<String, List<IRdRecords>>();
		List<IRdRecords> stockList = null;
		String key = null;
		for(IRdRecord record : records) {
			//09其他出库、32销售出库：负数量按入库处理
			if(OTHER_OUT.equals(record.getVouchType()) || SELL_VOUCH_TYPE.equals(record.getVouchType())) {
        		details = record.getRdRecords();
        		for(IRdRecords d : details) {
        			// The same key is used as in saveCtiCurrentStock2; see createStockKey.
        			key = this.createStockKey(d);
        			if(d.getQuantity() < 0) {
        				d.setValidQuantity(Math.abs(d.getQuantity()));
        				
        				if(tempStock.containsKey(key)) {
            				stockList = tempStock.get(key);
                			stockList.add(d);
                		} else {
                			stockList = new ArrayList<IRdRecords>();
                			stockList.add(d);
                			tempStock.put(key, stockList);
                		}
        				
        				// Queued lines are retried in order when stock returns, as in
        				// saveCtiCurrentStock2.
        				if(undoStock.containsKey(key)) {
            				List<IRdRecords> undoList = undoStock.get(key);
            				
            				List<IRdRecords> sList = tempStock.get(key);
            				for(int k = 0; k < undoList.size(); k++) {
        						IRdRecords tempDetail = undoList.get(k);
        						long leftQuantity = Math.abs(tempDetail.getQuantity());
            					boolean isEnough = false;
            					for(int i = 0; i < sList.size(); i++) {
            						IRdRecords tempStockD = sList.get(i);
            						if(tempStockD.getValidQuantity() >= leftQuantity) {
            							tempStockD.setValidQuantity(tempStockD.getValidQuantity() - leftQuantity);
            							
            							//将前面数量都置0，简化程序设计
            							StringBuilder costSource = new StringBuilder();
            							for(int j = 0; j < i; j++) {
            								if(sList.get(j).getValidQuantity() > 0) {
            									costSource.append(sList.get(j).getId());
                								costSource.append(",");
                								costSource.append(sList.get(j).getValidQuantity());
                								costSource.append(",");
                								sList.get(j).setValidQuantity(0L);
            								}
            								
            							}
            							costSource.append(tempStockD.getId());
            							costSource.append(",");
            							costSource.append(leftQuantity);
            							costSource.append(",");
            							tempDetail.setCostSource(costSource.toString());
            							
            							isEnough = true;
            							break;
            						}
            						leftQuantity -= tempStockD.getValidQuantity();
            					}
            					if(!isEnough) {
            						break;
            					}
            				}
            				
            				int m = undoList.size();
            				for(int k = m - 1; k >= 0; k--) {
        						IRdRecords tempDetail = undoList.get(k);
        						if(tempDetail.getCostSource() != null) {
        							undoList.remove(tempDetail);
        						}
            				}
            				
            				if(undoList.isEmpty()) {
            					undoStock.remove(key);
            				}
            			} 
        			} else {
        				// Outbound lines queue behind earlier waiting ones so that FIFO order
        				// holds.
        				if(undoStock.containsKey(key)) {
            				List<IRdRecords> undoList = undoStock.get(key);
            				undoList.add(d);
            			} else {
            				if(tempStock.containsKey(key)) {
            					List<IRdRecords> sList = tempStock.get(key);
            					long leftQuantity = Math.abs(d.getQuantity());
            					boolean isEnough = false;
            					for(int i = 0; i < sList.size(); i++) {
            						IRdRecords stock = sList.get(i);
            						if(stock.getValidQuantity() >= leftQuantity) {
            							stock.setValidQuantity(stock.getValidQuantity() - leftQuantity);
            							
            							//将前面数量都置0，简化程序设计
            							StringBuilder costSource = new StringBuilder();
            							for(int j = 0; j < i; j++) {
            								if(sList.get(j).getValidQuantity() > 0) {
            									costSource.append(sList.get(j).getId());
                								costSource.append(",");
                								costSource.append(sList.get(j).getValidQuantity());
                								costSource.append(",");
                								sList.get(j).setValidQuantity(0L);
            								}
            								
            							}
            							costSource.append(stock.getId());
            							costSource.append(",");
            							costSource.append(leftQuantity);
            							costSource.append(",");
            							d.setCostSource(costSource.toString());
            							
            							isEnough = true;
            							break;
            						}
            						leftQuantity -= stock.getValidQuantity();
            					}
            					if(!isEnough) {
            						List<IRdRecords> undoList = new ArrayList<IRdRecords>();
                    				undoList.add(d);
                    				undoStock.put(key, undoList);
            					}
            				} else {
                				List<IRdRecords> undoList = new ArrayList<IRdRecords>();
                				undoList.add(d);
                				undoStock.put(key, undoList);
                			}
            			}
        			}
        		}
        	} else if("34".equals(record.getVouchType()) || PURCHASE_VOUCH_TYPE.equals(record.getVouchType())
        			|| OTHER_IN.equals(record.getVouchType())) {
        		//34、01采购入库、08其他入库：负数量按出库处理
        		details = record.getRdRecords();
        		for(IRdRecords d : details) {
        			key = this.createStockKey(d);
        			
        			if(d.getQuantity() < 0) {
        				// A negative inbound line takes stock out and never holds stock itself.
        				d.setValidQuantity(null);
        				
        				if(undoStock.containsKey(key)) {
            				List<IRdRecords> undoList = undoStock.get(key);
            				undoList.add(d);
            				
            			} else {
            				if(tempStock.containsKey(key)) {
            					List<IRdRecords> sList = tempStock.get(key);
            					long leftQuantity = Math.abs(d.getQuantity());
            					boolean isEnough = false;
            					for(int i = 0; i < sList.size(); i++) {
            						IRdRecords stock = sList.get(i);
            						if(stock.getValidQuantity() >= leftQuantity) {
            							stock.setValidQuantity(stock.getValidQuantity() - leftQuantity);
            							
            							//将前面数量都置0，简化程序设计
            							StringBuilder costSource = new StringBuilder();
            							for(int j = 0; j < i; j++) {
            								if(sList.get(j).getValidQuantity() > 0) {
            									costSource.append(sList.get(j).getId());
                								costSource.append(",");
                								costSource.append(sList.get(j).getValidQuantity());
                								costSource.append(",");
                								sList.get(j).setValidQuantity(0L);
            								}
            								
            							}
            							costSource.append(stock.getId());
            							costSource.append(",");
            							costSource.append(leftQuantity);
            							costSource.append(",");
            							d.setCostSource(costSource.toString());
            							// Unlike the other copies of this scan, the currency of
            							// the covering stock line is stored as the storage
            							// currency, but only when the line is covered at the
            							// moment it arrives.
            							d.setStorageCurrencyId(stock.getCurrencyId());
            							
            							isEnough = true;
            							break;
            						}
            						leftQuantity -= stock.getValidQuantity();
            					}
            					if(!isEnough) {
            						List<IRdRecords> undoList = new ArrayList<IRdRecords>();
                    				undoList.add(d);
                    				undoStock.put(key, undoList);
            					}
            				} else {
                				List<IRdRecords> undoList = new ArrayList<IRdRecords>();
                				undoList.add(d);
                				undoStock.put(key, undoList);
                			}
            			}
        			} else {
        				// Positive inbound lines become stock with their full quantity available.
        				d.setValidQuantity(d.getQuantity());
        				
        				if(tempStock.containsKey(key)) {
            				stockList = tempStock.get(key);
                			stockList.add(d);
                		} else {
                			stockList = new ArrayList<IRdRecords>();
                			stockList.add(d);
                			tempStock.put(key, stockList);
                		}
        				
        				// Retry of queued lines after new stock arrives, stopping at the first one
        				// that cannot be covered.
        				if(undoStock.containsKey(key)) {
            				List<IRdRecords> undoList = undoStock.get(key);
            				
            				List<IRdRecords> sList = tempStock.get(key);
            				for(int k = 0; k < undoList.size(); k++) {
        						IRdRecords tempDetail = undoList.get(k);
        						long leftQuantity = Math.abs(tempDetail.getQuantity());
            					boolean isEnough = false;
            					for(int i = 0; i < sList.size(); i++) {
            						IRdRecords tempStockD = sList.get(i);
            						if(tempStockD.getValidQuantity() >= leftQuantity) {
            							tempStockD.setValidQuantity(tempStockD.getValidQuantity() - leftQuantity);
            							
            							//将前面数量都置0，简化程序设计
            							StringBuilder costSource = new StringBuilder();
            							for(int j = 0; j < i; j++) {
            								if(sList.get(j).getValidQuantity() > 0) {
            									costSource.append(sList.get(j).getId());
                								costSource.append(",");
                								costSource.append(sList.get(j).getValidQuantity());
                								costSource.append(",");
                								sList.get(j).setValidQuantity(0L);
            								}
            								
            							}
            							costSource.append(tempStockD.getId());
            							costSource.append(",");
            							costSource.append(leftQuantity);
            							costSource.append(",");
            							tempDetail.setCostSource(costSource.toString());
            							
            							isEnough = true;
            							break;
            						}
            						leftQuantity -= tempStockD.getValidQuantity();
            					}
            					if(!isEnough) {
            						break;
            					}
            				}
            				
            				int m = undoList.size();
            				for(int k = m - 1; k >= 0; k--) {
        						IRdRecords tempDetail = undoList.get(k);
        						if(tempDetail.getCostSource() != null) {
        							undoList.remove(tempDetail);
        						}
            				}
            				
            				if(undoList.isEmpty()) {
            					undoStock.remove(key);
            				}
            			}
        			}
        		}
        		
        		// Only inbound-type headers are marked stock-counted.
        		record.setStockStatus("1");
        	}
        }
		
	    //保存明细及单据
		Iterator<String> keySet = tempStock.keySet().iterator();
        // The loop visits the stock lists in tempStock and writes each line's costSource and
        // validQuantity together with its header.
        while(keySet.hasNext()) {
        	details = tempStock.get(keySet.next());
        	
            for(IRdRecords d : details) {
            	rdRecordDao.update(d);
            	rdRecordDao.update(d.getiRdRecord());
            }
        }
    }
	
    /**
     * Returns d + u*q, computed in BigDecimal and converted to double once. new BigDecimal(double)
     * takes the exact binary value, so the only rounding is that final conversion. Example:
     * d=10.0, u=2.5, q=4 gives 20.0.
     */
    private Double addDouble(Double d, Double u, Long q) {
		BigDecimal b = new BigDecimal(u);
		b = b.multiply(new BigDecimal(q));
		b = b.add(new BigDecimal(d));
		return b.doubleValue();
    }

	/**
	 * Pairs sell details with purchase details of the product line across ledgers that
	 * TLedgerTransferRelation links. The passes run in this order: exact one-to-one quantities;
	 * one purchase to two sells; one purchase to a run of sells; the same two for non-positive
	 * quantities; and finally, in the overload, one sell to several purchases. Every matched line
	 * gets splitStatus "2", and each sell records the purchase's ledger, originalErpId and id.
	 */
	@Override
	public void saveCtiTransferData(Integer productLineId) throws Exception {
		//先找出销售、采购单据
		List<IRdRecords> sellDetailList = rdRecordDao.findTransferDetailDataByProductLine(productLineId, SELL_VOUCH_TYPE);
		List<IRdRecords> purchaseDetailList = rdRecordDao.findTransferDetailDataByProductLine(productLineId, PURCHASE_VOUCH_TYPE);
		
		//取所有调拨关系
		List<TLedgerTransferRelation> ledgerTransferRelations = rdRecordDao.findAll(TLedgerTransferRelation.class);
		// The map serves only as a set: keys are relation strings, values stay null, and only
		// containsKey is used.
		HashMap<String, String> map = new HashMap<String, String>();
		for(TLedgerTransferRelation transfer : ledgerTransferRelations) {
			//销售账套-客户-采购账套-供应商
			String key = makeTransferKey(transfer);
			map.put(key, null);
		}
		
		//先数量相同的过滤下
		IRdRecords sellDetail = null;
		IRdRecords purchaseDetail = null;
		IRdRecords tempSellDetail = null;
		for(int i=0; i<sellDetailList.size(); i++) {
			sellDetail = sellDetailList.get(i);
			for(int j=0; j<purchaseDetailList.size(); j++) {
				purchaseDetail = purchaseDetailList.get(j);
				// Exact pass: each sell takes the first matching purchase with equal quantity. The
				// purchase is removed at once so it cannot pair twice; break follows the removal,
				// so the j loop does not go on over the shifted list.
				if(isSellPurchaseDetailAllMatch(map, sellDetail, purchaseDetail)) {
					sellDetail.setOriginalLedger(purchaseDetail.getLedger());
					sellDetail.setOriginalErpId(purchaseDetail.getOriginalErpId());
					sellDetail.setOriginalRecordsId(purchaseDetail.getId());
					sellDetail.setSplitStatus("2");
					rdRecordDao.update(sellDetail);
					
					purchaseDetail.setSplitStatus("2");
					rdRecordDao.update(purchaseDetail);
					
					purchaseDetailList.remove(purchaseDetail);
					break;
				}
			}
		}
		
		// Matched sells are removed back to front so that indexes still to be visited keep their
		// meaning.
		int m = sellDetailList.size();
		for(int i = m - 1; i >= 0; i--) {
			sellDetail = sellDetailList.get(i);
			
			if("2".equals(sellDetail.getSplitStatus())) {
		    	sellDetailList.remove(sellDetail);
	    	}
		}
		
		long prevQuantity = 0;
		int k = 0;
		long purchuseQuantity = 0;
		for(int i=0; i<purchaseDetailList.size(); i++) {
			purchaseDetail = purchaseDetailList.get(i);
			purchuseQuantity = purchaseDetail.getQuantity();
			sellLoop:
			for(int j=0; j<sellDetailList.size(); j++) {
				sellDetail = sellDetailList.get(j);
				// Pair pass: a purchase larger than a matching sell looks ahead for one later
				// matching sell whose quantity adds up exactly. Example: purchase 10, sells 4,
				// then a non-matching line, then 6; 4+6=10, so the purchase and both sells are
				// linked. Only sums of exactly two lines are tried here.
				if(isSellPurchaseDetailMatch(map, sellDetail, purchaseDetail)) {
					if(purchuseQuantity > sellDetail.getQuantity()) {
						prevQuantity = sellDetail.getQuantity();
						
						k = 1;
						while(true) {
							if(j+k >= sellDetailList.size()) break;
							
							tempSellDetail = sellDetailList.get(j + k);
							if(isSellPurchaseDetailMatch(map, tempSellDetail, purchaseDetail)) {
								if(prevQuantity + tempSellDetail.getQuantity() == purchuseQuantity) {
									sellDetail.setOriginalLedger(purchaseDetail.getLedger());
									sellDetail.setOriginalErpId(purchaseDetail.getOriginalErpId());
									sellDetail.setOriginalRecordsId(purchaseDetail.getId());
									sellDetail.setSplitStatus("2");
									rdRecordDao.update(sellDetail);
									
									tempSellDetail.setOriginalLedger(purchaseDetail.getLedger());
									tempSellDetail.setOriginalErpId(purchaseDetail.getOriginalErpId());
									tempSellDetail.setOriginalRecordsId(purchaseDetail.getId());
									tempSellDetail.setSplitStatus("2");
									rdRecordDao.update(tempSellDetail);
									
									purchaseDetail.setSplitStatus("2");
									rdRecordDao.update(purchaseDetail);
									
									// Both sells leave the list, but the purchase stays; the later
									// passes skip it by its status "2".
									sellDetailList.remove(sellDetail);
									sellDetailList.remove(tempSellDetail);
									
									break sellLoop;
								}
							}
							
							k++;
						}
					}
				}
			}
		}
		
		List<IRdRecords> tempDetailList = null;
		for(int i=0; i<purchaseDetailList.size(); i++) {
			purchaseDetail = purchaseDetailList.get(i);
			if("2".equals(purchaseDetail.getSplitStatus())) continue;
			tempDetailList = new ArrayList<IRdRecords>();
			purchuseQuantity = purchaseDetail.getQuantity();
			sellLoop:
			for(int j=0; j<sellDetailList.size(); j++) {
				sellDetail = sellDetailList.get(j);
				// Run pass: the first matching sell smaller than the purchase is followed by later
				// matching sells that are added one by one. Example: purchase 10, sells 3, 4, 3:
				// 3, then 7, then 10, so all three link to the purchase. A total above the
				// purchase ends the search for that purchase.
				if(isSellPurchaseDetailMatch(map, sellDetail, purchaseDetail)) {
					tempDetailList.add(sellDetail);
					
					if(purchuseQuantity > sellDetail.getQuantity()) {
						prevQuantity = sellDetail.getQuantity();
						
						k = 1;
						while(true) {
							if(j+k < sellDetailList.size()) {
								tempSellDetail = sellDetailList.get(j + k);
							} else {
								break;
							}
							if(isSellPurchaseDetailMatch(map, tempSellDetail, purchaseDetail)) {
								prevQuantity += tempSellDetail.getQuantity();
								if(prevQuantity == purchuseQuantity) {
									tempDetailList.add(tempSellDetail);
									for(IRdRecords temp1 : tempDetailList) {
										temp1.setOriginalLedger(purchaseDetail.getLedger());
										temp1.setOriginalErpId(purchaseDetail.getOriginalErpId());
										temp1.setOriginalRecordsId(purchaseDetail.getId());
										temp1.setSplitStatus("2");
										rdRecordDao.update(temp1);
										
										sellDetailList.remove(temp1);
									}
									purchaseDetail.setSplitStatus("2");
									rdRecordDao.update(purchaseDetail);
									break sellLoop;
								}
								if(prevQuantity > purchuseQuantity) {
									break sellLoop;
								} else {
									tempDetailList.add(tempSellDetail);
								}
							}
							k++;
						}
					}
				}
			}
		}
		//处理负数量的情况
		for(int i=0; i<purchaseDetailList.size(); i++) {
			purchaseDetail = purchaseDetailList.get(i);
			purchuseQuantity = purchaseDetail.getQuantity();
			// Negative pass: a purchase at or below zero is matched only to sells at or below
			// zero. Comparisons are reversed because a lower value means a larger return.
			if(purchuseQuantity <= 0) {
				sellLoop:
				for(int j=0; j<sellDetailList.size(); j++) {
					sellDetail = sellDetailList.get(j);
					if(sellDetail.getQuantity() <= 0 && isSellPurchaseDetailMatch(map, sellDetail, purchaseDetail)) {
						// Example: purchase -10, sells -4, +2, -6. The +2 is skipped and -4 + -6 =
						// -10, so the pair is linked. The first non-matching negative sell ends
						// the look-ahead.
						if(purchuseQuantity < sellDetail.getQuantity()) {
							prevQuantity = sellDetail.getQuantity();
							
							k = 1;
							while(true) {
								if(j+k >= sellDetailList.size()) break;
								
								tempSellDetail = sellDetailList.get(j + k);
								//a.正数量
								if(tempSellDetail.getQuantity() > 0) {
									k++;
									continue;
								}
								//b.负数量，但不匹配, 直接break
								if(!isSellPurchaseDetailMatch(map, tempSellDetail, purchaseDetail)) {
									break;
								}
								//c.负数量，且匹配，之前全部累加，再比较是否相等
								if(prevQuantity + tempSellDetail.getQuantity() == purchuseQuantity) {
									sellDetail.setOriginalLedger(purchaseDetail.getLedger());
									sellDetail.setOriginalErpId(purchaseDetail.getOriginalErpId());
									sellDetail.setOriginalRecordsId(purchaseDetail.getId());
									sellDetail.setSplitStatus("2");
									rdRecordDao.update(sellDetail);
									
									tempSellDetail.setOriginalLedger(purchaseDetail.getLedger());
									tempSellDetail.setOriginalErpId(purchaseDetail.getOriginalErpId());
									tempSellDetail.setOriginalRecordsId(purchaseDetail.getId());
									tempSellDetail.setSplitStatus("2");
									rdRecordDao.update(tempSellDetail);
									
									purchaseDetail.setSplitStatus("2");
									rdRecordDao.update(purchaseDetail);
									
									sellDetailList.remove(sellDetail);
									sellDetailList.remove(tempSellDetail);
									
									break sellLoop;
								}
								
								k++;
							}
						}
					}
				}
			}
		}
		for(int i=0; i<purchaseDetailList.size(); i++) {
			purchaseDetail = purchaseDetailList.get(i);
			if("2".equals(purchaseDetail.getSplitStatus())) continue;
			tempDetailList = new ArrayList<IRdRecords>();
			purchuseQuantity = purchaseDetail.getQuantity();
			// Negative run pass: totals go down as sells are added, and the search stops once the
			// total falls below the purchase quantity.
			if(purchuseQuantity <= 0) {
				sellLoop:
				for(int j=0; j<sellDetailList.size(); j++) {
					sellDetail = sellDetailList.get(j);
					if(sellDetail.getQuantity() <= 0 && isSellPurchaseDetailMatch(map, sellDetail, purchaseDetail)) {
						tempDetailList.add(sellDetail);
						if(purchuseQuantity < sellDetail.getQuantity()) {
							prevQuantity = sellDetail.getQuantity();
							
							k = 1;
							while(true) {
								if(j+k >= sellDetailList.size()) break;
								
								tempSellDetail = sellDetailList.get(j + k);
								//a.正数量
								if(tempSellDetail.getQuantity() > 0) {
									k++;
									continue;
								}
								//b.负数量，但不匹配, 直接break
								if(!isSellPurchaseDetailMatch(map, tempSellDetail, purchaseDetail)) {
									break;
								}
								//c.负数量，且匹配，之前全部累加，再比较是否相等
								prevQuantity += tempSellDetail.getQuantity();
								if(prevQuantity == purchuseQuantity) {
									tempDetailList.add(tempSellDetail);
									for(IRdRecords temp1 : tempDetailList) {
										temp1.setOriginalLedger(purchaseDetail.getLedger());
										temp1.setOriginalErpId(purchaseDetail.getOriginalErpId());
										temp1.setOriginalRecordsId(purchaseDetail.getId());
										temp1.setSplitStatus("2");
										rdRecordDao.update(temp1);
										
										sellDetailList.remove(temp1);
									}
									purchaseDetail.setSplitStatus("2");
									rdRecordDao.update(purchaseDetail);
									break sellLoop;
								}
								if(prevQuantity < purchuseQuantity) {
									break sellLoop;
								} else {
									tempDetailList.add(tempSellDetail);
								}
								
								k++;
							}
						}
					}
				}
			}
		}
		// Sells and purchases still unmatched go to the reverse pass, where one sell can take
		// several purchases.
		saveCtiTransferData(map, sellDetailList, purchaseDetailList);
	}
	
	/**
	 * Reverse of the passes above: removes matched purchases, then for each sell tries two
	 * purchases and then a run of purchases whose quantities add up to the sell. Here the
	 * purchases record the sell's ledger, originalErpId and id, and tempSellDetail holds a
	 * purchase line.
	 */
	private void saveCtiTransferData(HashMap<String, String> map, List<IRdRecords> sellDetailList,
										List<IRdRecords> purchaseDetailList) {
		IRdRecords sellDetail = null;
		IRdRecords purchaseDetail = null;
		IRdRecords tempSellDetail = null;
		
		int m = purchaseDetailList.size();
		for(int i = m - 1; i >= 0; i--) {
			purchaseDetail = purchaseDetailList.get(i);
			
			if("2".equals(purchaseDetail.getSplitStatus())) {
				purchaseDetailList.remove(purchaseDetail);
	    	}
		}
		
		long prevQuantity = 0;
		int k = 0;
		long sellQuantity = 0;
		for(int i=0; i<sellDetailList.size(); i++) {
			sellDetail = sellDetailList.get(i);
			sellQuantity = sellDetail.getQuantity();
			purchaseLoop:
			for(int j=0; j<purchaseDetailList.size(); j++) {
				purchaseDetail = purchaseDetailList.get(j);
				if(isSellPurchaseDetailMatch(map, sellDetail, purchaseDetail)) {
					// A sell larger than a matching purchase looks ahead for one more purchase
					// that completes it exactly, for example 6 = 2 + 4.
					if(sellQuantity > purchaseDetail.getQuantity()) {
						prevQuantity = purchaseDetail.getQuantity();
						
						k = 1;
						while(true) {
							if(j+k >= purchaseDetailList.size()) break;
							
							tempSellDetail = purchaseDetailList.get(j + k);
							if(isSellPurchaseDetailMatch(map, sellDetail, tempSellDetail)) {
								if(prevQuantity + tempSellDetail.getQuantity() == sellQuantity) {
									purchaseDetail.setOriginalLedger(sellDetail.getLedger());
									purchaseDetail.setOriginalErpId(sellDetail.getOriginalErpId());
									purchaseDetail.setOriginalRecordsId(sellDetail.getId());
									purchaseDetail.setSplitStatus("2");
									rdRecordDao.update(purchaseDetail);
									
									tempSellDetail.setOriginalLedger(sellDetail.getLedger());
									tempSellDetail.setOriginalErpId(sellDetail.getOriginalErpId());
									tempSellDetail.setOriginalRecordsId(sellDetail.getId());
									tempSellDetail.setSplitStatus("2");
									rdRecordDao.update(tempSellDetail);
									
									sellDetail.setSplitStatus("2");
									rdRecordDao.update(sellDetail);
									
									purchaseDetailList.remove(purchaseDetail);
									purchaseDetailList.remove(tempSellDetail);
									
									break purchaseLoop;
								}
							}
							
							k++;
						}
					}
				}
			}
		}
		
		List<IRdRecords> tempDetailList = null;
		for(int i=0; i<sellDetailList.size(); i++) {
			sellDetail = sellDetailList.get(i);
			if(!"2".equals(sellDetail.getSplitStatus())) {
				tempDetailList = new ArrayList<IRdRecords>();
				sellQuantity = sellDetail.getQuantity();
				purchaseLoop:
				for(int j=0; j<purchaseDetailList.size(); j++) {
					purchaseDetail = purchaseDetailList.get(j);
					if(isSellPurchaseDetailMatch(map, sellDetail, purchaseDetail)) {
						tempDetailList.add(purchaseDetail);
						// Run version: purchases are added until their sum equals the sell; a sum
						// above the sell ends the search.
						if(sellQuantity > purchaseDetail.getQuantity()) {
							prevQuantity = purchaseDetail.getQuantity();
							
							k = 1;
							while(true) {
								if(j+k >= purchaseDetailList.size()) break;
								
								tempSellDetail = purchaseDetailList.get(j + k);
								if(isSellPurchaseDetailMatch(map, sellDetail, tempSellDetail)) {
									prevQuantity += tempSellDetail.getQuantity();
									if(prevQuantity == sellQuantity) {
										tempDetailList.add(tempSellDetail);
										for(IRdRecords temp : tempDetailList) {
											temp.setOriginalLedger(sellDetail.getLedger());
											temp.setOriginalErpId(sellDetail.getOriginalErpId());
											temp.setOriginalRecordsId(sellDetail.getId());
											temp.setSplitStatus("2");
											rdRecordDao.update(temp);
											
											purchaseDetailList.remove(temp);
										}
										sellDetail.setSplitStatus("2");
										rdRecordDao.update(sellDetail);
										break purchaseLoop;
									}
									if(prevQuantity > sellQuantity) {
										break purchaseLoop;
									} else {
										tempDetailList.add(tempSellDetail);
									}
								}
								k++;
							}
						}
					}
				}
			}
		}
	}

	/**
	 * For each inbound header from find151AdjustedData, its details are paired by position with
	 * the outbound details that share its define1 bus code. Pairing happens only when both lists
	 * have the same length, so the two queries must return matching lines in the same order. The
	 * outbound details and headers point to the inbound side under the ledger "151", and both
	 * headers become PART_NO_ADJUST.
	 */
	@Override
	public void save151AdjustRdRecord() throws Exception {
		List<IRdRecord> inRecordList = rdRecordDao.find151AdjustedData();
		
		for(IRdRecord inRecord : inRecordList) {
			List<IRdRecords> inRecordDetailList = rdRecordDao.findAdjustDetailData(inRecord.getId());
			List<IRdRecords> outRecordDetailList = rdRecordDao.find151AdjustedDataByBusCode(inRecord.getDefine1());
			IRdRecords inRecordDetail = null;
			IRdRecords outRecordDetail = null;
			if(inRecordDetailList.size() == outRecordDetailList.size()) {
				for(int i=0; i<inRecordDetailList.size(); i++) {
					outRecordDetail = outRecordDetailList.get(i);
					inRecordDetail = inRecordDetailList.get(i);
					
					outRecordDetail.setOriginalErpId(inRecordDetail.getErpId());
					outRecordDetail.setOriginalRecordsId(inRecordDetail.getId());
					outRecordDetail.setOriginalLedger("151");
					rdRecordDao.update(outRecordDetail);
					
					outRecordDetail.getiRdRecord().setMatchStatus(MATCHED);
					outRecordDetail.getiRdRecord().setOriginalRecordId(inRecord.getId());
					outRecordDetail.getiRdRecord().setOriginalErpId(inRecord.getErpId());
					outRecordDetail.getiRdRecord().setOriginalLedger("151");
					outRecordDetail.getiRdRecord().setRdType(IRdRecordType.PART_NO_ADJUST.getType());
					rdRecordDao.update(outRecordDetail.getiRdRecord());
				}
				inRecord.setMatchStatus("1");
				inRecord.setRdType(IRdRecordType.PART_NO_ADJUST.getType());
				rdRecordDao.update(inRecord);
			} else {
				// When the counts differ nothing is linked; the bus code is printed and the
				// inbound header stays unmatched.
				System.out.println("--------buscode=" + inRecord.getDefine1());
			}
		}
	}
	
	/**
	 * Same positional pairing as save151AdjustRdRecord, using the 105 queries and writing the
	 * ledger "105".
	 */
	@Override
	public void save105AdjustRdRecord() throws Exception {
		List<IRdRecord> inRecordList = rdRecordDao.find105AdjustedData();
		
		for(IRdRecord inRecord : inRecordList) {
			List<IRdRecords> inRecordDetailList = rdRecordDao.findAdjustDetailData(inRecord.getId());
			List<IRdRecords> outRecordDetailList = rdRecordDao.find105AdjustedDataByBusCode(inRecord.getDefine1());
			IRdRecords inRecordDetail = null;
			IRdRecords outRecordDetail = null;
			if(inRecordDetailList.size() == outRecordDetailList.size()) {
				for(int i=0; i<inRecordDetailList.size(); i++) {
					outRecordDetail = outRecordDetailList.get(i);
					inRecordDetail = inRecordDetailList.get(i);
					
					outRecordDetail.setOriginalErpId(inRecordDetail.getErpId());
					outRecordDetail.setOriginalRecordsId(inRecordDetail.getId());
					outRecordDetail.setOriginalLedger("105");
					rdRecordDao.update(outRecordDetail);
					
					outRecordDetail.getiRdRecord().setMatchStatus(MATCHED);
					outRecordDetail.getiRdRecord().setOriginalRecordId(inRecord.getId());
					outRecordDetail.getiRdRecord().setOriginalErpId(inRecord.getErpId());
					outRecordDetail.getiRdRecord().setOriginalLedger("105");
					outRecordDetail.getiRdRecord().setRdType(IRdRecordType.PART_NO_ADJUST.getType());
					rdRecordDao.update(outRecordDetail.getiRdRecord());
				}
				inRecord.setMatchStatus("1");
				inRecord.setRdType(IRdRecordType.PART_NO_ADJUST.getType());
				rdRecordDao.update(inRecord);
			} else {
				System.out.println("--------buscode=" + inRecord.getDefine1());
			}
		}
	}
	
	/**
	 * For each ledger-transfer inbound header, walks the original outbound details (i) alongside
	 * the inbound details (j). Same inventory code and equal quantity links the pair and advances
	 * j. A smaller outbound quantity links to the same inbound line without advancing j, so
	 * several outbound lines can fill one inbound line. Example: inbound [A:10], outbound [A:4,
	 * A:6] link both outbound lines to inbound A.
	 */
	@Override
	public void saveLedgerTransferRdRecord(String ledger) throws Exception {
		List<IRdRecord> inRecordList = rdRecordDao.findLedgerTransferRecord(ledger);
		
		for(IRdRecord inRecord : inRecordList) {
			// 在当前入库记录中的detail
			List<IRdRecords> inRecordDetailList = rdRecordDao.findTransferDetailData(inRecord.getId());
			// 与之相匹配原出库记录中的detail
			List<IRdRecords> outRecordDetailList = rdRecordDao.findTransferOriginalDetailDataByCombinationStr(
					inRecord.getCombinationStr(), inRecord.getCreatedAt(), inRecord.getLedger());
			IRdRecords inDetail = null;
			IRdRecords outRecordDetail = null;
			int j = 0;
			for(int i=0; i<outRecordDetailList.size(); i++) {
				outRecordDetail = outRecordDetailList.get(i);
				inDetail = inRecordDetailList.get(j);
				
				if(outRecordDetail.getInventoryCode().equals(inDetail.getInventoryCode())) {
					if(outRecordDetail.getQuantity().longValue() == inDetail.getQuantity().longValue()) {
						
						outRecordDetail.setOriginalErpId(inDetail.getErpId());
						outRecordDetail.setOriginalRecordsId(inDetail.getId());
						outRecordDetail.setOriginalLedger(ledger);
						rdRecordDao.update(outRecordDetail);
						
						outRecordDetail.getiRdRecord().setMatchStatus(MATCHED);
						outRecordDetail.getiRdRecord().setOriginalRecordId(inRecord.getId());
						outRecordDetail.getiRdRecord().setOriginalErpId(inRecord.getErpId());
						outRecordDetail.getiRdRecord().setOriginalLedger(ledger);
						rdRecordDao.update(outRecordDetail.getiRdRecord());
						
						j++;
						
					} else if(outRecordDetail.getQuantity() < inDetail.getQuantity()) {
						
						outRecordDetail.setOriginalErpId(inDetail.getErpId());
						outRecordDetail.setOriginalRecordsId(inDetail.getId());
						outRecordDetail.setOriginalLedger(ledger);
						rdRecordDao.update(outRecordDetail);
						
						outRecordDetail.getiRdRecord().setMatchStatus(MATCHED);
						outRecordDetail.getiRdRecord().setOriginalRecordId(inRecord.getId());
						outRecordDetail.getiRdRecord().setOriginalErpId(inRecord.getErpId());
						outRecordDetail.getiRdRecord().setOriginalLedger(ledger);
						rdRecordDao.update(outRecordDetail.getiRdRecord());
						
					} else {
						// The outbound line is larger than the inbound line: the inbound line is
						// passed over, nothing is linked, and the bus code is printed.
						j++;
						System.out.println("--------buscode=" + inRecord.getDefine1());
					}
				} else {
					// Different inventory codes advance the inbound pointer; the outbound line is
					// not linked.
					j++;
				}
			}
			// The inbound header is marked matched after the walk, however many lines were linked.
			inRecord.setMatchStatus("1");
			rdRecordDao.update(inRecord);
		}
	}
	
	/**
	 * Builds "code,batch,ledger,warehouse" in upper case; a null batch becomes an empty field.
	 * Example: code "ab1" with no batch gives "AB1,,<ledger>,<warehouse>". Because of the
	 * upper-casing, codes that differ only in case share a key, and a null ledger or warehouse
	 * appends the text "null".
	 */
	private String createStockKey(IRdRecords record) {
		StringBuilder sb = new StringBuilder();
		sb.append(record.getInventoryCode());
		sb.append(",");
		if(record.getBatch() == null) {
			sb.append("");
		} else {
			sb.append(record.getBatch());
		}
		sb.append(",");
		sb.append(record.getLedger());
		sb.append(",");
		sb.append(record.getiRdRecord().getWarehouse());
		return sb.toString().toUpperCase();
	}
	
	/**
	 * 
	 * @param outRecordList 调出账套下特定出库记录
	 * @param inRecordList 调入账套下特定入库记录
	 * @param ledger 调出账套
	 * @throws Exception
	 */
	public void matchCompanyInnerRdRecord(List<IRdRecord> outRecordList, List<IRdRecord> inRecordList, String ledger) throws Exception {
		// i is shared across all outbound records and never goes back, so the inbound list is used
		// up in order. An inbound record passed over for one outbound record is not tried again
		// for later ones.
		int i = 0;
		int m = 0;
		IRdRecord inRecord = null;
		IRdRecord outRecord = null;
		IRdRecords outRecordDetail = null;
    	IRdRecords inRecordDetail = null;
    	int matchCnt = 0;
		for(IRdRecord outRecord0 : outRecordList) {
			outRecord = outRecord0;
			
			// Only OTHER_OUT records that are not allocations are matched; allocations are left to
			// saveAllocationRdRecord.
			if(!OTHER_OUT.equals(outRecord.getVouchType()))
				continue;
			
			if(ALLOCATE_OUT_STR.equals(outRecord.getBusType())) continue;
			
			for(; i< inRecordList.size(); i++) {
				inRecord = inRecordList.get(i);
				
				boolean flag = OTHER_IN.equals(inRecord.getVouchType())
						&& !ALLOCATE_IN_STR.equals(inRecord.getBusType());
				
				int dateResult = inRecord.getCreatedAt().compareTo(outRecord.getCreatedAt());
				int quantityResult = inRecord.getQuantity().compareTo(outRecord.getQuantity());
				
				boolean combationStrResult = inRecord.getCombinationStr().equals(outRecord.getCombinationStr());
				
				// A match needs an inbound OTHER_IN non-allocation record with the same creation
				// time, equal quantity and equal combination string.
				if(flag && dateResult == 0 && quantityResult == 0  && combationStrResult) {
					//开始对单据明细进行钩稽
					matchCnt = 0;
					List<IRdRecords> outRecordDetailList = rdRecordDao.findRdRecordsByRecordId(outRecord.getId());
					List<IRdRecords> inRecordDetailList = rdRecordDao.findRdRecordsByRecordId(inRecord.getId());
					m = 0;
					for(int j=0; j< inRecordDetailList.size(); j++) {
						inRecordDetail = inRecordDetailList.get(j);
						// m carries over between inbound details, so outbound details are used in
						// order. The scan stops at the first outbound detail with a different
						// inventory code, skips ones already marked "2", and links the first one
						// with equal quantity, marking it "2".
						for(; m< outRecordDetailList.size(); m++) {
							
							outRecordDetail = outRecordDetailList.get(m);
							if(!inRecordDetail.getInventoryCode().equals(outRecordDetail.getInventoryCode())) {
								break;
							}
							
							if("2".equals(outRecordDetail.getSplitStatus())) {
								continue;
							}
							
							if(inRecordDetail.getQuantity().compareTo(outRecordDetail.getQuantity()) == 0) {
								inRecordDetail.setOriginalLedger(outRecordDetail.getLedger());
								inRecordDetail.setOriginalErpId(outRecordDetail.getErpId());
								inRecordDetail.setOriginalRecordsId(outRecordDetail.getId());
								rdRecordDao.update(inRecordDetail);
								
								outRecordDetail.setSplitStatus("2");
								rdRecordDao.update(outRecordDetail);
								matchCnt++;
								m++;
								break;
							}
						}
					}
					// Both headers are marked matched and COMPANY_INNER even if some detail lines
					// found no partner. i moves past the matched inbound record.
					inRecord.setOriginalLedger(ledger);
					inRecord.setOriginalErpId(outRecord.getErpId());
					inRecord.setMatchStatus("1");
					inRecord.setRdType(IRdRecordType.COMPANY_INNER.getType());
					rdRecordDao.update(inRecord);
					
					outRecord.setMatchStatus("1");
					outRecord.setRdType(IRdRecordType.COMPANY_INNER.getType());
					outRecord.setOriginalRecordId(inRecord.getId());
					rdRecordDao.update(outRecord);
					i++;
					break;
				}
				
				// A qualifying inbound record that is later than the outbound one, or at the same
				// time with a larger quantity, ends the scan for this outbound record;
				// non-qualifying records never end it.
				if(flag && (dateResult > 0 || (dateResult == 0 && quantityResult > 0))) {
					break;
				}
			}
		}
	}
	
	
	/**
	 * Applies a single hard-coded inbound-to-outbound header link, then splits unmatched inbound
	 * details over the outbound details returned for their header and inventory code.
	 */
	public void matchCompanyInnerRdRecordsManual() throws Exception {
		Map<Integer, Integer> map = new HashMap<Integer, Integer>();
		map.put(17819, 247);
		
		Iterator<Integer> keySet = map.keySet().iterator();
		IRdRecord inRecord = null;
		IRdRecord outRecord = null;
		Integer inRecordId = null;
		while(keySet.hasNext()) {
			inRecordId = keySet.next();
			inRecord = (IRdRecord) rdRecordDao.findById(IRdRecord.class, inRecordId);
			outRecord = (IRdRecord) rdRecordDao.findById(IRdRecord.class, map.get(inRecordId));
			inRecord.setOriginalLedger(outRecord.getLedger());
			inRecord.setOriginalErpId(outRecord.getErpId());
			inRecord.setMatchStatus("1");
			inRecord.setRdType(IRdRecordType.COMPANY_INNER.getType());
			rdRecordDao.update(inRecord);
			
			outRecord.setMatchStatus("1");
			outRecord.setRdType(IRdRecordType.COMPANY_INNER.getType());
			outRecord.setOriginalRecordId(inRecord.getId());
			rdRecordDao.update(outRecord);
		}
		
		List<IRdRecords> records = rdRecordDao.findUndoRdRecords();
		
		IRdRecords inRecordDetail = null;
		IRdRecords outRecordDetail = null;
		int i = 0;
		long preInventoryQuantity = 0;
		for(IRdRecords inRecordDetail0 : records) {
			inRecordDetail = inRecordDetail0;
			i = 0;
			preInventoryQuantity = 0;
			
			List<IRdRecords> records2 = rdRecordDao.findOriginalRecordOfRdRecord(inRecordDetail.getRecordId(), inRecordDetail.getInventoryCode());
			for(; i<records2.size(); i++) {
				outRecordDetail = records2.get(i);
				// Equal quantity: the inbound detail points straight at the outbound detail.
				if(inRecordDetail.getQuantity().compareTo(outRecordDetail.getQuantity()) == 0) {
					inRecordDetail.setOriginalLedger(outRecordDetail.getLedger());
					inRecordDetail.setOriginalErpId(outRecordDetail.getErpId());
					inRecordDetail.setOriginalRecordsId(outRecordDetail.getId());
					rdRecordDao.update(inRecordDetail);
					break;
				} else if(inRecordDetail.getQuantity().compareTo(outRecordDetail.getQuantity()) > 0) {
					preInventoryQuantity += outRecordDetail.getQuantity();
					
					IRdRecords tempDetail = inRecordDetail.copyToSplit();
					tempDetail.setOriginalLedger(outRecordDetail.getLedger());
					tempDetail.setOriginalErpId(outRecordDetail.getErpId());
					tempDetail.setOriginalRecordsId(outRecordDetail.getId());
					tempDetail.setQuantity(outRecordDetail.getQuantity());
					tempDetail.setSplitStatus("1");
					rdRecordDao.saveOrUpdate(tempDetail);
					
					outRecordDetail.setSplitStatus("2");
					rdRecordDao.update(outRecordDetail);
					
					if(preInventoryQuantity == inRecordDetail.getQuantity()) {
						inRecordDetail.setSplitStatus("9");
						rdRecordDao.update(inRecordDetail);
						break;
					}
				} else {
					System.out.println("aaaaaaaaaaa");
				}
			}
		}
	}
	
	/**
	 * 将负数量单据与之前数量相同的正数量单据钩稽
	 */
	@Override
	public void saveBorrowingRdRecord(String ledger) throws Exception {
		List<IRdRecord> records = rdRecordDao.findAllUndoIRdRecordsWithQuantity(ledger);
		int size = records.size();
		IRdRecord record = null;
		IRdRecord record2 = null;
		int j = 0;
		List<IRdRecords> details1 = null;
		List<IRdRecords> details2 = null;
		IRdRecords recordDetail = null;
		IRdRecords d = null;
		//第一步：同一客户
		for(int i = size - 1; i > 0; i--) {
			record = records.get(i);
			if(record.getQuantity().compareTo(0L) < 0) {
				for(int m = i - 1; m >= 0; m--) {
					record2 = records.get(m);
						
					boolean flag = record2.getCustomer() != null 
							&& record2.getCustomer().equals(record.getCustomer());
					
					boolean flag2 = record2.getCustomer() != null 
							&& record2.getCustomer().equals(record.getCustomer());
					
					if(record2.getQuantity().equals(Math.abs(record.getQuantity())) && (flag || flag2)) {
							
						record.setOriginalLedger(ledger);
						record.setOriginalErpId(record2.getErpId());
						record.setMatchStatus(MATCHED);
						record.setRdType(IRdRecordType.BORROWING.getType());
						rdRecordDao.update(record);
								
						record2.setMatchStatus(MATCHED);
						record2.setRdType(IRdRecordType.BORROWING.getType());
						record2.setOriginalRecordId(record.getId());
						rdRecordDao.update(record2);
								
						//将每个rdrecord的明细关联上
						j = 0;
						// details1 are the positive record's lines and details2 the negative
						// record's. j increases on every inspected positive line and is not reset
						// per negative line, so each positive line is looked at no more than once
						// in total.
						details1 = rdRecordDao.findRdRecordsByRecordId(record2.getId());
						details2 = rdRecordDao.findRdRecordsByRecordId(record.getId());
						for(IRdRecords d0 : details2) {
							d = d0;
							for(int k = j; k<details1.size(); k++) {
								
								recordDetail = details1.get(k);
								j++;
								if(d.getInventoryCode().equals(recordDetail.getInventoryCode())) {
									if(Math.abs(d.getQuantity()) == recordDetail.getQuantity()) {
										d.setOriginalLedger(recordDetail.getLedger());
										d.setOriginalErpId(recordDetail.getErpId());
										d.setOriginalRecordsId(recordDetail.getId());
										rdRecordDao.update(d);
										break;
									}
								}
							}
						}
						break;
					}
				}
			}
		}
		
		//第二步：无客户、无供应商
		records = rdRecordDao.findAllUndoIRdRecordsWithQuantity(ledger);
		size = records.size();
		j = 0;
		int matchCnt = 0;
		for(int i = size - 1; i > 0; i--) {
			record = records.get(i);
			if(record.getQuantity().compareTo(0L) < 0) {
				
				matchCnt = 0;
				for(int m = size - 1; m > 0; m--) {
					if(m == i) continue;
					record2 = records.get(m);
					if(record2.getCustomer() == null && record2.getVendor() == null) {
						if(record2.getQuantity() == Math.abs(record.getQuantity())) {
							j = 0;
							details1 = rdRecordDao.findRdRecordsByRecordId(record2.getId());
							details2 = rdRecordDao.findRdRecordsByRecordId(record.getId());
							
							// Details are linked in memory first; they are saved, and the headers
							// marked, only if every negative detail found a partner. Otherwise
							// break abandons the search for this negative record.
							for(IRdRecords d0 : details2) {
								d = d0;
								for(int k = j; k<details1.size(); k++) {
									
									recordDetail = details1.get(k);
									j++;
									if(d.getInventoryCode().equals(recordDetail.getInventoryCode())) {
										if(Math.abs(d.getQuantity()) == recordDetail.getQuantity()) {
											d.setOriginalLedger(recordDetail.getLedger());
											d.setOriginalErpId(recordDetail.getErpId());
											d.setOriginalRecordsId(recordDetail.getId());
											matchCnt++;
											break;
										}
									}
								}
							}
							
							if(matchCnt != details2.size()) {
								break;
							} else {
								for(IRdRecords d0 : details2) {
									rdRecordDao.update(d0);
								}
							}

							
							record.setOriginalLedger(ledger);
							record.setOriginalErpId(record2.getErpId());
							record.setMatchStatus(MATCHED);
							record.setRdType(IRdRecordType.BORROWING.getType());
							rdRecordDao.update(record);
							
							record2.setMatchStatus(MATCHED);
							record2.setRdType(IRdRecordType.BORROWING.getType());
							record2.setOriginalRecordId(record.getId());
							rdRecordDao.update(record2);
							
							break;
						}
					}
				}
			}
		}
	}

	
	/**
	 * 将调拨出库单与单号相同的调拨入库单钩稽
	 */
	@Override
	public void saveAllocationRdRecord(String ledger) throws Exception {
		List<IRdRecord> records = rdRecordDao.findAllUndoIRdRecordsWithQuantity(ledger);
		
		int size = records.size();
		IRdRecord record = null;
		IRdRecord record2 = null;
		
		int j = 0;
		List<IRdRecords> details1 = null;
		List<IRdRecords> details2 = null;
		IRdRecords recordDetail = null;
		IRdRecords d = null;
		// Each allocation-out record searches earlier records for an allocation-in record with the
		// same quantity and bus code. The inbound header gets the outbound record's ERP id, the
		// outbound header gets the inbound id, and both become ALLOCATE.
		for(int i = 0; i < size; i++) {
			record = records.get(i);
			
			if(OTHER_OUT.equals(record.getVouchType())
					&& ALLOCATE_OUT_STR.equals(record.getBusType())) {
				
				for(int m = i - 1; m >= 0; m--) {
					record2 = records.get(m);
					
					boolean flag = OTHER_IN.equals(record2.getVouchType()) 
									&& ALLOCATE_IN_STR.equals(record2.getBusType());
					
					if(flag 
							&& record2.getQuantity().equals(record.getQuantity())
							&& record2.getBusCode().equals(record.getBusCode())) {
							
						record2.setOriginalLedger(ledger);
						record2.setOriginalErpId(record.getErpId());
						record2.setMatchStatus(MATCHED);
						record2.setRdType(IRdRecordType.ALLOCATE.getType());
						rdRecordDao.update(record2);
								
						record.setMatchStatus(MATCHED);
						record.setRdType(IRdRecordType.ALLOCATE.getType());
						record.setOriginalRecordId(record2.getId());
						rdRecordDao.update(record);
								
						//将每个rdrecord的明细关联上
						j = 0;
						details1 = rdRecordDao.findRdRecordsByRecordId(record.getId());
						details2 = rdRecordDao.findRdRecordsByRecordId(record2.getId());
						// Inbound details (details2) are paired with outbound details (details1)
						// by inventory code and batch. The shared j advances on every inspected
						// outbound line, so a skipped outbound line is never retried.
						for(IRdRecords d0 : details2) {
							d = d0;
							for(int k = j; k<details1.size(); k++) {
								
								recordDetail = details1.get(k);
								j++;
								if(d.getInventoryCode().equals(recordDetail.getInventoryCode())) {
									if(d.getBatch().equals(recordDetail.getBatch())) {
										d.setOriginalLedger(recordDetail.getLedger());
										d.setOriginalErpId(recordDetail.getErpId());
										d.setOriginalRecordsId(recordDetail.getId());
										rdRecordDao.update(d);
										break;
									}
								}
							}
						}
						break;
					}
				}
			}
		}
	}
	
	/**
	 * 将料号调整的其他出库与相应的其他入库钩稽起来
	 */
	@Override
	public void saveAdjustRdRecord(String ledger) throws Exception {
		List<IRdRecord> records = rdRecordDao.findAllUndoIRdRecordsWithQuantity(ledger);
		
		int size = records.size();
		IRdRecord record = null;
		IRdRecord record2 = null;
		
		for(int i = 0; i < size; i++) {
			record = records.get(i);
			// A null memo counts as not an adjustment; either adjust substring marks one.
			boolean isAdjust = record.getMemo() != null && (record.getMemo().contains(ADJUST_STR1) 
					|| record.getMemo().contains(ADJUST_STR2));
			if(OTHER_OUT.equals(record.getVouchType()) && isAdjust) {
				for(int m = i - 1; m >= 0; m--) {
					record2 = records.get(m);
					
					boolean flag = OTHER_IN.equals(record2.getVouchType()) 
									&& record2.getMemo() != null 
									&& (record2.getMemo().contains(ADJUST_STR1) 
											|| record2.getMemo().contains(ADJUST_STR2));
					
					// The nearest earlier OTHER_IN adjustment record with equal quantity is the
					// partner.
					if(flag && record2.getQuantity().equals(record.getQuantity())) {
							
						record2.setOriginalLedger(ledger);
						record2.setOriginalErpId(record.getErpId());
						record2.setMatchStatus(MATCHED);
						record2.setRdType(IRdRecordType.PART_NO_ADJUST.getType());
						rdRecordDao.update(record2);
								
						record.setMatchStatus(MATCHED);
						record.setRdType(IRdRecordType.PART_NO_ADJUST.getType());
						record.setOriginalRecordId(record2.getId());
						rdRecordDao.update(record);
								
						//将每个rdrecord的明细关联上
						List<IRdRecords> details1 = rdRecordDao.findRdRecordsByRecordId(record.getId());
						List<IRdRecords> details2 = rdRecordDao.findRdRecordsByRecordId(record2.getId());
								
						IRdRecords recordDetail = null;
						// Details are paired by equal quantity and batch, not by inventory code.
						// Each inbound detail scans the outbound list from its start.
						for(IRdRecords d : details2) {
							for(int k = 0; k<details1.size(); k++) {
								recordDetail = details1.get(k);
								if(d.getQuantity().compareTo(recordDetail.getQuantity()) == 0) {
									if(d.getBatch().equals(recordDetail.getBatch())) {
										d.setOriginalLedger(recordDetail.getLedger());
										d.setOriginalErpId(recordDetail.getErpId());
										d.setOriginalRecordsId(recordDetail.getId());
										rdRecordDao.update(d);
										break;
									}
								}
							}
						}
						break;
					}
				}
			}
		}
	}
	
	/**
	 * 将原来未钩稽成功的手工钩稽
	 */
	public void saveAdjustRdRecordManual() throws Exception {
		Map<Integer, Integer> map = new HashMap<Integer, Integer>();
		map.put(46475, 46489);
		
		Iterator<Integer> keySet = map.keySet().iterator();
		IRdRecords inDetail = null;
		IRdRecords outDetail = null;
		IRdRecords tempDetail = null;
		int compareResult = 0;
		while(keySet.hasNext()) {
			Integer detailId = keySet.next();
			inDetail = (IRdRecords) rdRecordDao.findById(IRdRecords.class, detailId);
			outDetail = (IRdRecords) rdRecordDao.findById(IRdRecords.class, map.get(detailId));
			compareResult = inDetail.getQuantity().compareTo(outDetail.getQuantity());
			if(compareResult == 0) {
				inDetail.setOriginalLedger(outDetail.getLedger());
				inDetail.setOriginalErpId(outDetail.getErpId());
				inDetail.setOriginalRecordsId(outDetail.getId());
				rdRecordDao.update(inDetail);
			} else if(compareResult > 0) {
				tempDetail = inDetail.copyToSplit();
				tempDetail.setOriginalLedger(outDetail.getLedger());
				tempDetail.setOriginalErpId(outDetail.getErpId());
				tempDetail.setOriginalRecordsId(outDetail.getId());
				tempDetail.setQuantity(outDetail.getQuantity());
				tempDetail.setSplitStatus("1");
				rdRecordDao.saveOrUpdate(tempDetail);
				
				inDetail.setSplitStatus("9");
				rdRecordDao.update(inDetail);
			} else {
				tempDetail = outDetail.copyToSplit();
				tempDetail.setQuantity(inDetail.getQuantity());
				rdRecordDao.saveOrUpdate(tempDetail);
				
				// The copy's id is read after saveOrUpdate, so it depends on that call filling in
				// the new id.
				inDetail.setOriginalLedger(tempDetail.getLedger());
				inDetail.setOriginalErpId(tempDetail.getErpId());
				inDetail.setOriginalRecordsId(tempDetail.getId());
				inDetail.setSplitStatus("1");
				rdRecordDao.update(inDetail);
				
				outDetail.setSplitStatus("9");
				rdRecordDao.update(outDetail);
			}
		}
	}
	
	
	/**
	 * For each inbound-to-outbound detail id pair in the map, copies the outbound detail's ledger,
	 * ERP id and id onto the inbound detail.
	 */
	public void saveInforeMatchRdRecord() throws Exception {
		Map<Integer, Integer> map = new HashMap<Integer, Integer>();
		
		Iterator<Integer> keySet = map.keySet().iterator();
		IRdRecords inDetail = null;
		IRdRecords outDetail = null;
		while(keySet.hasNext()) {
			Integer detailId = keySet.next();
			inDetail = (IRdRecords) rdRecordDao.findById(IRdRecords.class, detailId);
			outDetail = (IRdRecords) rdRecordDao.findById(IRdRecords.class, map.get(detailId));
			inDetail.setOriginalLedger(outDetail.getLedger());
			inDetail.setOriginalErpId(outDetail.getErpId());
			inDetail.setOriginalRecordsId(outDetail.getId());
			rdRecordDao.update(inDetail);
		}
	}
	
	
	/**
	 * Delegates directly to ProductLineDao.findByBu.
	 */
	@Override
	public List<TProductLine> findProductLineListByBu(Integer buid) throws Exception {
		return productLineDao.findByBu(buid);
	}
	
	/**
	 * Injection point for the main DAO; every method except findProductLineListByBu needs it.
	 */
	public void setRdRecordDao(RdRecordDao rdRecordDao) {
		this.rdRecordDao = rdRecordDao;
	}
	
	public void setiStockDao(IStockDao iStockDao) {
		this.iStockDao = iStockDao;
	}
	
	/**
	 * The relation's out ledger and customer form the sell half of the key, and its in ledger and
	 * vendor form the purchase half, in the same order isSellPurchaseDetailMatch uses.
	 */
	private String makeTransferKey(TLedgerTransferRelation transfer) {
		return makeTransferKey(transfer.getOutLedger(), transfer.getCustomerCode(), 
								transfer.getInLedger(), transfer.getVendorCode());
	}
	
	/**
	 * Joins the four parts with a comma after each one, for example "S,C,P,V,". Both key builders
	 * pass through here, so null parts become "null" in the same way on both sides.
	 */
	private String makeTransferKey(String sellLedger, String customerCode, String purchaseLedger, String vendorCode) {
		StringBuilder sb = new StringBuilder();
		sb.append(sellLedger);
		sb.append(",");
		sb.append(customerCode);
		sb.append(",");
		sb.append(purchaseLedger);
		sb.append(",");
		sb.append(vendorCode);
		sb.append(",");
		return sb.toString();
	}
	
	/**
	 * Everything isSellPurchaseDetailMatch checks, plus an equal quantity.
	 */
	private boolean isSellPurchaseDetailAllMatch(HashMap<String, String> map, IRdRecords sellDetail, IRdRecords purchaseDetail) {
		if(!isSellPurchaseDetailMatch(map, sellDetail, purchaseDetail)) {
			return false;
		}
		if(sellDetail.getQuantity().compareTo(purchaseDetail.getQuantity()) != 0) {
			return false;
		}
		
		return true;
	}
	
	/**
	 * Requires the same inventory code, a transfer relation for (sell ledger, customer, purchase
	 * ledger, vendor), and header dates within the window. The cheap code check runs first.
	 */
	private boolean isSellPurchaseDetailMatch(HashMap<String, String> map, IRdRecords sellDetail, IRdRecords purchaseDetail) {
		if(!sellDetail.getInventoryCode().equals(purchaseDetail.getInventoryCode())) {
			return false;
		}
		
		String key = makeTransferKey(sellDetail.getLedger(), sellDetail.getiRdRecord().getCustomer(), 
				purchaseDetail.getLedger(), purchaseDetail.getiRdRecord().getVendor());
		if(!map.containsKey(key)) {
			return false;
		}
		
		if(!isDateValid(sellDetail, purchaseDetail)) {
			return false;
		}
		
		return true;
	}
	
	/**
	 * The purchase header date must lie between 30 days before and 30 days after the sell header
	 * date, as computed by DateUtil.addDays. Because after() is strict, both ends are inclusive: a
	 * purchase exactly 30 days later passes, and one 31 days later fails.
	 */
	private boolean isDateValid(IRdRecords sellDetail, IRdRecords purchaseDetail) {
		Date sellDate = sellDetail.getiRdRecord().getCreatedAt();
		Date purchaseDate = purchaseDetail.getiRdRecord().getCreatedAt();
		if(DateUtil.addDays(sellDate, -30).after(purchaseDate)
				|| purchaseDate.after(DateUtil.addDays(sellDate, 30))) {
			return false;
		}
		return true;
	}

	/**
	 * Injection point for the product-line DAO used by findProductLineListByBu.
	 */
	public void setProductLineDao(ProductLineDao productLineDao) {
		this.productLineDao = productLineDao;
	}

	public ProductLineDao getProductLineDao() {
		return productLineDao;
	}
	
	
}

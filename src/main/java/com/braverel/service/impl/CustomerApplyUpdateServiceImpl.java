/*
 * Records requests from VIP users to change a customer field, and moves them through approval.
 * There are two insert paths: one stores a plain new value, the other first copies an uploaded
 * file under the VIPUSER_REGISTER directory and stores the new file name as the value. The queries
 * are limited to the customers in the user's customer list. update only records an approval
 * decision on a request that has already been stored.
 */
package com.braverel.service.impl;

import com.appleframework.config.core.PropertyConfigurer;
import com.braverel.db.dao.CustomerApplyUpdateDao;
import com.braverel.db.po.TCustomerApplyUpdate;
import com.braverel.db.po.TUser;
import com.braverel.db.po.TVipUser;
import com.braverel.service.ICustomerApplyUpdateService;
import com.braverel.util.CommonUtil;
import com.braverel.util.FileUtil;

import java.io.File;
import java.util.Date;
import java.util.List;

public class CustomerApplyUpdateServiceImpl implements
        ICustomerApplyUpdateService {

    private CustomerApplyUpdateDao customerApplyUpdateDao;

    public void setCustomerApplyUpdateDao(
            CustomerApplyUpdateDao customerApplyUpdateDao) {
        this.customerApplyUpdateDao = customerApplyUpdateDao;
    }

    @Override
    public void insert(TVipUser vipUser, String oldValue, String newValue,
                       String fieldName, String fileid) throws Exception {
        TCustomerApplyUpdate customerApplyUpdate = new TCustomerApplyUpdate();
        customerApplyUpdate.setApplyDate(new Date());
        customerApplyUpdate.setTVipUser(vipUser);
        customerApplyUpdate.setApproveStatus(0);//0申请中
        customerApplyUpdate.setOldValue(oldValue);
        customerApplyUpdate.setNewValue(newValue);
        customerApplyUpdate.setFieldName(fieldName);
        customerApplyUpdate.setField(fileid);//关联的英文字段名称
        this.customerApplyUpdateDao.save(customerApplyUpdate);
    }

    @Override
    public boolean insert(TVipUser vipUser, String oldValue, File newFile, String fieldName, String fileId) throws Exception {
        TCustomerApplyUpdate customerApplyUpdate = new TCustomerApplyUpdate();
        customerApplyUpdate.setApplyDate(new Date());
        customerApplyUpdate.setTVipUser(vipUser);
        customerApplyUpdate.setApproveStatus(0);//0申请中
        customerApplyUpdate.setOldValue(oldValue);
        customerApplyUpdate.setFieldName(fieldName);
        customerApplyUpdate.setField(fileId);//关联的英文字段名称

        //复制文件到指定位置
        String saveFileRootPath = PropertyConfigurer.getString("VIPUSER_REGISTER");
        if (FileUtil.fileTypeIsOk(newFile)) {
            // The target name comes from getNewValue, set here to a new name with the file's type.
            customerApplyUpdate.setNewValue(CommonUtil.getRandomNumber() + "." + FileUtil.getFileByFile(newFile));
            // The new value must be set before this copy, because the target path under the
            // configured root is built from it.
            FileUtil.saveFile(newFile, saveFileRootPath + "/" + customerApplyUpdate.getNewValue());
        } else {
            return false;
        }
        this.customerApplyUpdateDao.save(customerApplyUpdate);

        return true;
    }

    @Override
    public int findCountByCustomerName(TUser user, String customerName, Integer status) throws Exception {

        // A missing user or an empty customer list gives a count of 0, without querying.
        if (user == null || user.getCustomerList() == null || user.getCustomerList().isEmpty()) {
            return 0;
        }
        return this.customerApplyUpdateDao.findCountByCustomerName(user.getCustomerList(), customerName, status).intValue();
    }

    @Override
    public List<TCustomerApplyUpdate> findByCustomerName(TUser user, String customerName, Integer status, int pageNo, int pageSize) throws Exception {
        // In the same case this returns null rather than an empty list, so callers must check for
        // null.
        if (user == null || user.getCustomerList() == null || user.getCustomerList().isEmpty()) {
            return null;
        }
        return this.customerApplyUpdateDao.findByCustomerName(user.getCustomerList(), customerName, status, pageNo, pageSize);
    }

    @Override
    public void update(TCustomerApplyUpdate customerApplyUpdate) throws Exception {
        // The stored request is loaded by id and only its status, approver and approval date
        // change; the other fields in the argument are ignored.
        TCustomerApplyUpdate customerApplyUpdate_f = this.customerApplyUpdateDao.findById(customerApplyUpdate.getId());
        customerApplyUpdate_f.setApproveStatus(customerApplyUpdate.getApproveStatus());
        customerApplyUpdate_f.setApproveDate(new Date());
        customerApplyUpdate_f.setTUser(customerApplyUpdate.getTUser());
        this.customerApplyUpdateDao.update(customerApplyUpdate_f);
    }


    @Override
    public TCustomerApplyUpdate findById(Integer id) throws Exception {
        return this.customerApplyUpdateDao.findById(id);
    }

}

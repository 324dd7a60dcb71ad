/*
 * Serves the pages where a WeChat user, identified by weixinId, chooses courses. execute and
 * userGroup both find the user's binding, load the user's saved programs into userProgrames and
 * load a group's program list into groupProgrames. They then set each group program's flag to
 * whether the user already has that program. userGroup also loads all groups and lets the
 * groupName field pick which group to show, falling back to the binding's own group.
 * updateUserProgram passes the new program set to the program service and can move the binding to
 * another group. Results are exposed through the getters.
 */
package com.braverel.weixin.action;

import com.braverel.action.admin.AdminBaseAction;
import com.braverel.share.util.StringUtil;
import com.braverel.weixin.model.bo.WeixinGroupProgram;
import com.braverel.weixin.model.po.WeixinBind;
import com.braverel.weixin.model.po.WeixinUserProgram;
import com.braverel.weixin.service.IWeixinBindService;
import com.braverel.weixin.service.IWeixinUserProgramService;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.cxf.common.util.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;

public class WeixinUserProgramAction extends AdminBaseAction {

    private static final long serialVersionUID = 1L;
    private static Logger logger = LoggerFactory.getLogger(WeixinUserProgramAction.class);
    private String weixinId;
    /**
     * Programs of the selected group; execute or userGroup sets each entry's flag to whether
     * userProgrames holds the same programId.
     */
    private List<WeixinGroupProgram> groupProgrames;
    /**
     * Programs the user already has. It is loaded before the flags are computed, because
     * checkUserProgramExist reads it.
     */
    private List<WeixinUserProgram> userProgrames;
    /**
     * Program ids submitted for saving; updateUserProgram skips null entries.
     */
    private String[] check_program;
    /**
     * Target group. In userGroup it picks which group's programs are listed; in updateUserProgram
     * a non-empty value is written to the binding.
     */
    private String groupName;
    /**
     * All groups as returned by findAllGroups; only userGroup fills it.
     */
    private Map<String, String> userGroups;

    @Autowired
    private IWeixinUserProgramService weixinUserProgramService;

    @Autowired
    private IWeixinBindService weixinBindService;

    /*
     * (non-Javadoc)
     * @see com.braverel.action.admin.AdminBaseAction#execute()
     */
    @Override
    public String execute() {
        logger.info("weixinId:" + weixinId);
        WeixinBind bindInfo = null;
        // Without a weixinId no lookup is made, bindInfo stays null and the method only returns
        // success.
        if (!StringUtil.isEmpty(weixinId)) {
            bindInfo = weixinBindService.findBindInfoByWeixinId(weixinId);
        }
        // When the service finds no binding, every result field is left as it was.
        if (bindInfo != null) {
            // 学员已设置的课程
            userProgrames = weixinUserProgramService.findUserProgramesByWeixinId(weixinId);

            // 设置课程组的课程树
            String groupName = bindInfo.getGroupName();
            // Here the group comes only from the binding, through a local variable that hides the
            // groupName field. If that name is empty, groupProgrames keeps whatever value it
            // already had.
            if (!StringUtils.isEmpty(groupName)) {
                setGroupProgrames(weixinUserProgramService.findAllProgramesByGroupName(groupName));
            }
            // 判断课程组的课程树,是否已被用户存在
            if (null != groupProgrames) {
                // For example, with saved programs P1 and P3 and group programs P1 and P2, the
                // flags become true for P1 and false for P2.
                for (int i = 0; i < groupProgrames.size(); i++) {
                    String programId = groupProgrames.get(i).getProgramId();
                    boolean flag = checkUserProgramExist(programId);
                    if (flag) {
                        logger.info("======" + programId + "已经存在!");
                    } else {
                        logger.info("======" + programId + "不存在!");
                    }
                    groupProgrames.get(i).setFlag(flag);
                }
                return "success";
            }
        }
        // Every path returns success, so the same view follows whether or not a binding was found.
        return "success";
    }

    /**
     * Works like execute, but also loads all groups and lets a submitted groupName override the
     * binding's group.
     */
    public String userGroup() {
        logger.info("weixinId:" + weixinId);
        WeixinBind bindInfo = null;
        if (!StringUtil.isEmpty(weixinId)) {
            bindInfo = weixinBindService.findBindInfoByWeixinId(weixinId);
        }
        if (bindInfo != null) {
            // 所有的小组
            userGroups = weixinBindService.findAllGroups();
            // An empty groupName falls back to the binding's group, so the page first opens on the
            // user's current group. A non-empty one lists another group's programs without
            // changing the binding.
            if (StringUtils.isEmpty(groupName)) {
                groupName = bindInfo.getGroupName();
            }
            // 学员已设置的课程
            userProgrames = weixinUserProgramService.findUserProgramesByWeixinId(weixinId);
            if (!StringUtils.isEmpty(groupName)) {
                setGroupProgrames(weixinUserProgramService.findAllProgramesByGroupName(groupName));
            }
            if (null != groupProgrames) {
                for (int i = 0; i < groupProgrames.size(); i++) {
                    String programId = groupProgrames.get(i).getProgramId();
                    boolean flag = checkUserProgramExist(programId);
                    if (flag) {
                        logger.info("======" + programId + "已经存在!");
                    } else {
                        logger.info("======" + programId + "不存在!");
                    }
                    groupProgrames.get(i).setFlag(flag);
                }
                return "success";
            }
        }
        return "success";
    }

    /**
     * Replaces the user's program set and optionally moves the user to groupName. Writes "2" on
     * success and "0" when nothing was saved. A request without check_program writes "0" like an
     * empty selection.
     */
    public void updateUserProgram() throws IOException {
        response.setContentType("text/html;charset=UTF-8");
        logger.info("weixinId:" + weixinId);
        // An absent or empty selection skips all work: nothing is saved and only 0 is written.
        if (check_program != null && check_program.length > 0) {
            WeixinBind bindInfo = null;
            if (!StringUtil.isEmpty(weixinId)) {
                bindInfo = weixinBindService.findBindInfoByWeixinId(weixinId);
            }
            if (bindInfo != null) {
                // Each non-null id becomes one record carrying the weixinId and the binding's user
                // name. If every id is null, the list handed to the service is empty and 2 is
                // still written.
                List<WeixinUserProgram> newUserProgrames = new ArrayList<WeixinUserProgram>();
                for (int i = 0; i < check_program.length; i++) {
                    String programId = check_program[i];
                    if (programId != null) {
                        WeixinUserProgram newUserProgram = new WeixinUserProgram();
                        newUserProgram.setProgramId(programId);
                        newUserProgram.setWeixinId(weixinId);
                        newUserProgram.setUserName(bindInfo.getUserName());
                        newUserProgrames.add(newUserProgram);
                        logger.info("weixinId: " + weixinId + " userName: " + bindInfo.getUserName() + " programId: " + programId);
                    }
                }
                weixinUserProgramService.updateUserProgram(weixinId, newUserProgrames);
                logger.info("update user groupName:" + groupName);
                // The group is changed only after the programs are saved, and only when groupName
                // is non-empty; otherwise the binding keeps its group.
                if (!StringUtil.isEmpty(groupName)) {
                    bindInfo.setGroupName(groupName);
                    logger.info("weixinId: " + bindInfo.getWeixinId() + " groupName: " + bindInfo.getGroupName());
                    weixinBindService.update(bindInfo);
                }
                // The return keeps the trailing 0 from being printed after the 2.
                response.getWriter().print("2");
                return;
            }
        }
        response.getWriter().print("0");
    }

    /**
     * 判断课程是否存在于用户课程中
     * 
     * @param programId
     * @return
     */
    private boolean checkUserProgramExist(String programId) {
        // Linear scan of userProgrames by programId. A null list counts as no match, so every flag
        // is false when the user's programs were never loaded.
        boolean isExist = false;
        if (null == userProgrames) {
            return isExist;
        }
        for (int i = 0; i < userProgrames.size(); i++) {
            // equals is called on the argument, so programId must be non-null; the scan stops at
            // the first match.
            if (programId.equals(userProgrames.get(i).getProgramId())) {
                isExist = true;
                break;
            }
        }
        return isExist;
    }

    public String getWeixinId() {
        return weixinId;
    }

    public void setWeixinId(String weixinId) {
        this.weixinId = weixinId;
    }

    public IWeixinUserProgramService getWeixinUserProgramService() {
        return weixinUserProgramService;
    }

    public void setWeixinUserProgramService(IWeixinUserProgramService weixinUserProgramService) {
        this.weixinUserProgramService = weixinUserProgramService;
    }

    public List<WeixinGroupProgram> getGroupProgrames() {
        return groupProgrames;
    }

    public void setGroupProgrames(List<WeixinGroupProgram> groupProgrames) {
        this.groupProgrames = groupProgrames;
    }

    public IWeixinBindService getWeixinBindService() {
        return weixinBindService;
    }

    public void setWeixinBindService(IWeixinBindService weixinBindService) {
        this.weixinBindService = weixinBindService;
    }

    public List<WeixinUserProgram> getUserProgrames() {
        return userProgrames;
    }

    public void setUserProgrames(List<WeixinUserProgram> userProgrames) {
        this.userProgrames = userProgrames;
    }

    public String[] getCheck_program() {
        return check_program;
    }

    public void setCheck_program(String[] check_program) {
        this.check_program = check_program;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public Map<String, String> getUserGroups() {
        return userGroups;
    }

    public void setUserGroups(Map<String, String> userGroups) {
        this.userGroups = userGroups;
    }

}

/*
 * Maintains the system table: listing all entries, and adding, editing and deleting one. Page
 * methods return view names and set functionNavTag to name the sub-tab. create, update and destroy
 * reply with plain text: success, already when the name is taken, or error. A name is checked by a
 * lookup on its trimmed form before insert or update, and any exception becomes a bare error
 * reply.
 */
package com.braverel.action.admin;

import com.braverel.db.po.TSystem;
import com.braverel.service.ISystemService;
import com.braverel.share.util.StringUtil;

import java.util.List;

public class SystemAction extends AdminBaseAction {
    private static final long serialVersionUID = -5588970114386866050L;
    /**
     * 系统表service
     */
    private ISystemService systemService;
    /**
     * 系统表实体
     */
    private TSystem system;
    /**
     * 系统表列表
     */
    private List<TSystem> systemList;
    /**
     * 导航标签
     */
    private String functionNavTag;

    /**
     * 重写父类方法
     */
    @Override
    public String getNavTag() {
        // The main navigation tab is function, and functionNavTag picks the entry within it.
        return "function";
    }

    /**
     * 系统列表 查询所有信息
     *
     * @return
     * @throws Exception
     */
    public String index() throws Exception {
        systemList = systemService.findAll();
        functionNavTag = "systemList";
        return "index";
    }

    /**
     * 跳转到 添加页面
     *
     * @return
     * @throws Exception
     */
    public String add() throws Exception {
        functionNavTag = "systemAdd";
        return "add";
    }

    /**
     * 添加系统信息
     */
    public void create() throws Exception {
        try {
            // The name must be non-empty and the sequence set; anything else, including a missing
            // system, gives error.
            if (system == null || StringUtil.isEmpty(system.getName()) || system.getSequence() == null) {
                response.getWriter().print("error");
                return;
            }
            // Only the lookup uses the trimmed name; the object is inserted with the name as
            // posted.
            List<TSystem> list = systemService.findByName(system.getName().trim());
            if (list == null || list.isEmpty()) {
                systemService.insert(system);
                response.getWriter().print("success");
            } else {
                response.getWriter().print("already");
            }
        } catch (Exception e) {
            // The exception is not logged, and the reply is the same error as for invalid input.
            response.getWriter().print("error");
        }
    }

    /**
     * 系统信息编辑
     *
     * @return
     * @throws Exception
     */
    public String edit() throws Exception {
        // With no id, or an id that finds nothing, falls back to the full list rather than an
        // empty form.
        if (system != null && system.getId() != null) {
            system = systemService.findById(system.getId());
            if (system == null) {
                systemList = systemService.findAll();
                functionNavTag = "systemList";
                return "index";
            }
            functionNavTag = "systemEdit";
        } else {
            systemList = systemService.findAll();
            functionNavTag = "systemList";
            return "index";
        }
        return "edit";
    }

    /**
     * 系统信息更新
     *
     * @throws Exception
     */
    public void update() throws Exception {
        try {
            if (system == null || system.getId() == null || StringUtil.isEmpty(system.getName())
                    || system.getSequence() == null) {
                response.getWriter().print("error");
                return;
            }
            List<TSystem> list = systemService.findByName(system.getName().trim());
            // The name may already exist only if the first match is this record, and later matches
            // are not checked. Example: renaming id 3 to a name held by id 4 gives already.
            if (list == null || list.isEmpty() || list.get(0).getId().equals(system.getId())) {
                systemService.update(system);
                response.getWriter().print("success");
            } else {
                response.getWriter().print("already");
            }
        } catch (Exception e) {
            response.getWriter().print("error");
        }
    }

    /**
     * 删除系统信息
     *
     * @throws Exception
     */
    public void destroy() throws Exception {
        try {
            if (system != null && system.getId() != null) {
                // Success needs del to return true; a false result or a missing id both give
                // error.
                if (systemService.del(system)) {
                    response.getWriter().print("success");
                    return;
                }
            }
            response.getWriter().print("error");
        } catch (Exception e) {
            response.getWriter().print("error");
        }
    }

    public void setSystemService(ISystemService systemService) {
        this.systemService = systemService;
    }

    public TSystem getSystem() {
        return system;
    }

    public void setSystem(TSystem system) {
        this.system = system;
    }

    public List<TSystem> getSystemList() {
        return systemList;
    }

    public void setSystemList(List<TSystem> systemList) {
        this.systemList = systemList;
    }

    public String getFunctionNavTag() {
        return functionNavTag;
    }

    public void setFunctionNavTag(String functionNavTag) {
        this.functionNavTag = functionNavTag;
    }
}

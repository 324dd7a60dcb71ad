/*
 * Lists consultation requests in current or history form and marks one as approved. findList and
 * findListHistory build a Consultative filter from the model and company name, get a list from
 * IConsultativeService and wrap it in a Page. updateApproval writes plain text to the response.
 * The navigation tag and page live in this class's own fields, behind overrides of the BaseAction
 * accessors.
 */
package com.braverel.action.admin;

import com.braverel.action.BaseAction;
import com.braverel.db.po.Consultative;
import com.braverel.db.po.Page;
import com.braverel.service.IConsultativeService;

import java.util.List;

import org.apache.log4j.Logger;

public class ConsultativeAction extends BaseAction {

    private static final long    serialVersionUID = 1L;

    protected final static Logger log              = Logger.getLogger(ConsultativeAction.class);

    private IConsultativeService consultativeService;

    private Integer              id;

    private String               manuModel;

    private Integer              quantity;

    private String               companyName;

    private String               contact;

    private String               telephone;

    private String               email;

    /**
     * Default navigation tag returned by the getNavTag override.
     */
    private String               navTag           = "consultative";

    /**
     * Backs the getPage and setPage overrides; findList and findListHistory replace it with a new
     * Page.
     */
    private Page                 page;

    private String               history;

    @Override
    public String execute() {
        return null;
    }

    public String findList() throws Exception {

        try {
            Consultative cons = new Consultative();
            cons.setManuModel(manuModel);
            cons.setCompanyName(companyName);
            List<Consultative> list;
            // history "y" switches both the query and the view: "y" gives the history list with
            // "historyList", and any other value, null included, gives the current list with
            // "list".
            if ("y".equals(history)) {
                // -1 is passed for both paging arguments; pageNo and pageSize are only copied onto
                // the page and are not used to cut the list.
                list = consultativeService.findConsultativeHistoryList(cons, -1, -1);
            } else {
                list = consultativeService.findConsultativeList(cons, -1, -1);
            }
            page = new Page();
            page.setList(list);
            page.setPageNo(pageNo);
            page.setPageSize(pageSize);
        } catch (Exception e) {
            log.error(e.getMessage() + e);
        }
        if ("y".equals(history)) {
            return "historyList";
        }
        return "list";
    }

    /**
     * Behaves like findList with history "y", without reading the history field.
     */
    public String findListHistory() throws Exception {

        try {
            Consultative cons = new Consultative();
            cons.setManuModel(manuModel);
            cons.setCompanyName(companyName);
            List<Consultative> list = consultativeService.findConsultativeHistoryList(cons, -1, -1);
            page = new Page();
            page.setList(list);
            page.setPageNo(pageNo);
            page.setPageSize(pageSize);
        } catch (Exception e) {
            log.error(e.getMessage() + e);
        }

        return "historyList";
    }

    public String updateApproval() throws Exception {
        Consultative cons = new Consultative();
        // Only the id is set on the Consultative passed to the service.
        cons.setId(id);
        try {
            boolean flag = consultativeService.updateApproval(cons);
            // A false result writes nothing, so the client receives an empty body; only an
            // exception writes "error".
            if (flag) {
                response.getWriter().print("success");
            }
        } catch (Exception e) {
            response.getWriter().print("error");
        }
        // Returning null makes the framework render no result, leaving only the text already
        // written to the response.
        return null;
    }

    public IConsultativeService getConsultativeService() {
        return consultativeService;
    }

    public void setConsultativeService(IConsultativeService consultativeService) {
        this.consultativeService = consultativeService;
    }

    public String getManuModel() {
        return manuModel;
    }

    public void setManuModel(String manuModel) {
        this.manuModel = manuModel;
    }

    public Integer getQuantity() {
        return quantity;
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    @Override
    public String getNavTag() {
        return navTag;
    }

    @Override
    public void setNavTag(String navTag) {
        this.navTag = navTag;
    }

    @Override
    public Page getPage() {
        return page;
    }

    @Override
    public void setPage(Page page) {
        this.page = page;
    }

    public String getHistory() {
        return history;
    }

    public void setHistory(String history) {
        this.history = history;
    }

}

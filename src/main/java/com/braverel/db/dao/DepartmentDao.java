/*
 * Reads departments and user-to-department links through Hibernate HQL, and updates the def flag
 * on those links. Each method gets a session from getSession, runs one query and passes the
 * session back to releaseSession in a finally block. Anything loaded lazily should therefore not
 * be touched after a method returns, unless the query fetched it. Lookups with a null or missing
 * key return null rather than an empty list, so callers must check for null. The two update
 * methods work as a pair: one clears def on all of a user's links, the other sets it on one link.
 */
package com.braverel.db.dao;

import com.braverel.db.po.TDepartment;
import com.braverel.db.po.TUser;
import com.braverel.db.po.TUserDepartment;

import java.util.List;

import org.hibernate.Query;
import org.hibernate.Session;

public class DepartmentDao extends BaseDao {
    /**
     * 获得所有部门信息
     * 
     * @return
     * @throws Exception 
     */
    public List<TDepartment> findAll() throws Exception {
        Session session = getSession();
        try {
            Query query = session.createQuery("from TDepartment");
            // Returns every department with no filter or ordering, so the order is whatever the
            // database gives.
            List<TDepartment> list = query.list();
            return list;
        } finally {
            // releaseSession runs in a finally block here and in the other methods, so the session
            // is released even if the query throws.
            releaseSession(session);
        }
    }

    /**
     * 根据人员Id获取机构id列表
     * 
     * @param user
     * @return
     * @throws Exception 
     */
    public List<Integer> findDeptIdByUser(TUser user) throws Exception {
        // Both the user and its id must be non-null; otherwise no session is opened and null is
        // returned.
        if (user != null && user.getId() != null) {
            Session session = getSession();
            try {
                // Selects only the departmentId column, so the result holds Integer ids, one per
                // link row; a user linked twice to the same department yields that id twice.
                Query query = session
                        .createQuery("select ud.departmentId from TUserDepartment as ud where ud.userId =:userId");
                query.setParameter("userId", user.getId());
                List<Integer> list = query.list();
                return list;
            } finally {
                releaseSession(session);
            }
        }
        return null;
    }

    /**
     * The same lookup as findDeptIdByUser, but it returns whole link entities for callers that
     * need more than the department id.
     */
    public List<TUserDepartment> findUserDeptByUser(TUser user) throws Exception {
        if (user != null && user.getId() != null) {
            Session session = getSession();
            try {
                Query query = session
                        .createQuery("from TUserDepartment as ud where ud.userId =:userId");
                query.setParameter("userId", user.getId());
                List<TUserDepartment> list = query.list();
                return list;
            } finally {
                releaseSession(session);
            }
        }
        return null;
    }

    /**
     * 根据机构Id获取人员id列表
     * 
     * @param deptId
     * @return
     * @throws Exception 
     */
    public List<Integer> findUserIdByDept(List<Integer> deptId) throws Exception {
        // An empty list is rejected along with null because an IN clause with no values cannot
        // run; both cases return null. No distinct is used, so a user in several of the given
        // departments appears once per link, e.g. departments [3, 5] with a user in both gives
        // that user id twice.
        if (deptId != null && !deptId.isEmpty()) {
            Session session = getSession();
            try {
                Query query = session
                        .createQuery("select ud.userId from TUserDepartment as ud where ud.departmentId in(:departmentIdList)");
                query.setParameterList("departmentIdList", deptId);
                List<Integer> list = query.list();
                return list;
            } finally {
                releaseSession(session);
            }
        }
        return null;
    }

    /**
     * 根据联系人获得部门信息
     * 
     * @return
     * @throws Exception 
     */
    public List<TDepartment> findByPerson(Integer personId) throws Exception {
        if (personId == null) {
            return null;
        }
        Session session = getSession();
        try {
            // The join can give one row per matching person for a department, and distinct
            // collapses those to one row per department; the condition on person.id keeps only
            // departments linked to that person.
            Query query = session
                    .createQuery("select distinct dept from TDepartment as dept left join dept.TPersons person where person.id =:personId");
            query.setParameter("personId", personId);
            List<TDepartment> list = query.list();
            return list;
        } finally {
            releaseSession(session);
        }
    }

    /**
     * 根据bu获得部门信息
     * 
     * @return
     * @throws Exception 
     */
    public List<TDepartment> findByBu(Integer buid) throws Exception {
        if (buid == null) {
            return null;
        }
        Session session = getSession();
        try {
            Query query = session.createQuery("from TDepartment as dept where dept.buId =:buId");
            query.setParameter("buId", buid);
            List<TDepartment> list = query.list();
            return list;
        } finally {
            releaseSession(session);
        }
    }

    /**
     * 根据Id获得部门信息
     * 
     * @return
     * @throws Exception 
     */
    public TDepartment findById(Integer id) throws Exception {
        if (id == null) {
            return null;
        }
        Session session = getSession();
        try {
            Query query = session.createQuery("from TDepartment as dept where dept.id =:id");
            query.setParameter("id", id);
            // uniqueResult gives null when no row matches and throws if more than one row does.
            TDepartment list = (TDepartment) query.uniqueResult();
            return list;
        } finally {
            releaseSession(session);
        }
    }
    
    /**
     * 获得所有设置了bu的部门信息
     * 
     * @return
     * @throws Exception 
     */
    public List<TDepartment> findByBuIsNotNull() throws Exception {
        Session session = getSession();
        try {
            Query query = session.createQuery("from TDepartment as dept where dept.buId is not null");
            List<TDepartment> list = query.list();
            return list;
        } finally {
            releaseSession(session);
        }
    }

    public List<Integer> findDeptIdByUserAndRole(Integer userId, Integer roleId) throws Exception {
        if (userId == null || roleId == null) { 
            return null;
        }
        Session session = getSession();
        try {
            // Reads the UserRoleDepartment entity, not TUserDepartment; if either id is missing,
            // null is returned before any session is opened.
            Query query = session.createQuery("select deptId from UserRoleDepartment where userId =:userId and roleId=:roleId");
            query.setParameter("userId", userId);
            query.setParameter("roleId", roleId);
            List<Integer> list = query.list();
            return list;
        } finally {
            releaseSession(session);
        }
    }

    public List<TUserDepartment> findUDByUser(Integer userId) throws Exception {
        if (userId == null) { 
            return null;
        }
        Session session = getSession();
        try {
            // The fetch join loads each link's user in the same query, so the user can still be
            // read after the session has been released.
            Query query = session.createQuery("from TUserDepartment as ud left join fetch ud.user where ud.userId=:userId");
            query.setParameter("userId", userId);
            List<TUserDepartment> list = query.list();
            return list;
        } finally {
            releaseSession(session);
        }
    }

    public void updateUDDefByUserId(Integer userId) throws Exception {
        if (userId == null) { 
            return;
        }
        StringBuffer sb = new StringBuffer();
        // A bulk update that clears def on every link row of the user in one statement, without
        // going through entities already loaded in a session.
        sb.append("update TUserDepartment set def=null where userId =:userId");
        Session session = getSession();
        try {
            Query query = session.createQuery(sb.toString());
            query.setParameter("userId", userId);
            query.executeUpdate();
        } finally {
            releaseSession(session);
        }
    }

    public void updateUDDefById(Integer udId) throws Exception {
        if (udId == null) { 
            return;
        }
        StringBuffer sb = new StringBuffer();
        // Sets def to 1 on a single link row. Run after updateUDDefByUserId for the same user,
        // with a udId that belongs to that user, it leaves that row as the user's only link with
        // def set, e.g. links 7, 8 and 9 are cleared, then 8 is set.
        sb.append("update TUserDepartment set def=1 where id =:udId");
        Session session = getSession();
        try {
            Query query = session.createQuery(sb.toString());
            query.setParameter("udId", udId);
            query.executeUpdate();
        } finally {
            releaseSession(session);
        }
    }
}

/*
 * Singleton that keeps the session's customer state in memory on top of BaseService's local
 * customer table. The state is the current customer, the full list and the nearby list.
 * markApplied writes the flag to the table, then copies it onto every in-memory Customer with the
 * same id. This keeps separate objects for one customer in step.
 */
package com.jalvitro.veltanex.zg.helper;

import com.veltanex.platform.base.BaseService;
import com.jalvitro.veltanex.zg.model.Customer;

import java.util.ArrayList;
import java.util.List;

/**
 * 客户服务：保存本次登录的客户状态（当前客户、全部客户、附近客户），并读写本地客户表
 */
public class CustomerService extends BaseService<Customer> {
    private static CustomerService instance;

    /** 当前正在操作的客户 */
    private Customer current;
    /** 登录用户的全部客户 */
    private List<Customer> customers;
    /** 当前位置附近的客户 */
    private List<Customer> visible = new ArrayList<Customer>();

    private CustomerService() {
    }

    public static synchronized CustomerService getInstance() {
        if (instance == null) {
            instance = new CustomerService();
        }
        return instance;
    }

    public Customer getCurrent() {
        return current;
    }

    public void setCurrent(Customer current) {
        this.current = current;
    }

    public List<Customer> getCustomers() {
        return customers;
    }

    public void setCustomers(List<Customer> customers) {
        this.customers = customers;
    }

    public List<Customer> getVisible() {
        return visible;
    }

    public void setVisible(List<Customer> visible) {
        this.visible = visible;
    }

    /**
     * 从本地客户表读取该用户的全部客户
     */
    public List<Customer> getAllForUser(Long userId) {
        // Turns a null from listAll into an empty list, so callers never get null.
        List<Customer> list = listAll(userId);
        if (list == null) {
            return new ArrayList<Customer>();
        }
        return list;
    }

    /**
     * 标记客户已申请（位置校正），保存到本地表，并同步内存中相同id的客户
     */
    public static void markApplied(Customer customer, boolean applied) {
        if (customer == null) {
            return;
        }
        customer.setIsApply(applied);
        CustomerService service = getInstance();
        service.save(customer);
        markApplied(service.customers, customer.getId(), applied);
        markApplied(service.visible, customer.getId(), applied);
        // current is matched by id, not by reference, because it may be a different object from
        // the one passed in.
        if (service.current != null && customer.getId() != null
                && customer.getId().equals(service.current.getId())) {
            service.current.setIsApply(applied);
        }
    }

    /**
     * Null lists and a null id are ignored (customers is null after QuitCleaner runs), and null
     * entries are skipped.
     */
    private static void markApplied(List<Customer> list, Long id, boolean applied) {
        if (list == null || id == null) {
            return;
        }
        for (Customer c : list) {
            if (c != null && id.equals(c.getId())) {
                c.setIsApply(applied);
            }
        }
    }
}

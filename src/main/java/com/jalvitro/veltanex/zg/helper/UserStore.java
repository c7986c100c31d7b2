/*
 * Stores the logged-in User as JSON in the private preferences file "login_user_json" under the
 * key "user_json", and also passes it to the inherited service storage. Reading it back uses only
 * the preferences copy. findUserByLoginName queries the service by SQL instead.
 */
package com.jalvitro.veltanex.zg.helper;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.veltanex.platform.base.BaseService;
import com.jalvitro.veltanex.zg.model.User;

import java.util.List;

public class UserStore extends BaseService<User> {
    private Context context;

    public UserStore(Context context) {
        this.context = context;
    }

    /**
     * 登录用户
     */
    public User getCurrentUser() {
        SharedPreferences sp = context.getSharedPreferences("login_user_json", Context.MODE_PRIVATE);
        String userjson = sp.getString("user_json", null);
        User user = JSON.parseObject(userjson, User.class);
        // A missing key gives a null string, and whenever parsing gives null an empty User is
        // returned, so this method never returns null.
        if (user == null) {
            return new User();
        }
        return user;
    }

    /**
     * 登录用户
     */
    public static User loadUser(Context context) {
        SharedPreferences sp = context.getSharedPreferences("login_user_json", Context.MODE_PRIVATE);
        String userjson = sp.getString("user_json", null);
        User user = JSON.parseObject(userjson, User.class);
        if (user == null) {
            return new User();
        }
        return user;
    }

    public User findUserByLoginName(String loginName) {
        User user = null;
        try {
            // 转义单引号，防止SQL注入
            String sql = "select * from `user` where loginName='" + String.valueOf(loginName).replace("'", "''") + "'";
            List<User> users = getBySql(null, sql);
            // Only the first row is used; no rows or any exception leaves the result null.
            if (users != null && users.size() > 0) {
                user = users.get(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return user;
    }

    public void saveUser(User user) {
        if (user == null) {
            return;
        }
        SharedPreferences sp = context.getSharedPreferences("login_user_json", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        save(null, user);
        editor.putString("user_json", JSON.toJSONString(user));
        editor.commit();
    }

    @Override
    public void save(User user) {
        saveUser(user);
    }

}

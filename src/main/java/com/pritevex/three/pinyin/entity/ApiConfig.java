/*
 * Holds the server base URL and the relative paths of the config, account and VIP endpoints.
 * baseUrl ends with a slash and the paths have none, so they join by plain concatenation.
 */
package com.pritevex.three.pinyin.entity;

public class ApiConfig {

    /**
     * Not final, so unlike the paths below it can be reassigned at run time.
     */
    public static String baseUrl = "https://203.0.113.10/m/";

    public static final String queryConfigByKey = "api/queryConfigByKey"; //查询配置
    public static final String register = "api/doRegister"; //注册
    public static final String login = "api/dologin"; //登录
    public static final String modifyVip = "api/updateVip"; //更新vip等级
    public static final String modifyPw = "api/updatePsw"; //修改密码
    public static final String queryVipPriceByKey = "api/queryVipPriceByKey";
    public static final String delAccount = "api/delAccount"; //注销账号
}

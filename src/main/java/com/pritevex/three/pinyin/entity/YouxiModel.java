package com.pritevex.three.pinyin.entity;

import org.litepal.crud.LitePalSupport;

/**
 * Stored through LitePal; every field is a String, so score and renqi need parsing to order them
 * as numbers.
 */
public class YouxiModel  extends LitePalSupport {

    public String  title; //标题
    public String  image; //图片地址
    public String  huamian; //画面
    public String  renqi;  //人气
    public String  biaoqian;  //标签
    public String  score;  //分数
    public String  type;  //类型
    public String  yunyingshang; //运营商
    public String  sysId; //唯一id
}
